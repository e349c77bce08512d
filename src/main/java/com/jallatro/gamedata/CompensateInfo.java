/*
 * Plain holder for a compensation's type, gold and diamond amounts, with a bracketed one-line text
 * form.
 */
package com.jallatro.gamedata;

public final class CompensateInfo {
    public int type;
    public int gold;
    public int diamonds;

    @Override
    public final String toString() {
        return "Compensate [Type=" + this.type + ", Gold=" + this.gold + ", Diammod=" + this.diamonds + "]";
    }
}

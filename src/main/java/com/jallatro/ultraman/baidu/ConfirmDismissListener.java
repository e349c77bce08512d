/*
 * Click listener that dismisses the shared MainActivity.payDialog and then sets GameState.isActive
 * to true, always in that order.
 */
package com.jallatro.ultraman.baidu;

import android.view.View;

import com.jallatro.tools.GameState;

final class ConfirmDismissListener implements View.OnClickListener {
    ConfirmDismissListener() {
    }

    public final void onClick(View v) {
        MainActivity.payDialog.dismiss();
        GameState.isActive = true;
    }
}

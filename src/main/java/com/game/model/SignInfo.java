package com.game.model;

import com.game.protocol.DataReader;

/**
 * The sign-in state: whether today is signed and the day count.
 */
public final class SignInfo {
    private boolean signed;
    private int day;

    public boolean isSigned() {
        return signed;
    }

    public int getDay() {
        return day;
    }

    public void readFrom(DataReader reader) {
        signed = reader.readByte() != 0;
        day = reader.readInt();
    }
}

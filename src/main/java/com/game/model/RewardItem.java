package com.game.model;

import com.game.protocol.DataReader;

/**
 * An entry of the server's activity list: a type (the activity id), a value and a text.
 */
public class RewardItem {
    protected int type;
    protected int value;
    protected String text;

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public void readFrom(DataReader reader) {
        type = reader.readInt();
        value = reader.readInt();
        text = reader.readString();
    }
}

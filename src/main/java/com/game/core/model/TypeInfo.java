package com.game.core.model;

import com.game.protocol.DataReader;

/**
 * The type carried by a TypeRequest: 0 for the main listener, 1 for the fallback.
 */
public final class TypeInfo {
    private int type;

    public int getType() {
        return type;
    }

    public void readFrom(DataReader reader) {
        type = reader.readInt();
    }
}

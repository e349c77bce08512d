/*
 * Decodes the reply for message id 146. Every reply reads all three fields, an int type, an int
 * value and a config string, whatever the type.
 */
package com.game.message.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by ExpHandler: the new exp (type 1) or config (type -1).
 */
public final class ExpMessage extends Request {
    private int type;
    private int value;
    private String config;

    public ExpMessage() {
        super(146);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        // The type comes first on the wire, and value and config follow it. Both are read even
        // when only one of them applies to that type.
        type = reader.readInt();
        value = reader.readInt();
        config = reader.readString();
    }

    public final int getType() {
        return type;
    }

    public final int getValue() {
        return value;
    }

    public final String getConfig() {
        return config;
    }
}

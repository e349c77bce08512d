/*
 * Reply message 140: onResponse reads two ints in order, first the result code and then the type,
 * and the getters return them.
 */
package com.game.message.activity;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by ActivityHandler: a result code and the pack type.
 */
public final class ActivityMessage extends Request {
    private int code;
    private int type;

    public ActivityMessage() {
        super(140);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        // These reads must follow the sender's order; swapping them would swap the code and the
        // type.
        code = reader.readInt();
        type = reader.readInt();
    }

    public final int getCode() {
        return code;
    }

    public final int getType() {
        return type;
    }
}

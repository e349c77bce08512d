/*
 * Decodes the reply for message id 58 as an int code followed by a data string. Until onResponse
 * runs, the getters return 0 and null.
 */
package com.game.message.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by StatusHandler: the answer to a recharge-log upload.
 */
public final class StatusMessage extends Request {
    private int code;
    private String data;

    public StatusMessage() {
        super(58);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        code = reader.readInt();
        data = reader.readString();
    }

    public final int getCode() {
        return code;
    }

    public final String getData() {
        return data;
    }
}

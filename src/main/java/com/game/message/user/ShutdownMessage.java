/*
 * Decodes the reply for message id 149. It reads a close flag byte first, then the code byte, then
 * a data string, and that order must match the sender.
 */
package com.game.message.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by ShutdownHandler: the login result, and whether to close the connection.
 */
public final class ShutdownMessage extends Request {
    private boolean close;
    private byte code;
    private String data;

    public ShutdownMessage() {
        super(149);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        // Any non-zero byte reads as close = true, and only 0 reads as false.
        close = reader.readByte() != 0;
        code = reader.readByte();
        data = reader.readString();
    }

    public final boolean isClose() {
        return close;
    }

    public final byte getCode() {
        return code;
    }

    public final String getData() {
        return data;
    }
}

/*
 * Decodes the reply for message id 148: a code byte, a data int and a text string, in that order.
 */
package com.game.message.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by NoticeHandler: a notice; only code 1 is shown.
 */
public final class NoticeMessage extends Request {
    private byte code;
    private int data;
    private String text;

    public NoticeMessage() {
        super(148);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        // The code is a single signed byte, so it only holds values from -128 to 127. The 1 that
        // NoticeHandler shows fits in that range.
        code = reader.readByte();
        data = reader.readInt();
        text = reader.readString();
    }

    public final byte getCode() {
        return code;
    }

    public final int getData() {
        return data;
    }

    public final String getText() {
        return text;
    }
}

/*
 * Decodes the reply for message id 144 into four fields: channel, type, text and target. Until
 * onResponse runs, the getters return 0 or null.
 */
package com.game.message.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by ChatHandler: one chat line.
 */
public final class ChatMessage extends Request {
    private int channel;
    private int type;
    private String text;
    private int target;

    public ChatMessage() {
        super(144);
    }

    public void addParams(Map params) {
    }

    /**
     * The read order of int, int, string, int must match the order the sender writes. A swap would
     * shift every later field.
     */
    public void onResponse(DataReader reader) {
        channel = reader.readInt();
        type = reader.readInt();
        text = reader.readString();
        target = reader.readInt();
    }

    public final int getChannel() {
        return channel;
    }

    public final int getType() {
        return type;
    }

    public final String getText() {
        return text;
    }

    public final int getTarget() {
        return target;
    }
}

package com.game.message.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by ExchangeHandler: a type and a text for the tip listener (getCount).
 */
public final class ExchangeMessage extends Request {
    private int type;
    private String count;

    public ExchangeMessage() {
        super(145);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        type = reader.readInt();
        count = reader.readString();
    }

    public final int getType() {
        return type;
    }

    public final String getCount() {
        return count;
    }
}

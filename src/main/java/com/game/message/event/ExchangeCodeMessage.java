package com.game.message.event;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by EventHandler: the result of a redeem code, its message and the prize text.
 */
public final class ExchangeCodeMessage extends Request {
    private int code;
    private String message;
    private String prize;

    public ExchangeCodeMessage() {
        super(156);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        code = reader.readInt();
        message = reader.readString();
        prize = reader.readString();
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final String getPrize() {
        return prize;
    }
}

/*
 * Decodes the reply for message id 115: a type int, then a SignInfo, then a day int. Because
 * SignInfo reads its own signed byte and day int, the reply carries two day values.
 */
package com.game.message.user;

import com.game.model.SignInfo;
import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by ChristmasHandler: the sign-in result.
 */
public final class ChristmasMessage extends Request {
    private int type;
    private SignInfo signInfo;
    private int day;

    public ChristmasMessage() {
        super(115);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        type = reader.readInt();
        // A new SignInfo is built for each response and must be read between type and the trailing
        // day. That keeps the reader positioned on the right field.
        signInfo = new SignInfo();
        signInfo.readFrom(reader);
        day = reader.readInt();
    }

    public final int getType() {
        return type;
    }

    public final SignInfo getSignInfo() {
        return signInfo;
    }

    public final int getDay() {
        return day;
    }
}

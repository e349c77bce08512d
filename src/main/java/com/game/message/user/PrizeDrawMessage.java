package com.game.message.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply to a nickname or avatar change (id 5), handled by PrizeDrawHandler: type 1 carries
 * the nickname (getLevel), type 2 the avatar id (getExp), type -1 config; getData is the text
 * for the listener.
 */
public class PrizeDrawMessage extends Request {
    protected byte type;
    protected String level;
    protected int exp;
    protected String config;
    protected String data;

    public PrizeDrawMessage() {
        super(5);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        type = reader.readByte();
        level = reader.readString();
        exp = reader.readInt();
        config = reader.readString();
        data = reader.readString();
    }

    public final byte getType() {
        return type;
    }

    public final String getLevel() {
        return level;
    }

    public final int getExp() {
        return exp;
    }

    public final String getConfig() {
        return config;
    }

    public final String getData() {
        return data;
    }
}

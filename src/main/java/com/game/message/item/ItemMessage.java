package com.game.message.item;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply to a tip request (id 84), handled by ItemHandler: the type and the tip text
 * (getCount), or type -1 with config.
 */
public class ItemMessage extends Request {
    protected int type;
    protected String count;
    protected String config;

    public ItemMessage() {
        super(84);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        type = reader.readInt();
        count = reader.readString();
        config = reader.readString();
    }

    public final int getType() {
        return type;
    }

    public final String getCount() {
        return count;
    }

    public final String getConfig() {
        return config;
    }
}

package com.game.message.profile;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by RankListHandler: the sign-in day count and whether today is signed.
 */
public final class RankListMessage extends Request {
    private int count;
    private boolean flag;

    public RankListMessage() {
        super(104);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        count = reader.readInt();
        flag = reader.readByte() != 0;
    }

    public final int getCount() {
        return count;
    }

    public final boolean isFlag() {
        return flag;
    }
}

package com.game.message.lottery;

import com.game.lottery.LotteryItem;
import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reply to the diamond lottery (TimedEventRequest), handled by LotteryHandler: a result code,
 * the draw count and the prizes drawn.
 */
public final class LotteryMessage extends Request {
    private byte code;
    private int count;
    private List list = new ArrayList();

    public LotteryMessage() {
        super(15);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        code = reader.readByte();
        count = reader.readInt();
        for (int i = reader.readCount(); i > 0; i--) {
            list.add(LotteryItem.readFrom(reader));
        }
    }

    public final byte getCode() {
        return code;
    }

    public final int getCount() {
        return count;
    }

    public final List getList() {
        return list;
    }
}

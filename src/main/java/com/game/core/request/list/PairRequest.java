package com.game.core.request.list;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by PairRequestHandler: two numbers (a result code and a ranking id).
 */
public final class PairRequest extends Request {
    private int key;
    private int value;

    public PairRequest() {
        super(154);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        key = reader.readInt();
        value = reader.readInt();
    }

    public final int getKey() {
        return key;
    }

    public final int getValue() {
        return value;
    }
}

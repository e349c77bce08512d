package com.game.core.request.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * A named item with a count (id 90).
 */
public final class ItemCountRequest extends Request {
    private String itemName;
    private int count;

    public ItemCountRequest() {
        super(90);
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void addParams(Map params) {
        params.put("itemName", itemName);
        params.put("count", count);
    }

    /**
     * A reply to this request comes as the reply class of its id (see RequestType), not as this one.
     */
    public void onResponse(DataReader reader) {
    }
}

/*
 * Reply message 153 that carries a list of strings: onResponse appends each string to items, and
 * getItems returns that same live list, not a copy.
 */
package com.game.core.request.list;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reply handled by ListRequestHandler: a list of texts.
 */
public final class ListRequest extends Request {
    private List items = new ArrayList();

    public ListRequest() {
        super(153);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        // Reads a count, then that many strings; a count of zero or less adds nothing, and because
        // items is never cleared, a second response appends to the earlier entries.
        for (int i = reader.readCount(); i > 0; i--) {
            items.add(reader.readString());
        }
    }

    public final List getItems() {
        return items;
    }
}

/*
 * Holds one shared list exposed by getItems; the live field is returned, so changes made through
 * it are visible to every caller.
 */
package com.game.manager.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ListCache {

    private static ListCache instance = null;

    private Map byId = new HashMap();
    private List items = new ArrayList();

    public static ListCache getInstance() {
        if (instance == null) {
            instance = new ListCache();
        }
        return instance;
    }

    public final List getItems() {
        return items;
    }
}

/*
 * Caches Car records from a loaded list, keyed by getCarId for lookup through one shared, lazily
 * created instance.
 */
package com.game.manager.data;

import com.a.car.Car;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ItemCache {

    private static ItemCache instance = null;

    private Map byId = new HashMap();
    private List items = new ArrayList();

    public static ItemCache getInstance() {
        if (instance == null) {
            instance = new ItemCache();
        }
        return instance;
    }

    public final Car getItem(int id) {
        return (Car) byId.get(id);
    }

    /**
     * Both collections are cleared before the new list is indexed, so earlier cars no longer
     * resolve.
     */
    public final void loadItems(List itemList) {
        items.clear();
        items.addAll(itemList);
        Car item;
        for (Iterator iterator = items.iterator(); iterator.hasNext(); byId.put(item.getCarId(), item)) {
            item = (Car) iterator.next();
        }
    }

    public final List getItems() {
        return items;
    }

    /**
     * After this, getItem returns null for every id until loadItems runs again.
     */
    public final void clearAll() {
        items.clear();
        byId.clear();
    }
}

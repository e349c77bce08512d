/*
 * Caches AvatarGroup records loaded as a list and indexes them by id so getGroup can fetch one.
 * getInstance lazily creates one shared instance.
 */
package com.game.manager.data;

import com.game.model.avatar.AvatarGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GroupCache {

    private static GroupCache instance = null;

    private Map byId = new HashMap();
    private List items = new ArrayList();

    public static GroupCache getInstance() {
        if (instance == null) {
            instance = new GroupCache();
        }
        return instance;
    }

    public final AvatarGroup getGroup(int id) {
        return (AvatarGroup) byId.get(id);
    }

    /**
     * items is replaced on each load. Each entry is put into byId after its next() call, and a
     * later duplicate id replaces the earlier one in the map.
     */
    public final void loadGroups(List groupList) {
        items.clear();
        items.addAll(groupList);
        AvatarGroup item;
        for (Iterator iterator = items.iterator(); iterator.hasNext(); byId.put(item.getId(), item)) {
            item = (AvatarGroup) iterator.next();
        }
    }
}

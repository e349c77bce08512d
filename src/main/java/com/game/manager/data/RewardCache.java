/*
 * Caches GameProps entries, loaded as a list and indexed by id for getEntry. It also exposes a
 * static table, rewardFor, that maps a tier and quantity to a fixed reward amount. The table does
 * not depend on the cache.
 */
package com.game.manager.data;

import com.a.props.GameProps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RewardCache {

    private static RewardCache instance = null;

    private Map byId = new HashMap();
    private List items = new ArrayList();

    /**
     * Only tier 2 has values; any other tier, or any tier 2 quantity other than 1, 5, 20 or 50,
     * gives 0. For example, rewardFor(2, 20) is 350 and rewardFor(1, 20) is 0. The amount per unit
     * falls as quantity grows: 20 for 1, 19 for 5, 17.5 for 20 and 16 for 50.
     */
    public static int rewardFor(int tier, int quantity) {
        int reward = 0;
        if (tier == 2) {
            switch (quantity) {
                case 1:
                    reward = 20;
                    break;
                case 5:
                    reward = 95;
                    break;
                case 20:
                    reward = 350;
                    break;
                case 50:
                    reward = 800;
                    break;
                default:
                    reward = 0;
                    break;
            }
        }
        return reward;
    }

    public static RewardCache getInstance() {
        if (instance == null) {
            instance = new RewardCache();
        }
        return instance;
    }

    public final GameProps getEntry(int id) {
        return (GameProps) byId.get(id);
    }

    /**
     * The list is replaced on each load, and entries are put into byId after each next(), so a
     * later duplicate id wins.
     */
    public final void loadRewards(List itemList) {
        items.clear();
        items.addAll(itemList);
        GameProps entry;
        for (Iterator iterator = items.iterator(); iterator.hasNext(); byId.put(entry.getId(), entry)) {
            entry = (GameProps) iterator.next();
        }
    }

    public final List getItems() {
        return items;
    }
}

/*
 * Caches level data delivered as lists of Opponent records and builds a random draw from
 * GameConfig. Levels are kept in load order in rounds and indexed by id in byId. Bonus entries are
 * kept as a list, with each entry's bonus value stored by id. Callers load through loadLevels and
 * loadBonuses and then read by id. Before loading, getLevel returns null and getBonusValue returns
 * 0. randomDraw is static and reads none of the cached state.
 */
package com.game.manager.data;

import com.game.message.config.GameConfig;
import com.game.model.stage.Opponent;
import com.game.model.stage.StageExtra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class DrawCache {

    /**
     * Created by getInstance on first use; later calls return the same object, so every caller
     * shares one set of cached lists and maps.
     */
    private static DrawCache instance = null;

    private Map byId = new HashMap();
    private List rounds = new ArrayList();
    private List bonuses = new ArrayList();
    private Map bonusValues = new HashMap();
    private List extras = new ArrayList();
    private Map extraById = new HashMap();

    public static DrawCache getInstance() {
        if (instance == null) {
            instance = new DrawCache();
        }
        return instance;
    }

    /**
     * A new Random picks one entry of GameConfig.starCounts uniformly; for a length of 4,
     * nextInt(4) yields an index from 0 to 3. The result is a six-element list in fixed order: the
     * picked value, its cooldown seconds, constant 2, the isValidLevel result, constant 1 and the
     * slot capacity. Callers read it by position, so changing the order of the adds changes what
     * they get.
     */
    public static List randomDraw() {
        Random random = new Random();
        int selectedStarType = GameConfig.starCounts[random.nextInt(GameConfig.starCounts.length)];
        int timeLimit = GameConfig.getCooldownSeconds(selectedStarType);
        GameConfig.getDefaultCount(selectedStarType);
        int levelRewardId = GameConfig.isValidLevel(selectedStarType);
        GameConfig.getMinimumLevel(selectedStarType);
        int levelCapacity = GameConfig.getSlotCapacity(selectedStarType);
        List result = new ArrayList();
        result.add(selectedStarType);
        result.add(timeLimit);
        result.add(2);
        result.add(levelRewardId);
        result.add(1);
        result.add(levelCapacity);
        return result;
    }

    public final Opponent getLevel(int id) {
        return (Opponent) byId.get(id);
    }

    /**
     * Both collections are cleared first, so an id missing from the new list no longer resolves.
     * The loop's update clause runs the put after each next(), which indexes every element. With
     * duplicate ids the later element wins in byId, while both stay in rounds.
     */
    public final void loadLevels(List levelList) {
        rounds.clear();
        byId.clear();
        rounds.addAll(levelList);
        Opponent level;
        for (Iterator iterator = rounds.iterator(); iterator.hasNext(); byId.put(level.getId(), level)) {
            level = (Opponent) iterator.next();
        }
    }

    public final List getRounds() {
        return rounds;
    }

    /**
     * The list is replaced, but values for ids in the new list are put into bonusValues over any
     * existing entries for those ids.
     */
    public final void loadBonuses(List bonusList) {
        bonuses.clear();
        bonuses.addAll(bonusList);
        Opponent item;
        for (Iterator iterator = bonuses.iterator(); iterator.hasNext(); bonusValues.put(item.getId(), item.getBonusValue())) {
            item = (Opponent) iterator.next();
        }
    }

    /**
     * An unknown id yields 0, so callers cannot tell a missing bonus from a zero bonus.
     */
    public final int getBonusValue(int id) {
        if (bonusValues.containsKey(id)) {
            return ((Integer) bonusValues.get(id)).intValue();
        } else {
            return 0;
        }
    }

    public final StageExtra getExtra(int id) {
        if (extraById.containsKey(id)) {
            return (StageExtra) extraById.get(id);
        } else {
            return null;
        }
    }

    public final List getBonuses() {
        return bonuses;
    }

    /**
     * Only the level list and map are emptied; bonus data and its values stay in place.
     */
    public final void clearAll() {
        // Clear levels
        rounds.clear();
        byId.clear();
    }
}

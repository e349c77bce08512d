package com.game.model.stats;

import java.util.ArrayList;
import java.util.List;

/**
 * The set-up of a boss round: the force score, the speed and AI acceleration lists, and the
 * boss's strength (its blood), level and speed.
 */
public class CardInfoAlt extends CardInfo {
    protected int itemCount;
    protected List itemListA = new ArrayList();
    protected List enemyList = new ArrayList();
    protected int bossBlood;
    protected int bossLevel;
    protected int bossSpeed;

    public int getItemCount() {
        return itemCount;
    }

    public List getItemListA() {
        return itemListA;
    }

    public List getEnemyList() {
        return enemyList;
    }

    public int getBossBlood() {
        return bossBlood;
    }

    public int getBossHp() {
        return bossBlood;
    }

    public int getBossLevel() {
        return bossLevel;
    }

    public int getBossSpeed() {
        return bossSpeed;
    }
}

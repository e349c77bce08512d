package com.game.model.avatar;

import com.game.manager.data.GroupCache;
import com.game.message.config.GameConfig;

/**
 * A racer the player owns: its definition (AvatarGroup), its status (1 = selected) and its
 * upgrades. Each upgrade adds one to skill, attack and survival, up to 50 upgrades; the racer's
 * competitive force is their sum.
 */
public final class AvatarInfo {
    private static final int MAX_UP_TIMES = 50;
    private int racerId;
    private int status;
    private int upTimes;
    private AvatarGroup group;

    public int getId() {
        return racerId;
    }

    public int getStatus() {
        return status;
    }

    public int getUpTimes() {
        return upTimes;
    }

    public int getProgress() {
        return upTimes;
    }

    public int getSkillBonus() {
        return group.getBaseSkill() + upTimes;
    }

    public int getAttackBonus() {
        return group.getBaseAttack() + upTimes;
    }

    public int getSurvivalBonus() {
        return group.getBaseSurvival() + upTimes;
    }

    public int getCompetitiveForce() {
        return getSkillBonus() + getAttackBonus() + getSurvivalBonus();
    }

    public int getBonus() {
        return getCompetitiveForce();
    }

    public int getForceBonus() {
        return getCompetitiveForce();
    }

    public int getPrice() {
        return group.getMasonry();
    }

    public boolean isMaxLevel() {
        return upTimes >= MAX_UP_TIMES;
    }

    public boolean isSoldOut() {
        return isMaxLevel();
    }

    public int getUpgradeGold() {
        return GameConfig.getUpgradeCost(upTimes + 1);
    }

    public int getUpgradeCost() {
        return getUpgradeGold();
    }

    /**
     * All upgrades still open, in diamonds: their gold costs summed at 1000 gold a diamond (the
     * rate of UserPrefs.spendDiamondsForGold), a part diamond counting as a whole one.
     */
    public int getFullUpgradeCost() {
        int gold = 0;
        for (int i = upTimes + 1; i <= MAX_UP_TIMES; i++) {
            gold += GameConfig.getUpgradeCost(i);
        }
        return (gold + 999) / 1000;
    }

    public void setRacerId(int value) {
        this.racerId = value;
    }

    public void setStatus(int value) {
        this.status = value;
    }

    public void setUpTimes(int value) {
        this.upTimes = value;
    }

    /**
     * Looks the racer's definition up again.
     */
    public void refresh() {
        group = GroupCache.getInstance().getGroup(racerId);
    }

    /**
     * One more upgrade, unless the racer has them all.
     */
    public boolean tryUpgrade() {
        if (isMaxLevel()) {
            return false;
        }
        upTimes++;
        return true;
    }
}

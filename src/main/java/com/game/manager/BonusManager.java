package com.game.manager;

/**
 * Reward boost: while enabled, race and task rewards are multiplied. Nothing in the game turns it
 * on, so it stays off with a multiplier of 1.
 */
public final class BonusManager {

    private static BonusManager instance = new BonusManager();

    private boolean enabled = false;

    private int multiplier = 1;

    public static BonusManager getInstance() {
        return instance;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final int getMultiplier() {
        return multiplier;
    }
}

package com.game.model.round;

/**
 * A track as the race and the level map read it: its type, its reward id and its state (2 for
 * the next track to play).
 */
public class RoundInfo {
    protected int type;
    protected int rewardId;
    protected int state;

    public int getType() {
        return type;
    }

    public int getRewardId() {
        return rewardId;
    }

    public int getState() {
        return state;
    }
}

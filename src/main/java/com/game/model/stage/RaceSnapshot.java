package com.game.model.stage;

import com.game.model.stats.CardInfo;

/**
 * A bounty race set up from the player's force: a random stage (0 or 10) and its time limit.
 */
public final class RaceSnapshot extends CardInfo {

    public void setBonusId(int value) {
        this.stageId = value;
    }

    public void setTimeLimit(int value) {
        this.timeLimit = value;
    }
}

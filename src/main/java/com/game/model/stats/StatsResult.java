package com.game.model.stats;

/**
 * The speeds that the player's force gives: the real speed, the panel speed and the
 * acceleration (GameConfig.calcScaledValue, calcRangeCost and calcPercentRate).
 */
public class StatsResult {
    protected double playerSpeed;
    protected double baseSpeed;
    protected double opponentSpeed;

    public double getPlayerSpeed() {
        return playerSpeed;
    }

    public double getBaseSpeed() {
        return baseSpeed;
    }

    public double getOpponentSpeed() {
        return opponentSpeed;
    }

    public void setSpeed(double value) {
        this.opponentSpeed = value;
    }

    public void setBuyOdd(double value) {
        this.playerSpeed = value;
    }

    public void setWinOdds(double value) {
        this.baseSpeed = value;
    }
}

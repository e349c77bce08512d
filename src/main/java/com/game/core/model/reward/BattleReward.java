package com.game.core.model.reward;

/**
 * The reward of a battle that the battle-end listener logs.
 */
public final class BattleReward {
}

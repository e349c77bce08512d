package com.game.data.stats;

/**
 * A statistics group that a screen keeps.
 */
public final class StatsGroup {
}

package com.game.data.stats;

/**
 * A statistics entry that a screen keeps.
 */
public final class StatsItem {
}

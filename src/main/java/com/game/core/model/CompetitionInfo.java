package com.game.core.model;

/**
 * Competition information that the competition listener logs.
 */
public final class CompetitionInfo {
}

package com.jallatro.race;

/**
 * Round state of the boss phase (phase 2). BattleScene clears it when a race is set up; the
 * time limit, in seconds, is what the boss race's deadline is built from.
 */
public final class BonusTracker {
	public static int stage = 0;
	public static int ready = 0;
	public static int bossHits = 0;
	public static int bossRound = 1;
	public static int timeLimit = 0;

	/**
	 * Starts a level-mode boss round: no hits, round 1, and the time limit of the level that
	 * BattleScene.inputSource holds, as the pvp branch does with its card's limit.
	 */
	public static void reset() {
		bossHits = 0;
		bossRound = 1;
		timeLimit = BattleScene.inputSource.getTimeLimit();
	}
}

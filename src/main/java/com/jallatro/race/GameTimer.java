/*
 * Measures race play time in milliseconds, leaving out any span spent in battle phase 5, and
 * splits it into minutes, seconds and a count of 100 ms units. updateTimer is meant to be called
 * every frame; its first call starts the clock.
 */
package com.jallatro.race;

public abstract class GameTimer extends BaseRenderer {
	public static float timerScale;
	public static int pauseCount = 0;
	public static int tickCounter = 0;
	public static int frameDelay = 0;
	public static long lastFrameTime = 0;
	public static int tickInterval = 1000;
	public static int speedLevel = 0;
	public static int lastPhase = -1;
	public static long createdAt = System.currentTimeMillis();
	public static long startedAt = System.currentTimeMillis();
	public static long bonusTime = 0;
	protected static long playStart = 0;
	public static long gameTime = 0;
	protected static int minutes = 0;
	public static int seconds = 0;
	protected static int centis = 0;
	protected static long pauseStart = -1;

	public static void updateTimer() {
		long currentTime;
		// A playStart of zero means the clock has not run yet, so the first call stamps it and
		// clears any pending pause.
		if (playStart == 0) {
			pauseStart = -1;
			playStart = System.currentTimeMillis();
		}
		currentTime = System.currentTimeMillis();
		// time spent paused (phase 5) is excluded from the play time
		if (BattleScene.getPhase() == 5 && pauseStart < 0) {
			pauseStart = System.currentTimeMillis();
		} else if (BattleScene.getPhase() == 1 && pauseStart > 0) {
			// Moving playStart forward by the pause length keeps now minus playStart free of
			// paused time; a 3000 ms pause moves it 3000 ms later.
			playStart += (System.currentTimeMillis() - pauseStart);
			pauseStart = -1;
		}
		if (BattleScene.getPhase() == 1)
			gameTime = currentTime - playStart;
		// Example: gameTime 125300 gives minutes 2, seconds 125 % 60 = 5, and centis 1253, a
		// running total that is not reduced modulo.
		minutes = (int) (gameTime / 1000 / 60.0);
		seconds = (int) (gameTime / 1000.0) % 60;
		centis = (int) (gameTime / 100.0);
	}
}

/*
 * Tracks the touch input, per-frame HUD drawing and KO/combo bookkeeping for a race battle, with
 * all state held in static fields shared with BattleScene and BaseScreen. onTouchDown marks which
 * on-screen button is under the finger so drawOverlay can draw its pressed art. isPlaceable runs
 * on release: it clears those marks and performs the tapped action according to phase2, where 1 is
 * the in-race buttons, 2 and 3 the result screen and 5 the guide dialog. drawOverlay runs each
 * frame: it decays the combo, draws the HUD, shows tips, triggers guides and ends the race through
 * setGameState. trackHits and addCombo feed the KO count and the combo that drawOverlay reads;
 * updateCoins resets the per-race flags.
 */
package com.jallatro.race;


import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.manager.ItemBag;
import com.game.manager.data.RewardCache;
import com.threed.jpct.Interact2D;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.log.DebugLog;
import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.payflow.EventLogger;
import com.jallatro.tools.GameState;
import com.jallatro.tools.MathUtils;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ultraman.baidu.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public final class RaceScene extends BattleScene {
	/**
	 * Cumulative KO total written only by trackHits; drawOverlay compares it with enemyKo or
	 * bonusCounts to decide the result, and updateVehicles returns it.
	 */
	static int koCount = 0;
	static int comboCount = 0;
	static int comboLevel = 0;
	/**
	 * Game time after which comboCount falls back to 0; addCombo moves it 3000 or 4000 ms past the
	 * current time.
	 */
	static Long comboDeadline = Long.valueOf(0);
	/**
	 * Five tip slots: 0 after a hit, 1 on a 3000 ms timer, 2 and 3 for five KOs inside 3000 or
	 * 5000 ms, 4 for ten KOs inside 10000 ms. drawOverlay shows only one tip, preferring 4, then
	 * 2, 3, 0 and 1, and clears them all together 1000 ms after tipStartTime.
	 */
	static boolean[] tipFlags = { false, false, false, false, false };
	static long tipStartTime = 0L;
	static long lastHitTime = 0L;
	static int streakTipIndex = 0;
	static int quickTipIndex = 0;
	static int hitTipIndex = 0;
	/**
	 * When comboLevel next drops by one; drawOverlay pushes it 2000 ms ahead on each drop.
	 */
	static Long comboExpireTime = Long.valueOf(0);
	static boolean panelShown = true;
	static boolean resultShown = false;
	static int layer1 = 2;
	static int layer2 = 4;
	static String statusText = "";
	static int originX = 700;
	static int posX = 280;
	static int posX2 = 260;
	static int posY = 380;
	static int offsetX = 0;
	static int comboBarOffset = 0;
	/**
	 * Random tier drawn from a band chosen by comboCount in addCombo.
	 */
	static int comboTier = 0;
	private static boolean flagI2 = false;
	static boolean finishRequested = false;
	/**
	 * Pressed marks set by onTouchDown and cleared at the start of isPlaceable; drawOverlay uses
	 * them to draw the pressed version of a button.
	 */
	private static boolean controlPressed = false;
	private static boolean soundPressed = false;
	private static boolean rocketPressed = false;
	private static boolean lightningPressed = false;
	private static boolean dashPressed = false;
	private static boolean flagJ = false;
	static boolean replayMode = false;
	/**
	 * Whole second of remaining time that last played the warning tick, so the tick sounds once
	 * per second.
	 */
	static int lastCountdownSecond = 0;
	public static int hudIndex = 0;
	/**
	 * Opponent KO score in endless mode, grown at random by drawOverlay and reset by updateCoins.
	 */
	public static float enemyKo = 0.0F;
	public static int enemyKoTimer = 0;
	/**
	 * Horizontal panel position; with panelSlideDir -1 it moves left by cooldownFrames each frame
	 * until it reaches -480.
	 */
	public static int panelOffset = -480;
	public static int panelSlideDir = 0;

	/**
	 * Every member shown here is static, so the instance holds nothing of its own.
	 */
	protected RaceScene() {
		super(null, null);
	}

	/**
	 * Resets the panel, finish, result and enemy-score state for a new race; koCount and the combo
	 * fields are not touched here.
	 */
	public static void updateCoins() {
		panelShown = true;
		finishRequested = false;
		resultShown = false;
		enemyKo = 0.0F;
		enemyKoTimer = 0;
	}

	/**
	 * Release handler. All pressed marks are cleared first so the pressed art ends wherever the
	 * finger lifts, and the hit boxes match those in onTouchDown.
	 */
	public static void isPlaceable(float x, float y) {
		pressed = false;
		buttonReleased = false;
		if (controlPressed)
			controlPressed = false;
		if (soundPressed)
			soundPressed = false;
		if (rocketPressed)
			rocketPressed = false;
		if (lightningPressed)
			lightningPressed = false;
		if (dashPressed) {
			dashPressed = false;
		}
		// While canRestart is set no tap is acted on; drawOverlay draws drawScreen in that state.
		if (!canRestart) {
			if (phase2 == 1) {
				// The top-left button flips gravityEnabled, stores it as a preference and mirrors
				// it into GameState.difficulty, which picks the button art and the arrow hints in
				// drawOverlay.
				if (x > 183.0F && x < 299.0F && y > 0.0F
						&& y < 56.0F) {
					BaseScreen.gravityEnabled = !BaseScreen.gravityEnabled;
					VibrationHelper.setBoolPref("Is_ZhongliPre", BaseScreen.gravityEnabled);
					if (BaseScreen.gravityEnabled)
						GameState.difficulty = 1;
					else
						GameState.difficulty = 0;
				} else if (x > 490.0F && x < 606.0F && y > 0.0F
						&& y < 56.0F) {
					toggleMusic();
				} else if (x > 5.0F && x < 97.0F && y > 257.0F
						&& y < 371.0F && gameTime > 0L) {
					boolean bool;
					// accumTime is shared with the lightning button: after a rocket both buttons wait
					// 1000 ms, after a lightning (useLightning) 2000 ms.
					if (accumTime < gameTime) {
						DebugLog.verbose(
								"price",
								new StringBuilder(
										String.valueOf(
												ServerSession.getInstance()
														.getUserInfo()
														.getCoins()))
										.append("--")
										.append(RewardCache.getInstance()
												.getEntry(0)
												.getPrice())
										.toString());
						// With stock left, one is spent and reported through consumeProp in
						// stateEnd mode or sendQuery otherwise; with none left, panel 0 opens and
						// no effect fires.
						if (bombLevel > 0) {
							bool = true;
							bombLevel--;
							if (gameMode == stateEnd)
								GameFacade.getInstance().consumeProp(0);
							else
								GameFacade.getInstance().sendQuery(0);
						} else {
							bool = false;
							openPanel(0);
						}
					} else {
						bool = false;
					}
					if (bool) {
						accumTime = gameTime + 1000L;
						// Applies effect 8 to the player car, passing its own boost timer.
						playerCar.applyEffect(8, playerCar.getBoostTimer());
					}
				} else if (x > 122.0F && x < 214.0F && y > 363.0F
						&& y < 477.0F) {
					boolean bool;
					// Same stock and cooldown flow as the rocket, using bonusB and panel 1, but
					// with no gameTime check; the lightning itself sets the next wait.
					if (accumTime < gameTime) {
						DebugLog.verbose(
								"price",
								new StringBuilder(
										String.valueOf(
												ServerSession.getInstance()
														.getUserInfo()
														.getCoins()))
										.append("--")
										.append(RewardCache.getInstance()
												.getEntry(1)
												.getPrice())
										.toString());
						if (bonusB > 0) {
							bool = true;
							bonusB--;
							if (gameMode == stateEnd)
								GameFacade.getInstance().consumeProp(1);
							else
								GameFacade.getInstance().sendQuery(1);
						} else {
							bool = false;
							openPanel(1);
						}
					} else {
						bool = false;
					}
					if (bool)
						useLightning();
				} else if (x > 581.0F && x < 673.0F && y > 360.0F
						&& y < 474.0F && gameTime > 0L) {
					// The third button uses no cooldown: after one successful use cameraLocked2
					// stays set and further taps on it are ignored.
					if (!cameraLocked2) {
						boolean bool = true;
						if (bonusC > 0) {
							bool = true;
							bonusC--;
							if (gameMode == stateEnd)
								GameFacade.getInstance().consumeProp(2);
							else
								GameFacade.getInstance().sendQuery(2);
							cameraLocked2 = bool;
							playerCar.applyEffect(playerCar.getHp(),
									playerCar.getJumpHeight());
						} else {
							bool = false;
							openPanel(2);
						}
					}
				}
			}
			// On the result screen, taps while countdown is positive only subtract 30 from it,
			// shortening the banner that drawOverlay counts down by one per frame. Example:
			// countdown 90 needs three taps before buttons respond.
			if (phase2 == 2 || phase2 == 3) {
				if (countdown > 0) {
					countdown -= 30;
				} else if (bonusPanelOpen) {
					if (x >= 307.0F && x <= 499.0F && y >= 335.0F
							&& y <= 397.0F) {
						if (bonusExpanded)
							bonusPanelOpen = false;
						else {
							bonusExpanded = true;
							applyComboKeys();
						}
					}
				} else {
					// Clears the highlights set by onTouchDown.
					if (flagE)
						flagE = false;
					if (flagF)
						flagF = false;
					// Endless mode has a single button: it empties the world, compacts memory,
					// zeroes energy and calls resumeStage.
					if (gameMode == BattleScene.MODE_ENDLESS) {
						if (x >= 359.0F && x <= 469.0F && y >= 359.0F
								&& y <= 454.0F) {
							world.removeAll();
							MemoryHelper.compact();
							GameState.energy = 0;
							resumeStage();
						}
					} else if (phase2 == 3) {
						// Left button restarts as in endless mode; the right button goes to
						// nextStage only while pageIndex * 10 + rowIndex is below 49, so page 4
						// row 9 (49) cannot advance.
						if (x >= pointX && x <= pointX + 140
								&& y >= pointY && y <= pointY + 55) {
							world.removeAll();
							MemoryHelper.compact();
							GameState.energy = 0;
							resumeStage();
							EventLogger.getInstance(MainActivity.globalContext);
						} else if (x >= pointX + 444
								&& x <= pointX + 444 + 140
								&& y >= pointY && y <= pointY + 55
								&& BaseScreen.pageIndex * 10 + BaseScreen.rowIndex < 49) {
							if (x >= pointX + 444
									&& x <= pointX + 444 + 140
									&& y >= pointY && y <= pointY + 55) {
								DebugLog.verbose("-------", "下一关");
								nextStage();
								EventLogger
										.getInstance(MainActivity.globalContext);
							}
						}
					} else if (x >= pointX && x <= pointX + 222
							&& y >= pointY && y <= pointY + 55) {
						world.removeAll();
						MemoryHelper.compact();
						GameState.energy = 0;
						resumeStage();
						EventLogger.getInstance(MainActivity.globalContext);
					} else if (x >= pointX + 444 && x <= pointX + 444 + 140
							&& y >= pointY && y <= pointY + 55) {
						paused = false;
						advanceToNextLevel();
						DebugLog.verbose("-------", "重玩");
						EventLogger.getInstance(MainActivity.globalContext);
					}
				}
			} else if (phase2 == 5 && GameState.isFirstRun
					&& MainActivity.flagG) {
				// offer dialog: only a tap on its button accepts the offer
				if (GameState.currentLevel == GameState.stateAttack) {
					// In the attack guide the lightning button fires useLightning directly,
					// without spending stock or checking the cooldown, then marks the guide done.
					if (x > 122.0F && x < 214.0F && y > 363.0F
							&& y < 477.0F) {
						useLightning();
						GameState.isFirstRun = false;
						GameState.currentLevel = 0;
						resultPending = -1;
						GameFacade.getInstance().markUserGuideDone(GameState.stateAttack);
					}
				} else {
					// For these guides, a tap outside the continue box clears the highlight and
					// returns without finishing the guide.
					if (GameState.currentLevel == GameState.stateHurt) {
						if (!(x >= continueX) || !(x <= continueX + 110)
								|| !(y >= continueY) || !(y <= continueY + 50)) {
							continueHighlight = false;
							return;
						}
						// Finishing a guide clears isFirstRun, sets currentLevel to 0, sets
						// resultPending to -1 and reports the guide as done.
						GameState.isFirstRun = false;
						GameState.currentLevel = 0;
						resultPending = -1;
						GameFacade.getInstance().markUserGuideDone(GameState.stateHurt);
					} else if (GameState.currentLevel == GameState.stateDie) {
						if (!(x >= continueX) || !(x <= continueX + 110)
								|| !(y >= continueY) || !(y <= continueY + 50)) {
							continueHighlight = false;
							return;
						}
						GameState.isFirstRun = false;
						GameState.currentLevel = 0;
						resultPending = -1;
						GameFacade.getInstance().markUserGuideDone(GameState.stateDie);
					} else {
						// Any other guide ignores the tap and leaves the highlight as it is.
						if (GameState.currentLevel != GameState.stateMenu) {
							return;
						}
						if (x >= continueX && x <= continueX + 110
								&& y >= continueY && y <= continueY + 50) {
							GameState.isFirstRun = false;
							GameState.currentLevel = 0;
							resultPending = -1;
							GameFacade.getInstance().markUserGuideDone(GameState.stateMenu);
						}
					}
					continueHighlight = false;
				}
			}
		}
	}

	/**
	 * Only clears comboCount; amount is not read.
	 */
	public static void settleBattle(int amount) {
		comboCount = 0;
	}

	/**
	 * If a combo is running and its deadline has passed, the count resets to 0 and this hit is not
	 * added. comboLevel rises by one either way, within 0 to 10. Example: count 2, deadline 8000,
	 * gameTime 7000, amount 1 gives count 3; level 4 becomes 5.
	 */
	public static void addCombo(int amount, boolean extended) {
		if (comboCount > 0 && gameTime > comboDeadline)
			comboCount = 0;
		else
			comboCount += amount;
		comboLevel = comboLevel + 1 > 10 ? 10 : comboLevel + 1;
		comboLevel = comboLevel < 0 ? 0 : comboLevel;
		// Extended hits give a 4000 ms deadline and push the level decay 200,000,000 ms (about 55
		// hours) ahead, so the level does not decay during the race.
		if (extended) {
			comboDeadline = Long.valueOf(gameTime + 4000L);
			comboExpireTime = Long.valueOf(gameTime + 200000000L);
		} else {
			comboDeadline = Long.valueOf(gameTime + 3000L);
			comboExpireTime = Long.valueOf(gameTime + 3000L);
		}
		// Tier band: counts up to 2 draw from 0..2, 3 to 14 from 3..5, above 14 from 6..8.
		int tier = comboCount;
		if (comboCount <= 2)
			tier = MathUtils.randomInt(0, 2);
		else if (comboCount > 2 && comboCount <= 14)
			tier = MathUtils.randomInt(3, 5);
		else if (comboCount > 14)
			tier = MathUtils.randomInt(6, 8);
		comboTier = tier;
		// Top speed grows 3% per combo level above base, so level 5 gives base * 1.15 and the cap
		// of 10 gives base * 1.3.
		playerCar.setMaxSpeed(playerCar.getBaseSpeed() * (1.0F + (float) comboLevel * 0.03F));
		playerCar.setMaxSpeed(playerCar.getMaxSpeed());
	}

	public static void setComboDeadline(Long deadline) {
		comboDeadline = deadline;
	}

	/**
	 * Per-frame HUD pass; the win or lose decision, guide triggers and car respawns also happen
	 * here, so it must run each frame of the race.
	 */
	public static void drawOverlay(GL10 gl) {
		if (panelSlideDir == -1) {
			if (panelOffset > -480)
				panelOffset -= cooldownFrames;
			else {
				panelShown = false;
				panelOffset = -480;
				panelSlideDir = 0;
			}
		}
		// Decay: each time comboExpireTime passes, the level drops by one and the next drop is set
		// 2000 ms later. Example: level 3 expiring at 10000 drops to 2 on the first frame after
		// 10000, and to 1 about 2000 ms after that.
		if (comboExpireTime < gameTime && comboLevel > 0) {
			comboExpireTime = Long.valueOf(gameTime + 2000L);
			comboLevel = comboLevel - 1 > 10 ? 10 : comboLevel - 1;
			comboLevel = comboLevel < 0 ? 0 : comboLevel;
		}
		layer1 = 2;
		layer2 = 4;
		SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-xijikuang.png", 0, 0);
		SpriteDrawer
				.drawTexture(frameBuffer, "car-youxinei-jalrolin0.png", 14, 0);
		// difficulty 0 and 1 pick different art for the top-left button; the arrow hints show only
		// with difficulty 0 outside the result screen.
		if (GameState.difficulty == 0) {
			if (controlPressed)
				SpriteDrawer.drawTexture(frameBuffer,
						"car-youxinei-chuping1.png", 183, 0);
			else
				SpriteDrawer.drawTexture(frameBuffer,
						"car-youxinei-chuping0.png", 183, 0);
		} else if (controlPressed)
			SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-zhongli1.png",
					183, 0);
		else
			SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-zhongli0.png",
					183, 0);
		if (GameState.difficulty == 0 && phase2 != 2 && phase2 != 3) {
			SpriteDrawer.drawTexture(frameBuffer,
					"car-zhujiemian-zuojiantou.png", 22, 399);
			SpriteDrawer.drawTexture(frameBuffer,
					"car-zhujiemian-youjiantou.png", 731, 399);
		}
		// The sound button art follows GameState.paused.
		if (GameState.paused) {
			if (soundPressed)
				SpriteDrawer.drawTexture(frameBuffer,
						"car-youxinei-shengyinkai1.png", 490, 0);
			else
				SpriteDrawer.drawTexture(frameBuffer,
						"car-youxinei-shengyinkai0.png", 490, 0);
		} else if (soundPressed)
			SpriteDrawer.drawTexture(frameBuffer,
					"car-youxinei-shengyinguan1.png", 490, 0);
		else
			SpriteDrawer.drawTexture(frameBuffer,
					"car-youxinei-shengyinguan0.png", 490, 0);
		// The counts shown come from ItemBag, not from bombLevel, bonusB and bonusC, which
		// isPlaceable spends.
		int aMeteor = ItemBag.getInstance().getCount(0);
		int aInstant = ItemBag.getInstance().getCount(1);
		int aCharge = ItemBag.getInstance().getCount(2);
		if (gameMode == BattleScene.MODE_ENDLESS) {
			SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-kuangquanshu.png", 639, 5);
			SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-kuangquanshu.png", 639, 52);
		}

		if (rocketPressed)
			SpriteDrawer
					.drawTexture(frameBuffer, "car-youxinei-huojian1.png", 5, 257);
		else
			SpriteDrawer
					.drawTexture(frameBuffer, "car-youxinei-huojian0.png", 5, 257);

		if (lightningPressed)
			SpriteDrawer
					.drawTexture(frameBuffer, "car-youxinei-shandian1.png", 122, 363);
		else
			SpriteDrawer
					.drawTexture(frameBuffer, "car-youxinei-shandian0.png", 122, 363);

		SpriteDrawer
				.drawTexture(frameBuffer, "car-youxinei-chongci0.png", 581, 360);

		SpriteDrawer.drawCharSprites(frameBuffer, "x" + aMeteor, 21, 323,
				"car-youxinei-shuzi", 16);
		SpriteDrawer.drawCharSprites(frameBuffer, "x" + aInstant, 136, 430,
				"car-youxinei-shuzi", 16);
		SpriteDrawer.drawCharSprites(frameBuffer, "x" + aCharge, 594, 425,
				"car-youxinei-shuzi", 16);

		// Speed readout: opponentSpeed, times 1.5 when boosted, scaled by speed / maxSpeed *
		// maxSpeed / baseSpeed, which is speed / baseSpeed. Example: opponentSpeed 100, speed 20,
		// base 25, not boosted gives 80; negative values show as 0.
		int drawValue = speedBoosted ? (int) (BaseScreen.opponentSpeed.doubleValue() * 1.5)
				: (int) (BaseScreen.opponentSpeed.doubleValue() * 1.0);
		int smoothValue = (int) (drawValue * (playerCar.getSpeed() / playerCar.getMaxSpeed()) * (playerCar
				.getMaxSpeed() / playerCar.getBaseSpeed()));

		if (smoothValue < 0)
			smoothValue = 0;

		SpriteDrawer
				.drawSprite(frameBuffer, "car-youxinei-sudukuang.png", 87, 31);

		SpriteDrawer
				.drawSprite(frameBuffer, "car-youxinei-sudutiao0.png", 66, 64);
		SpriteDrawer
				.drawSprite(frameBuffer, "car-youxinei-sudutiao2.png", 67, 64);
		float volumePercent = 0.0F;
		// Bar width is 190 * speed / (volumeLevel * baseSpeed); with volumeLevel 2 and speed equal
		// to base it is 95 pixels.
		volumePercent = playerCar.getSpeed()
				/ (GameState.volumeLevel * playerCar.getBaseSpeed());
		SpriteDrawer.drawSpriteSized(frameBuffer, "car-youxinei-sudutiao1.png",
				74, 64, (int) (190 * volumePercent), 14);
		// The start x moves left as the number gains digits, keeping its right edge in place.
		if (smoothValue <= 9) {
			SpriteDrawer.drawCharSprites(frameBuffer, smoothValue + "", 107,
					27, "car-youxinei-sudushuzi", 19);
		} else if (smoothValue <= 99) {
			SpriteDrawer.drawCharSprites(frameBuffer, smoothValue + "", 98, 27,
					"car-youxinei-sudushuzi", 19);
		} else {
			SpriteDrawer.drawCharSprites(frameBuffer, smoothValue + "", 88, 27,
					"car-youxinei-sudushuzi", 19);
		}

		SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-km.png", 160, 39);

		// remaining race time
		Long time = 0L;
		// Remaining time is formatted as whole seconds and hundredths. Example with durationMs
		// 1000 and time 12345: h 0, min 12, sc 1234, giving "12.34s"; at 75000 h is 1 and min 15,
		// giving "75.00s".
		time = speedTimeMs - lastTime;
		if (time > 0) {
			int h = (int) (time / durationMs / 60.0);
			int min = (int) ((double) time / durationMs) % 60;
			int sc = (int) ((double) time / (durationMs / 100));

			String s = "";
			if (min < 10 && h <= 0) {
				s = "0" + min + "." + (sc % 100 < 10 ? "0" : "") + sc % 100 + "s";

			} else {
				s = "" + (h * 60 + min) + "." + (sc % 100 < 10 ? "0" : "") + sc % 100 + "s";
			}
			SpriteDrawer.drawCharSprites(frameBuffer, s, 330, 5,
					"car-youxinei-miao", 18);
		} else {
			String s = "00.00s";
			SpriteDrawer.drawCharSprites(frameBuffer, s, 330, 5,
					"car-youxinei-miao", 18);
		}

		if (gameMode == BattleScene.MODE_ENDLESS) {
			// In endless mode, while effectType is positive during the race, the enemy score gains
			// randomInt(1, 3) each time a randomInt(130, 200) frame timer runs out.
			if (effectType > 0 && phase2 == 1) {
				if (enemyKoTimer <= 0) {
					enemyKo += (float) MathUtils.randomInt(1, 3);
					enemyKoTimer = MathUtils.randomInt(130, 200);
				} else
					enemyKoTimer--;
			}
			TextRenderer.drawGLText(gl, "敌方KO", 668, 19, 20, -1);
			TextRenderer.drawGLText(gl, (int) enemyKo + "", 737, 17, 26, -1);

			TextRenderer.drawGLText(gl, "我方KO", 668, 66, 20, -1);
			TextRenderer.drawGLText(gl, koCount + "", 737, 64, 26, -1);

		} else {

			// The target shown is the next threshold not yet reached, and the stars count the
			// thresholds passed. Example: bonusCounts {30, 20, 10} and koCount 15 show target 20
			// with one star; at 30 or more the target stays 30 with three stars.
			String ko = bonusCounts[2] + "";
			int reward = 0;

			if (koCount >= bonusCounts[0]) {
				ko = bonusCounts[0] + "";
				reward = 3;
			} else if (koCount >= bonusCounts[1]) {
				ko = bonusCounts[0] + "";
				reward = 2;
			} else if (koCount >= bonusCounts[2]) {
				ko = bonusCounts[1] + "";
				reward = 1;
			}

			SpriteDrawer.drawSprite(frameBuffer,
					"car_pohuaisai_pohuaishangkuang.png", 618, 29);
			SpriteDrawer.drawCharSprites(frameBuffer, ko + "", 709, 65,
					"car-youxinei-shuzi", 22);
			SpriteDrawer.drawCharSprites(frameBuffer, koCount + "", 709, 105,
					"car-youxinei-shuzi", 22);

			for (int i = 0; i < reward; i++) {
				SpriteDrawer.drawSprite(frameBuffer,
						"car_pohuaisai_xing.png", 658 + i * (36 + 7), 16);
			}
		}

		// countdown tick once per second during the last seconds
		if (time < 6000L && lastCountdownSecond != (int) (time / 1000L)) {
			MusicPlayer.playEffectWithInterval(SoundEffectLoader.warning0Sound, Long.valueOf(0L));
			lastCountdownSecond = (int) (time / 1000L);
		}


		// Cars behind the player whose centre does not project onto the screen, and that are not
		// picked, are placed again by randomizeStart.
		for (int i = 0; i < cars.length; i++) {
			if (playerCar.getDistance() > cars[i].getDistance()) {
				if (Interact2D.projectCenter3D2D(frameBuffer, cars[i]) == null) {
					if (!cars[i].isPicked()) {
						cars[i].randomizeStart();
					}
				}
			}
		}

		posX2 = 260;
		posY = 380;
		offsetX = 0;
		comboBarOffset = 0;
		// The combo bar is 14 pixels per level and shrinks smoothly during the last 2000 ms before
		// a drop. Example: level 3 with 1000 ms left gives 7 + 28 = 35 instead of 42.
		if (comboLevel > 0) {
			if (comboExpireTime - gameTime < 2000L)
				comboBarOffset = (int) ((comboExpireTime - gameTime) * 0.007F) + (comboLevel - 1) * 14;
			else
				comboBarOffset = comboLevel * 14;
		}
		// The count also resets here when the deadline passes without a new hit.
		if (gameTime > comboDeadline)
			comboCount = 0;


		// Once bobAmount reaches 5, the car's rotation, steering, translation and speed are
		// cleared and paused2 is set.
		if (bobAmount >= 5.0F) {
			playerCar.clearRotation();
			playerCar.steerAngle = 0.0F;
			playerCar.clearTranslation();
			bobAmount = shakeAmount;
			playerCar.setSpeed(0.0F);
			paused2 = true;
		}
		// Guides open through setGameState(5) with resultPending 1, only if not yet done: the
		// attack guide in stateIdle mode from 13000 ms, and in endless mode the hurt guide from
		// 1000 ms and the die guide from 30000 ms.
		if (gameMode == stateIdle && gameTime >= 13000L
				&& MainActivity.flagG) {
			if (GameFacade.getInstance().isUserGuideNotDone(GameState.stateAttack)) {
				GameState.isFirstRun = true;
				GameState.currentLevel = GameState.stateAttack;
				resultPending = 1;
				setGameState(5);
			}
		}
		if (gameMode == BattleScene.MODE_ENDLESS && gameTime >= 1000L
				&& MainActivity.flagG) {
			if (GameFacade.getInstance().isUserGuideNotDone(GameState.stateHurt)) {
				GameState.isFirstRun = true;
				GameState.currentLevel = GameState.stateHurt;
				resultPending = 1;
				setGameState(5);
			}
			if (gameTime >= 30000L) {
				if (GameFacade.getInstance().isUserGuideNotDone(GameState.stateDie)) {
					GameState.isFirstRun = true;
					GameState.currentLevel = GameState.stateDie;
					resultPending = 1;
					setGameState(5);
				}
			}
		}

		if (phase2 != 2 && phase2 != 3) {
			// Tip 1 is raised once 3000 ms pass since the last tip started, and any raised tip is
			// cleared 1000 ms after it started.
			if (gameTime - tipStartTime > 3000 && !tipFlags[1]) {
				tipFlags[1] = true;
				tipStartTime = gameTime;
			}
			if (tipFlags[0] || tipFlags[1] || tipFlags[2] || tipFlags[3] || tipFlags[4])
				if (gameTime - tipStartTime >= 1000) {
					if (tipFlags[0])
						tipFlags[0] = false;
					if (tipFlags[1])
						tipFlags[1] = false;
					if (tipFlags[2])
						tipFlags[2] = false;
					if (tipFlags[3])
						tipFlags[3] = false;
					if (tipFlags[4])
						tipFlags[4] = false;
				}
			if (tipFlags[4])
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_duihuan"
						+ streakTipIndex + ".png", 450, 150);
			else if (tipFlags[2])
				SpriteDrawer.drawSprite(frameBuffer,
						"jalrolin_duihuan16.png", 450, 150);
			else if (tipFlags[3])
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_duihuan"
						+ quickTipIndex + ".png", 450, 150);
			else if (tipFlags[0]) {
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_duihuan"
						+ hitTipIndex + ".png", 450, 150);
			} else if (tipFlags[1]) {
				SpriteDrawer.drawSprite(frameBuffer,
						"jalrolin_duihuan7.png", 450, 150);
			}
		}
		if (canRestart) {
			drawScreen();
		}
		// Once lastTime passes speedTimeMs the race ends with state 2 when koCount is below the
		// target and 3 otherwise; endless mode compares with enemyKo, other modes with
		// bonusCounts[2]. finishRequested ends early with state 3 once that lowest target is met.
		if (gameMode == BattleScene.MODE_ENDLESS) {

			if (lastTime > speedTimeMs) {
				if (koCount < enemyKo) {
					setGameState(2);
				} else
					setGameState(3);
			}
		} else if (lastTime > speedTimeMs) {
			if (koCount < bonusCounts[2]) {
				setGameState(2);
			} else
				setGameState(3);

		} else if (finishRequested && koCount >= bonusCounts[2])
			setGameState(3);

		// The result banner shows while countdown is counted down one per frame, then drawResult
		// takes over.
		if ((phase2 == 2 || phase2 == 3)) {
			if (phase2 == 2 || phase2 == 3) {
				resultShown = true;
				if (countdown > 0) {
					countdown = countdown - 1;
					drawResultBanner();
				} else {
					drawResult(gl);
				}
			}
		}

		drawBonusHud();
	}

	/**
	 * Press handler. At most one HUD button is marked, the first whose box contains the point; on
	 * the result screen the matching highlight flag is set instead.
	 */
	public static void onTouchDown(float x, float y) {
		if (!canRestart) {
			if (x > 183.0F && x < 299.0F && y > 0.0F && y < 56.0F)
				controlPressed = true;
			else if (x > 490.0F && x < 606.0F && y > 0.0F && y < 56.0F)
				soundPressed = true;

			else if (x > 5.0F && x < 97.0F && y > 257.0F && y < 371.0F)
				rocketPressed = true;
			else if (x > 122.0F && x < 214.0F && y > 363.0F && y < 477.0F)
				lightningPressed = true;
			else if (x > 581.0F && x < 673.0F && y > 360.0F && y < 474.0F)
				dashPressed = true;
			// Result screen highlights: flagE for the left box. In replayMode the right box sets
			// flagG; with laneCount below 4 it sets flagF unless pageIndex * 10 + rowIndex is 49;
			// otherwise boxes at +222 and +444 set flagJ and flagG.
			if (phase2 == 2 || phase2 == 3) {
				if (gameMode == BattleScene.MODE_ENDLESS) {
					if (x >= 359.0F && x <= 479.0F && y >= 404.0F && y <= 454.0F) {
						System.out.println("pengzhuangOver: ");
						flagE = true;
					}
				} else if (bonusPanelOpen) {
					if (x >= 307.0F && x <= 499.0F && y >= 335.0F && y <= 397.0F) {
						bonusConfirmPressed = true;
					}
				} else {
				if (x >= pointX && x <= pointX + 140 && y >= pointY
						&& y <= pointY + 55) {
					System.out.println("pengzhuangOver: ");
					flagE = true;
				}
				if (replayMode) {
					if (x >= pointX + 444 && x <= pointX + 444 + 140
							&& y >= pointY && y <= pointY + 55) {
						flagG = true;
					} else {
						flagG = false;
					}
				} else {
					if (laneCount < 4) {

						if (BaseScreen.pageIndex * 10 + BaseScreen.rowIndex != 49) {
							if (x >= pointX + 444 && x <= pointX + 444 + 140
									&& y >= pointY && y <= pointY + 55) {
								flagF = true;
							} else {
								flagF = false;
							}
						}

					} else {
						if (x >= pointX + 222 && x <= pointX + 222 + 140
								&& y >= pointY && y <= pointY + 55) {
							flagJ = true;
						} else {
							flagJ = false;
						}
						if (x >= pointX + 444 && x <= pointX + 444 + 140
								&& y >= pointY && y <= pointY + 55) {
							flagG = true;
						} else {
							flagG = false;
						}
					}
				}
			}
				
			} else if (phase2 == 5 && GameState.isFirstRun) {
				// Guide dialog: only the continue box highlight is tracked, for the three guides
				// that use that box.
				if (GameState.currentLevel == GameState.stateHurt) {
					if (x >= continueX && x <= continueX + 110
							&& y >= continueY && y <= continueY + 50) {
						continueHighlight = true;
					} else {
						continueHighlight = false;
					}
				}
				else if (GameState.currentLevel == GameState.stateDie) {
					if (x >= continueX && x <= continueX + 110
							&& y >= continueY && y <= continueY + 50) {
						continueHighlight = true;
					} else {
						continueHighlight = false;
					}
				} else if (GameState.currentLevel == GameState.stateMenu) {
					if (x >= continueX && x <= continueX + 110
							&& y >= continueY && y <= continueY + 50) {
						continueHighlight = true;
					} else {
						continueHighlight = false;
					}
				}
			}
		}

	}

	/**
	 * Overrides when comboLevel next decays.
	 */
	public static void setComboExpireTime(Long expireTime) {
		comboExpireTime = expireTime;
	}

	/**
	 * Drops the combo level to 0; amount is not read.
	 */
	public static void handleItemPurchase(int amount) {
		comboLevel = 0;
	}

	/**
	 * count is the new cumulative KO total, and the loop handles count - koCount new KOs, none if
	 * it did not grow. Each new KO adds gameTime to a ten-entry and a five-entry queue, and every
	 * KO from one call shares the same time.
	 */
	public static void trackHits(int count) {
		for (int i = 0; i < (count - koCount); i++) {

			// With the queue full, the oldest entry is dropped and the new oldest is compared, so
			// ten KOs within 10000 ms raise tip 4 with image 12 or 13.
			if (effectQueue.size() >= 10) {
				effectQueue.removeFirst();
				if (!tipFlags[4] && gameTime - (Long) effectQueue.getFirst() <= 10000) {
					tipFlags[4] = true;
					streakTipIndex = 12 + (int) (Math.random() * 2);
					tipStartTime = gameTime;
				}
			}
			effectQueue.add(Long.valueOf(gameTime));

			// Five KOs within 3000 ms raise tip 2; failing that, within 5000 ms they raise tip 3
			// with image 6, 8 or 11.
			if (pendingQueue.size() >= 5) {
				pendingQueue.removeFirst();
				if (!tipFlags[4] && !tipFlags[2]
						&& gameTime - (Long) pendingQueue.getFirst() <= 3000) {
					tipFlags[2] = true;
					tipStartTime = gameTime;
				} else if (!tipFlags[2] && !tipFlags[4] && !tipFlags[3]
						&& gameTime - (Long) pendingQueue.getFirst() <= 5000) {
					tipFlags[3] = true;
					quickTipIndex = (int) (Math.random() * 3);
					if (quickTipIndex == 0) {
						quickTipIndex = 6;
					} else if (quickTipIndex == 1) {
						quickTipIndex = 8;
					} else if (quickTipIndex == 2) {
						quickTipIndex = 11;
					}
					tipStartTime = gameTime;
				}
			}

			pendingQueue.add(Long.valueOf(gameTime));

		}

		// The hit tip is raised when at least 5 ms passed since the previous call, with image 1 to
		// 5; lastHitTime moves on every call, even when count did not change.
		if (gameTime - lastHitTime >= 5L && !tipFlags[0]) {
			tipFlags[0] = true;
			hitTipIndex = 1 + (int) (Math.random() * 5);
		}

		lastHitTime = gameTime;

		// The total is taken as given, so a smaller count also lowers koCount.
		koCount = count;
	}

	/**
	 * Returns the KO total that trackHits last stored.
	 */
	public static int updateVehicles() {
		return koCount;
	}
}

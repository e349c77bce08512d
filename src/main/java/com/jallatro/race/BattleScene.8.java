package com.jallatro.race;

import android.os.Handler;
import com.game.core.GameFacade;
import com.a.gift.Gift;
import com.game.core.model.reward.RewardRecord;
import com.game.core.model.track.Opponent;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.jallatro.actor.Character;
import com.jallatro.gamedata.GameDataSaver;
import com.jallatro.payflow.EventLogger;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.stats.RaceStats;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ultraman.baidu.EventConstants;
import com.jallatro.ultraman.baidu.MainActivity;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

// Battle scene. drawResult draws the race result page (结算界面): the reward icons and counts,
// the gift panel, and the win or loss banners.
public class BattleScene extends GameTimer {
	public static FrameBuffer frameBuffer;
	public static boolean flagE = false;
	public static boolean flagF = false;
	public static boolean flagG = false;
	public static int phase;
	static Long lapTime;
	public static int phase2 = 0;
	public static int accumulatedDistance;
	public static float alphaLevel;
	public static float minAlpha;
	public static float alphaStep;
	public static List rewardList;
	static String lastText;
	/**
	 * Static and overwritten by the win branch of drawResult, so it keeps the last race's place.
	 * It starts at 8.
	 */
	protected static int laneCount = 8;
	public static int gameMode;
	public static int stateIdle = 1;

	public static int MODE_ENDLESS = 2;

	public static float animValue5 = 0.0F;
	public static float animValue6 = 0.0F;
	public static float animValue7 = 0.0F;

	public static int indexS;
	private Object3D instanceModel = null;
	public static float animValue4 = 0.0F;
	static boolean flagCF = false;
	static int[] bonusCounts;
	/**
	 * Per-star flags for up to three result stars. A star is marked once it has landed.
	 */
	public static boolean[] laneBlocked = { false, false, false };
	/**
	 * Per-star scale, starting at 10 and shrinking to 1.
	 */
	public static float[] laneOffsets = { 10.0F, 10.0F, 10.0F };
	/**
	 * Per-star shake countdown, set to 10 when the star lands.
	 */
	public static int[] laneCounts = { 0, 0, 0 };
	public static Character playerCar;
	private static Object3D sceneModel;
	static boolean initialized;
	static int lapCount;
	public static Object3D carModel = null;
	public static RewardRecord rewardRecord = null;
	public static int battleId = 0;
	public static boolean acceleration = false;
	public static boolean flag = false;
	public static int countdown = 280;
	static boolean flagCG = false;
	static boolean flagCH = false;
	public static float animValue1 = 0.0F;
	public static float animValue2 = 0.0F;
	public static float animValue3 = 0.0F;
	public static int index = 0;
	/**
	 * Per-frame factor applied to each star's scale while it shrinks.
	 */
	static float maxSpeed = 0.5F;
	public static boolean[] frameFlags;
	private static float fadeValue;
	public static float maxAlpha;
	protected static boolean showGiftPanel;
	private static String[] bonusIconNames;
	private static int[] bonusItemIds;
	private static int[] bonusItemCounts;
	private static int panelFadeTick;
	private static int panelFadeTicks;
	private static int panelScaleTick;
	private static int panelScaleTicks;
	private static boolean giftAnimating;
	protected static boolean confirmPressed;
	protected static boolean giftExpanded;
	public static int baseReward;
	public static int goldReward;
	public static String[] giftIconNames;
	public static int boxGiftType;
	public static boolean showPurchasePanel;
	public static Handler uiHandler;

	/**
	 * Called once per frame while the result page is shown. The first call after initialized is
	 * cleared does the one-time settlement. Every call then redraws the page and advances the
	 * fade, zoom, star and gift-panel animations by one step each.
	 */
	public static void drawResult(GL10 gl) {
		if (!initialized) {
			animValue1 = 0;
			animValue2 = 0;
			animValue3 = 0;
			animValue5 = 0;
			animValue6 = 0;
			animValue7 = 0;
			animValue4 = 0;
			laneOffsets = new float[] { 10, 10, 10 };
			laneBlocked = new boolean[] { false, false, false };
			laneCounts = new int[] { 0, 0, 0 };
			index = 0;
			// frameFlags must already be allocated. Every entry is reset to true for the new
			// result.
			for (int h = 0; h < frameFlags.length; h++) {
				frameFlags[h] = true;
			}
			flagCF = false;
			flagCH = false;
			flagCG = false;
			alphaLevel = 0;
			// The second banner starts at 20 times its size and is multiplied by minAlpha each
			// frame once the first banner is fully shown. With a factor of 0.8 it is drawn scaled
			// for 14 frames (20 × 0.8^14 ≈ 0.88) and then clamped to exactly 1. minAlpha must be
			// below 1, or the clamp never happens and neither do the particles gated on maxAlpha
			// == 1.
			maxAlpha = 20;
			// Set before the music, event and upload calls below, so each of them runs once per
			// result even though this method runs every frame.
			initialized = true;
			flag = true;
			// Snapshot of the race time, uploaded below as the lap time.
			lapTime = elapsedTime;

			MusicPlayer.stopMusic();

			// lapCount drives the star row, which draws 4 - lapCount stars: 1 gives three stars, 2
			// gives two and 3 gives one. It is also the star count uploaded in stateIdle mode.
			lapCount = laneCount;
			GameFacade.getInstance().postEvent(9, playerCar.getHandler());

			if (phase2 == 3) {
				if (gameMode == stateIdle) {
					// The level key here is chapterIndex * 10 + levelIndex, one less than the
					// trackId uploaded below.
					EventConstants.postMessage(
							"4",
							EventConstants.pveGameMainOver,
							"" + (BaseScreen.chapterIndex * 10 + BaseScreen.levelIndex), "0");
				}
				if (phase == 3) {
					// updateVehicles() is called again for each comparison. A result of at least
					// bonusCounts[0] is first place, a result between bonusCounts[1] and
					// bonusCounts[0] is second, and anything else is third. laneCount is static,
					// so the place written here is still there for settleBattle below and for the
					// next race.
					if (RaceScene.updateVehicles() >= bonusCounts[0]) {
						lastText = "new_win_1";
						lapCount = 1;
						laneCount = 1;
					} else if (RaceScene.updateVehicles() >= bonusCounts[1]
							&& RaceScene.updateVehicles() <= bonusCounts[0]) {
						lastText = "new_win_2";
						lapCount = 2;
						laneCount = 2;
					} else {
						lastText = "new_win_3";
						lapCount = 3;
						laneCount = 3;
					}
				} else {
					// With laneCount 4 or more the first-place text is shown. lapCount keeps that
					// value, so 4 - lapCount is 0 or less and no star is drawn.
					if (laneCount <= 3) {
						lastText = "new_win_" + laneCount;
					} else {
						lastText = "new_win_1";
					}
				}
				MusicPlayer.playEffect(SoundEffectLoader.musicSuccessSound,
						0.8f, 0, 0l);
				if (gameMode == stateIdle) {
					if (acceleration) {
						// checkResult runs only in stateIdle mode, and after a win only when
						// acceleration is set.
						checkResult();
					}
				}
			} else {
				lastText = "new_lost";
				// A loss pushes lapCount to 10 so the star loop runs no times. A value that is
				// already 4 or more is kept. In stateIdle mode this value is also the uploaded
				// star count.
				if (lapCount < 4) {
					lapCount = 10;
				}
				MusicPlayer.playEffect(SoundEffectLoader.musicFailSound, 0.8f,
						0, 0l);
				if (gameMode == stateIdle) {
					// After a loss it runs only when MainActivity.flagA is set.
					if (MainActivity.flagA) {
						checkResult();
					}
				}
			}

			if (gameMode == stateIdle) {

				// Chapter 2, level 3 reads track list entry 23 and uploads trackId 24. The list
				// therefore needs at least chapterIndex * 10 + levelIndex + 1 entries, each an
				// Opponent.
				int trackId = BaseScreen.chapterIndex * 10 + BaseScreen.levelIndex + 1;
				long lapTimeValue = lapTime;
				int starCount = lapCount;
				int goldCount = ((Opponent) GameDataSaver.getInstance().getTrackList().get(BaseScreen.chapterIndex * 10 + BaseScreen.levelIndex)).getGold();
				boolean accelerated = acceleration;
				System.out.println("开始pve上传  结算！");
				System.out.println("trackId" + trackId + "trackStar" + starCount
						+ "trackGold" + goldCount);

				// uiHandler must be set before the result page opens. Message 4 is sent before the
				// upload starts.
				uiHandler.sendEmptyMessage(4);

				GameFacade.getInstance().uploadPveResult(trackId, lapTimeValue, starCount,
						goldCount, accelerated);
			} else {
				// Other modes settle with the place from laneCount, which the win branch above may
				// have just overwritten.
				settleBattle(laneCount);
			}

			// Runs in every mode, after the mode-specific upload or settlement.
			GameFacade.getInstance().exitGame(accumulatedDistance);

			EventLogger.getInstance(MainActivity.globalContext);
			EventLogger.logEvent(MainActivity.appContext, "f_over");
		}

		// From here on everything is redrawn every frame. Endless mode, phase 2 and all other
		// cases each use their own layout. phase2 3 is a win and 2 is a loss; any other phase2
		// draws neither banner.
		SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
		SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_bg.png", 0, 168);
		if (gameMode == MODE_ENDLESS) {
			if (phase == 2) {
				SpriteDrawer.drawAnimFrame(frameBuffer,
						"car4_boss_jiesuan_huan1.png", 26, 150, 0, 0, 255,
						false, null, 250);
				SpriteDrawer.drawAnimFrame(frameBuffer,
						"car4_boss_jiesuan_huan2.png", 26, 150, 0, 0, 255,
						false, null, -250);

				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_ziti1.png", 523, 181);
				if (phase2 == 3) {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_jalrolin.png", 5, 67);
					if (battleId == 1) {
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_duobao_tubiao_jinbi.png", 525, 217, 37, 26);//金币

						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 229, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 229, 13, 0xffffffff);

						// Coins shown = baseReward + 10 per collected coin + accumulatedDistance.
						// With 100, 5 coins and 320 this shows X470. Loss layouts leave out the
						// coin term.
						TextRenderer.drawGLText(gl, "X"
								+ (baseReward + RaceStats.coinCount * 10 + accumulatedDistance),
								664, 231, 13, 0xffffffff);

						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao2.png", 526, 258, 32,
								30);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 265, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 266, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + boxGiftType, 664, 268, 13,
								0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao3.png", 526, 299, 33,
								21);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 301, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 302, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + indexS, 664, 304, 13,
								0xffffffff);
						SpriteDrawer.drawTextureSized(frameBuffer,
								"car-zhujiemian-zuanshi.png", 526, 340, 32, 23);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 342, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 343, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + goldReward, 664, 345, 13,
								0xffffffff);
					} else if (battleId == 2) {
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_duobao_tubiao_jinbi.png", 523, 217, 37, 26);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 229, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 229, 13, 0xffffffff);

						TextRenderer.drawGLText(gl, "X"
								+ (baseReward + RaceStats.coinCount * 10 + accumulatedDistance),
								664, 231, 13, 0xffffffff);

						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao2.png", 526, 258, 32,
								30);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 265, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 266, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + boxGiftType, 664, 268, 13,
								0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao3.png", 526, 299, 33,
								21);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 301, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 302, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + indexS, 664, 304, 13,
								0xffffffff);
						SpriteDrawer.drawTextureSized(frameBuffer,
								"car-zhujiemian-zuanshi.png", 528, 340, 32, 23);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 342, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 343, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + goldReward, 664, 345, 13,
								0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 337, 313, 184, 18);
						// battleId 2 needs at least two Gift entries in rewardList, each with a
						// type id that indexes giftIconNames.
						SpriteDrawer.drawSpriteSized(frameBuffer, giftIconNames[((Gift) rewardList.get(0))
										.getTypeId()], 356, 307, 30, 30);
						TextRenderer.drawGLText(gl, "获得", 394, 314, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + 1, 448, 316, 13,
								0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 337, 354, 184, 18);
						SpriteDrawer.drawSpriteSized(frameBuffer, giftIconNames[((Gift) rewardList.get(1))
										.getTypeId()], 356, 348, 30, 30);
						TextRenderer.drawGLText(gl, "获得", 394, 355, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + 1, 448, 357, 13,
								0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car-jiesuan-lihe.png", 255, 263, 120, 180);
					} else if (battleId == 3) {
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_duobao_tubiao_jinbi.png", 526, 221, 56, 40);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 232);
						TextRenderer.drawGLText(gl, "获得", 610, 233, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + accumulatedDistance, 664,
								235, 23, 0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao3.png", 526, 320, 40,
								25);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 322);
						TextRenderer.drawGLText(gl, "获得", 610, 323, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + indexS, 664, 325, 23,
								0xffffffff);
					} else {
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_duobao_tubiao_jinbi.png", 516, 221, 56, 40);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 232);
						TextRenderer.drawGLText(gl, "获得", 610, 233, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X"
								+ (baseReward + RaceStats.coinCount * 10 + accumulatedDistance),
								664, 235, 23, 0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao2.png", 526, 278, 45,
								42);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 285);
						TextRenderer.drawGLText(gl, "获得", 610, 286, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + boxGiftType, 664, 288, 23,
								0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao3.png", 529, 336, 40,
								25);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 338);
						TextRenderer.drawGLText(gl, "获得", 610, 339, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + indexS, 664, 341, 23,
								0xffffffff);
					}
				} else if (phase2 == 2) {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_guai.png", 5, 67);
					if (battleId == 0) {
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_duobao_tubiao_jinbi.png", 518, 221, 56, 40);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 232);
						TextRenderer.drawGLText(gl, "获得", 610, 233, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + (baseReward + accumulatedDistance), 664,
								235, 23, 0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao2.png", 526, 298, 45,
								42);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 305);
						TextRenderer.drawGLText(gl, "获得", 610, 306, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + boxGiftType, 664, 308, 23,
								0xffffffff);
					} else if (battleId == 3) {
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_duobao_tubiao_jinbi.png", 526, 221, 56, 40);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 232);
						TextRenderer.drawGLText(gl, "获得", 610, 233, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + (baseReward + accumulatedDistance), 664,
								235, 23, 0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao3.png", 526, 318, 40,
								25);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 320);
						TextRenderer.drawGLText(gl, "获得", 610, 321, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + indexS, 664, 323, 23,
								0xffffffff);
					} else {
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_duobao_tubiao_jinbi.png", 516, 221, 56, 40);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 232);
						TextRenderer.drawGLText(gl, "获得", 610, 233, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + (baseReward + accumulatedDistance), 664,
								235, 23, 0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao2.png", 526, 278, 45,
								42);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 285);
						TextRenderer.drawGLText(gl, "获得", 610, 286, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + boxGiftType, 664, 288, 23,
								0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao3.png", 526, 336, 40,
								25);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 338);
						TextRenderer.drawGLText(gl, "获得", 610, 339, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + indexS, 664, 341, 23,
								0xffffffff);
					}
				}
				if (flagE) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_greenp.png", 346, 404,
							0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shangcheng_button_greenp.png", 346, 404);
				}
				TextRenderer.drawGLText(gl, "返 回", 390, 421, 19, 0xffffffff);
				// The first banner grows from 0 by alphaStep each frame and is clamped to exactly
				// 1, because a float sum rarely lands on 1. The alphaLevel == 1 checks below rely
				// on that clamp. alphaStep must be positive.
				if (alphaLevel < 1) {
					alphaLevel += alphaStep;
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_boss_jiesuan_cibang.png", 253, 61, alphaLevel);
				} else {
					alphaLevel = 1;
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_cibang.png", 253, 61);
				}
				if (phase2 == 3) {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_shengli.png", 306, 72);

					if (alphaLevel == 1) {
						if (maxAlpha > 1) {
							maxAlpha *= minAlpha;
							SpriteDrawer.drawSpriteScaled(frameBuffer,
									"car4_boss_jiesuan_ziti2.png", 325, 137,
									maxAlpha);
						} else {
							maxAlpha = 1;
							SpriteDrawer.drawSprite(frameBuffer,
									"car4_boss_jiesuan_ziti2.png", 325, 137);
						}
					}
					// Particles start only after the zoom-in above has been clamped to 1.
					if (maxAlpha == 1) {
						updateParticles();
					}
				} else if (phase2 == 2) {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_shibai.png", 306, 72);

					if (alphaLevel == 1) {
						if (maxAlpha > 1) {
							maxAlpha *= minAlpha;
							SpriteDrawer.drawSpriteScaled(frameBuffer,
									"car4_boss_jiesuan_ziti3.png", 325, 137,
									maxAlpha);
						} else {
							maxAlpha = 1;
							SpriteDrawer.drawSprite(frameBuffer,
									"car4_boss_jiesuan_ziti3.png", 325, 137);
						}
					}
				}

			} else {
				System.out.println("gameoversco: " + baseReward + "--"
						+ accumulatedDistance);
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_ziti1.png", 13, 228);
				SpriteDrawer.drawSpriteSized(frameBuffer,
						"car4_duobao_tubiao_jinbi.png", 256, 295, 93, 66);
				TextRenderer.drawGLText(gl, "X"
						+ (baseReward + accumulatedDistance), 345, 336, 23,
						0xffffffff);
				if (phase2 == 3) {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_cibang.png", 253, 61);
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_shengli.png", 306, 72);
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_jiesuan_star_bg.png", 347, 121);
					// Stars appear one after another. Each scale starts at 10 and is halved each
					// frame by maxSpeed 0.5: 10, 5, 2.5, 1.25, 0.625. On the fifth frame the scale
					// is set to 1 and the star has landed. Star i starts only once star i - 1 is
					// at 1 and its shake counter has reached 0. The loop runs in index order, so
					// the next star begins in the same frame.
					for (int i = 0; i < 4 - lapCount; i++) {
						if (i == 0) {
							if (laneOffsets[i] > 1) {
								laneOffsets[i] *= maxSpeed;
								SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
										"car4_jiesuan_star_" + (i + 1) + ".png", 348,
										133, 0, 0, 255, false, null,
										laneOffsets[i]);
							} else if (laneOffsets[i] <= 1) {
								// laneBlocked starts the landing sound and the shake only once per
								// star. The sound plays only while GameState.paused is set.
								if (!laneBlocked[i]) {
									if (GameState.paused) {
										MusicPlayer.soundPool
												.play(
														(Integer) MusicPlayer.soundIds
																.get(SoundEffectLoader.paixingxingSound),
														1.0f, 1.0f, 0, 0, 1.0f);
									}
									// Ten-frame shake counter read below. The next star waits
									// until it reaches 0.
									laneCounts[i] = 10;
									laneBlocked[i] = true;
								}
								laneOffsets[i] = 1;
								SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
										"car4_jiesuan_star_" + (i + 1) + ".png",
										348, 133, 0, 0, 255, false, null,
										laneOffsets[i]);
							}
						} else {
							// Star 2 sits at (386, 120) and star 3 at (431, 133). Star 1 sits at
							// (348, 133).
							if (laneOffsets[i - 1] == 1
									&& laneCounts[i - 1] == 0
									&& laneOffsets[i] > 1) {
								laneOffsets[i] *= maxSpeed;
								if (i == 1) {
									SpriteDrawer
											.drawSpriteColoredScaled(
													frameBuffer,
													"car4_jiesuan_star_" + (i + 1)
															+ ".png", 386, 120,
													0, 0, 255, false, null,
													laneOffsets[i]);
								} else {
									SpriteDrawer
											.drawSpriteColoredScaled(
													frameBuffer,
													"car4_jiesuan_star_" + (i + 1)
															+ ".png", 431, 133,
													0, 0, 255, false, null,
													laneOffsets[i]);
								}
							} else if (laneOffsets[i - 1] == 1
									&& laneCounts[i - 1] == 0
									&& laneOffsets[i] <= 1) {
								if (!laneBlocked[i]) {
									if (GameState.paused) {
										MusicPlayer.soundPool
												.play(
														(Integer) MusicPlayer.soundIds
																.get(SoundEffectLoader.paixingxingSound),
														1.0f, 1.0f, 0, 0, 1.0f);
									}
									laneCounts[i] = 10;
									laneBlocked[i] = true;
								}
								laneOffsets[i] = 1;
								if (i == 1) {
									SpriteDrawer
											.drawSpriteColoredScaled(
													frameBuffer,
													"car4_jiesuan_star_" + (i + 1)
															+ ".png", 386, 120,
													0, 0, 255, false, null,
													laneOffsets[i]);
								} else {
									SpriteDrawer
											.drawSpriteColoredScaled(
													frameBuffer,
													"car4_jiesuan_star_" + (i + 1)
															+ ".png", 431, 133,
													0, 0, 255, false, null,
													laneOffsets[i]);
								}
							}
						}
						// Shake the picture while a star has just landed
						if (laneCounts[i] > 1) {
							// Counting from 10 down to 1 gives nine shaken frames. index is shared
							// by all stars and steps offsetX through -10, -10, 10, 10.
							laneCounts[i]--;
							switch (index) {
							case 0:
								SpriteDrawer.offsetX = -10;
								break;
							case 1:
								SpriteDrawer.offsetX = -10;
								break;
							case 2:
								SpriteDrawer.offsetX = 10;
								break;
							case 3:
								SpriteDrawer.offsetX = 10;
								break;
							}
							index++;
							if (index > 3) {
								index = 0;
							}
						} else {
							// The last step puts offsetX back to 0 and zeroes the counter, which
							// releases the next star.
							if (laneCounts[i] == 1) {
								SpriteDrawer.offsetX = 0;
								laneCounts[i]--;
							}
						}
						// The last star has index 3 - lapCount, so it is index 2 when three stars
						// are earned. Particles start once it has landed.
						if (i == 4 - lapCount - 1 && laneOffsets[i] == 1) {
							updateParticles();
						}
					}
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_jiesuan_star_ziti1.png", 322, 173);
				} else if (phase2 == 2) {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_cibang.png", 253, 61);
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_shibai.png", 306, 72);

					SpriteDrawer.drawSprite(frameBuffer,
							"car4_jiesuan_star_tubiao1.png", 338, 110);
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_jiesuan_star_ziti2.png", 314, 177);
				}

				if (flagE) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_greenp.png", 359, 404,
							0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shangcheng_button_greenp.png", 359, 404);
				}
				TextRenderer.drawGLText(gl, "返 回", 401, 423, 19, 0xffffffff);
			}
		} else if (phase == 2) {
			SpriteDrawer.drawAnimFrame(frameBuffer,
					"car4_boss_jiesuan_huan1.png", 26, 150, 0, 0, 255, false,
					null, 250);
			SpriteDrawer.drawAnimFrame(frameBuffer,
					"car4_boss_jiesuan_huan2.png", 26, 150, 0, 0, 255, false,
					null, -250);

			if (phase2 == 3) {
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_jalrolin.png", 5, 67);
			} else if (phase2 == 2) {
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_guai.png", 5, 67);
			}
			SpriteDrawer.drawSprite(frameBuffer,
					"car4_boss_jiesuan_ziti1.png", 523, 181);

			SpriteDrawer.drawSpriteSized(frameBuffer,
					"car4_duobao_tubiao_jinbi.png", 506, 221, 56, 40);
			SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_tiao.png",
					583, 232);
			TextRenderer.drawGLText(gl, "获得", 610, 233, 23, 0xffffffff);
			if (phase2 == 3) {

				// Outside endless mode rewardRecord must be non-null. The coins shown are its
				// count plus distance, with 10 per collected coin added on a win.
				TextRenderer.drawGLText(gl, "X"
						+ (rewardRecord.getCoinCount() + RaceStats.coinCount * 10 + accumulatedDistance), 664, 235,
						23, 0xffffffff);
			} else if (phase2 == 2) {
				TextRenderer.drawGLText(gl, "X" + (rewardRecord.getCoinCount() + accumulatedDistance), 664, 235,
						23, 0xffffffff);
			}
			SpriteDrawer.drawSpriteSized(frameBuffer,
					"car4_jiesuan_star_tubiao2.png", 516, 298, 46, 43);
			SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_tiao.png",
					583, 305);
			TextRenderer.drawGLText(gl, "获得", 610, 306, 23, 0xffffffff);
			TextRenderer.drawGLText(gl, "X" + rewardRecord.getBoxGiftCount(), 664, 308, 23,
					0xffffffff);
			if (flagE) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_shangcheng_button_greenp.png", 271, 404, 0.9f);
			} else {
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_shangcheng_button_greenp.png", 271, 404);
			}
			TextRenderer.drawGLText(gl, "返回选关", 302, 421, 19, 0xffffffff);
			if (alphaLevel < 1) {
				alphaLevel += alphaStep;
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_boss_jiesuan_cibang.png", 253, 61, alphaLevel);
			} else {
				alphaLevel = 1;
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_cibang.png", 253, 61);
			}
			if (phase2 == 3) {
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_shengli.png", 306, 72);
				if (alphaLevel == 1) {
					if (maxAlpha > 1) {
						maxAlpha *= minAlpha;
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car4_boss_jiesuan_ziti2.png", 325, 137, maxAlpha);
					} else {
						maxAlpha = 1;
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_ziti2.png", 325, 137);
					}
				}

				if (flagF) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 500, 404,
							0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 500, 404);
				}
				TextRenderer.drawGLText(gl, "下一关", 539, 421, 19, 0xffffffff);

				if (maxAlpha == 1) {
					updateParticles();
				}
			} else if (phase2 == 2) {
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_shibai.png", 306, 72);
				if (alphaLevel == 1) {
					if (maxAlpha > 1) {
						maxAlpha *= minAlpha;
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car4_boss_jiesuan_ziti3.png", 325, 137, maxAlpha);
					} else {
						maxAlpha = 1;
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_ziti3.png", 325, 137);
					}
				}
				if (flagG) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 500, 404,
							0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 500, 404);
				}
				TextRenderer.drawGLText(gl, "再来一次", 529, 421, 19, 0xffffffff);
			}

		} else {

			// This layout also reads rewardRecord, which must be set before the page is drawn.
			SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_ziti1.png", 13, 228);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", 206, 295, 93, 66);
			TextRenderer.drawGLText(gl, "X" + (rewardRecord.getCoinCount() + accumulatedDistance), 295, 336, 23, 0xffffffff);
			SpriteDrawer.drawSprite(frameBuffer, "car4_jiesuan_star_tubiao2.png", 530, 305);
			TextRenderer.drawGLText(gl, "X" + rewardRecord.getBoxGiftCount(), 596, 342, 23, 0xffffffff);
			if (phase2 == 3) {
				SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_cibang.png", 253, 61);
				SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_shengli.png", 306, 72);
				SpriteDrawer.drawSprite(frameBuffer, "car4_jiesuan_star_bg.png", 347, 121);
				// Same star sequence as in the endless layout, sharing laneOffsets, laneBlocked,
				// laneCounts and index.
				for (int i = 0; i < 4 - lapCount; i++) {
					if (i == 0) {
						if (laneOffsets[i] > 1) {
							laneOffsets[i] *= maxSpeed;
							SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
									"car4_jiesuan_star_" + (i + 1) + ".png",
									348, 133, 0, 0, 255, false, null,
									laneOffsets[i]);
						} else if (laneOffsets[i] <= 1) {
							if (!laneBlocked[i]) {
								if (GameState.paused) {
									MusicPlayer.soundPool.play(
											(Integer) MusicPlayer.soundIds
													.get(SoundEffectLoader.paixingxingSound),
											1.0f, 1.0f, 0, 0, 1.0f);
								}
								laneCounts[i] = 10;
								laneBlocked[i] = true;
							}
							laneOffsets[i] = 1;
							SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
									"car4_jiesuan_star_" + (i + 1) + ".png",
									348, 133, 0, 0, 255, false, null,
									laneOffsets[i]);
						}
					} else {
						if (laneOffsets[i - 1] == 1 && laneCounts[i - 1] == 0
								&& laneOffsets[i] > 1) {
							laneOffsets[i] *= maxSpeed;
							if (i == 1) {
								SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
										"car4_jiesuan_star_" + (i + 1) + ".png",
										386, 120, 0, 0, 255, false, null,
										laneOffsets[i]);
							} else {
								SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
										"car4_jiesuan_star_" + (i + 1) + ".png",
										431, 133, 0, 0, 255, false, null,
										laneOffsets[i]);
							}
						} else if (laneOffsets[i - 1] == 1
								&& laneCounts[i - 1] == 0
								&& laneOffsets[i] <= 1) {
							if (!laneBlocked[i]) {
								if (GameState.paused) {
									MusicPlayer.soundPool.play(
											(Integer) MusicPlayer.soundIds
													.get(SoundEffectLoader.paixingxingSound),
											1.0f, 1.0f, 0, 0, 1.0f);
								}
								laneCounts[i] = 10;
								laneBlocked[i] = true;
							}
							laneOffsets[i] = 1;
							if (i == 1) {
								SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
										"car4_jiesuan_star_" + (i + 1) + ".png",
										386, 120, 0, 0, 255, false, null,
										laneOffsets[i]);
							} else {
								SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
										"car4_jiesuan_star_" + (i + 1) + ".png",
										431, 133, 0, 0, 255, false, null,
										laneOffsets[i]);
							}
						}
					}
					// Shake the picture while a star has just landed
					if (laneCounts[i] > 1) {
						laneCounts[i]--;
						switch (index) {
						case 0:
							SpriteDrawer.offsetX = -10;
							break;
						case 1:
							SpriteDrawer.offsetX = -10;
							break;
						case 2:
							SpriteDrawer.offsetX = 10;
							break;
						case 3:
							SpriteDrawer.offsetX = 10;
							break;
						}
						index++;
						if (index > 3) {
							index = 0;
						}
					} else {
						if (laneCounts[i] == 1) {
							SpriteDrawer.offsetX = 0;
							laneCounts[i]--;
						}
					}
					if (i == 4 - lapCount - 1 && laneOffsets[i] == 1) {
						updateParticles();
					}
				}
				SpriteDrawer.drawSprite(frameBuffer, "car4_jiesuan_star_ziti1.png", 322, 173);
				if (flagE) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_greenp.png", 153, 404, 0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car4_shangcheng_button_greenp.png", 153,
							404);
				}
				TextRenderer.drawGLText(gl, "选  关", 190, 423, 19, 0xffffffff);
				if (flagF) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 523, 404,
							0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 523, 404);
				}
				TextRenderer.drawGLText(gl, "下一关", 564, 423, 19, 0xffffffff);
			} else if (phase2 == 2) {
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_cibang.png", 253, 61);
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_shibai.png", 306, 72);

				SpriteDrawer.drawSprite(frameBuffer,
						"car4_jiesuan_star_tubiao1.png", 338, 110);
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_jiesuan_star_ziti2.png", 314, 177);

				if (flagE) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_greenp.png", 153, 404, 0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shangcheng_button_greenp.png", 153, 404);
				}
				TextRenderer.drawGLText(gl, "返 回", 193, 421, 19, 0xffffffff);
				if (flagG) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 523, 404,
							0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 523, 404);
				}
				TextRenderer.drawGLText(gl, "再来一次", 557, 421, 19, 0xffffffff);
			}
		}

		// The purchase panel is drawn over the result page. The gift panel, when shown, is drawn
		// over both.
		if (showPurchasePanel) {
			drawPurchasePanel();
		}

		// The gift panel waits until countdown is 0 or below. countdown starts at 280.
		if (showGiftPanel && countdown <= 0) {
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			if (panelFadeTick < panelFadeTicks) {
				panelFadeTick++;
			}
			// Fade ratio: with panelFadeTicks 20 and panelFadeTick 5 the base is drawn at 0.8 ×
			// 0.25 = 0.2. panelFadeTicks of 0 makes the float division NaN or infinite instead of
			// throwing.
			float scale1 = (float) panelFadeTick / panelFadeTicks;
			SpriteDrawer.drawSpriteScaled(frameBuffer, "car_duobao_diban0.png", 12, 22,
					0.8f * scale1);

			// The item frame and list appear only after the base has faded fully in.
			if (panelFadeTick >= panelFadeTicks) {
				SpriteDrawer.drawAnimFrame(frameBuffer,
						"car_duobao_diban1.png", 226, 66, 326, 326, 255, false,
						null, 300);
				// Uses the tick from the previous frame, because the tick is stepped at the end of
				// this method.
				float scale = (float) panelScaleTick / panelScaleTicks;
				if (giftExpanded) {

					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car_duobao_kuang.png", 290, 112, scale);
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							bonusIconNames[bonusItemIds[0]], 250, 77,
							0.6f * scale);
					// Text size follows the zoom: at scale 0.5 it is (int) 7.5 = 7.
					TextRenderer.drawGLText(gl, "X" + bonusItemCounts[0], 315, 179,
							(int) (15 * scale), 0xffffffff);
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car_duobao_kuang.png", 410, 112, scale);
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							bonusIconNames[bonusItemIds[1]], 370, 77,
							0.6f * scale);
					// Counts above 1000 move 10 px left to fit the wider number.
					if (bonusItemCounts[1] > 1000) {
						TextRenderer.drawGLText(gl, "X" + bonusItemCounts[1], 435, 179,
								(int) (15 * scale), 0xffffffff);
					} else {
						TextRenderer.drawGLText(gl, "X" + bonusItemCounts[1], 445, 179,
								(int) (15 * scale), 0xffffffff);
					}
					// Four ids form a 2 × 2 grid, and five put three in the bottom row. Any other
					// length draws only the first two. bonusItemCounts must be at least as long as
					// bonusItemIds, and each id must index bonusIconNames.
					if (bonusItemIds.length == 4) {
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car_duobao_kuang.png", 290, 212, scale);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								bonusIconNames[bonusItemIds[2]], 250, 177,
								0.6f * scale);
						TextRenderer.drawGLText(gl, "X" + bonusItemCounts[2], 335, 279,
								(int) (15 * scale), 0xffffffff);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car_duobao_kuang.png", 410, 212, scale);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								bonusIconNames[bonusItemIds[3]], 370, 177,
								0.6f * scale);
						TextRenderer.drawGLText(gl, "X" + bonusItemCounts[3], 445, 279,
								(int) (15 * scale), 0xffffffff);
					} else if (bonusItemIds.length == 5) {
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car_duobao_kuang.png", 240, 212, scale);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								bonusIconNames[bonusItemIds[2]], 200, 177,
								0.6f * scale);
						TextRenderer.drawGLText(gl, "X" + bonusItemCounts[2], 285, 279,
								(int) (15 * scale), 0xffffffff);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car_duobao_kuang.png", 350, 212, scale);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								bonusIconNames[bonusItemIds[3]], 310, 177,
								0.6f * scale);
						TextRenderer.drawGLText(gl, "X" + bonusItemCounts[3], 385, 279,
								(int) (15 * scale), 0xffffffff);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car_duobao_kuang.png", 460, 212, scale);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								bonusIconNames[bonusItemIds[4]], 420, 177,
								0.6f * scale);
						TextRenderer.drawGLText(gl, "X" + bonusItemCounts[4], 495, 279,
								(int) (15 * scale), 0xffffffff);
					}
					if (confirmPressed) {
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car_duobao_queding0.png", 307, 335, 0.9f);
					} else {
						SpriteDrawer.drawSprite(frameBuffer,
								"car_duobao_queding0.png", 307, 335);
					}
				} else {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car_11yue_libao.png", 340, 180, scale);
					if (confirmPressed) {
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car_11yue_lingqu.png", 307, 335, 0.9f);
					} else {
						SpriteDrawer.drawSprite(frameBuffer,
								"car_11yue_lingqu.png", 307, 335);
					}
				}

			}
			TextRenderer.drawGLText(gl, "恭喜您获得通关大礼包", 258, 51, 34, 0xffffffff);
			// The gift box shrinks away first, then the item list grows in
			if (giftAnimating) {
				if (giftExpanded) {
					panelScaleTick += 2;
					if (panelScaleTick >= panelScaleTicks) {
						panelScaleTick = panelScaleTicks;
					}
				} else {
					panelScaleTick -= 2;
					if (panelScaleTick <= 0) {
						giftExpanded = true;
					}
				}
			}
		}
	}
}

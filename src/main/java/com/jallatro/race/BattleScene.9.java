package com.jallatro.race;

import android.os.Handler;

import com.game.core.GameFacade;
import com.game.manager.data.DrawCache;
import com.jalrolin.prefs.TrackPrefs;
import com.game.model.round.RoundInfo;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;
import com.jallatro.actor.ModelManager;
import com.jallatro.garage.RaceScreen;
import com.jallatro.garage.ShopScreen;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.tools.GameState;
import com.jallatro.tools.MathUtils;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.gamedata.VibrationHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class BattleScene extends GameTimer {

	private static Object3D selectedObject;
	public static World world; // 3D渲染世界对象，负责所有3D图形的管理和渲染
	public static FrameBuffer frameBuffer;
	public static com.jallatro.model.RaceCar playerCar;
	public static int gameMode;
	public static int phase;
	public static int countC;
	public static int stateIdle = 1;
	public static int stateEnd = 3;
	static int initialCount = 10;

	public static boolean boostActive;
	public static int chainCount;
	public static long raceStartNanos;
	private static float bonusTimer2;

	protected static Long accumTime = 0L;

	public static int historySize = 10;
	public static float[] historyA = new float[10];
	public static float[] historyX = new float[BattleScene.historySize];
	public static float[] historyY = new float[BattleScene.historySize];
	public static float[] historyZ = new float[BattleScene.historySize];
	public static float[][] frameTable;
	public static boolean[] frameFlags;

	private static int currentIndex;
	private static float currentScale;
	private static int currentStep;

	protected static boolean bonusPanelOpen;
	private static int[] bonusItemIds;
	private static int[] bonusItemCounts;

	static int[] cardPool;
	public static int bossHp;

	public static int panelX2;
	public static int panelY2;
	public static boolean buyEnabled = false;
	static int animTick;

	private static boolean flagGS;

	public static Handler uiHandler;// 全局Handler
	public static com.jallatro.skill.SkillManager effectManager = null; // 效果管理器

	public static void setStage(int mode) {
		gameMode = mode;
	}

	static long lastFrameTime = 0;
	public static HashMap cache;
	public static boolean backPressed;

	/**
	 * Keeps historySize star particles cycling. A slot whose flag is true is respawned with a
	 * fresh random layout, and its flag is cleared. A slot whose flag is false is advanced and
	 * drawn. frameTable and frameFlags must already hold historySize entries, and any slot that
	 * starts unflagged needs a non-null row.
	 */
	public static void updateParticles() {

		for (int i = 0; i < historySize; i++) {
			if (frameFlags[i] == true) {
				// Layout: [0] x 328..467, [1] y 100..149, [2] 1..3, [3] scale 0.3..1.0, [4] arc
				// direction 1 or 2, [5] y limit 160..309, [6] countdown 0..99 frames before
				// moving.
				float[] particle = new float[7];
				particle[0] = (int) (Math.random() * 140) + 328; // x
				particle[1] = (int) (Math.random() * 50) + 100; // y
				if (Math.random() < 0.33f) {
					particle[2] = 1;
				} else if (Math.random() >= 0.33f && Math.random() < 0.66f) {
					particle[2] = 2;
				} else {
					particle[2] = 3;
				}
				float random = (float) Math.random();
				particle[3] = 0.3f + random * 0.7f;// 缩放

				if (Math.random() < 0.5)
					particle[4] = 1;
				else {
					particle[4] = 2;
				}
				particle[5] = (float) (Math.random() * 150) + 160;
				particle[6] = (float) (Math.random() * 100);
				frameTable[i] = particle;
				historyY[i] = 0;
				historyA[i] = 0;
				frameFlags[i] = false;
			}
		}

		for (int i = 0; i < historySize; i++) {
			if (!frameFlags[i]) {
				frameTable[i][6] -= 1;
				// The countdown keeps falling below 10, so a particle keeps moving every frame
				// until it hits its y limit.
				if (frameTable[i][6] < 10) {
					historyY[i] += 5;
					// The offset is a parabola in the step count. It is 0 at 0, -80 at 100 (after
					// 20 frames of +5), and back to 0 at 200, so the star rises 80 px and then
					// falls.
					historyZ[i] = (historyY[i] - 100) * (historyY[i] - 100)
							* 80 / 10000 - 80;
					// Mirror image of the arc above: historyA runs negative, so direction 2
					// travels left instead of right.
					historyA[i] -= 5;
					historyX[i] = (historyA[i] + 100) * (historyA[i] + 100)
							* 80 / 10000 - 80;
					if (frameTable[i][1] + historyZ[i] < frameTable[i][5]) {
						// Fades out as the star falls toward its limit. Example: y 120 with limit
						// 200 gives 0.4, drawn as 4.
						float drarphp = 1
								- (frameTable[i][1] + historyZ[i])
								/ frameTable[i][5];
						if (frameTable[i][4] == 1) {
							SpriteDrawer.drawSpriteColored(frameBuffer,
									"jiesuan_shengli_texiao_star1.png",
									(int) (frameTable[i][0] + historyY[i]),
									(int) (frameTable[i][1] + historyZ[i]),
									(int) (frameTable[i][3] * 44),
									(int) (frameTable[i][3] * 44),
									(int) (drarphp * 10), false, null);
						} else {
							SpriteDrawer.drawSpriteColored(frameBuffer,
									"jiesuan_shengli_texiao_star1.png",
									(int) (frameTable[i][0] + historyA[i]),
									(int) (frameTable[i][1] + historyX[i]),
									(int) (frameTable[i][3] * 44),
									(int) (frameTable[i][3] * 44),
									(int) (drarphp * 10), false, null);
						}
					} else {
						// Flags the slot so the next call respawns it.
						frameFlags[i] = true;
					}
				}
			}
		}
	}

	protected static void drawScreen() {
		// Values 0 to 5 map the three panels in pairs (0/3, 1/4, 2/5). Value 6 draws the purchase
		// overlay, shifted by overlayOffsetY, which starts at -400.
		switch (countC) {
		case 0:
			drawHuojianPanel();
			break;
		case 1:
			drawLibaoPanel();
			break;
		case 2:
			drawChongciPanel();
			break;
		case 3:
			drawHuojianPanel();
			break;
		case 4:
			drawLibaoPanel();
			break;
		case 5:
			drawChongciPanel();
			break;
		case 6:
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800,
					480);

			SpriteDrawer
					.drawSpriteSized(frameBuffer, "car_jifeitanchuang_diban1.png",
							panelX2 - 35, panelY2 + overlayOffsetY,

							637, 364);

			SpriteDrawer.drawNumberText(frameBuffer, "g15",
					panelX2 + 60, panelY2 + overlayOffsetY + 200,
					"car_jifeitanchuang_shub_", 18);

			SpriteDrawer.drawNumberText(frameBuffer, "g15",
					panelX2 + 185, panelY2 + overlayOffsetY + 200,
					"car_jifeitanchuang_shub_", 18);

			SpriteDrawer.drawNumberText(frameBuffer, "g15",
					panelX2 + 310, panelY2 + overlayOffsetY + 200,

					"car_jifeitanchuang_shub_", 18);

			SpriteDrawer.drawSprite(frameBuffer,
					"car_jifeitanchuang_6_jinbi.png", panelX2 + 425, panelY2
							+ overlayOffsetY + 155);

			SpriteDrawer.drawNumberText(frameBuffer, "g5w",
					panelX2 + 430, panelY2 + overlayOffsetY + 200,

					"car_jifeitanchuang_shub_", 18);

			if (backPressed) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_erci_button_cha_pass.png", panelX2 + 535,

						panelY2 + overlayOffsetY + 55, 0.9f);

			} else {
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_erci_button_cha_nomal.png", panelX2 + 535,

						panelY2 + overlayOffsetY + 55);
			}

			SpriteDrawer
					.drawSprite(frameBuffer,
							"car_jifeitanchuang_6_biaotou.png", panelX2 + 166,

							panelY2 + overlayOffsetY + 7);

			SpriteDrawer
					.drawSprite(frameBuffer,
							"car_jifeitanchuang_zhifu.png", panelX2 + 58,

							panelY2 + overlayOffsetY + 96);

			SpriteDrawer
					.drawSprite(frameBuffer,
							"car_jifeitanchuang_6.png", panelX2 + 410,

							panelY2 + overlayOffsetY + 90);

			SpriteDrawer
					.drawSprite(
							frameBuffer,
							"car_jifeitanchuang_6_wenzi.png", panelX2 + 30,

							panelY2 + overlayOffsetY + 243);
			animTick++;

			// 购买按钮在 5 帧图之间循环
			if (buyEnabled) {
				SpriteDrawer
						.drawSpriteScaled(
								frameBuffer,
								"car_jifeitanchuang_goumai"
										+ String.valueOf(animTick / 10 % 5 + 1)
										+ ".png",
								panelX2 + 435 - 60, panelY2 + overlayOffsetY
										+ 268, 0.9f);

			} else {
				SpriteDrawer
						.drawSprite(
								frameBuffer,
								"car_jifeitanchuang_goumai"
										+ String.valueOf(animTick / 10 % 5 + 1)
										+ ".png", panelX2 + 435 - 60,

								panelY2 + overlayOffsetY + 268);
			}

			break;

		}
	}

	// 绘制结算背景动画面板，处理不同胜负状态的展示效果
	static float circleScale; // 圆圈缩放比例
	static float lightY;
	static float lightZ;
	static float ambientR;
	static float ambientG;
	static float ambientB;
	public static int phase2 = 0;

	public static int overlayOffsetY = -400;

	static float bounceDamping;// 弹跳阻尼系数

	static boolean easingFlipped; // 标记是否已经反转缓

	/**
	 * Plays the win banner when phase2 is 3 and the defeat banner for any other value. Each of
	 * three parts pops in only after the previous one has settled. A part grows by its speed
	 * (ambientR, ambientG, then ambientB) until its scale passes 1. On the first overshoot, the
	 * speed is multiplied once by bounceDamping, and the scale then shrinks. A part counts as
	 * settled once its speed is 0.05 or less, so bounceDamping must be below 1 for the banner to
	 * finish.
	 */
	public static void drawResultBanner() {
		if (phase2 == 3) {// 胜利标志的动画：圆圈、文字1、文字2 依次弹出
			if (ambientR > 0.05) {
				if (circleScale < 1) {
					circleScale += ambientR;
					easingFlipped = false;
				} else if (circleScale > 1) {
					// easingFlipped is shared by all three parts and is cleared whenever a scale
					// is below 1, so each new overshoot damps its speed exactly once.
					if (!easingFlipped) {
						ambientR *= bounceDamping;
						easingFlipped = true;
					}
					circleScale -= ambientR;
				}
				SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
						"car4_shengli_yuan.png", 300, -20, 0, 0, 255, false,
						null, circleScale);
			} else {
				SpriteDrawer.drawAtlasSprite(frameBuffer,
						"car4_shengli_yuan.png", 300, -20, 0, 0, 255, false,
						null);

				if (ambientG > 0.05) {
					if (lightY < 1) {
						lightY += ambientG;
						easingFlipped = false;
					} else if (lightY > 1) {
						if (!easingFlipped) {
							ambientG *= bounceDamping;
							easingFlipped = true;
						}
						lightY -= ambientG;
					}
					SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
							"car4_shengli_ziti1.png", 260, 45, 0, 0, 255,
							false, null, lightY);
				} else {
					SpriteDrawer.drawAtlasSprite(frameBuffer,
							"car4_shengli_ziti1.png", 260, 45, 0, 0, 255,
							false, null);

					if (ambientB > 0.05) {
						if (lightZ < 1) {
							lightZ += ambientB;
							easingFlipped = false;
						} else if (lightZ > 1) {
							if (!easingFlipped) {
								ambientB *= bounceDamping;
								easingFlipped = true;
							}
							lightZ -= ambientB;
						}
						SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
								"car4_shengli_ziti2.png", 384, 28, 0, 0, 255,
								false, null, lightZ);

					} else {
						// 绘制最终的文字
						SpriteDrawer.drawAtlasSprite(frameBuffer,
								"car4_shengli_ziti2.png", 384, 28, 0, 0, 255,
								false, null);
					}
				}
			}

		}

		else { // 与胜利分支类似，但针对失败标志（car4_shibai_*.png）

			if (ambientR > 0.05) {
				if (circleScale < 1) {
					circleScale += ambientR;
					easingFlipped = false;
				} else if (circleScale > 1) {
					if (!easingFlipped) {
						ambientR *= bounceDamping;
						easingFlipped = true;
					}
					circleScale -= ambientR;
				}

				SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
						"car4_shibai_yuan.png", 300, 60, 0, 0, 255, false,
						null, circleScale);
			} else {
				SpriteDrawer.drawAtlasSprite(frameBuffer,
						"car4_shibai_yuan.png", 300, 60, 0, 0, 255, false, null);

				if (ambientG > 0.05) {
					if (lightY < 1) {
						lightY += ambientG;
						easingFlipped = false;
					} else if (lightY > 1) {
						if (!easingFlipped) {
							ambientG *= bounceDamping;
							easingFlipped = true;
						}
						lightY -= ambientG;
					}
					SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
							"car4_shibai_ziti1.png", 260, 125, 0, 0, 255,
							false, null, lightY);

				} else {
					SpriteDrawer.drawAtlasSprite(frameBuffer,
							"car4_shibai_ziti1.png", 260, 125, 0, 0, 255,
							false, null);

					if (ambientB > 0.05) {
						if (lightZ < 1) {
							lightZ += ambientB;
							easingFlipped = false;
						} else if (lightZ > 1) {
							if (!easingFlipped) {
								ambientB *= bounceDamping;
								easingFlipped = true;
							}
							lightZ -= ambientB;
						}
						SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
								"car4_shibai_ziti2.png", 384, 108, 0, 0, 255,
								false, null, lightZ);
					} else {
						// 绘制最终的文字
						SpriteDrawer.drawAtlasSprite(frameBuffer,
								"car4_shibai_ziti2.png", 384, 108, 0, 0, 255,
								false, null);

					}
				}
			}
		}
	}

	public static void setGameState(int state) {
		phase2 = state;
		// Message 9 is sent at most once per time flagGS is set.
		if (state == 3 && flagGS) {
			uiHandler.sendEmptyMessage(9);
			flagGS = false;
		}
		// 每十关中的第 5 关和第 10 关可领取胜利奖励
		if (state == 3 && BattleScene.gameMode == stateIdle) {
			if (BaseScreen.levelIndex == 4 || BaseScreen.levelIndex == 9) {
				// The reward key is chapter * 10 + level, so chapter 2, level 4 gives 24.
				// bonusItemIds and bonusItemCounts are parallel arrays and must keep equal length.
				int i = BaseScreen.chapterIndex * 10 + BaseScreen.levelIndex;
				if (TrackPrefs.getInstance().canClaimPveGameWinReward(i)) {
					bonusPanelOpen = true;
					if (i == 4) {
						bonusItemIds = new int[4];
						bonusItemIds[0] = 0;
						bonusItemIds[1] = 2;
						bonusItemIds[2] = 3;
						bonusItemIds[3] = 4;
						bonusItemCounts = new int[4];
						bonusItemCounts[0] = 5000;
						bonusItemCounts[1] = 1;
						bonusItemCounts[2] = 1;
						bonusItemCounts[3] = 1;
					} else if (i == 9) {
						bonusItemIds = new int[5];
						bonusItemIds[0] = 1;
						bonusItemIds[1] = 0;
						bonusItemIds[2] = 2;
						bonusItemIds[3] = 3;
						bonusItemIds[4] = 4;

						bonusItemCounts = new int[5];
						bonusItemCounts[0] = 100;
						bonusItemCounts[1] = 10000;
						bonusItemCounts[2] = 2;
						bonusItemCounts[3] = 2;
						bonusItemCounts[4] = 2;

					} else if (i == 14) {
						bonusItemIds = new int[4];
						bonusItemIds[0] = 0;
						bonusItemIds[1] = 2;
						bonusItemIds[2] = 3;
						bonusItemIds[3] = 4;
						bonusItemCounts = new int[4];
						bonusItemCounts[0] = 20000;
						bonusItemCounts[1] = 2;
						bonusItemCounts[2] = 2;
						bonusItemCounts[3] = 2;
					} else if (i == 19) {
						bonusItemIds = new int[5];
						bonusItemIds[0] = 1;
						bonusItemIds[1] = 0;
						bonusItemIds[2] = 2;
						bonusItemIds[3] = 3;
						bonusItemIds[4] = 4;
						bonusItemCounts = new int[5];
						bonusItemCounts[0] = 100;
						bonusItemCounts[1] = 20000;
						bonusItemCounts[2] = 2;
						bonusItemCounts[3] = 2;
						bonusItemCounts[4] = 2;

					} else if (i == 24) {
						bonusItemIds = new int[4];
						bonusItemIds[0] = 0;
						bonusItemIds[1] = 2;
						bonusItemIds[2] = 3;
						bonusItemIds[3] = 4;
						bonusItemCounts = new int[4];
						bonusItemCounts[0] = 30000;
						bonusItemCounts[1] = 2;
						bonusItemCounts[2] = 2;
						bonusItemCounts[3] = 2;
					} else if (i == 29) {
						bonusItemIds = new int[5];
						bonusItemIds[0] = 1;
						bonusItemIds[1] = 0;
						bonusItemIds[2] = 2;
						bonusItemIds[3] = 3;
						bonusItemIds[4] = 4;
						bonusItemCounts = new int[5];
						bonusItemCounts[0] = 200;
						bonusItemCounts[1] = 30000;
						bonusItemCounts[2] = 3;
						bonusItemCounts[3] = 3;
						bonusItemCounts[4] = 3;

					} else if (i == 34) {
						bonusItemIds = new int[4];
						bonusItemIds[0] = 0;
						bonusItemIds[1] = 2;
						bonusItemIds[2] = 3;
						bonusItemIds[3] = 4;
						bonusItemCounts = new int[4];
						bonusItemCounts[0] = 50000;
						bonusItemCounts[1] = 3;
						bonusItemCounts[2] = 3;
						bonusItemCounts[3] = 3;
					} else if (i == 39) {
						bonusItemIds = new int[5];
						bonusItemIds[0] = 1;
						bonusItemIds[1] = 0;
						bonusItemIds[2] = 2;
						bonusItemIds[3] = 3;
						bonusItemIds[4] = 4;
						bonusItemCounts = new int[5];
						bonusItemCounts[0] = 200;
						bonusItemCounts[1] = 50000;
						bonusItemCounts[2] = 5;
						bonusItemCounts[3] = 5;
						bonusItemCounts[4] = 5;

					} else if (i == 44) {
						bonusItemIds = new int[5];
						bonusItemIds[0] = 1;
						bonusItemIds[1] = 0;
						bonusItemIds[2] = 2;
						bonusItemIds[3] = 3;
						bonusItemIds[4] = 4;
						bonusItemCounts = new int[5];
						bonusItemCounts[0] = 200;
						bonusItemCounts[1] = 100000;
						bonusItemCounts[2] = 5;
						bonusItemCounts[3] = 5;
						bonusItemCounts[4] = 5;

					}
				}
			}
		}

	}

	// 对阶段道具进行随机生成和分布。
	// 存储卡片池和待处理对象，
	// 使用随机数生成器来随机选择道具，
	// 并在指定的位置添加这些道具到效果管理器中。
	// 该方法支持不同的游戏模式和阶段
	static ArrayList cardPoolList;
	static ArrayList pendingObjects;
	static Random random;

	/**
	 * In phase 1, bean k (from 0) lands between 30% and 40% of the track length times k + 1. For
	 * example, k = 1 lands between 60% and 80%. In mode stateEnd, three beans go into fixed bands
	 * instead.
	 */
	protected static void spawnStageItems() {
		if (phase == 1) {
			for (int i = 0; i < RaceConfig.spawnCount; i++) {// 场景豆
				if (ModelManager.instance == null)
					ModelManager.instance = new ModelManager();
				effectManager.addEffect(
						MathUtils.randomInt((int) (playerCar.track.length * 0.3f
								* (i + 1)), (int) (playerCar.track.length * 0.4f
								* (i + 1))),
						1,
						9,
						ModelManager.instance.effectModels[17]);
			}

		} else if (BattleScene.gameMode == stateEnd) {
			if (ModelManager.instance == null)
				ModelManager.instance = new ModelManager();
			effectManager.addEffect(
					MathUtils.randomInt((int) (playerCar.track.length * 0.1f),
							(int) (playerCar.track.length * 0.3f)), 1, 9,
					ModelManager.instance.effectModels[17]);

			if (ModelManager.instance == null)
				ModelManager.instance = new ModelManager();
			effectManager.addEffect(
					MathUtils.randomInt((int) (playerCar.track.length * 0.4f),
							(int) (playerCar.track.length * 0.6f)), 1, 9,
					ModelManager.instance.effectModels[17]);// 场景豆

			if (ModelManager.instance == null)
				ModelManager.instance = new ModelManager();
			effectManager.addEffect(
					MathUtils.randomInt((int) (playerCar.track.length * 0.7f),
							(int) (playerCar.track.length * 0.9f)), 1, 9,
					ModelManager.instance.effectModels[17]);// 场景豆

			// Deals 9 distinct cards plus one value from 1 to 3. cardPool needs at least 9
			// entries, or nextInt(0) throws.
			if (MainActivity.flagY) {// 下一关发卡
				cache = new HashMap();
				cardPoolList = new ArrayList();
				pendingObjects = new ArrayList();
				for (int i = 0; i < cardPool.length; i++) {
					cardPoolList.add(cardPool[i]);
				}
				// Removing each pick from the list means no pool position is dealt twice.
				random = new Random();
				for (int i = 0; i < 9; i++) {
					int randomIndex = random.nextInt(cardPoolList.size());
					int cardCode = (Integer) cardPoolList.remove(randomIndex);
					pendingObjects.add(cardCode);// 增加抽卡
				}

				int magic = (int) (Math.random() * 3) + 1;
				pendingObjects.add(magic);

				// Items leave pendingObjects in random order. Item i lands between 8% * (i + 1)
				// and 8% * (i + 2) of the track, so the last one falls between 80% and 88%.
				for (int i = 0; i < 10; i++) {
					int randomIndex = random.nextInt(pendingObjects.size());
					int itemCode = (Integer) pendingObjects
							.remove(randomIndex);
					effectManager
							.addItem(MathUtils
									.randomInt(
											(int) (playerCar.track.length * 0.08f * (i + 1)),
											(int) (playerCar.track.length * 0.08f * (i + 2))),
									itemCode);// 往下添加道具
				}
			}

		}
	}

	public static void onIdle(int startY) {
	}

	public static void openResultPage() {
		// Holds the result page for 2000 units of currentTime.
		accumTime = currentTime + 2000L;
		if (playerCar.getMaxHp() == 11) {
			playerCar.applyEffect(playerCar.getMaxHp(), playerCar.getBonusRange());
		} else {
			playerCar.applyEffect(playerCar.getMaxHp(),
					playerCar.getBoostTimer());
		}

	}

	public static void finishPhase(int scrollSpeed) {
		phase = 2;
	}

	protected static void toggleMusic() {
		// The stored preference is the flipped flag. Music resumes when the flag is true and
		// pauses when it is false.
		GameState.paused = !GameState.paused;
		VibrationHelper.setBoolPref("musicOn", GameState.paused);
		if (!GameState.paused) {
			MusicPlayer.pauseMusic();
		} else {
			MusicPlayer.resumeMusic();
		}
	}

	public static void startSwipe(int startY) {
		// The start time is taken only when a boost begins, not on each repeated call while it is
		// active.
		if (!boostActive) {
			raceStartNanos = currentTime;
		}
		boostActive = true;

		chainCount = startY;
		// -1 gives a positive offset and 1 a negative one. Any other value leaves bonusTimer2
		// unchanged.
		if (chainCount == -1) {
			bonusTimer2 = MathUtils.randomFloat(0.4f);
		} else if (chainCount == 1) {
			bonusTimer2 = -MathUtils.randomFloat(0.4f);
		}
	}

	public static void advanceToNextLevel() {
		GameState.adRewardVideo = GameState.adPlayer
				.find(((RoundInfo) GameState.pendingList.get(
						BaseScreen.chapterIndex * 10 + BaseScreen.levelIndex)).getRewardId());
		// Progress is stored as the next flat index, chapter * 10 + level + 1.
		BaseScreen.setLevelProgress(BaseScreen.chapterIndex * 10 + BaseScreen.levelIndex + 1);// 排位+1
		ShopScreen.mode = 7;
	}

	public static void damageBoss(int damage) {
		bossHp += -damage;
		// Boss hp is clamped to 1 rather than 0. The phase2 check makes the win and the score
		// report happen only once.
		if (bossHp <= 1 && phase2 != 3) {
			bossHp = 1;
			BattleScene.setGameState(3);
			// The reported score is coinCount2 * 10.
			GameFacade.getInstance().reportScore(RaceScreen.coinCount2 * 10);
			System.out.println("bossgameover: " + RaceScreen.coinCount2 * 10);
		}
	}

	// 向前进1关阶段
	public static void nextStage() {// 过关后
		// Level wraps from 9 to 0 with a chapter increment, so the flat index always advances by
		// one. Example: chapter 1, level 9 (19) becomes chapter 2, level 0 (20).
		if (BaseScreen.levelIndex == 9) {
			BaseScreen.levelIndex = 0;
			BaseScreen.chapterIndex++;
		} else {
			BaseScreen.levelIndex++;
		}
		// The world is emptied before the car models are fetched again for the new stage.
		world.removeAll();
		GameView.mode = 0;
		if (ModelManager.instance == null)
			ModelManager.instance = new ModelManager();
		ModelManager.instance.getCars();
		int myGamePosition = BaseScreen.chapterIndex * 10 + BaseScreen.levelIndex;
		// Rounds of type 2 go straight to screen 7. Any other round goes to screen 18 with dialog
		// 23 pending.
		if (((RoundInfo) DrawCache.getInstance().getRounds().get(myGamePosition)).getType() == 2) {
			BaseScreen.switchScreen(7);
		} else {
			BaseScreen.dialogType = 23;
			BaseScreen.dialogShown = false;
			ShopScreen.mode = 7;
			BaseScreen.switchScreen(18);
		}
		BaseScreen.levelChanged = true;
		BaseScreen.levelLoaded = false;
	}

	int idleTicks = 0;
	int animTicks = 0;
}

package com.jallatro.race;

import android.os.Handler;
import com.a.racer.RacerInfo;
import com.game.manager.data.RoundCache;
import com.game.data.battle.Opponent;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.actor.Character;
import com.jallatro.actor.ModelManager;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TrackNode;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.StageConfig;
import java.util.List;

// Members used here but declared elsewhere in this class:
//   public static void setGameState(int state)
public class BattleScene extends GameTimer {
	public static int offsetX = 0;
	public static Handler uiHandler;
	public static int battleId = 0;
	public static int phase2 = 0;
	public static int gameMode;
	public static int MODE_ENDLESS = 2;
	public static int phase;
	public static List rewardList;
	public static int baseReward;
	public static int indexS;
	public static int goldReward;
	static int animTick;
	public static Opponent inputSource;
	public static Character[] cars;
	public static Character playerCar;
	public static FrameBuffer frameBuffer;
	private static int coinCount;
	public static boolean[] coinActive;
	static int[] coinSize;
	static int[] coinX;
	static int[] coinY;
	static int[] coinTimer;
	static int[] coinFrame;
	static int coinSpeed;
	static int coinTargetX;
	static int coinFloorY;
	public static int countX;
	public static boolean finished2;
	public static int cursor = 0;
	public static SimpleVector cameraPosition = null;
	public static float progress;
	public static final float[][] keyframes;
	public static float cameraOffsetZ;
	public static SimpleVector cameraOffset2;
	public static int boxGiftType;
	public static boolean busy;
	public static Object3D playerModel;
	public static int bossHpStart;
	public static int failIndex;
	public static boolean buyEnabled;
	public static int panelX2;
	public static int panelY2;
	public static int panelWidth;
	public static int panelHeight;
	public static boolean cardSelected;
	public static boolean armedHint;
	public static StageConfig stageManager;
	public static boolean dialogArmed;
	public static int bossType;
	public static int bossLevel;
	
	private static void updateView () {
		if (phase == 2) {
			int playerIdx = playerCar.segmentIndex;
			int sectionLen = 39;
			int trackCount = playerCar.track.nodeCount;
			// The node 39 ahead of the player wraps around the closed track. Adding trackCount
			// keeps the sum non-negative before the modulo. For example, with 100 nodes, index 80
			// gives (80 + 39 + 100) % 100 = 19.
			int idx = (playerIdx + sectionLen + trackCount) % trackCount;
      SimpleVector bossV3= ((TrackNode) playerCar.track.get(idx)).position;
      // ModelManager is created lazily, so every access to currentBoss is preceded by this check.
      if (ModelManager.instance == null) {
         ModelManager.instance = new ModelManager();
      }
      ModelManager.instance.currentBoss.setVisibility(true);
      if (bossType == 1) {
         if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.translate(bossV3.x, 22.0F, bossV3.z);
      } else {         
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.translate(bossV3.x, 25.0F, bossV3.z);
      }
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.setScale(0.3F);
			// The two offsets mirror each other on x, with the same height and depth.
			playerCar.getNextNode().translateOffset(2.7F, 1.5F, -4.2F);
			playerCar.getPrevNode().translateOffset(-2.7F, 1.5F, -4.2F);
		} else if (inputSource != null && inputSource.getState() == 10) {
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.setVisibility(true);
			cameraOffset2 = ((TrackNode) playerCar.track.get(1120)).position;
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.clearTranslation();
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.translate(cameraOffset2.x, -80.0F, cameraOffset2.z + cameraOffsetZ);
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.rotateY(-0.6F);
		}
		SimpleVector pos = ((TrackNode) playerCar.track.get(0)).position;
		playerModel.setTransparency(255);
		playerModel.clearRotation();
		// The heading is pi/2 minus the curvature value of node 0, turned a further pi.
		playerModel.rotateY((float) (1.5707963267948966D - ((TrackNode) playerCar.track.get(0)).curvature + Math.PI));
		if (stageManager.getWidth() == 1) {
			playerModel.setScale(0.6F);
		}
		playerModel.translate(pos.x, pos.y - 0.004F, pos.z);
		playerCar.resetRun();
		// Keyframe row 0 belongs to the player and rows 1 and up to cars[i]. Column 1 is a lateral
		// fraction that is scaled by the track width.
		playerCar.placeOnTrack(keyframes[0][0], keyframes[0][1] * playerCar.track.width, 0.0F);
     // When killCount is 2 and comboCount is 0, the first three cars start together at distance
     // 2950, across the centre and at plus and minus 0.65 of the track width. Later cars use
     // keyframes[i - 2] instead of keyframes[i + 1].
     for (int i = 0; i < cars.length; i++) {
         cars[i].resetRun();
         if(GameState.killCount == 2 && GameState.comboCount == 0){
        	 switch (i) {
				case 0:cars[i].placeOnTrack(2950.0F, 0.0F*playerCar.track.width, 0.0F);
					break;
				case 1:cars[i].placeOnTrack(2950.0F, 0.65F*playerCar.track.width, 0.0F);
					break;
				case 2:cars[i].placeOnTrack(2950.0F, -0.65F*playerCar.track.width, 0.0F);
					break;
				default:cars[i].placeOnTrack(keyframes[i + 1 - 3][0], keyframes[i + 1 - 3][1]* playerCar.track.width, 0.0F);
					break;
				}
         }
			else
            cars[i].placeOnTrack(keyframes[i + 1][0], keyframes[i + 1][1] * playerCar.track.width, 0.0F);
		}
		updateFocus();
	}
	
	private static void updateFocus () {
		int cursorStart = 5;
		int trackCount = playerCar.track.nodeCount;
		// Same wrap as the boss placement, 5 nodes ahead. For example, with 100 nodes, index 97
		// gives node 2.
		cursor = (playerCar.segmentIndex + cursorStart + trackCount) % trackCount;
		cameraPosition = ((TrackNode) playerCar.track.get(cursor)).transformLocal(0.0F, -10.0F);
		// The camera height is pinned to -10 whatever height transformLocal returns.
		cameraPosition.set(cameraPosition.x, -10.0F, cameraPosition.z);
	}
	
	private static void requestExit () {
		// Exit requests are ignored while phase2 is 2, 3 or 5. Otherwise they only take effect
		// while the window has focus.
		if (phase2 == 5 || phase2 == 3 || phase2 == 2) {
			return;
		}
		if (MainActivity.windowFocused) {
			setGameState(5);
			busy = true;
			if (MainActivity.needsResumeSync) {
				MainActivity.needsResumeSync = false;
			}
			offsetX = 1;
		}
	}
	
	private static void drawPurchasePanel () {
		// All panel sprites are placed relative to this origin. The backdrop assumes an 800 x 480
		// screen.
		panelX2 = 113;
		panelY2 = 61;
		panelWidth = 562;
		panelHeight = 385;
		
		// Only values 0 to 3 draw anything. Any other failIndex leaves the frame untouched.
		switch (failIndex) {
			case 0:
				SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
				SpriteDrawer.drawSpriteSized(frameBuffer, "car_jifeitanchuang_diban0.png", panelX2 - 42, panelY2 + 1, 637, 364);
				if (cardSelected) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_cha_pass.png", panelX2 + 528, panelY2 + 56, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", panelX2 + 528, panelY2 + 56);
				}
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29_biaotou.png", panelX2 + 159, panelY2 + 8);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zhifu.png", panelX2 + 51, panelY2 + 92);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29.png", panelX2 + 403, panelY2 + 86);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29_mingzi.png", panelX2 + 11, panelY2 + 122);
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_29_che.png", panelX2 + 1, panelY2 + 117, 0.9F);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29_wenzi.png", panelX2 + 23, panelY2 + 254);
				SpriteDrawer.drawCharSprites(frameBuffer, "g25", panelX2 + 388, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g25", panelX2 + 463, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g25", panelX2 + 388, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g50w", panelX2 + 459, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zensong.png", panelX2 + 490, panelY2 + 91);
				// animTick only advances while a panel is drawn, so every button animation pauses
				// when no panel is shown.
				animTick++;
				if (buyEnabled) {
					// The button cycles through frames 1 to 5, each held for 10 draws. For
					// example, animTick 37 gives 37 / 10 % 5 + 1 = 4.
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 269, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 269);
				}
				
				// This overlay is drawn last so it covers the whole panel. Only offer 0 has it.
				if (dialogArmed) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
					SpriteDrawer.drawSprite(frameBuffer, "car4_shijia_bg.png", 55, 55);
					if (armedHint) {
						SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_shijia_button_shijia.png", 428, 335, 0.9F);
					} else {
						// The unpressed button pulses between 1.05 and 0.95, switching every 15
						// draws.
						if (animTick / 15 % 2 == 0) {
							SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_shijia_button_shijia.png", 428, 335, 1.05F);
						} else {
							SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_shijia_button_shijia.png", 428, 335, 0.95F);
						}
					}
				}
				break;
			case 1:
				SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
				SpriteDrawer.drawSpriteSized(frameBuffer, "car_jifeitanchuang_diban0.png", panelX2 - 42, panelY2 + 1, 637, 364);
				if (cardSelected) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_cha_pass.png", panelX2 + 528, panelY2 + 56, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", panelX2 + 528, panelY2 + 56);
				}
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29_biaotou.png", panelX2 + 159, panelY2 + 8);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zhifu.png", panelX2 + 51, panelY2 + 92);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29.png", panelX2 + 403, panelY2 + 86);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29_mingzi.png", panelX2 + 11, panelY2 + 122);
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_29_che.png", panelX2 + 1, panelY2 + 117, 0.9F);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29_wenzi.png", panelX2 + 23, panelY2 + 254);
				SpriteDrawer.drawCharSprites(frameBuffer, "g25", panelX2 + 388, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g25", panelX2 + 463, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g25", panelX2 + 388, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g50w", panelX2 + 459, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zensong.png", panelX2 + 490, panelY2 + 91);
				animTick++;
				if (buyEnabled) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 269, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 1 + 268);
				}
				break;
			case 2:
				SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
				SpriteDrawer.drawSpriteSized(frameBuffer, "car_jifeitanchuang_diban0.png", panelX2 - 42, panelY2 + 1, 637, 364);
				if (cardSelected) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_cha_pass.png", panelX2 + 528, panelY2 + 56, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", panelX2 + 528, panelY2 + 56);
				}
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_19_biaotou.png", panelX2 + 159, panelY2 + 8);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zhifu.png", panelX2 + 51, panelY2 + 92);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_19.png", panelX2 + 403, panelY2 + 86);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_19_mingzi.png", panelX2 + 11, panelY2 + 122);
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_19_che.png", panelX2 + 1, panelY2 + 117, 0.9F);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_19_wenzi.png", panelX2 + 23, panelY2 + 254);
				SpriteDrawer.drawCharSprites(frameBuffer, "g15", panelX2 + 388, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g15", panelX2 + 463, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g15", panelX2 + 388, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g30w", panelX2 + 459, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zensong.png", panelX2 + 490, panelY2 + 91);
				animTick++;
				if (buyEnabled) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 269, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 1 + 268);
				}
				
				break;
			case 3:
				SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
				SpriteDrawer.drawSpriteSized(frameBuffer, "car_jifeitanchuang_diban0.png", panelX2 - 42, panelY2 + 1, 637, 364);
				if (cardSelected) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_cha_pass.png", panelX2 + 528, panelY2 + 56, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", panelX2 + 528, panelY2 + 56);
				}
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_15_biaotou.png", panelX2 + 159, panelY2 + 8);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zhifu.png", panelX2 + 51, panelY2 + 92);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_15.png", panelX2 + 403, panelY2 + 86);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_15_mingzi.png", panelX2 + 11, panelY2 + 122);
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_15_jalrolin.png", panelX2 + 70, panelY2 + 90, 0.82F);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_15_wenzi.png", panelX2 + 23, panelY2 + 254);
				SpriteDrawer.drawCharSprites(frameBuffer, "g15", panelX2 + 388, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g15", panelX2 + 463, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g15", panelX2 + 388, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g15w", panelX2 + 459, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zensong.png", panelX2 + 490, panelY2 + 91);
				animTick++;
				if (buyEnabled) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 269, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 1 + 268);
				}
				break;
		}
	}
	
	private static void updateCoins () {
		for (int i = 0; i < coinCount; i++) {
			if (coinActive[i]) {
				coinTimer[i]++;
				// The frame advances every second update and wraps from 5 back to 0.
				if (coinTimer[i] >= 2) {
					coinFrame[i]++;
					coinTimer[i] = 0;
					if (coinFrame[i] > 5) {
						coinFrame[i] = 0;
					}
				}
				int dx = coinX[i] - coinTargetX;
				int dy = Math.abs(coinFloorY - coinY[i]);
				// Each coin moves coinSpeed pixels per frame straight toward (coinTargetX,
				// coinFloorY). For example, dx = 30, dy = 40 and coinSpeed = 10 give dist = 50, so
				// x drops by 6 and y by 8. dy is an absolute value, so y always decreases.
				double dist = Math.sqrt(dx * dx + (dy * dy));
				coinX[i] = (int) (coinX[i] - (dx * coinSpeed) / dist);
				coinY[i] = (int) (coinY[i] - (coinSpeed * dy) / dist);
				int actualSize = 0;
				if (phase == 2) {
					// Sprite size follows the remaining height above the floor, with a minimum of
					// 2/5 of coinSize in phase 2 and 3/5 otherwise. For example, coinSize = 50 and
					// dy = 10 in phase 2 give actualSize = 20, drawn as 20 x 22. A dy larger than
					// coinSize draws the coin larger than 52 x 55.
					actualSize = dy <= (coinSize[i] * 2) / 5 ? (coinSize[i] * 2) / 5 : dy;
				} else {
					actualSize = dy <= (coinSize[i] * 3) / 5 ? (coinSize[i] * 3) / 5 : dy;
				}
				SpriteDrawer.drawSpriteSized(frameBuffer, "car-jinbi-" + coinFrame[i] + ".png", coinX[i], coinY[i] + 6, (actualSize * 52) / coinSize[i], (actualSize * 55) / coinSize[i]);
				// A coin is only switched off once it reaches or passes the floor line, so it is
				// drawn at least once on the frame it arrives.
				if (coinY[i] <= coinFloorY) {
					coinActive[i] = false;
				}
			}
		}
	}
	
	private static void settleBattle (int gameResult) {
		uiHandler.sendEmptyMessage(4);
		System.out.println("开始pvp上传  结算！");
		// Results 0 and 1 (and any negative value) count as a win. Anything above 1 counts as a
		// loss.
		boolean rst = true;
		if (gameResult > 1)
			rst = false;
		// Only phase 2 settles through RoundCache and fills the reward fields from the returned
		// RacerInfo. Any other phase ends with baseReward 0. Message 4 is always sent before
		// settling and 5 after.
		if (phase == 2) {
				RacerInfo info = RoundCache.getInstance().startRound(battleId, rst);
				System.out.println("pvp结算成功！ ");
				uiHandler.sendEmptyMessage(5);
				finished2 = true;
				baseReward = info.getId();
				
				indexS = info.getRacerId();
				boxGiftType = info.getRank();
				goldReward = info.getCarId();
				rewardList = info.getSkills();
		} else {
			int selfCarHp = RaceScene.ownKoCount;
			float enemyCarHp = RaceScene.enemyKoCount;
			System.out.println("pvp结算成功!");
			uiHandler.sendEmptyMessage(5);
			finished2 = true;

			baseReward = 0;
		}
	}
	
	private static void applyHit (int hitType, int flagsA, int flagsB) {
		switch (hitType) {
			case 0:
				MusicPlayer.playEffect(SoundEffectLoader.bossScratchSound, 0.8F, 0, 0L);
				break;
			case 1:
				MusicPlayer.playEffect(SoundEffectLoader.bossToothSound, 0.8F, 0, 0L);
				break;
			case 2:
				MusicPlayer.playEffect(SoundEffectLoader.bossScratchSound, 0.8F, 0, 0L);
				break;
			case 3:
				MusicPlayer.playEffect(SoundEffectLoader.bossScratchSound, 0.8F, 0, 0L);
				break;
			case 4:
				MusicPlayer.playEffect(SoundEffectLoader.bossAttackSound, 0.8F, 0, 0L);
				break;
		}
		// The hit sound has already played. In endless mode a visible guard effect then blocks all
		// damage.
		if (gameMode == MODE_ENDLESS && playerCar.getGuardEffect().getVisibility()) {
			return;
		}
		// Type 2 only plays its sound and never deals damage or touches the combo state.
		if (hitType == 2) {
			return;
		}
		GameView.renderer.comboLevel = true;
		countX = 30;
		progress = 0.0F;
		GameView.renderer.bonusFlags = flagsA;
		// Each damaging hit takes bossLevel off bossHpStart. Once it reaches 1 or less it is held
		// at 1 and the game moves to state 2. For example, 5 with level 3 gives 2, and the next
		// hit gives -1, which becomes 1.
		bossHpStart -= bossLevel;
		if (bossHpStart <= 1) {
			bossHpStart = 1;
			setGameState(2);
		}
	}
}

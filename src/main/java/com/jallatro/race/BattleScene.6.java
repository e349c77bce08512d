package com.jallatro.race;

import android.os.Handler;
import com.game.core.manager.ItemBag;
import com.game.track.result.RewardRecord;
import com.threed.jpct.FrameBuffer;
import com.jallatro.actor.Character;
import com.jallatro.log.DebugLog;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class BattleScene extends GameTimer {

	int indexDj=0;
	public static FrameBuffer frameBuffer;

	public static Character playerCar;

	public static Character[] cars;
	static ArrayList cardPoolList;
	public static boolean finished2;
	public static int boxGiftType;
	
    public static int accumulatedDistance;



    public static RewardRecord baseSpeed = null;
    public static int phase2 = 0;

    public static int slideOffset;
    // -1 slides the guide panel out, 1 slides it in, 0 keeps it hidden
    public static int slideDirection;

    public static int panelX;
    public static int panelY;
    public static int continueX;
    public static int continueY;

    public static boolean continueHighlight;

    public static float arrowOffset;
    public static boolean arrowUp;

    public static int shieldCharge;

    private static int boxOneX;
    private static int boxOneY;
    private static int boxTwoX;
    private static int boxTwoY;

    public static Handler uiHandler;
	private static  void drawOverlay(GL10 gl)
	{ 
		// This guide runs only while killCount is 2 and phase2 is 5. comboCount picks the step to
		// draw.
		if (GameState.killCount == 2 && phase2 == 5)
			   {
			     switch (GameState.comboCount) {
			     default:
			       break;
			     case 0:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      TextRenderer.drawTextStyled(frameBuffer, "请选择操作方式:", 293, 108, -1, 35.0F, 100);
			       // Difficulty 0 pairs the plain image for box one with the "_pass" image for box
			       // two. Any other difficulty swaps the pairing.
			       if (GameState.difficulty == 0)
			       {
			         SpriteDrawer.drawSprite(frameBuffer, "jalrolin_caozuo_kuang1.png", boxOneX, boxOneY);
			         SpriteDrawer.drawSprite(frameBuffer, "jalrolin_caozuo_kuang2_pass.png", boxTwoX, boxTwoY); 
			       }
			       else
			       {
			         SpriteDrawer.drawSprite(frameBuffer, "jalrolin_caozuo_kuang1_pass.png", boxOneX, boxOneY);
			         SpriteDrawer.drawSprite(frameBuffer, "jalrolin_caozuo_kuang2.png", boxTwoX, boxTwoY);
			       }
			      break;
			    case 1:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "使用道具", panelX + 156, panelY + 94, -256, 32.0F, 1);
			        TextRenderer.drawTextStyled(frameBuffer, "点击冲刺，可助您取得领先位置！", panelX + 156, panelY + 94 + 55, -1, 18.0F, 100);

			        int propCount = ItemBag.getInstance().getCount(2);

			        SpriteDrawer.drawSprite(frameBuffer, "tcar-youxinei-chongci0.png", 581, slideOffset + 360);
			        SpriteDrawer.drawCharTextures(frameBuffer, "x" + propCount, 594, slideOffset + 425, "car-youxinei-shuzi", 16);
			       }

			      // The arrow bobs one pixel per frame and reverses just past 0 and just past 50,
			      // so its offset stays roughly within -1 to 51. The same state is shared by every
			      // step that draws the arrow.
			      if (arrowUp) {
			        arrowOffset -= 1.0F;
			        if (arrowOffset < 0.0F) arrowUp = false; 
			      } else {
			        arrowOffset += 1.0F;
			        if (arrowOffset > 50.0F) { arrowUp = true;
			        }
			      }
			      SpriteDrawer.drawSprite(frameBuffer, "car_jiesuan_jixujiantou.png", 575, (int)arrowOffset + 200 + slideOffset);
			      break;
			    case 2:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "使用道具", panelX + 156, panelY + 94, -256, 32.0F, 1);
			        TextRenderer.drawTextStyled(frameBuffer, "使用火箭弹,攻击对手,取得优势！", panelX + 156, panelY + 94 + 55, -1, 18.0F, 100);

			        int propCount = ItemBag.getInstance().getCount(0);

			        SpriteDrawer.drawSprite(frameBuffer, "tcar-youxinei-huojian0.png", 5, slideOffset + 257);
			        SpriteDrawer.drawCharTextures(frameBuffer, "x" + propCount, 21, slideOffset + 323, "car-youxinei-shuzi", 16);
			       }

			      if (arrowUp) {
			        arrowOffset -= 1.0F;
			        if (arrowOffset < 0.0F) arrowUp = false; 
			      } else {
			        arrowOffset += 1.0F;
			        if (arrowOffset > 50.0F) arrowUp = true;

			      }
			      SpriteDrawer.drawSprite(frameBuffer, "car_jiesuan_jixujiantou.png", 0, (int)arrowOffset + 110 + slideOffset);
			      break;
			     }
			   }
			if (GameState.isFirstRun) {
			    switch (GameState.currentLevel) {
			     default:
			      break;
			     case 1:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (continueHighlight) {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu1.png", continueX, continueY + slideOffset);
			       } else {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu0.png", continueX, continueY + slideOffset);
			       }
			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "欢迎来到BOSS战场", panelX + 156, panelY + 94, -256, 32.0F, 1);
			        TextRenderer.drawTextStyled(frameBuffer, "撞击赛道上的小怪兽能获得金币奖励,", panelX + 156, panelY + 94 + 35, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "赶快来试试吧!", panelX + 156, panelY + 94 + 55, -1, 18.0F, 100);
			       }
			      break;
			    case 2:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (continueHighlight) {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu1.png", continueX, continueY + slideOffset);
			       } else {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu0.png", continueX, continueY + slideOffset);
			       }
			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "可恶的BOSS出现了！", panelX + 156, panelY + 94, -256, 32.0F, 1);
			        TextRenderer.drawTextStyled(frameBuffer, "在攻击boss的同时,注意躲避", panelX + 151, panelY + 94 + 45, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "赛道上出现的武器,被击中的话", panelX + 151, panelY + 94 + 65, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "会掉血呦!", panelX + 151, panelY + 94 + 85, -1, 18.0F, 100);
			       }
			      break;
			    case 3:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "干得漂亮", panelX + 156, panelY + 94, -256, 32.0F, 1);
			        TextRenderer.drawTextStyled(frameBuffer, "使用道具能摧毁更多的赛车,", panelX + 156, panelY + 94 + 45, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "快试试吧!", panelX + 156, panelY + 94 + 65, -1, 18.0F, 100); 
			        int propCount = ItemBag.getInstance().getCount(1);

			        SpriteDrawer.drawSprite(frameBuffer, "tcar-youxinei-shandian0.png", 122, slideOffset + 363);
			        SpriteDrawer.drawCharTextures(frameBuffer, "x" + propCount, 136, slideOffset + 430, "car-youxinei-shuzi", 16);
			      }

			      if (arrowUp) {
			        arrowOffset -= 1.0F;
			        if (arrowOffset < 0.0F) arrowUp = false; 
			      } else {
			        arrowOffset += 1.0F;
			        if (arrowOffset > 50.0F) {
			          arrowUp = true;
			        }
			      }
			      SpriteDrawer.drawSprite(frameBuffer, "car_jiesuan_jixujiantou.png", 115, (int)arrowOffset + 190 + slideOffset);
			      break;
			    case 4:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (continueHighlight) {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu1.png", continueX, continueY + slideOffset);
			       } else {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu0.png", continueX, continueY + slideOffset);
			       }
			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "欢迎来到赏金赛道！", panelX + 156, panelY + 94, -256, 32.0F, 1);
			        TextRenderer.drawTextStyled(frameBuffer, "在这里，系统将随机匹配一名对手与您", panelX + 156, panelY + 94 + 45, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "一决高下！", panelX + 156, panelY + 94 + 65, -1, 18.0F, 100);
			       }
			      SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-kuangquanshu.png", 639, slideOffset + 5);
			      SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-kuangquanshu.png", 639, slideOffset + 52);
			      if (slideOffset == 0) {
			        TextRenderer.drawGLText(gl, "敌方KO", 668, 19, 20, -1);
			        // enemyKoCount is cast to int, so any fractional part is dropped from the
			        // display.
			        TextRenderer.drawGLText(gl, "" + (int)RaceScene.enemyKoCount, 737, 17, 26, -1);
			        TextRenderer.drawGLText(gl, "我方KO", 668, 66, 20, -1);
			        TextRenderer.drawGLText(gl, "" + RaceScene.ownKoCount, 737, 64, 26, -1);
			       }
			      break;
			    case 5:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (continueHighlight) {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu1.png", continueX, continueY + slideOffset);
			       } else {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu0.png", continueX, continueY + slideOffset);
			       }
			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "您摧毁的赛车数量超越对手越多,", panelX + 156, panelY + 94 + 60, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "获得的赏金越高哦！", panelX + 156, panelY + 94 + 20, -1, 18.0F, 100);
			       }
			      SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-kuangquanshu.png", 639, slideOffset + 5);
			      SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-kuangquanshu.png", 639, slideOffset + 52);
			      if (slideOffset == 0) {
			        TextRenderer.drawGLText(gl, "敌方KO", 668, 19, 20, -1);
			        TextRenderer.drawGLText(gl, "" + (int)RaceScene.enemyKoCount, 737, 17, 26, -1);
			        TextRenderer.drawGLText(gl, "我方KO", 668, 66, 20, -1);
			        TextRenderer.drawGLText(gl, "" + RaceScene.ownKoCount, 737, 64, 26, -1);
			       }
			      break;
			     case 6:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "怪兽发动了攻击！", panelX + 156, panelY + 94 + 60, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "快使用防护盾！", panelX + 156, panelY + 94 + 80, -1, 18.0F, 100);
			        SpriteDrawer.drawSprite(frameBuffer, "tcar-youxinei-hudun0.png", 581, slideOffset + 360);
			       }
			      if (arrowUp) {
			        arrowOffset -= 1.0F;
			        if (arrowOffset < 0.0F) arrowUp = false; 
			      } else {
			        arrowOffset += 1.0F;
			        if (arrowOffset > 50.0F) arrowUp = true;

			      }
			      SpriteDrawer.drawSprite(frameBuffer, "car_jiesuan_jixujiantou.png", 580, (int)arrowOffset + 200 + slideOffset);
			      break;
			     case 7:
			      // The charge rises 400 per drawn frame and is capped at 30000, so it fills in 75
			      // frames while this step is showing.
			      shieldCharge += 400;
			      if (shieldCharge >= 30000) shieldCharge = 30000;
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "注意防护盾有时间冷却！", panelX + 156, panelY + 94 + 60, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "选择护盾的时机很重要哦！", panelX + 156, panelY + 94 + 80, -1, 18.0F, 100);
			        SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-hudun1.png", 646, slideOffset + 360);

			        // The filled height scales linearly with the charge, from 0 up to 114 pixels
			        // at the 30000 cap; 15000 gives 15000 * 114 / 30000 = 57. The long divisor
			        // makes the product long before the int cast.
			        SpriteDrawer.drawSpriteIfSized(frameBuffer, "tcar-youxinei-hudun0.png", 581, slideOffset + 360, 93, (int)(shieldCharge * 114 / 30000L));
			       }
			      if (arrowUp) {
			        arrowOffset -= 1.0F;
			        if (arrowOffset < 0.0F) arrowUp = false; 
			      } else {
			        arrowOffset += 1.0F;
			        if (arrowOffset > 50.0F) arrowUp = true;

			      }
			      SpriteDrawer.drawSprite(frameBuffer, "car_jiesuan_jixujiantou.png", 580, (int)arrowOffset + 200 + slideOffset);
			      break;
			     case 9:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (continueHighlight) {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu1.png", continueX, continueY + slideOffset);
			       } else {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu0.png", continueX, continueY + slideOffset);
			       }
			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "欢迎来到破坏赛", panelX + 156, panelY + 94, -256, 32.0F, 1);
			        TextRenderer.drawTextStyled(frameBuffer, "驾驶您的赛车撞击赛道内的其他", panelX + 133, panelY + 94 + 35, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "车辆,可将其击毁,快去试试吧!", panelX + 133, panelY + 94 + 55, -1, 18.0F, 100);
			       }
			      
			      break;
			      
			    }
			   }
			
		// Slide the guide panel; once it is fully out, advance the guide step
		if (slideDirection == -1) {
			// The panel slides out 20 pixels per frame, so going from 0 to -400 takes 20 frames.
			// The step is advanced only after it is fully off screen.
			if (slideOffset > -400) {
				slideOffset -= 20;
			} else if (slideOffset <= -400) {
				if (GameState.killCount == 2) {
					// Codes 10, 20 and 30 map to steps 1, 2 and 3. The overlay switch draws
					// nothing for these codes, because they fall to the default case. Only code 30
					// also raises killCount, which ends the killCount == 2 sequence.
					if (GameState.comboCount == 10) {
						GameState.comboCount = 1;
					} else if (GameState.comboCount == 20) {
						GameState.comboCount = 2;
					} else if (GameState.comboCount == 30) {
						GameState.comboCount = 3;
						GameState.killCount++;
					}
				}
				// Once the panel is out, the state changes and the direction is set to hidden. The
				// next frame then pins the offset at -400.
				setGameState(1);
				slideDirection = 0;
			}
		} else if (slideDirection == 1) {
			// The slide-in adds 20 per frame and stops at 0. Text and item counts appear only when
			// the offset equals 0 exactly, so the offset must stay a multiple of 20 from -400.
			// Otherwise it would pass 0 and never show them.
			if (slideOffset < 0) {
				slideOffset += 20;
			}
		} else if (slideDirection == 0) {
			// While hidden, the offset is held at -400 so that a later slide-in always starts
			// fully off screen.
			slideOffset = -400;
		}

	}
	

	public static void onTrackFinished(boolean success, RewardRecord reward) {
		 System.out.println("pve结算成功！ ");
		     finished2 = true;
		     baseSpeed = reward;
		     // finished2 and the reward are stored before message 5 is posted, so the handler sees
		     // them when it runs. A null reward still sends the message and then throws on the
		     // next line.
		     uiHandler.sendEmptyMessage(5);
		     boxGiftType = reward.getBoxGiftType();
		     System.out.println("trackFinishInfo.getBoxGift().getBoxType()" + reward.getBoxGift().getType());
		     System.out.println(reward.toString());
		 
			

	}

	/**
	 * Returns false inside four screen rectangles and true anywhere else. The top strip uses
	 * strict bounds, while the other three include their edges.
	 */
	private static boolean isPlaceable(float x, float y) {
		if ((y < 50 && x > 298 && x < 488)|| (x >= 10 && x <= 85&&y>=165&&y<=245)
				||(x >= 10 && x <= 85&&y>=265&&y<=345)||(x >= 700 && x <= 770&&y>=280&&y<=340)) {
			DebugLog.warn("cant", "false");
			return false;
		} else {
			DebugLog.warn("cant", "true");
			return true;
		}
	}

	private float computeSpeedFactor(int perspective, int arrayIndex, int metricValue) {
		float[][] speedTable = null;

		// Values 0–5 select layoutA, 6–15 select layoutB and 16 or more select layoutC. A negative
		// value leaves the table null, and the lookup below then throws.
		if (metricValue >= 0 && metricValue <= 5) {
			speedTable = layoutA;
		} else if (metricValue >= 6 && metricValue <= 15) {
			speedTable = layoutB;
		} else if (metricValue >= 16) {
			speedTable = layoutC;
		}

		
		// The row is |arrayIndex - 6|, so index 6 uses row 0 and indexes 5 and 7 share row 1.
		// Column 0 applies when perspective equals indexDj and column 1 otherwise. Columns 2 and 3
		// hold the lap and tile counts, which the int cast truncates.
		float referenceRatio = (perspective == indexDj) ? speedTable[Math.abs(arrayIndex - 6)][0]
				: speedTable[Math.abs(arrayIndex - 6)][1];
				// The car's laps and tile count are set as a side effect of each call, before the
				// ratio is computed.
				cars[arrayIndex].setTileLaps((int)speedTable[Math.abs(arrayIndex - 6)][2]);
		cars[arrayIndex].setTileCount((int)speedTable[Math.abs(arrayIndex - 6)][3]);
	
		float dynamicRatio = playerCar.getHitPauseRate() * referenceRatio;

		// For perspective indexDj the result is at least the car's own hit-pause rate. For any
		// other perspective it is at most that rate.
		if (perspective == indexDj) {
			if (!(dynamicRatio > cars[arrayIndex].getHitPauseRate())) {
				dynamicRatio = cars[arrayIndex].getHitPauseRate();
			}
		} else {
			if (!(dynamicRatio < cars[arrayIndex].getHitPauseRate())) {
				dynamicRatio = cars[arrayIndex].getHitPauseRate();
			}
		}
		return dynamicRatio;
	}

	/**
	 * Clears every node, effect and linked-car reference held by the car, so it no longer points
	 * into the scene graph.
	 */
	private static void resetCar(Character car) {
		car.setOwner(null);
		car.setGuardEffect(null);
		car.setShadow(null);
		car.clearMesh(null);
		car.setPrevLinked(null);
		car.setNextLinked(null);
		car.setRangeNode(null);
		car.setPartBack(null);
		car.setMagnetNode(null);
		car.setPartLeft(null);
		car.setPartRight(null);
		car.clearMeshB(null);
		car.setShadowSprite(null);
		car.setHurtEffect(null);
		car.setPrevNode(null);
		car.setNextNode(null);
		
	}
	
	public static boolean isReady() {
		// Always reports not ready.
		return false;
	}
	
	/**
	 * The total is not bounded, so a long run of large deltas can overflow the int.
	 */
	public static void addDistance(int delta) {
    accumulatedDistance += delta;
  }




}

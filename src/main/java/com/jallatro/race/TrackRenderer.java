/*
 * Runs the in-race heads-up display of a timed race and its results screen, entirely through
 * static fields. isPlaceable records which button a touch hits so drawOverlay can show its pressed
 * image. onTouchDown clears those flags and performs the button's action; spending an item calls
 * settleBattle to add score and launch a rising popup. drawOverlay draws the HUD and advances each
 * animation by one step per call, ends the race when time runs out, and then draws drawSettlement
 * over it. resetRace must run before settleBattle or drawOverlay, because it creates the popup
 * arrays they index.
 */
package com.jallatro.race;

import android.widget.Toast;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.manager.CarRepository;
import com.game.core.manager.ItemBag;
import com.game.manager.data.RewardCache;
import com.threed.jpct.Interact2D;
import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.log.DebugLog;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ultraman.baidu.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public final class TrackRenderer extends BattleScene {
  /**
   * Each popup array holds the current screen y of up to ten rising score labels, one array per
   * score value; a slot at or below 140 is idle and is neither moved nor drawn.
   */
  static int[] popups100;
  static int[] popups1000;
  static int[] popups2000;
  static boolean pendingReset = false;
  static int score = 0;
  static int bonusCount = 0;
  static int collisionCount = 0;
  static int coinCount = 0;
  static int performanceScore = 0;
  static int stepFive = 5;
  static int stepSix = 6;
  static int stepSeven = 7;
  static int stepEight = 8;
  static int stepNine = 9;
  static int shownTotal = 0;
  public static Long markTime = 0L;
  public static int defaultSlots = 10;
  static int pickupCount = 0;
  static int obstacleCount = 0;
  static int effectCount = 0;
  static int hitCount = 0;
  static int missCount = 0;
  static int streakCount = 0;
  static int collisionBonus = 0;
  static List pickupList = new ArrayList<>();
  static List obstacleList = new ArrayList<>();
  static List effectList = new ArrayList<>();
  static boolean dataReady = false;
  static int blockWidth = 64;
  static int blockHeight = 32;
  static boolean layoutReady = false;
  /**
   * Pressed-image flags: isPlaceable sets the one for the button under the touch, drawOverlay
   * reads them to choose the "1" or the "0" image, and onTouchDown clears them all.
   */
  private static boolean pressedToggle = false;
  private static boolean pressedSound = false;
  private static boolean pressedHuojian = false;
  private static boolean pressedShandian = false;
  private static boolean pressedChongci = false;
  static int popupSlots = 10;
  /**
   * Slot each popup kind tries first; settleBattle advances it and wraps it to 0 after 9.
   */
  static int nextPopup100 = 0;
  static int nextPopup1000 = 0;
  static int nextPopup2000 = 0;
  /**
   * Wall-clock time of the last updateCoins bonus, which limits bonuses to one per 1000 ms.
   */
  public static long lastBonusTime = 0L;
  /**
   * While bonusShowing is set, the time-bonus label stays on screen and bonusFrame counts its
   * frames up to 60.
   */
  private static boolean bonusShowing = false;
  private static int bonusFrame = 0;
  static long startStamp = 0L;
  static long endStamp = 0L;
  static String defaultCode = "123456789";
  static String backupCode = "123456780";
  static String firstValue = "0";
  static String secondValue = "0";
  static int frameLimit = 60;
  static boolean overlayVisible = false;
  static boolean hintVisible = false;
  static boolean panelVisible = false;
  static boolean popupVisible = false;
  static boolean bannerPending = false;
  static boolean exitPending = false;
  public static boolean effectsEnabled = true;
  public static boolean hudEnabled = true;
  static boolean showBanner = false;
  public static boolean resultShown = false;
  static boolean replayRequested = false;
  static boolean pauseRequested = false;
  static boolean finishRequested = false;
  static int comboLevel = 0;
  static boolean autoRestart = true;
  public static float slideProgress = 0.0F;
  public static int slideOffset = -480;
  public static int slideTarget = 0;
  public static boolean bonusLocked = false;
  static int hitEffect = 0;
  // Set by the grand-prix score submission callback.
  public static boolean flagOne = false;
  public static boolean flagTwo = false;

  protected TrackRenderer() {
    super(null, null);
  }

   public static void onAction(int type, int value) {
   }

   /**
    * Acts only when gameMode equals stateEnd and at least a second has passed since the previous
    * bonus. It sets comboTimeMs to three durationMs units and pushes the race deadline jumpTimeMs
    * back by that amount. It then starts the 60-frame label that drawOverlay shows during phase2
    * 1.
    */
   public static void updateCoins() {
      if(gameMode == stateEnd && System.currentTimeMillis() - lastBonusTime >= 1000L) {
         MusicPlayer.playEffectWithInterval(SoundEffectLoader.getItemSound, Long.valueOf(0L));
         comboTimeMs = 3L * durationMs;
         jumpTimeMs += comboTimeMs;
         bestScoreMs = gameTime + 5000L;
         lastBonusTime = System.currentTimeMillis();
         bonusShowing = true;
         bonusFrame = 0;
      }

   }

   /**
    * Only hit-tests the touch and records the pressed button; the action itself runs in
    * onTouchDown. While phase2 is 2 or 3, only the results back button is tested, and while
    * canRestart is set, nothing is.
    */
   public static void isPlaceable(float touchX, float touchY) {
      if(phase2 != 2 && phase2 != 3) {
         if(!canRestart) {
            // The toggle rectangle (x 183–299, y 0–56) is tested first in inverted form, so the
            // other rectangles are checked only for touches outside it. All bounds are exclusive,
            // so a touch at exactly x 183 misses.
            if(touchX <= 183.0F || touchX >= 299.0F || touchY <= 0.0F || touchY >= 56.0F) {
               if(touchX > 490.0F && touchX < 606.0F && touchY > 0.0F && touchY < 56.0F) {
                  pressedSound = true;
                  return;
               }

               if(touchX > 5.0F && touchX < 97.0F && touchY > 257.0F && touchY < 371.0F) {
                  pressedHuojian = true;
                  return;
               }

               if(touchX > 122.0F && touchX < 214.0F && touchY > 363.0F && touchY < 477.0F) {
                  pressedShandian = true;
                  return;
               }

               if(touchX > 581.0F && touchX < 673.0F && touchY > 360.0F && touchY < 474.0F) {
                  pressedChongci = true;
                  return;
               }
            } else {
               pressedToggle = true;
            }
         }
      } else if(touchX > 341.0F && touchX < 467.0F && touchY > 404.0F && touchY < 459.0F) {
         backPressed = true;
         return;
      }

   }

   /**
    * Clears every pressed flag first, so the highlights set by isPlaceable last until this call
    * wherever it lands. It then repeats the same rectangle tests and runs the matching action; the
    * three item buttons also require gameTime above zero.
    */
   public static void onTouchDown(float touchX, float touchY) {
      boolean itemUsed = false;
      if(pressedToggle) {
         pressedToggle = false;
      }

      if(pressedSound) {
         pressedSound = false;
      }

      if(pressedHuojian) {
         pressedHuojian = false;
      }

      if(pressedShandian) {
         pressedShandian = false;
      }

      if(pressedChongci) {
         pressedChongci = false;
      }

      if(backPressed) {
         backPressed = false;
      }

      if(phase2 != 2 && phase2 != 3) {
         if(!canRestart) {
            if(touchX > 183.0F && touchX < 299.0F && touchY > 0.0F && touchY < 56.0F) {
               // Flips the gravity setting, stores it under "Is_ZhongliPre", and mirrors it in
               // GameState.difficulty (1 on, 0 off). drawOverlay reads that value to choose the
               // toggle icon and whether to draw the arrow images.
               BaseScreen.gravityEnabled = !BaseScreen.gravityEnabled;
               VibrationHelper.setBoolPref("Is_ZhongliPre", BaseScreen.gravityEnabled);
               if(BaseScreen.gravityEnabled) {
                  GameState.difficulty = 1;
               } else {
                  GameState.difficulty = 0;
               }
            } else if(touchX > 490.0F && touchX < 606.0F && touchY > 0.0F && touchY < 56.0F) {
               toggleMusic();
               return;
            } else if(touchX > 5.0F && touchX < 97.0F && touchY > 257.0F && touchY < 371.0F && gameTime > 0L) {
               // accumTime works as a cooldown deadline: the first item is accepted only after
               // gameTime has passed it.
               if(accumTime < gameTime) {
                  DebugLog.warn("price", ServerSession.getInstance().getUserInfo().getUserId() + "--" + RewardCache.getInstance().getEntry(0).getPrice());
                  // A stocked item is decremented locally, its index is sent through
                  // GameFacade.sendQuery, and settleBattle(2) awards 2000 points. With no stock,
                  // openPanel gets the item index and a short toast is shown instead.
                  if(bombLevel > 0) {
                     --bombLevel;
                     GameFacade.getInstance();
                     GameFacade.sendQuery(0);
                     settleBattle(2);
                     itemUsed = true;
                  } else {
                     openPanel(0);
                     Toast.makeText(MainActivity.appContext, "没库存啦", Toast.LENGTH_SHORT).show();
                  }
               }

               if(itemUsed) {
                  // A successful use moves the deadline 1000 past gameTime; with gameTime 5000,
                  // the next use is accepted only once gameTime exceeds 6000.
                  accumTime = gameTime + 1000L;
                  playerCar.applyEffect(8, playerCar.getBoostTimer());
                  return;
               }
            } else {
               if(touchX > 122.0F && touchX < 214.0F && touchY > 363.0F && touchY < 477.0F && gameTime > 0L) {
                  // This item shares the accumTime check with the first one; only the first item's
                  // branch sets a new deadline.
                  if(accumTime < gameTime) {
                     DebugLog.warn("price", ServerSession.getInstance().getUserInfo().getUserId() + "--" + RewardCache.getInstance().getEntry(1).getPrice());
                     if(bonusB > 0) {
                        --bonusB;
                        GameFacade.getInstance();
                        GameFacade.sendQuery(1);
                        settleBattle(2);
                        itemUsed = true;
                     } else {
                        openPanel(1);
                        Toast.makeText(MainActivity.appContext, "没库存啦", Toast.LENGTH_SHORT).show();
                     }
                  }

                  if(itemUsed) {
                     useLightning();
                     return;
                  }
               } else {
                  // The third item has no time check but is refused while cameraLocked2 is set. A
                  // successful use sets that flag, so this item can be spent once until other code
                  // clears the flag.
                  if(touchX <= 581.0F || touchX >= 673.0F || touchY <= 360.0F || touchY >= 474.0F || gameTime <= 0L || cameraLocked2) {
                     return;
                  }

                  if(bonusC > 0) {
                     --bonusC;
                     GameFacade.getInstance();
                     GameFacade.sendQuery(2);
                     settleBattle(2);
                     cameraLocked2 = true;
                     playerCar.applyEffect(playerCar.getHp(), playerCar.getJumpHeight());
                     return;
                  }

                  openPanel(2);
                  Toast.makeText(MainActivity.appContext, "没库存啦", Toast.LENGTH_SHORT).show();
                  return;
               }
            }

            return;
         }
      } else if(touchX > 341.0F && touchX < 467.0F && touchY > 404.0F && touchY < 459.0F) {
         // On the results screen, the back button turns a pending reward into a taken one, sets
         // GameView.mode to 0 and switches the screen state to 6.
         if(GameScreen.rewardPending) {
            GameScreen.rewardPending = false;
            GameScreen.rewardTaken = true;
         }

         GameView.mode = 0;
         BaseScreen.setState(6);
         return;
      }

   }

   /**
    * Type 0 adds 1000 points and counts a collision, type 1 adds 100 and counts a coin, and type 2
    * adds 2000; each launches a popup of that value. Any other type, or any call while phase2 is 2
    * or 3, changes nothing.
    */
   public static void settleBattle(int type) {
      if(phase2 != 2 && phase2 != 3) {
         int slot;
         if(type == 0) {
            // Searches the ten slots for an idle one (y ≤ 140). If all are busy the break never
            // runs, and the slot already in nextPopup1000 is reused, restarting its label.
            for(slot = 0; slot < 10; ++slot) {
               if(popups1000[slot] <= 140) {
                  nextPopup1000 = slot;
                  break;
               }
            }

            // Start y grows by 80 per slot: slot 0 starts at 480 and slot 3 at 720. At 4 pixels
            // per frame, slot 0 needs 85 frames to rise to 140 and go idle.
            popups1000[nextPopup1000] = 480 + nextPopup1000 * 80;
            ++nextPopup1000;
            if(nextPopup1000 > 9) {
               nextPopup1000 = 0;
            }

            score += 1000;
            ++collisionCount;
            return;
         }

         if(type == 1) {
            for(slot = 0; slot < 10; ++slot) {
               if(popups100[slot] <= 140) {
                  nextPopup100 = slot;
                  break;
               }
            }

            popups100[nextPopup100] = 480 + nextPopup100 * 80;
            ++nextPopup100;
            if(nextPopup100 > 9) {
               nextPopup100 = 0;
            }

            score += 100;
            ++coinCount;
            return;
         }

         if(type == 2) {
            for(slot = 0; slot < 10; ++slot) {
               if(popups2000[slot] <= 140) {
                  nextPopup2000 = slot;
                  break;
               }
            }

            popups2000[nextPopup2000] = 480 + nextPopup2000 * 80;
            ++nextPopup2000;
            if(nextPopup2000 > 9) {
               nextPopup2000 = 0;
            }

            score += 2000;
            return;
         }
      }

   }

   /**
    * Besides drawing, this changes race state: it recycles opponents, moves popups, stops the car
    * when bobAmount is large, ends the race on timeout, animates the time bonus and may deal
    * cards. Later sprites cover earlier ones, which is why the results screen is drawn after the
    * HUD.
    */
   public static void drawOverlay(GL10 gl) {
      SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-xijikuang.png", 0, 0);
      SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-jalrolin" + CarRepository.getInstance().getActiveSlot().getId() + ".png", 12, 4);

      // Opponents the player has passed that have no on-screen projection and are not picked are
      // sent back to a random start, so traffic keeps appearing ahead.
      for(int i = 0; i < cars.length; ++i) {
         if(playerCar.getDistance() > cars[i].getDistance() && Interact2D.projectCenter3D2D(frameBuffer, cars[i]) == null && !cars[i].isPicked()) {
            cars[i].randomizeStart();
         }
      }

      // The pressed flag selects the "1" image over the "0" image; difficulty 0 also adds the two
      // arrow images further down.
      if(GameState.difficulty == 0) {
         if(pressedToggle) {
            SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-chuping1.png", 183, 0);
         } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-chuping0.png", 183, 0);
         }
      } else if(pressedToggle) {
         SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-zhongli1.png", 183, 0);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-zhongli0.png", 183, 0);
      }

      if(GameState.paused) {
         if(pressedSound) {
            SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-shengyinkai1.png", 490, 0);
         } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-shengyinkai0.png", 490, 0);
         }
      } else if(pressedSound) {
         SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-shengyinguan1.png", 490, 0);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-shengyinguan0.png", 490, 0);
      }

      int rocketItems = ItemBag.getInstance().getCount(0);
      int lightningItems = ItemBag.getInstance().getCount(1);
      int dashItems = ItemBag.getInstance().getCount(2);
      if(GameState.difficulty == 0 && phase2 != 2 && phase2 != 3) {
         SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-zuojiantou.png", 22, 399);
         SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-youjiantou.png", 731, 399);
      }

      if(pressedHuojian) {
         SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-huojian1.png", 5, 257);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-huojian0.png", 5, 257);
      }

      if(pressedShandian) {
         SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-shandian1.png", 122, 363);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-shandian0.png", 122, 363);
      }

      if(pressedChongci) {
         SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-chongci1.png", 581, 360);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-chongci0.png", 581, 360);
      }

      SpriteDrawer.drawSprite(frameBuffer, "car4_jifen_defen.png", 620, 24);
      SpriteDrawer.drawCharSprites(frameBuffer, score + "", 680, 61, "car-youxinei-shuzi", 16);
      int baseSpeed;
      if(boostActive) {
         baseSpeed = (int)(BaseScreen.opponentSpeed.doubleValue() * 1.5D);
      } else {
         baseSpeed = (int)(BaseScreen.opponentSpeed.doubleValue() * 1.0D);
      }

      // maxSpeed cancels out, leaving baseSpeed × speed ÷ the car's base speed. For example,
      // opponentSpeed 100 without boost, speed 30 and base speed 20 give 150; a negative result is
      // clamped to 0.
      int speed = (int)(baseSpeed * (playerCar.getSpeed() / playerCar.getMaxSpeed()) * (playerCar.getMaxSpeed() / playerCar.getBaseSpeed()));
      if(speed < 0) {
         speed = 0;
      }

      SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-sudukuang.png", 87, 31);
      SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-sudutiao0.png", 66, 64);
      SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-sudutiao2.png", 67, 64);
      float speedRatio = playerCar.getSpeed() / playerCar.getMaxSpeed();
      // The bar fill is 190 pixels times the fraction of max speed, so half of max speed fills 95
      // pixels.
      SpriteDrawer.drawSpriteSized(frameBuffer, "car-youxinei-sudutiao1.png", 74, 64, (int)(190.0F * speedRatio), 14);
      // The x start moves left as the number gains digits (107, 98, 88), so one- to three-digit
      // speeds stay aligned.
      if(speed <= 9) {
         SpriteDrawer.drawCharSprites(frameBuffer, speed + "", 107, 27, "car-youxinei-sudushuzi", 19);
      } else if(speed <= 99) {
         SpriteDrawer.drawCharSprites(frameBuffer, speed + "", 98, 27, "car-youxinei-sudushuzi", 19);
      } else {
         SpriteDrawer.drawCharSprites(frameBuffer, speed + "", 88, 27, "car-youxinei-sudushuzi", 19);
      }

      SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-km.png", 160, 39);
      Long.valueOf(0L);
      // Remaining time is the deadline jumpTimeMs minus lastTime, and durationMs is one second in
      // the same units. With durationMs 1000 and 12345 remaining, seconds is 12 and
      // totalHundredths is 1234, giving "12.34s"; hundredths below 10 get a leading zero.
      Long remaining = Long.valueOf(jumpTimeMs - lastTime);
      String timeText;
      if(remaining.longValue() > 0L) {
         int minutes = (int)(remaining.longValue() / durationMs.longValue() / 60.0D);
         int seconds = (int)((double)remaining.longValue() / durationMs.longValue()) % 60;
         int totalHundredths = (int)((double)remaining.longValue() / (durationMs.longValue() / 100L));
         // Once a minute or more remains, minutes*60 + seconds gives total seconds. With
         // durationMs 1000 and 75000 remaining, minutes is 1 and seconds is 15, so the text reads
         // "75.00s".
         if(seconds < 100 && minutes <= 0) {
            timeText = seconds + "." + (totalHundredths % 100 < 10 ? "0" : "") + totalHundredths % 100 + "s";
         } else {
            timeText = minutes * 60 + seconds + "." + (totalHundredths % 100 < 10 ? "0" : "") + totalHundredths % 100 + "s";
         }
      } else {
         timeText = "00.00s";
      }

      SpriteDrawer.drawCharSprites(frameBuffer, timeText, 330, 5, "car-youxinei-miao", 18);
      SpriteDrawer.drawCharSprites(frameBuffer, "x" + rocketItems, 21, 323, "car-youxinei-shuzi", 16);
      SpriteDrawer.drawCharSprites(frameBuffer, "x" + lightningItems, 136, 430, "car-youxinei-shuzi", 16);
      SpriteDrawer.drawCharSprites(frameBuffer, "x" + dashItems, 594, 425, "car-youxinei-shuzi", 16);
      // For bobAmount between 2 and 5, the hint sprite blinks, showing during the second half of
      // each wall-clock second.
      if(bobAmount > 2.0F && bobAmount < 5.0F && System.currentTimeMillis() % 1000L > 500L) {
         SpriteDrawer.drawSprite(frameBuffer, "paofan_tishi.png", 329, 100);
      }

      // At 5 or more the car is straightened and stopped, bobAmount falls back to shakeAmount, and
      // paused2 is set.
      if(bobAmount >= 5.0F) {
         playerCar.clearRotation();
         playerCar.steerAngle = 0.0F;
         playerCar.clearTranslation();
         bobAmount = shakeAmount;
         playerCar.setSpeed(0.0F);
         paused2 = true;
      }

      // Each active popup rises 4 pixels per call and is drawn at x 380 until it reaches 140.
      for(int i = 0; i < popupSlots; ++i) {
         if(popups100[i] > 140) {
            popups100[i] -= 4;
            SpriteDrawer.drawAtlasSprite(frameBuffer, "car4_jifen_100.png", 380, popups100[i], 144, 27, 255, false, null);
         }

         if(popups1000[i] > 140) {
            popups1000[i] -= 4;
            SpriteDrawer.drawAtlasSprite(frameBuffer, "car4_jifen_1000.png", 380, popups1000[i], 144, 27, 255, false, null);
         }

         if(popups2000[i] > 140) {
            popups2000[i] -= 4;
            SpriteDrawer.drawAtlasSprite(frameBuffer, "car4_jifen_2000.png", 380, popups2000[i], 144, 27, 255, false, null);
         }
      }

      if(canRestart) {
         drawScreen();
      }

      // With 85 collisions the bonus is 500; 80 or fewer give 0.
      collisionBonus = Math.max(0, (collisionCount - 80) * 100);
      // When lastTime passes the deadline, the race ends: a random performance score from 0 to
      // 1999 is added to score and submitted. The phase2 != 3 test keeps this from repeating while
      // phase2 stays 3.
      if(lastTime > jumpTimeMs && phase2 != 3) {
         setGameState(3);
         performanceScore = (int)(2000.0D * Math.random());
         GameFacade.getInstance();
         GameFacade.submitScore(performanceScore + score);
      }

      if(phase2 == 2 || phase2 == 3) {
         drawSettlement(gl);
      }

      // The bonus label appears only in phase2 1 and only when comboTimeMs is at least 1000. It
      // rises half a pixel per frame and hides after 60 frames; two-digit second counts start 30
      // pixels further left.
      if(bonusShowing && phase2 == 1) {
         if(comboTimeMs.longValue() >= 1000L) {
            if(comboTimeMs.longValue() / 1000L >= 10L) {
               SpriteDrawer.drawSpriteColored(frameBuffer, "car-youxinei-miaod.png", 468, 428 - bonusFrame / 2, 0, 0, 255, false, null);
               SpriteDrawer.drawSpriteColored(frameBuffer, "car-youxinei-miaos.png", 535, 425 - bonusFrame / 2, 0, 0, 255, false, null);
               SpriteDrawer.drawCharTextures(frameBuffer, comboTimeMs.longValue() / 1000L + "", 485, 425 - bonusFrame / 2, "car-youxinei-miao", 20);
            } else {
               SpriteDrawer.drawSpriteColored(frameBuffer, "car-youxinei-miaod.png", 498, 428 - bonusFrame / 2, 0, 0, 255, false, null);
               SpriteDrawer.drawSpriteColored(frameBuffer, "car-youxinei-miaos.png", 535, 425 - bonusFrame / 2, 0, 0, 255, false, null);
               SpriteDrawer.drawCharTextures(frameBuffer, comboTimeMs.longValue() / 1000L + "", 515, 425 - bonusFrame / 2, "car-youxinei-miao", 20);
            }
         }

         ++bonusFrame;
         if(bonusFrame >= 60) {
            bonusShowing = false;
            bonusFrame = 0;
         }
      }

      // Cards are dealt when the car's segmentIndex differs from the value stored in idleFrames on
      // the previous call and MainActivity.flagY is set.
      if(phase2 == 1) {
         if(idleFrames != playerCar.segmentIndex && MainActivity.flagY) {
            dealCards();
         }

         idleFrames = playerCar.segmentIndex;
      }

      drawBonusHud();
   }

   /**
    * Draws the results screen and runs a three-stage intro across calls. First the alphaLevel
    * image grows to full size, then the second title image shrinks from maxAlpha down to 1, and
    * after that updateParticles runs on every call.
    */
   private static void drawSettlement(GL10 gl) {
      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
      SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_bg.png", 0, 168);
      SpriteDrawer.drawAnimFrame(frameBuffer, "car4_boss_jiesuan_huan1.png", 26, 150, 0, 0, 255, false, null, 250);
      SpriteDrawer.drawAnimFrame(frameBuffer, "car4_boss_jiesuan_huan2.png", 26, 150, 0, 0, 255, false, null, -250);
      SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_jalrolin.png", 5, 67);
      SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_shengli.png", 306, 72);
      if(backPressed) {
         SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_shangcheng_button_greenp.png", 341, 404, 0.9F);
      } else {
         SpriteDrawer.drawSprite(frameBuffer, "car4_shangcheng_button_greenp.png", 341, 404);
      }

      TextRenderer.drawGLText(gl, "返  回", 377, 421, 19, -1);
      SpriteDrawer.drawSprite(frameBuffer, "car4_dajiangsai_jiesuan_tubiao1.png", 527, 201);

      int index;
      for(index = 0; index < 3; ++index) {
         SpriteDrawer.drawSprite(frameBuffer, "car4_dajiangsai_jiesuan_tiao.png", 527, index * 30 + 241);
      }

      TextRenderer.drawGLText(gl, "碰撞数量:", 550, 244, 19, -1);
      TextRenderer.drawGLText(gl, "" + collisionCount + "个", 650, 244, 19, -1);
      TextRenderer.drawGLText(gl, "表现得分:", 550, 274, 19, -1);
      TextRenderer.drawGLText(gl, "" + performanceScore + "分", 650, 274, 19, -1);
      TextRenderer.drawGLText(gl, "总计得分:", 550, 304, 19, -256);
      // The total counts up by 2110 per call while below score + performanceScore, drawing each
      // new value, and then shows the exact sum. A total of 4220 shows 2110, then 4220, then 4220
      // from the exact branch.
      if(shownTotal < score + performanceScore) {
         shownTotal += 2110;
         TextRenderer.drawGLText(gl, shownTotal + "分", 650, 304, 19, -256);
      } else {
         TextRenderer.drawGLText(gl, score + performanceScore + "分", 650, 304, 19, -256);
      }

      // Every cache entry adds its raw value to bonusTotal, but only the first five are listed, at
      // x 259, 349, 439, 529 and 619. A count under the first key literal is shown times 500, one
      // under the second times 5, and any other key shows its count unchanged.
      if(MainActivity.flagY) {
         Iterator iterator = cache.entrySet().iterator();
         index = 0;
         int bonusTotal = 0;

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            bonusTotal += ((Integer)entry.getValue()).intValue();
            if(index == 0) {
               if(entry.getKey() == "金币") {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + ((Integer)entry.getValue()).intValue() * 500, 259, 352, 18, -33024);
               } else if(entry.getKey() == "钻石") {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + ((Integer)entry.getValue()).intValue() * 5, 259, 352, 18, -33024);
               } else {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + entry.getValue(), 259, 352, 18, -33024);
               }
            } else if(index == 1) {
               if(entry.getKey() == "金币") {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + ((Integer)entry.getValue()).intValue() * 500, 349, 352, 18, -33024);
               } else if(entry.getKey() == "钻石") {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + ((Integer)entry.getValue()).intValue() * 5, 349, 352, 18, -33024);
               } else {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + entry.getValue(), 349, 352, 18, -33024);
               }
            } else if(index == 2) {
               if(entry.getKey() == "金币") {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + ((Integer)entry.getValue()).intValue() * 500, 439, 352, 18, -33024);
               } else if(entry.getKey() == "钻石") {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + ((Integer)entry.getValue()).intValue() * 5, 439, 352, 18, -33024);
               } else {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + entry.getValue(), 439, 352, 18, -33024);
               }
            } else if(index == 3) {
               if(entry.getKey() == "金币") {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + ((Integer)entry.getValue()).intValue() * 500, 529, 352, 18, -33024);
               } else if(entry.getKey() == "钻石") {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + ((Integer)entry.getValue()).intValue() * 5, 529, 352, 18, -33024);
               } else {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + entry.getValue(), 529, 352, 18, -33024);
               }
            } else if(index == 4) {
               if(entry.getKey() == "金币") {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + ((Integer)entry.getValue()).intValue() * 500, 619, 352, 18, -33024);
               } else if(entry.getKey() == "钻石") {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + ((Integer)entry.getValue()).intValue() * 5, 619, 352, 18, -33024);
               } else {
                  TextRenderer.drawGLText(gl, (String)entry.getKey() + "*" + entry.getValue(), 619, 352, 18, -33024);
               }
            }

            ++index;
         }

         TextRenderer.drawGLText(gl, "额外奖励:", 259, 322, 25, -33024);
         SpriteDrawer.drawSprite(frameBuffer, "car_chunjie_zi.png", 249, 281);
         SpriteDrawer.drawCharSprites(frameBuffer, "" + bonusTotal, 359, 282, "car_chunjie_shu", 12);
      }

      // alphaLevel rises 0.05 per call, about 20 calls, and is then set to exactly 1.0F. The
      // equality test below needs this, since summed 0.05 steps need not land exactly on 1.0.
      if(alphaLevel < 1.0F) {
         alphaLevel += 0.05F;
         SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_boss_jiesuan_cibang.png", 253, 61, alphaLevel);
      } else {
         alphaLevel = 1.0F;
         SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_cibang.png", 253, 61);
      }

      if(alphaLevel == 1.0F) {
         // maxAlpha shrinks by a factor of 0.8 per call while above 1, then is pinned to exactly
         // 1.0F so the particle stage can begin.
         if(maxAlpha > 1.0F) {
            maxAlpha *= 0.8F;
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_dajiangsai_jiesuan_ziti1.png", 307, 137, maxAlpha);
         } else {
            maxAlpha = 1.0F;
            SpriteDrawer.drawSprite(frameBuffer, "car4_dajiangsai_jiesuan_ziti1.png", 307, 137);
         }
      }

      if(maxAlpha == 1.0F) {
         updateParticles();
      }

   }

   /**
    * Clears the per-race counters, lists and popups. It is the only shown code that creates the
    * popup arrays, so settleBattle and drawOverlay depend on it having run.
    */
   public static void resetRace() {
      pendingReset = false;
      showBanner = false;
      bonusLocked = false;
      comboLevel = 0;
      pickupList.clear();
      obstacleList.clear();
      effectList.clear();
      pickupCount = 0;
      obstacleCount = 0;
      effectCount = 0;
      hitCount = 0;
      missCount = 0;
      streakCount = 0;
      // The arrays are created once with 20 entries and kept across races. Only the first ten are
      // set to the idle value 140, matching the ten slots settleBattle searches.
      if(popups100 == null) {
         popups100 = new int[20];
      }

      if(popups1000 == null) {
         popups1000 = new int[20];
      }

      if(popups2000 == null) {
         popups2000 = new int[20];
      }

      for(int i = 0; i < 10; ++i) {
         popups100[i] = 140;
         popups1000[i] = 140;
         popups2000[i] = 140;
      }

      nextPopup100 = 0;
      nextPopup1000 = 0;
      nextPopup2000 = 0;
      score = 0;
      collisionCount = 0;
      coinCount = 0;
      performanceScore = 0;
      shownTotal = 0;
      bonusShowing = false;
   }

   // Draws nine cards from the pool plus one extra and hands them out to every skill of type 11.
   static void dealCards() {
      // cardPoolList and pendingObjects are replaced with new lists on every call.
      int skillIndex = 0;
      cardPoolList = new ArrayList();
      pendingObjects = new ArrayList();

      int i;
      for(i = 0; i < cardPool.length; ++i) {
         cardPoolList.add(Integer.valueOf(cardPool[i]));
      }

      // Nine distinct positions are taken without replacement, so cardPool needs at least nine
      // entries; with fewer, nextInt gets a bound of 0 and throws IllegalArgumentException.
      for(i = 0; i < 9; ++i) {
         int pick = random.nextInt(cardPoolList.size());
         int card = ((Integer)cardPoolList.remove(pick)).intValue();
         pendingObjects.add(Integer.valueOf(card));
      }

      // The extra card is 1, 2 or 3 and may repeat a value from the pool.
      int extraCard = (int)(Math.random() * 3) + 1;
      pendingObjects.add(Integer.valueOf(extraCard));

      // Each type-11 skill removes one random card from the ten and is refreshed; skills of other
      // types are untouched. More than ten type-11 skills would empty the list and make nextInt
      // throw.
      while(skillIndex < effectManager.skills.size()) {
         if(effectManager.skills.get(skillIndex).getType() == 11) {
            int pick = random.nextInt(pendingObjects.size());
            int card = ((Integer)pendingObjects.remove(pick)).intValue();
            effectManager.skills.get(skillIndex).setValue(card);
            effectManager.skills.get(skillIndex).refresh();
         }

         ++skillIndex;
      }

   }
}

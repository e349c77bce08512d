/*
 * Runs the in-race HUD and touch handling for a timed lap race, all through static state shared
 * with BattleScene. dotouchdown only sets pressed or hover flags that draw uses to pick
 * highlighted images; dotouchup performs the action for the same regions, such as toggling
 * steering or music, spending items, buying extra time or choosing a result button. draw runs once
 * per frame: it turns boostTimer minus lastTime into the clock, stars and progress bar, and moves
 * the race on when time runs out or laps reach cullDistance. It also spots overtakes to raise
 * timed achievement banners. reset must run before a race to restore these statics and load the
 * saved values.
 */
package com.jallatro.race;


import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.manager.ItemBag;
import com.game.manager.data.RewardCache;
import com.threed.jpct.Interact2D;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.log.DebugLog;
import com.jallatro.payflow.EventLogger;
import com.jallatro.payflow.PayManager;
import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.ultraman.baidu.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public final class GameScreen extends BattleScene {
  /**
   * True until the first time-out of a race, which opens the extra-time shop instead of failing;
   * draw clears it both when that happens and when the shop finishes sliding away, so a later
   * time-out goes straight to failure.
   */
  static boolean carReady = true;
  /**
   * One-shot trigger for the slide-in banner while remaining time is from 11000 up to 30000; it is
   * cleared once that slide completes.
   */
  public static boolean obstacleB = true;
  /**
   * One-shot trigger for the slide-in banner under 10000 remaining; draw re-arms it when time
   * first drops below 10000.
   */
  public static boolean obstacleA = true;
  /**
   * The slide moves slideX up by 16 from -144 and slideStartX down by 8 from 480; both reach
   * slideEndX (272) after 26 frames (-144 + 16*26 = 272, 480 - 8*26 = 272).
   */
  public static int slideX = -144;
  public static int slideStartX = 480;
  public static int slideEndX = 272;
  /**
   * Pressed flags: set by dotouchdown hit tests, read by draw to choose the pressed image, and
   * cleared by dotouchup in phase 1.
   */
  private static boolean chupingPressed = false;
  private static boolean shengyinPressed = false;
  private static boolean huojianPressed = false;
  private static boolean shandianPressed = false;
  private static boolean nitroPressed = false;
  private static boolean leftPressed = false;
  private static boolean rightPressed = false;
  private static boolean purchasePressed = false;
  /**
   * When true, the right result button replays the level instead of taking the next-stage or
   * failure branch.
   */
  static boolean showRestart = false;
  /**
   * Remaining time from the previous frame; draw compares it with the new value to catch the drop
   * past 20000 and 10000.
   */
  private static long previousTimeLeft = 0;
  /**
   * After a slide-in ends, slideOffset counts 0 up to 40 and back down by slideStep, 80 frames in
   * all, before the active flag clears.
   */
  public static boolean slideActiveA = false;
  public static boolean slideActiveB = false;
  public static int slideOffset = 0;
  public static int slideStep = 1;
  /**
   * Set by draw to 20, 10 or 0 from the remaining-time band and drawn with an "s" suffix.
   */
  public static int secondsLeft = 20;
  public static int currentCarIdx = -1;
  /**
   * Bonus-time popup state: addTime starts it with the amount added; draw shows it for 60 frames.
   */
  private static boolean showingBonusTime = false;
  private static long lastBonusTime = 0;
  private static int bonusAnimFrame = 0;
  public static int scoreH;
  public static int scoreA;
  public static int scoreB;
  public static int scoreC;
  public static int scoreD;
  public static int scoreE;
  public static int scoreF;
  /**
   * Loaded by reset; each lap adds bonusUnit * durationMs to the clock, e.g. 5 * 1000 = 5000 ms.
   */
  public static int bonusUnit;
  /**
   * gameTime when any banner flag was last set; all flags are cleared together 1000 ms after it.
   */
  static long lastAchieveTime = 0;
  /**
   * gameTime of the latest overtake; flag 0 is raised only if the previous overtake was at least
   * 5000 ms earlier.
   */
  static long lastHitTime = 0;
  /**
   * Shop panel origin. The close button is tested at shopX+565..+597 by shopY+17..+49, and the buy
   * button at shopX+204..+364 by shopY+317..+372; with these defaults that is x 678..710 and x
   * 317..477.
   */
  public static int shopX = 113;
  public static int shopY = 62;
  public static int shopHeight = 285;
  public static int shopWidth = 340;
  // Hover and animation states
  public static boolean closeHovered = false;
  public static boolean buyHovered = false;
  /**
   * True while the extra-time offer is on screen; it is only handled while phase is also 5.
   */
  static boolean shopOpen = false;
  /**
   * -1 starts the closing slide in draw, which sets it back to 0 once the panel is fully hidden.
   */
  public static int shopState = 0;
  /**
   * Set on any release over the buy button, whether or not the gold sufficed; from then on draw
   * holds secondsLeft at 0, comboStep at 3 and shows one star.
   */
  private static boolean timeLimitReached = false;
  /**
   * Vertical shop offset: -480 is fully above the 480-high screen and 0 is in place; it moves by
   * cooldownFrames each frame.
   */
  public static int shopOffsetY = -480;
  public static int achievedCount = 0;
  /**
   * Banner flags: 0 is an overtake after a quiet spell, 1 to 4 are overtake streaks, 5 and 6 are
   * the clock crossing 20000 and 10000; draw shows only the highest set index.
   */
  static boolean[] achievedFlags = new boolean[7];
  /**
   * Wall-clock time of the last accepted addTime; calls within 1000 ms of it are ignored.
   */
  public static long lastToggleTime = 0;

  /**
   * All state and methods are static, so this instance carries nothing of its own.
   */
  protected GameScreen() {
    super(null, null);
  }

  /**
   * Acts on a release. The shop is handled first and alone; otherwise phase 1 handles HUD buttons,
   * and phases 2 and 3 handle result overlays in priority order.
   */
  public static void dotouchup(float x, float y) {
    leftPressed = false;
    rightPressed = false;
    if (shopOpen && phase == 5) {
      // Closing the offer starts the slide-out and ends the race the same way a second time-out
      // does in draw: state 2 with comboStep 4.
      if (x >= shopX + 565 && x <= shopX + 565 + 32 && y >= shopY + 17 && y <= shopY + 17 + 32) {
        shopState = -1;
        shopOpen = false;
        setGameState(2);
        comboStep = 4;
      }
      closeHovered = false;
      if (x >= shopX + 204 && x <= shopX + 204 + 160 && y >= shopY + 317 && y <= shopY + 317 + 55) {
        // Paying 200 gold resumes play with a fresh deadline 60 * durationMs after gameTime, e.g.
        // 60000 ms with durationMs of 1000.
        if (BaseScreen.canAfford(200)) {
          shopOpen = false;
          GameFacade.getInstance();
          GameFacade.addGold(-200);
          setGameState(1);
          resetStage();
          lastSparkMs = 60 * durationMs;
          boostTimer = gameTime + lastSparkMs;
          bestScoreMs = gameTime + 5000;
        } else {
          // Without enough gold, a 200 payment goes through the lazily created PayManager
          // singleton, and the shop stays open.
          if (PayManager.instance == null) {
            PayManager.instance = new PayManager();
          }
          PayManager payManager = PayManager.instance;
          PayManager.payRemainingSimple(200);
        }
        timeLimitReached = true;
      }
      buyHovered = false;
    } else {
      // Releasing clears every pressed highlight first, so an image is shown pressed only between
      // touch-down and touch-up.
      if (phase == 1) {
        if (chupingPressed) {
          chupingPressed = false;
        }
        if (shengyinPressed) {
          shengyinPressed = false;
        }
        if (huojianPressed) {
          huojianPressed = false;
        }
        if (shandianPressed) {
          shandianPressed = false;
        }
        if (nitroPressed) {
          nitroPressed = false;
        }
        if (x > 183 && x < 299 && y > 0 && y < 56) {
          // Gravity steering is saved under its preference key and mirrored into difficulty: 1
          // when on, 0 when off. draw reads that value for the icon and shows arrows only at 0.
          BaseScreen.gravityEnabled = !BaseScreen.gravityEnabled;
          VibrationHelper.setBoolPref("Is_ZhongliPre", BaseScreen.gravityEnabled);
          if (BaseScreen.gravityEnabled)
            GameState.difficulty = 1;
          else
            GameState.difficulty = 0;
        } else if (x > 490 && x < 606 && y > 0 && y < 56) {
          //Music
          toggleMusic();
        } else if (x > 5 && x < 97 && y > 242 && y < 356 && gameTime > 0) {
          // The rocket works only after gameTime passes 0 and the shared cooldown has run out.
          boolean useBomb = false;
          // accumTime is a shared item cooldown: the bomb sets 1000 ms below, the lightning
          // (useLightning) 2000 ms, and both buttons check it.
          if (accumTime < gameTime) {
            DebugLog.warn("price", ServerSession.getInstance().getUserInfo().getCoinCount() + "--" + RewardCache.getInstance().getEntry(0).getPrice());
            // Spends one rocket, reported through consumeProp when gameMode equals stateEnd and
            // through sendQuery otherwise; with none left, openPanel(0) is shown and nothing
            // fires.
            if (bombLevel > 0) {
              bombLevel--;
              if (gameMode == stateEnd) {
                GameFacade.getInstance();
                GameFacade.consumeProp(0);
              } else {
                GameFacade.getInstance();
                GameFacade.sendQuery(0);
              }
              useBomb = true;
            } else {
              openPanel(0);
            }
          }
          if (useBomb) {
            accumTime = gameTime + 1000;
            // The rocket starts the 1000 ms cooldown and applies effect 8 to the player car.
            playerCar.applyEffect(8, playerCar.getBoostTimer());
          }
        } else if (x > 122 && x < 214 && y > 363 && y < 477) {
          boolean ok = false;
          if (accumTime < gameTime) {
            DebugLog.warn("price", ServerSession.getInstance().getUserInfo().getCoinCount() + "--" + RewardCache.getInstance().getEntry(1).getPrice());
            // Same stock-and-report pattern as the rocket, using bonusB and prop index 1.
            if (bonusB > 0) {
              bonusB--;
              if (gameMode == stateEnd) {
                GameFacade.getInstance();
                GameFacade.consumeProp(1);
              } else {
                GameFacade.getInstance();
                GameFacade.sendQuery(1);
              }
              ok = true;
            } else {
              openPanel(1);
            }
          }
          if (ok) {
            useLightning();
          }
        } else if (x > 581 && x < 673 && y > 360 && y < 474 && gameTime > 0 && !cameraLocked2) {
          if (bonusC > 0) {
            bonusC--;
            if (gameMode == stateEnd) {
              GameFacade.getInstance();
              GameFacade.consumeProp(2);
            } else {
              GameFacade.getInstance();
              GameFacade.sendQuery(2);
            }
            cameraLocked2 = true;
            playerCar.applyEffect(playerCar.getHp(), playerCar.getJumpHeight());
          } else {
            openPanel(2);
          }
        }
      }
      if (phase == 3 || phase == 2) {
        // While the result banner is still counting down, each tap takes 30 frames off it; draw
        // takes off one per frame.
        if (countdown > 0) {
          countdown -= 30;
        } else if (bonusPanelOpen) {
          // The first tap on the bonus button expands the panel and applies combo keys; a second
          // tap closes it.
          if (x >= 307 && x <= 499 && y >= 335 && y <= 397) {
            if (bonusExpanded) {
              bonusPanelOpen = false;
            } else {
              bonusExpanded = true;
              applyComboKeys();
            }
          }
        } else if (confirmShown) {
          // buyEnabled is cleared on any release so the pressed look ends; only a hit on the
          // button also closes the dialog.
          if (x >= confirmButtonX + 120 && x <= confirmButtonX + 120 + 120 && y >= dialogY + dialogHeight + 20 && y <= dialogY + dialogHeight + 20 + 50) {
            confirmShown = false;
            buyEnabled = false;
          } else {
            buyEnabled = false;
          }
        } else if (failOpen) {
          // The failure dialog goes to the premium handler when GameState.scoreBonus is 1, and to
          // the normal one otherwise.
          if (GameState.scoreBonus == 1) {
            PremiumPurchaseScreen.handlePremiumTouch(x, y);
          } else {
            PurchaseScreen.handleTouch2(x, y);
          }
        } else if (tipShown) {
          if (x >= confirmButtonX && x <= confirmButtonX + 120 && y >= dialogY + dialogHeight + 5 && y <= dialogY + dialogHeight + 5 + 50) {
            tipShown = false;
            buyEnabled = false;
          } else {
            buyEnabled = false;
          }
        } else {
          // The left button reacts across 222 px on release, although touch-down highlights only
          // 140; it clears the 3D world and compacts memory before resuming the stage with
          // GameView.mode 0.
          if (x >= pointX && x <= pointX + 222 && y >= pointY && y <= pointY + 55) {
            world.removeAll();
            MemoryHelper.compact();
            GameView.mode = 0;
            flagE = false;
            resumeStage();
            EventLogger.getInstance(MainActivity.globalContext);
          } else {
            flagE = false;
          }
          if (showRestart) {
            if (x >= pointX + 444 && x <= pointX + 444 + 140 && y >= pointY && y <= pointY + 55) {
              paused = false;
              advanceToNextLevel();
              EventLogger.getInstance(MainActivity.globalContext);
              DebugLog.warn("-------", "重玩");
              showRestart = false;
              flagG = false;
            } else {
              flagG = false;
            }
          } else if (comboStep < 4) {
            // There is no next-stage action at page and row index 49, e.g. pageIndex 4 and
            // rowIndex 9 give 4*10+9 = 49.
            if (BaseScreen.pageIndex * 10 + BaseScreen.rowIndex != 49) {
              if (x >= pointX + 444 && x <= pointX + 444 + 140 && y >= pointY && y <= pointY + 55) {
                DebugLog.warn("-------", "下一关");
                EventLogger.getInstance(MainActivity.globalContext);
                nextStage();
                flagF = false;
              } else {
                flagF = false;
              }
            }
          } else {
            // comboStep 4 is the failure result: the middle button opens the failure dialog with
            // failIndex 2 and height 100, but only while showPurchasePanel is set.
            if (showPurchasePanel) {
              if (x >= pointX + 222 && x <= pointX + 222 + 140 && y >= pointY && y <= pointY + 55) {
                failIndex = 2;
                dialogHeight = 100;
                failOpen = true;
              }
              purchasePressed = false;
            }
            if (x >= pointX + 444 && x <= pointX + 444 + 140 && y >= pointY && y <= pointY + 55) {
              paused = false;
              advanceToNextLevel();
              DebugLog.warn("-------", "重玩");
              EventLogger.getInstance(MainActivity.globalContext);
            }
            flagG = false;
          }
        }
      }
    }
  }

  /**
   * Only works in gameMode 1. A positive value also records lastSparkMs and plays the item sound;
   * zero or negative plays the time-out sound, yet is still added to boostTimer. E.g. value 5000
   * moves the deadline 5000 ms later and pops up "5".
   */
  public static void addTime(long value) {
    // Adds time to the countdown and starts the bonus time display
    if (gameMode == 1 && (System.currentTimeMillis() - lastToggleTime) >= 1000) {
      if (value > 0) {
        lastSparkMs = value;
        bestScoreMs = gameTime + 5000;
        MusicPlayer.playEffectWithInterval(SoundEffectLoader.getItemSound, 0L);
      } else {
        MusicPlayer.playEffectWithInterval(SoundEffectLoader.timeOutSound, 0L);
      }
      boostTimer = boostTimer + value;
      // Start bonus time display animation
      showingBonusTime = true;
      bonusAnimFrame = 0;
      lastBonusTime = value;
      lastToggleTime = System.currentTimeMillis();
    }
  }

  /**
   * 在游戏画面按下触发目标事件
   */
  public static void dotouchdown(final float x, final float y) {
    if (shopOpen && phase == 5) {
      if (x >= shopX + 565 && x <= shopX + 565 + 32 && y >= shopY + 17 && y <= shopY + 17 + 32) {
        closeHovered = true;
      } else {
        closeHovered = false;
      }
      if (x >= shopX + 204 && x <= shopX + 204 + 160 && y >= shopY + 317 && y <= shopY + 317 + 55) {
        buyHovered = true;
      } else {
        buyHovered = false;
      }
      return;
    }
    if (phase == 3 || phase == 2) {
      if (bonusPanelOpen) {
        if (x >= 307 && x <= 499 && y >= 335 && y <= 397) {
          bonusConfirmPressed = true;
        }
        return;
      }
      System.out.println("dotouchdown2");
      if (confirmShown) {
        System.out.println("dotouchdown3");
        if (x >= confirmButtonX + 120 && x <= confirmButtonX + 120 + 120 && y >= dialogY + dialogHeight + 20 && y <= dialogY + dialogHeight + 20 + 50) {
          System.out.println("dotouchdown" + buyEnabled);
          buyEnabled = true;
        } else {
          buyEnabled = false;
        }
      }
      if (failOpen) {
        PurchaseScreen.isPlaceable(x, y);
        if (x >= confirmButtonX && x <= confirmButtonX + 120 && y >= dialogY + dialogHeight + 20 && y <= dialogY + dialogHeight + 20 + 50) {
          buyEnabled = true;
        } else {
          buyEnabled = false;
        }
        // backPressed tracks the back button of the failure dialog at backX, on the same row as
        // its confirm button.
        if (x >= backX && x <= backX + 120 && y >= dialogY + dialogHeight + 20 && y <= dialogY + dialogHeight + 20 + 50) {
          backPressed = true;
        } else {
          backPressed = false;
        }
      } else if (tipShown) {
        if (x >= confirmButtonX && x <= confirmButtonX + 120 && y >= dialogY + dialogHeight + 5 && y <= dialogY + dialogHeight + 5 + 50) {
          buyEnabled = true;
        } else {
          buyEnabled = false;
        }
      } else {
        // Back to level selection
        if (x >= pointX && x <= pointX + 140 && y >= pointY && y <= pointY + 55) {
          flagE = true;
        } else {
          flagE = false;
        }
        if (showRestart) {
          if (x >= pointX + 444 && x <= pointX + 444 + 140 && y >= pointY && y <= pointY + 55) {
            flagG = true;
          } else {
            flagG = false;
          }
        } else if (comboStep < 4) {
          if (BaseScreen.pageIndex * 10 + BaseScreen.rowIndex != 49)
          {
            if (x >= pointX + 444 && x <= pointX + 444 + 140 && y >= pointY && y <= pointY + 55) {
              flagF = true;
            } else {
              flagF = false;
            }
          }
        } else
        {
          if (x >= pointX + 222 && x <= pointX + 222 + 140 && y >= pointY && y <= pointY + 55) {
            purchasePressed = true;
          } else {
            purchasePressed = false;
          }
          if (x >= pointX + 444 && x <= pointX + 444 + 140 && y >= pointY && y <= pointY + 55) {
            flagG = true;
          } else {
            flagG = false;
          }

        }
      }
    }
    // The first matching HUD region wins; these run in any phase that did not return above.
    if (x > 183 && x < 299 && y > 0 && y < 56) {
      chupingPressed = true;
    } else if (x > 490 && x < 606 && y > 0 && y < 56) {
      shengyinPressed = true;
    } else if (x > 5 && x < 97 && y > 242 && y < 356) {
      huojianPressed = true;
    } else if (x > 122 && x < 214 && y > 363 && y < 477) {
      shandianPressed = true;
    } else if (x > 281 && x < 673 && y > 360 && y < 474) {
      nitroPressed = true;
    }
  }

  /**
   * Draws one HUD frame and also moves game state on: clock bands, lap time bonus, time-out or
   * finish, banner timing and overtake detection all happen here, so it must run every frame.
   */
  public static void draw(GL10 gl) {
    if (shopState == -1) {
      // Closing slide: once the panel is above the screen, the shop is reset to idle and carReady
      // is cleared so the shop cannot open again this race.
      if (shopOffsetY > -480) {
        shopOffsetY -= cooldownFrames;
      } else {
        carReady = false;
        shopOffsetY = -480;
        shopState = 0;
      }
    }
    SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car-youxinei-xijikuang.png", 0, 0);
    SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-youxinei-jalrolin0.png", 14, 0);
    // The steering icon follows difficulty (0 touch, 1 gravity); each variant has a pressed image.
    if (GameState.difficulty == 0) {
      if (chupingPressed) {
        SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-youxinei-chuping1.png", 183, 0);
      } else {
        SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-youxinei-chuping0.png", 183, 0);
      }
    } else {
      if (chupingPressed) {
        SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-youxinei-zhongli1.png", 183, 0);
      } else {
        SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-youxinei-zhongli0.png", 183, 0);
      }
    }
    // Which sound icon is shown depends on GameState.paused, with a pressed image while
    // shengyinPressed is set.
    if (GameState.paused) {
      if (shengyinPressed) {
        SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-youxinei-shengyinkai1.png", 490, 0);
      } else {
        SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-youxinei-shengyinkai0.png", 490, 0);
      }
    } else if (shengyinPressed) {
      SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-youxinei-shengyinguan1.png", 490, 0);
    } else {
      SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-youxinei-shengyinguan0.png", 490, 0);
    }
    if (GameState.difficulty == 0 && phase != 2 && phase != 3) {
      SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-zhujiemian-zuojiantou.png", 22, 399);
      SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-zhujiemian-youjiantou.png", 731, 399);
    }
    if (huojianPressed) {
      SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-youxinei-huojian1.png", 5, 242);
    } else {
      SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-youxinei-huojian0.png", 5, 242);
    }
    if (shandianPressed) {
      SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-youxinei-shandian1.png", 122, 363);
    } else {
      SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-youxinei-shandian0.png", 122, 363);
    }
    SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-youxinei-chongci0.png", 581, 360);
    // The displayed speed works out to speedBase * speed / baseSpeed. E.g. opponentSpeed 100 with
    // speed equal to baseSpeed shows 100, or 150 when boosted; negative results are clamped to 0.
    int speedBase = (speedBoosted) ? (int) (BaseScreen.opponentSpeed * 1.5) : (int) (BaseScreen.opponentSpeed * 1.0);
    int km = (int) (speedBase * (playerCar.getSpeed() / playerCar.getMaxSpeed()) * (playerCar.getMaxSpeed() / playerCar.getBaseSpeed()));
    if (km < 0) {
      km = 0;
    }
    SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car-youxinei-sudukuang.png", 87, 31);
    SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car-youxinei-sudutiao0.png", 66, 64);
    SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car-youxinei-sudutiao2.png", 67, 64);
    // The bar fill is 190 px when speed equals baseSpeed * volumeLevel, and scales linearly.
    float rx = (playerCar.getSpeed() / (playerCar.getBaseSpeed() * GameState.volumeLevel));
    SpriteDrawer.drawSpriteSized(BattleScene.frameBuffer, "car-youxinei-sudutiao1.png", 74, 64, (int) (rx * 190), 14);
    // The x position moves left as digits are added (107, 98, 88) so wider numbers stay roughly
    // centred.
    if (km <= 9) {
      SpriteDrawer.drawCharSprites(BattleScene.frameBuffer, "" + km, 107, 27, "car-youxinei-sudushuzi", 19);
    } else if (km <= 99) {
      SpriteDrawer.drawCharSprites(BattleScene.frameBuffer, "" + km, 98, 27, "car-youxinei-sudushuzi", 19);
    } else {
      SpriteDrawer.drawCharSprites(BattleScene.frameBuffer, "" + km, 88, 27, "car-youxinei-sudushuzi", 19);
    }
    SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car-youxinei-km.png", 160, 39);
    SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car_10yue_jinbikuang.png", 4, 90);
    SpriteDrawer.drawCharSprites(BattleScene.frameBuffer, "d" + accumulatedDistance, 10, 105, "car_10yue_shu", 19);
    SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car_10yue_jinbi.png", 115, 100);
    Long timeLeft = 0L;
    // Remaining race time in ms; it goes negative once lastTime passes the deadline.
    timeLeft = boostTimer - lastTime;
    String timeText = "00.00s";
    // With durationMs of 1000: 12345 gives "12.34s", 5050 gives seconds 5 and hundredths 505 % 100
    // = 5, shown as "05.05s", and 75000 gives minutes 1 folded back into "75.00s". Zero or less
    // keeps "00.00s".
    if (timeLeft > 0) {
      int minutes = (int) (timeLeft / durationMs / 60);
      int seconds = (int) ((double) timeLeft / durationMs) % 60;
      int t;
      int hundredths = (int) ((double) timeLeft / (durationMs / 100));
      String hundredthsText = (hundredths % 100 < 10 ? "0" : "") + hundredths % 100;
      if (seconds < 10 && minutes <= 0) {
        timeText = "0" + seconds + "." + hundredthsText + "s";
      } else {
        t = minutes * 60 + seconds;
        timeText = t + "." + hundredthsText + "s";
      }
    }
    // These fire on the frame where the remaining time drops to or below 20000 or 10000.
    if (previousTimeLeft > 20000 && timeLeft.longValue() <= 20000) {
      achievedFlags[5] = true;
      lastAchieveTime = gameTime;
    } else if (previousTimeLeft > 10000 && timeLeft.longValue() <= 10000) {
      achievedFlags[6] = true;
      lastAchieveTime = gameTime;
    }

    SpriteDrawer.drawCharSprites(BattleScene.frameBuffer, timeText, 330, 5, "car-youxinei-miao", 18);
    //剩余时间
    SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car_pohuaisai_jishishangkuang.png", 618, 29);
    SpriteDrawer.drawCharSprites(BattleScene.frameBuffer, secondsLeft + "s", 709, 65, "car-youxinei-shuzi", 22);
    // Shows the lap as current "a" total, capped at the total; e.g. cullDistance 3 and lapCount 3
    // show 3a3, not 4a3.
    if (playerCar.lapCount + 1 > cullDistance) {
      SpriteDrawer.drawCharSprites(BattleScene.frameBuffer, "" + cullDistance + "a" + cullDistance, 709, 105, "car-youxinei-shuzi", 22);
    } else {
      SpriteDrawer.drawCharSprites(BattleScene.frameBuffer, "" + (playerCar.lapCount + 1) + "a" + cullDistance, 709, 105, "car-youxinei-shuzi", 22);
    }
    // Item indices 0, 1 and 2 match the rocket, lightning and nitro buttons.
    int rocketCount = ItemBag.getInstance().getCount(0);
    int lightningCount = ItemBag.getInstance().getCount(1);
    int rushCount = ItemBag.getInstance().getCount(2);
    SpriteDrawer.drawCharSprites(BattleScene.frameBuffer, "x" + rocketCount, 21, 308, "car-youxinei-shuzi", 16);
    SpriteDrawer.drawCharSprites(BattleScene.frameBuffer, "x" + lightningCount, 135, 430, "car-youxinei-shuzi", 16);
    SpriteDrawer.drawCharSprites(BattleScene.frameBuffer, "x" + rushCount, 592, 425, "car-youxinei-shuzi", 16);
    int wings = 0;
    // Star bands, e.g. 15000 left gives secondsLeft 10, comboStep 2 and two stars at x 658 and
    // 701. Negative time matches no branch, so no stars are drawn and the previous secondsLeft and
    // comboStep stay.
    if (timeLimitReached) {
      secondsLeft = 0;
      comboStep = 3;
      wings = 1;
    } else if (timeLeft >= 20000) {
      secondsLeft = 20;
      comboStep = 1;
      wings = 3;
    } else if (timeLeft >= 10000) {
      secondsLeft = 10;
      comboStep = 2;
      wings = 2;
    } else if (timeLeft >= 0) {
      secondsLeft = 0;
      comboStep = 3;
      wings = 1;
    }
    for (int i = 0; i < wings; i++) {
      SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car_pohuaisai_xing.png", 43 * i + 658, 16);
    }
    //进度图
    int jindu = 0;
    if (boostTimer > 0) {
      // The progress bar is full (212 px) at 60 * durationMs or more; e.g. 30000 left with
      // durationMs 1000 gives 212*30000/60000 = 106 px.
      if (timeLeft >= 60 * durationMs) {
        jindu = 212;
      } else {
        jindu = (int) (212L * timeLeft / (60L * durationMs));
      }
    }
    SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car_pohuaisai_jishikuang.png", 235, 305);
    SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car_pohuaisai_nuqikuang1.png", 342, 430);
    SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car_pohuaisai_nuqikuang2.png", 342, 430);
    SpriteDrawer.drawSpriteSized(BattleScene.frameBuffer, "car_pohuaisai_nuqikuang4.png", 358, 430, jindu, 29);
    SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car_pohuaisai_nuqikuang3.png", 342, 430);

    // Draw bonus time display animation
    if (showingBonusTime && phase == 1) {
      // Draw bonus time text notification
      if (lastBonusTime >= 1000) {
        // Two-digit seconds start 30 px further left to fit; amounts under 1000 draw nothing,
        // though the 60-frame timer still runs.
        if (lastBonusTime / 1000 >= 10) {
          SpriteDrawer.drawSpriteColored(BattleScene.frameBuffer, "car-youxinei-miaod.png", 468, 428 - bonusAnimFrame / 2, 0, 0, 255, false, null);
          SpriteDrawer.drawSpriteColored(BattleScene.frameBuffer, "car-youxinei-miaos.png", 535, 425 - bonusAnimFrame / 2, 0, 0, 255, false, null);
          SpriteDrawer.drawCharTextures(BattleScene.frameBuffer, lastBonusTime / 1000 + "", 485, 425 - bonusAnimFrame / 2, "car-youxinei-miao", 20);
        } else {
          SpriteDrawer.drawSpriteColored(BattleScene.frameBuffer, "car-youxinei-miaod.png", 498, 428 - bonusAnimFrame / 2, 0, 0, 255, false, null);
          SpriteDrawer.drawSpriteColored(BattleScene.frameBuffer, "car-youxinei-miaos.png", 535, 425 - bonusAnimFrame / 2, 0, 0, 255, false, null);
          SpriteDrawer.drawCharTextures(BattleScene.frameBuffer, lastBonusTime / 1000 + "", 515, 425 - bonusAnimFrame / 2, "car-youxinei-miao", 20);
        }
      }
      // Over its 60 frames the popup rises 30 px, one pixel every two frames.
      bonusAnimFrame++;
      if (bonusAnimFrame >= 60) {
        showingBonusTime = false;
        bonusAnimFrame = 0;
      }
    }

    // Banner A belongs to the 11000 to 30000 window and banner B to under 10000; between 10000 and
    // 11000 neither moves.
    if (timeLeft < 30000) {
      if (timeLeft >= 11000 && timeLeft < 30000) {
        if (obstacleA && phase == 1) {
          // Slide in until both positions meet slideEndX, then reset them and start the 0 to 40 to
          // 0 bounce; the cleared trigger keeps this to once per window.
          if (slideX < slideEndX && slideStartX > slideEndX) {
            slideX = slideX + 16;
            slideStartX = slideStartX - 8;
          } else {
            slideX = -144;
            slideStartX = 480;
            slideActiveA = true;
            obstacleA = false;
            slideOffset = 0;
            slideStep = 1;
          }
        }
        if (slideActiveA && phase == 1) {
          slideOffset = slideOffset + slideStep;
          if (slideOffset == 0) {
            slideActiveA = false;
            slideStep = 1;
          } else if (slideOffset == 40) {
            slideStep = -1;
          }
        }
      } else if (timeLeft >= 0 && timeLeft < 10000) {
        // On the first frame below 10000, positions are reset and banner B is re-armed, whatever
        // state banner A's slide was in.
        if (previousTimeLeft >= 10000) {
          slideX = -144;
          slideStartX = 480;
          slideActiveB = false;
          obstacleB = true;
        }
        if (obstacleB && phase == 1) {
          if (slideX < slideEndX && slideStartX > slideEndX) {
            slideX = slideX + 16;
            slideStartX = slideStartX - 8;
          } else {
            slideX = -144;
            slideStartX = 480;
            slideActiveB = true;
            obstacleB = false;
            slideOffset = 0;
            slideStep = 1;
          }
        }
        if (slideActiveB && phase == 1) {
          slideOffset = slideOffset + slideStep;
          if (slideOffset == 0) {
            slideActiveB = false;
          } else if (slideOffset == 40) {
            slideStep = -1;
          }
        }
      }
    }
    // This must come after the threshold and slide checks above, which compare against the
    // previous frame's value.
    previousTimeLeft = timeLeft;

    if (phase == 1) {
      // A lap change adds bonusUnit * durationMs to the clock, fires and removes kind-9 effects,
      // and respawns stage items. addTime may ignore the time if gameMode is not 1 or its 1000 ms
      // gap has not passed.
      if (lapCurrent != playerCar.lapCount) {
        addTime(bonusUnit * durationMs);
        clearPendingBombs();
        spawnStageItems();
      }
      lapCurrent = playerCar.lapCount;
    }

    if (phase == 1) {
      // Time-out is checked before lap count, so expiring and finishing on the same frame counts
      // as a time-out. The first time-out opens the shop (state 5); later ones fail with comboStep
      // 4; finishing all laps gives state 3.
      if (lastTime > boostTimer) {
        if (carReady) {
          setGameState(5);
          shopOpen = true;
          carReady = false;
        } else {
          setGameState(2);
          comboStep = 4;
        }
      } else if (playerCar.lapCount >= cullDistance) {
        setGameState(3);
      }
    }

    if (speedBoosted) {
      BaseScreen.opponentSpeed.doubleValue();
    } else {
      BaseScreen.opponentSpeed.doubleValue();
    }
    if (phase == 5 && shopOpen) {
      // Animate shop entry
      if (shopState == 0) {
        // The entry slide moves down by cooldownFrames per frame and is clamped at 0.
        if (shopOffsetY < 0) {
          shopOffsetY += cooldownFrames;
        } else {
          shopOffsetY = 0;
        }
      }
      // Render shop overlay
      SpriteDrawer.drawSpriteSized(BattleScene.frameBuffer, "black_bg.png", 0, 0, 800, 480);
      SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car4_qiandao_bg.png", shopX, shopY + shopOffsetY);
      SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car-libao-saichejiayou.png", shopX + 172, (shopY + 4 + shopOffsetY));
      SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car-libao-xushu.png", shopX + 25, (shopY + 50 + shopOffsetY));
      if (closeHovered) {
        // The hovered close button is drawn at 0.9 scale as press feedback.
        SpriteDrawer.drawSpriteScaled(BattleScene.frameBuffer, "car4_confirm_close.png", shopX + 565, shopY + 17 + shopOffsetY, 0.9F);
      } else {
        SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car4_confirm_close.png", shopX + 565, shopY + 17 + shopOffsetY);
      }
      if (buyHovered) {
        SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-shangcheng-goumai2.png", (shopX + 204), (shopY + 317 + shopOffsetY));
      } else {
        SpriteDrawer.drawTexture(BattleScene.frameBuffer, "car-shangcheng-goumai02.png", (shopX+ 204), (shopY +  317+ shopOffsetY));
      }
    }
    if (phase == 2 || phase == 3) {
      // The result banner shows while countdown lasts, losing one per frame, then the full result
      // screen takes over.
      if (countdown > 0) {
        countdown--;
        drawResultBanner();
      } else {
        drawResult(gl);
      }
    } else {
      // Render achievements
      if (achievedFlags[0] || achievedFlags[1] || achievedFlags[2] || achievedFlags[3] || achievedFlags[4] || achievedFlags[5] || achievedFlags[6]) {

        // lastAchieveTime is shared, so setting a new flag within the second also keeps any older
        // flags on screen longer.
        if ((gameTime - lastAchieveTime) >= 1000) {
          // Reset achievement flags after 1 second
          if (achievedFlags[0]) {
            achievedFlags[0] = false;
          }
          if (achievedFlags[1]) {
            achievedFlags[1] = false;
          }
          if (achievedFlags[2]) {
            achievedFlags[2] = false;
          }
          if (achievedFlags[3]) {
            achievedFlags[3] = false;
          }
          if (achievedFlags[4]) {
            achievedFlags[4] = false;
          }
          if (achievedFlags[5]) {
            achievedFlags[5] = false;
          }
          if (achievedFlags[6]) {
            achievedFlags[6] = false;
          }
        }
      }

      // Only one banner is drawn, with index 6 taking priority down to index 0.
      if (achievedFlags[6]) {
        SpriteDrawer.drawSprite(BattleScene.frameBuffer, "jalrolin_duihuan10.png", 450, 150);
      }else if (achievedFlags[5]) {
        SpriteDrawer.drawSprite(BattleScene.frameBuffer, "jalrolin_duihuan15.png", 450, 150);
      } else if (achievedFlags[4]) {
        SpriteDrawer.drawSprite(BattleScene.frameBuffer, "jalrolin_duihuan9.png", 450, 150);
      } else if (achievedFlags[3]) {
        SpriteDrawer.drawSprite(BattleScene.frameBuffer, "jalrolin_duihuan4.png", 450, 150);
      } else if (achievedFlags[2]) {
        SpriteDrawer.drawSprite(BattleScene.frameBuffer, "jalrolin_duihuan14.png", 450, 150);
      } else if (achievedFlags[1]) {
        SpriteDrawer.drawSprite(BattleScene.frameBuffer, "jalrolin_duihuan3.png", 450, 150);
      } else if (achievedFlags[0]) {
        SpriteDrawer.drawSprite(BattleScene.frameBuffer, "jalrolin_duihuan5.png", 450, 150);
      }

    }

    // Once bobAmount reaches 5, the player car is frozen: rotation, steering, translation and
    // speed are zeroed, bobAmount is replaced by shakeAmount, and paused2 is set.
    if (bobAmount >= 5) {
      playerCar.clearRotation();
      playerCar.steerAngle = 0.0f;
      playerCar.clearTranslation();
      bobAmount = shakeAmount;
      playerCar.setSpeed(0.0F);
      paused2 = true;
    }

    for (int i = 0; i < cars.length; i++) {
      // An overtake is a car behind the player whose centre does not project onto the screen and
      // is not picked; randomizeStart moves it away, so one pass counts once.
      if (playerCar.getDistance() > cars[i].getDistance() && Interact2D.projectCenter3D2D(frameBuffer, cars[i]) == null && !cars[i].isPicked()) {
        cars[i].randomizeStart();
        if ((gameTime - lastHitTime) >= 5000) {
          achievedFlags[0] = true;
          lastAchieveTime = gameTime;
        }
        lastHitTime = gameTime;
        // The queue holds the previous 10 overtake times, so this checks 11 overtakes, the current
        // one included, within 10000 ms; it stays at fixed length by dropping the oldest before
        // adding.
        if (effectQueue.size() >= 10) {
          long relS = gameTime - (Long) effectQueue.getFirst();
          if (relS <= 10000) {
            if (!achievedFlags[4]) {
              achievedFlags[4] = true;
              lastAchieveTime = gameTime;
            }
          }
          effectQueue.removeFirst();
        }
        effectQueue.add(gameTime);
        // With the previous 5 times kept, 6 overtakes within 3000 ms raise flag 3; otherwise, or
        // when flag 3 is already set, within 5000 ms raise flag 2.
        if (pendingQueue.size() >= 5) {
          long relS = gameTime - (Long) pendingQueue.getFirst();
          if (relS <= 3000 && !achievedFlags[3]) {
            achievedFlags[3] = true;
            lastAchieveTime = gameTime;
          } else {
            relS = gameTime - (Long) pendingQueue.getFirst();
            if (relS <= 5000) {
              if (!achievedFlags[2]) {
                achievedFlags[2] = true;
                lastAchieveTime = gameTime;
              }
            }
          }
          pendingQueue.removeFirst();
        }
        pendingQueue.add(gameTime);
        // The previous 3 times are kept, so 4 overtakes within 2000 ms raise flag 1.
        if (dropQueue.size() >= 3) {
          long relS = gameTime - (Long) dropQueue.getFirst();
          if (relS <= 2000) {
            if (!achievedFlags[1]) {
              achievedFlags[1] = true;
              lastAchieveTime = gameTime;
            }
          }
          dropQueue.removeFirst();
        }
        dropQueue.add(gameTime);
      }
    }

    if (GameState.difficulty == 0 && phase != 2 && phase != 3) {
      SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car-zhujiemian-zuojiantou.png", 22, 399);
      SpriteDrawer.drawSprite(BattleScene.frameBuffer, "car-zhujiemian-youjiantou.png", 731, 399);

    }
    if (canRestart) {
      drawScreen();
    }
    // The bonus HUD is drawn last so it sits above everything drawn before it.
    drawBonusHud();
  }

  /**
   * Restores the slide, shop-once, clock-lock and popup state, then loads the saved values. It
   * does not touch achievedFlags, previousTimeLeft, the overtake queues or the shop offset.
   */
  public static void reset() {
    obstacleA = true;
    obstacleB = true;
    slideActiveA = false;
    slideActiveB = false;
    slideX = -144;
    slideStartX = 480;
    slideOffset = 0;
    slideStep = 1;
    carReady = true;
    timeLimitReached = false;
    showingBonusTime = false;
    lastToggleTime = 0L;

    // Load saved values
    scoreA = SaveData.loadA();
    scoreB = SaveData.loadB();
    scoreC = SaveData.loadC();
    scoreD = SaveData.loadD();
    scoreE = SaveData.loadE();
    scoreF = SaveData.loadF();
    bonusUnit = SaveData.loadG();
    scoreH = SaveData.loadH();

    currentCarIdx = -1;
    secondsLeft = 20;
  }

  // Triggers and removes every item of kind 9
  private static void clearPendingBombs() {
    int i1 = 0;

    int targetKind = 9;
    // Removing shifts later indices, so each removal restarts the scan from index 0.
    while (i1 == 0) {
      int i2 = 0;

      for (i2 = 0; i2 < effectManager.skills.size(); i2++) {
        if (effectManager.skills.get(i2).getType() == targetKind) {
          effectManager.skills.get(i2).trigger(world);
          effectManager.skills.remove(i2);
          i1 = 0;
          break;
        }
      }

      // The loop ends only after a full pass finds no kind-9 entry; an empty list exits at once
      // because i2 stays 0 and equals the size.
      if (i2 == effectManager.skills.size()) {
        i1 = 1;
      }
    }
  }
}

/*
 * Draws the in-race heads-up display and handles touches on its five buttons: gravity, sound,
 * rocket, lightning and dash. On touch down, isPlaceable only marks which button rectangle was
 * hit. drawOverlay then draws each button's pressed or released image from those static flags.
 * onTouchUp2 clears every flag and acts on the release point: it toggles gravity steering or
 * music, or spends one of three item stocks. Besides the buttons, drawOverlay builds the lap text,
 * speed readout, elapsed timer and minimap markers, and it drives the end-of-race banner and
 * result screen.
 */
package com.jallatro.garage;

import android.widget.Toast;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.manager.CarRepository;
import com.game.core.manager.ItemBag;
import com.game.manager.data.RewardCache;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.log.DebugLog;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.race.GameView;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.StageConfig;

import javax.microedition.khronos.opengles.GL10;

public final class RaceHud extends BattleScene {
    // Pressed state of the HUD buttons: set on touch down, cleared on touch up
    private static boolean gravityPressed = false;
    private static boolean soundPressed = false;
    private static boolean rocketPressed = false;
    private static boolean lightningPressed = false;
    private static boolean dashPressed = false;
    public static int stage2 = 0;

    /**
     * Touch-down handler that marks at most one button, checked in the order gravity, sound,
     * rocket, lightning, dash. While canRestart is set, nothing is marked. All bounds are strict,
     * so a touch exactly on an edge marks nothing.
     */
    public static void isPlaceable(float x, float y) {
        if (BattleScene.canRestart) {
            return;
        }
        if (x > 183.0f && x < 299.0f && y > 0.0f && y < 56.0f) {
            gravityPressed = true;
            return;
        }
        if (x > 490.0f && x < 606.0f && y > 0.0f && y < 56.0f) {
            soundPressed = true;
            return;
        }
        if (x > 5.0f && x < 97.0f && y > 257.0f && y < 371.0f) {
            rocketPressed = true;
            return;
        }
        if (x > 122.0f && x < 214.0f && y > 363.0f && y < 477.0f) {
            lightningPressed = true;
        } else {
            // This is the dash rectangle written as its negation, so it has the same strict bounds
            // as the other checks.
            if (x <= 581.0f || x >= 673.0f || y <= 360.0f || y >= 474.0f) {
                return;
            }
            dashPressed = true;
        }
    }

    /**
     * Draws the HUD once per frame, in order, so later sprites cover earlier ones.
     */
    public static void drawOverlay(GL10 gl) {
        SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-xijikuang.png", 0, 0);
        SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-jalrolin" + CarRepository.getInstance().getActiveSlot().getId() + ".png", 12, 4);
        // Difficulty is set to 1 when gravity steering is switched on in onTouchUp2, so this picks
        // the gravity button image from the current steering mode.
        if (GameState.difficulty == 0) {
            if (gravityPressed) {
                SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-chuping1.png", 183, 0);
            } else {
                SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-chuping0.png", 183, 0);
            }
        } else if (gravityPressed) {
            SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-zhongli1.png", 183, 0);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-zhongli0.png", 183, 0);
        }
        // The sound button image follows GameState.paused, not soundPressed alone.
        if (GameState.paused) {
            if (soundPressed) {
                SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-shengyinkai1.png", 490, 0);
            } else {
                SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-shengyinkai0.png", 490, 0);
            }
        } else if (soundPressed) {
            SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-shengyinguan1.png", 490, 0);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-shengyinguan0.png", 490, 0);
        }
        // The arrows are hidden in phases 2 and 3, the phases that show the end banner and result
        // below.
        if (GameState.difficulty == 0 && BattleScene.phase2 != 2 && BattleScene.phase2 != 3) {
            SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-zuojiantou.png", 22, 399);
            SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-youjiantou.png", 731, 399);
        }
        // Stocks for item slots 0, 1 and 2 come from ItemBag and are drawn under the rocket,
        // lightning and dash buttons.
        int countB = ItemBag.getInstance().getCount(0);
        int countH = ItemBag.getInstance().getCount(1);
        int countC = ItemBag.getInstance().getCount(2);
        if (rocketPressed) {
            SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-huojian1.png", 5, 257);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-huojian0.png", 5, 257);
        }
        if (lightningPressed) {
            SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-shandian1.png", 122, 363);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-shandian0.png", 122, 363);
        }
        if (dashPressed) {
            SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-chongci1.png", 581, 360);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-chongci0.png", 581, 360);
        }
        SpriteDrawer.drawTexture(frameBuffer, "car-youxinei-kuangquanshu.png", 644, 14);
        // Lap text is capped at the total. With cullDistance 3, lapCount 1 shows "2/3", and
        // lapCount 3 shows "3/3" rather than "4/3".
        if (playerCar.lapCount + 1 > cullDistance) {
            CharSequence quanshu = cullDistance + "/" + cullDistance;
            TextRenderer.drawGLText(gl, quanshu.toString(), 680, 28, 26, -1);
        } else {
            CharSequence quanshu2 = (playerCar.lapCount + 1) + "/" + cullDistance;
            TextRenderer.drawGLText(gl, quanshu2.toString(), 680, 28, 26, -1);
        }
        TextRenderer.drawGLText(gl, "圈数", 732, 32, 17, -1);
        int baseSpeedVal = speedBoosted ? (int) (BaseScreen.baseSpeed.doubleValue() * 1.5d) : (int) (BaseScreen.baseSpeed.doubleValue() * 1.0d);
        // The maxSpeed factors cancel, leaving baseSpeedVal × speed ÷ car base speed. For example,
        // 100 × 30 ÷ 60 gives 50.
        int szkm = (int) (baseSpeedVal * (playerCar.getSpeed() / playerCar.getMaxSpeed()) * (playerCar.getMaxSpeed() / playerCar.getBaseSpeed()));
        // A negative speed, such as when reversing, is shown as 0.
        if (szkm < 0) {
            szkm = 0;
        }
        SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-sudukuang.png", 87, 31);
        SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-sudutiao0.png", 66, 64);
        SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-sudutiao2.png", 67, 64);
        float sudubili = playerCar.getSpeed() / playerCar.getMaxSpeed();
        // The fill width scales the 190-pixel bar by the speed ratio, so half of max speed gives
        // 95 pixels.
        SpriteDrawer.drawSpriteSized(frameBuffer, "car-youxinei-sudutiao1.png", 74, 64, (int) (190.0f * sudubili), 14);
        // The digits start further left as the number gains digits (107, 98 or 88), so longer
        // numbers stay in the same area.
        if (szkm <= 9) {
            SpriteDrawer.drawCharSprites(frameBuffer, szkm + "", 107, 27, "car-youxinei-sudushuzi", 19);
        } else if (szkm <= 99) {
            SpriteDrawer.drawCharSprites(frameBuffer, szkm + "", 98, 27, "car-youxinei-sudushuzi", 19);
        } else {
            SpriteDrawer.drawCharSprites(frameBuffer, szkm + "", 88, 27, "car-youxinei-sudushuzi", 19);
        }
        SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-km.png", 160, 39);
        String timeStr = "";
        Long _st = 0L;
        // Elapsed time is speedTimeMs minus lastTime. When that is not positive, the timer shows
        // "00.00s".
        if (speedTimeMs.longValue() - lastTime.longValue() > 0) {
            _st = Long.valueOf(speedTimeMs.longValue() - lastTime.longValue());
            // durationMs acts as the number of units per second. With 1000 and an elapsed 75430,
            // minute is 1, sec is 15 and msec % 100 is 43.
            int minute = (int) ((_st.longValue() / durationMs.longValue()) / 60.0d);
            int sec = ((int) (_st.longValue() / ((double) durationMs.longValue()))) % 60;
            int msec = (int) (_st.longValue() / ((double) (durationMs.longValue() / 100)));
            // With under 10 seconds, the value is zero-padded: 7050 becomes "07.05s". Otherwise it
            // shows total seconds, not minutes: 75430 becomes "75.43s".
            if (sec < 10 && minute <= 0) {
                timeStr = "0" + sec + "." + ((msec % 100) < 10 ? "0" : "") + (msec % 100) + "s";
            } else {
                timeStr = (minute * 60) + sec + "." + ((msec % 100) < 10 ? "0" : "") + (msec % 100) + "s";
            }
        } else {
            timeStr = "00.00s";
        }
        SpriteDrawer.drawCharSprites(frameBuffer, timeStr, 330, 5, "car-youxinei-miao", 18);
        SpriteDrawer.drawCharSprites(frameBuffer, "x" + countB, 21, 323, "car-youxinei-shuzi", 16);
        SpriteDrawer.drawCharSprites(frameBuffer, "x" + countH, 136, 430, "car-youxinei-shuzi", 16);
        SpriteDrawer.drawCharSprites(frameBuffer, "x" + countC, 594, 425, "car-youxinei-shuzi", 16);
        SpriteDrawer.drawSprite(frameBuffer, "car_10yue_jinbikuang.png", 630, 62);
        SpriteDrawer.drawCharSprites(frameBuffer, "d" + accumulatedDistance, 636, 77, "car_10yue_shu", 19);
        SpriteDrawer.drawSprite(frameBuffer, "car_10yue_jinbi.png", 741, 72);
        SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-kuangditu0.png", 603, 108);
        // stageManager.getWidth() indexes the StageConfig tables for the map image, position and
        // size, so it must be a valid index into each table.
        SpriteDrawer.drawSpriteSized(frameBuffer, "mini_map_" + stageManager.getWidth() + ".png", StageConfig.stagePositions[stageManager.getWidth()][0], 10 + StageConfig.stagePositions[stageManager.getWidth()][1], StageConfig.stageSizes[stageManager.getWidth()][0], StageConfig.stageSizes[stageManager.getWidth()][1]);
        // Minimap markers: world coordinates scaled down onto the stage's map anchor
        SimpleVector tempVector = playerModel.getTransformedCenter();
        // The start marker scales world coordinates by 1/9 and negates x, while the car dots below
        // use 1/12. A player center at x = 90 shifts the marker 10 pixels left.
        int xOff_start = (int) ((0 * 1.0f) + ((-tempVector.x) / 9.0f));
        int zOff_start = ((int) (tempVector.z / 9.0f)) + (StageConfig.stageAltPositions[stageManager.getWidth()][1] + 28);
        SpriteDrawer.drawSpriteScaled(frameBuffer, "start_dot.png", StageConfig.stageAltPositions[stageManager.getWidth()][0] + 70 + xOff_start, zOff_start + 29, 0.7f);
        // Each car with a position gets a yellow dot. z is subtracted, so a larger z moves the dot
        // up; z = 120 moves it 10 pixels.
        for (int i = 0; i < cars.length; i++) {
            if (cars[i].position != null) {
                SpriteDrawer.drawSprite(frameBuffer, "yellow.png", StageConfig.stageAltPositions[stageManager.getWidth()][0] + 55 + ((int) (0.0f + (cars[i].position.x / 12.0f))), (StageConfig.stageAltPositions[stageManager.getWidth()][1] + 35) - (((int) cars[i].position.z) / 12) + 29);
            }
        }
        // The player's red dot is drawn after the yellow dots, so it stays on top when they
        // overlap.
        if (playerCar.position != null) {
            SpriteDrawer.drawSprite(frameBuffer, "red.png", StageConfig.stageAltPositions[stageManager.getWidth()][0] + 55 + (((int) playerCar.position.x) / 12 + 0), (StageConfig.stageAltPositions[stageManager.getWidth()][1] + 35) - (((int) playerCar.position.z) / 12) + 29);
        }
        // Set on every frame while lastTime is past speedTimeMs.
        if (lastTime.longValue() > speedTimeMs.longValue()) {
            setGameState(3);
        }
        // The banner shows for countdown frames, one frame taken per draw, and then the result
        // screen takes over. Taps in phase 3 subtract 30 at a time, which shortens the banner.
        if (BattleScene.phase2 == 2 || BattleScene.phase2 == 3) {
            if (countdown > 0) {
                countdown--;
                drawResultBanner();
            } else {
                drawResult(gl);
            }
        }
        // The tip blinks: it is drawn only in the second half of each wall-clock second while
        // bobAmount is strictly between 2 and 5.
        if (RaceHud.bobAmount > 2.0f && RaceHud.bobAmount < 5.0f) {
            long v = System.currentTimeMillis() % 1000;
            if (v > 500) {
                SpriteDrawer.drawSprite(frameBuffer, "paofan_tishi.png", 329, 100);
            }
        }
        // At 5 or more, the car's rotation, roll, translation and steering are cleared. bobAmount
        // restarts from shakeAmount, not from 0.
        if (RaceHud.bobAmount >= 5.0f) {
            playerCar.clearRotation();
            playerCar.steerAngle = 0.0f;
            playerCar.clearTranslation();
            RaceHud.bobAmount = shakeAmount;
            // Zeroing the speed also drops the speed readout and bar to 0 on the next frame.
            playerCar.setSpeed(0.0F);
            paused2 = true;
        }
        // canRestart is also the flag that blocks button presses in isPlaceable and actions in
        // onTouchUp2.
        if (BattleScene.canRestart) {
            drawScreen();
        }
        // Drawn last, so the bonus HUD sits above the result screen as well.
        drawBonusHud();
    }

    /**
     * Clears every pressed flag first, whatever the release point. Any action is then decided by
     * where the finger lifts, not where it pressed, so sliding off a button releases it without
     * acting.
     */
    public static void onTouchUp2(float x, float y) {
        boolean usedH;
        boolean usedB;
        if (gravityPressed) {
            gravityPressed = false;
        }
        if (soundPressed) {
            soundPressed = false;
        }
        if (rocketPressed) {
            rocketPressed = false;
        }
        if (lightningPressed) {
            lightningPressed = false;
        }
        if (dashPressed) {
            dashPressed = false;
        }
        // In phase 3, each tap first cuts 30 frames from countdown. Starting at 70, taps leave 40,
        // 10 and then -20, and only the fourth tap reaches the exit-button check.
        if (BattleScene.phase2 == 3) {
            if (countdown > 0) {
                countdown -= 30;
                return;
            }
            if (BattleScene.rewardPending) {
                BattleScene.rewardPending = false;
            }
            // These bounds are inclusive, unlike the button checks. The world is emptied and
            // memory compacted before the stage resumes in mode 0.
            if (x >= 359.0f && x <= 469.0f && y >= 359.0f && y <= 454.0f) {
                world.removeAll();
                MemoryHelper.compact();
                GameView.mode = 0;
                BattleScene.resumeStage();
            }
        } else {
            // Outside phase 3, canRestart blocks every action.
            if (BattleScene.canRestart) {
                return;
            }
            if (x > 183.0f && x < 299.0f && y > 0.0f && y < 56.0f) {
                // The new steering mode is saved under "Is_ZhongliPre" and mirrored into
                // difficulty, which drawOverlay reads for the button image and the arrows.
                BaseScreen.gravityEnabled = !BaseScreen.gravityEnabled;
                VibrationHelper.setBoolPref("Is_ZhongliPre", BaseScreen.gravityEnabled);
                if (BaseScreen.gravityEnabled) {
                    GameState.difficulty = 1;
                } else {
                    GameState.difficulty = 0;
                }
            } else if (x > 490.0f && x < 606.0f && y > 0.0f && y < 56.0f) {
                toggleMusic();
            } else if (x > 5.0f && x < 97.0f && y > 257.0f && y < 371.0f && gameTime > 0) {
                if (accumTime < gameTime) {
                    // Only logs gold against the item's price; the check below uses bombLevel, not
                    // gold.
                    DebugLog.warn("price", ServerSession.getInstance().getUserInfo().getGold() + "--" + RewardCache.getInstance().getEntry(0).getPrice());
                    // Spends one from bombLevel. The use is reported with consumeProp when
                    // gameMode equals stateEnd, and with sendQuery otherwise. With no stock,
                    // openPanel(0) runs and a toast is shown.
                    if (bombLevel > 0) {
                        bombLevel--;
                        if (BattleScene.gameMode == BattleScene.stateEnd) {
                            GameFacade.getInstance().consumeProp(0);
                        } else {
                            GameFacade.getInstance().sendQuery(0);
                        }
                        usedB = true;
                    } else {
                        openPanel(0);
                        usedB = false;
                        Toast.makeText(MainActivity.appContext, "没库存啦", 0).show();
                    }
                } else {
                    usedB = false;
                }
                // The cooldown starts and the effect applies only when stock was actually spent.
                if (usedB) {
                    accumTime = Long.valueOf(gameTime + 1000);
                    playerCar.applyEffect(8, playerCar.getBoostTimer());
                }
            } else if (x > 122.0f && x < 214.0f && y > 363.0f && y < 477.0f && gameTime > 0) {
                // Lightning uses the same accumTime check, but only a rocket use moves accumTime
                // forward.
                if (accumTime < gameTime) {
                    DebugLog.warn("price", ServerSession.getInstance().getUserInfo().getGold() + "--" + RewardCache.getInstance().getEntry(1).getPrice());
                    if (bonusB > 0) {
                        bonusB--;
                        if (BattleScene.gameMode == BattleScene.stateEnd) {
                            GameFacade.getInstance().consumeProp(1);
                        } else {
                            GameFacade.getInstance().sendQuery(1);
                        }
                        usedH = true;
                    } else {
                        openPanel(1);
                        usedH = false;
                        Toast.makeText(MainActivity.appContext, "没库存啦", 0).show();
                    }
                } else {
                    usedH = false;
                }
                if (usedH) {
                    useLightning();
                }
            } else if (x > 581.0f && x < 673.0f && y > 360.0f && y < 474.0f && gameTime > 0 && !cameraLocked2) {
                if (bonusC > 0) {
                    bonusC--;
                    if (BattleScene.gameMode == BattleScene.stateEnd) {
                        GameFacade.getInstance().consumeProp(2);
                    } else {
                        GameFacade.getInstance().sendQuery(2);
                    }
                    cameraLocked2 = true;
                    playerCar.applyEffect(playerCar.getHp(), playerCar.getJumpHeight());
                } else {
                    openPanel(2);
                }
            }
        }
    }

    /**
     * All other members are static; the constructor only passes two nulls to BattleScene.
     */
    protected RaceHud() {
        super(null, null);
    }
}

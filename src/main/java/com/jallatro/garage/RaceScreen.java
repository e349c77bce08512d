/*
 * Draws the race HUD every frame and turns taps on its buttons into setting toggles and item use.
 * Press and release work as a pair: isPlaceable marks at most one button as pressed so that
 * drawOverlay shows its highlighted picture, and onRelease clears every highlight before it acts
 * on the point where the finger lifted. Static coin state is shared across instances. settleBattle
 * queues rising coin sprites, and drawOverlay moves and fades them when phase is 2, the mode that
 * shows a coin and gold panel instead of laps, rank and minimap. The timer shows boostTimer minus
 * lastTime in phase 2 and a frame-driven clock in phase 0.
 */
package com.jallatro.garage;

import android.content.Context;
import android.widget.Toast;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.manager.CarRepository;
import com.game.core.manager.ItemBag;
import com.game.manager.data.RewardCache;
import com.threed.jpct.SimpleVector;
import com.jallatro.log.DebugLog;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.race.GameView;
import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.StageConfig;

import javax.microedition.khronos.opengles.GL10;

/**
 * 竞速场景的HUD界面。
 * 
 * 绘制按钮、速度、计时、道具数量、圈数/排名或金币面板以及小地图，并处理触控按钮。
 */
public class RaceScreen extends BattleScene {

    /** 硬币动画状态——Y坐标数组，记录每个正在飞行的硬币的屏幕Y位置 */
    private static int[] coinY2;

    /** 硬币动画状态——透明度数组，控制硬币从不透明渐变到透明 */
    private static int[] coinAlpha;

    /** 已累计获得的硬币数量 */
    public static int coinCount2 = 0;

    /** 硬币数组当前写入位置(循环覆写) */
    private static int coinIndex = 0;

    /** 硬币动画缓冲区大小 */
    private static int coinSlots = 30;

    /** 比赛计时的帧计数，取模60后作为秒数的小数部分显示 */
    public static int elapsedSeconds = 0;

    /** 顶部"触屏/重力"切换按钮——按下状态显示高亮 */
    private boolean gravityPressed = false;

    /** 顶部"声音"切换按钮——按下状态显示高亮 */
    private boolean soundPressed = false;

    /** 左侧"火箭"按钮——按下状态显示高亮 */
    private boolean rocketPressed = false;

    /** 底部"闪电"按钮——按下状态显示高亮 */
    private boolean lightningPressed = false;

    /** 右下"冲刺"按钮——按下状态显示高亮 */
    private boolean dashPressed = false;

    /** Boss-hit state that BattleScene.applyHit sets on the phase 2 HUD instance. */
    public boolean comboLevel = false;
    public int bonusFlags = 0;

    /** Suffix of the "st_playpvp" event that BattleScene posts when a pvp race starts. */
    public static int pvpIndex = 0;

    // ===== 硬币相关静态方法 =====

    /**
     * 获取当前累计获得的硬币总数，用于UI显示。
     */
    public static int updateCoins() {
        return coinCount2;
    }

    /**
     * 结算累计硬币数——为每枚新增硬币在动画状态数组中记录初始位置和透明度。
     * coinTotal 为 0 时重置动画数组。
     * 
     * @param coinTotal 本次会话累计获得的硬币数
     */
    public static void settleBattle(int coinTotal) {
        // A total of zero starts a new session. Every slot gets Y 100 and alpha 0, and drawOverlay
        // only moves and draws slots whose Y is above 140, so every slot starts idle. The arrays
        // are only allocated here, so the first call must pass zero.
        if (coinTotal == 0) {
            coinY2 = new int[coinSlots];
            coinAlpha = new int[coinSlots];
            for (int i = 0; i < coinSlots; i++) {
                coinY2[i] = 100;
                coinAlpha[i] = 0;
            }
        }
        // Only the increase over the previous total spawns coins. An equal or smaller total runs
        // the loop zero times and just stores the new value.
        int newCoins = coinTotal - coinCount2;
        for (int i = 0; i < newCoins; i++) {
            // Coins spawn at the bottom edge (Y 480), and each further coin from the same call
            // starts 45 px lower. A batch of three starts at 480, 525 and 570 and enters the
            // screen one after another.
            coinY2[coinIndex] = 480 + i * 45;
            coinAlpha[coinIndex] = 255;
            coinIndex++;
            // The write position wraps to 0 after index 19, so newer coins reuse the oldest slots.
            if (coinIndex >= 20) coinIndex = 0;
        }
        // Stored so that the next call only counts coins gained since this one.
        coinCount2 = coinTotal;
    }

    /**
     * 触控按下回调——检测顶部切换按钮和道具按钮的点击区域，标记对应的按钮为按下状态。
     * 
     * canRestart 为真时不处理。
     */
    public final void isPlaceable(float x, float y) {
        // While canRestart is set, no button can be highlighted; onRelease also ignores taps in
        // that state.
        if (canRestart) {
            return;
        } else if (x > 183.0F && x < 299.0F && y > 0.0F && y < 56.0F) {
            gravityPressed = true;
        } else if (x > 490.0F && x < 606.0F && y > 0.0F && y < 56.0F) {
            soundPressed = true;
        } else if (x > 5.0F && x < 97.0F && y > 257.0F && y < 371.0F) {
            rocketPressed = true;
        } else if (x > 122.0F && x < 214.0F && y > 363.0F && y < 477.0F) {
            lightningPressed = true;
        } else if (x > 581.0F && x < 673.0F && y > 360.0F && y < 474.0F) {
            dashPressed = true;
        }
    }

    public RaceScreen(Context activity, GameView surf) {
        super(activity, surf);
    }

    /**
     * 绘制竞速场景的HUD界面覆层。
     * 
     * 包含切换按钮、道具按钮及数量、速度、计时、圈数/排名或金币面板以及小地图。
     */
    public final void drawOverlay(GL10 gl) {
        SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-xijikuang.png", 0, 0);
        // The car picture is chosen by the id of the active slot in CarRepository.
        SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-jalrolin" + CarRepository.getInstance().getActiveSlot().getId() + ".png", 12, 4);
        // onRelease sets difficulty to 0 when gravity is off and to 1 when it is on, so this picks
        // which pair of toggle pictures to show.
        if (GameState.difficulty == 0) {
            if (gravityPressed) SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-chuping1.png", 183, 0);
            else SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-chuping0.png", 183, 0);
        } else {
            if (gravityPressed) SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-zhongli1.png", 183, 0);
            else SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-zhongli0.png", 183, 0);
        }
        // GameState.paused alone selects which pair of sound pictures is shown.
        if (GameState.paused) {
            if (soundPressed) SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-shengyinkai1.png", 490, 0);
            else SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-shengyinkai0.png", 490, 0);
        } else {
            if (soundPressed) SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-shengyinguan1.png", 490, 0);
            else SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-shengyinguan0.png", 490, 0);
        }
        // The counts come from ItemBag slots 0, 1 and 2 and are printed next to the rocket,
        // lightning and dash buttons near the end of this method.
        int huoJianCount = ItemBag.getInstance().getCount(0);
        int ziDanCount = ItemBag.getInstance().getCount(1);
        int chongCiCount = ItemBag.getInstance().getCount(2);
        // The steering arrows appear only with difficulty 0 (gravity off), and never while phase2
        // is 2 or 3, the states that also draw the result further down.
        if (GameState.difficulty == 0 && BattleScene.phase2 != 2 && BattleScene.phase2 != 3) {
            SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-zuojiantou.png", 22, 399);
            SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-youjiantou.png", 731, 399);
        }
        if (rocketPressed) SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-huojian1.png", 5, 257);
        else SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-huojian0.png", 5, 257);
        if (lightningPressed) SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-shandian1.png", 122, 363);
        else SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-shandian0.png", 122, 363);
        if (dashPressed) SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-chongci1.png", 581, 360);
        else SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-chongci0.png", 581, 360);
        if (BattleScene.phase == 2) {
            SpriteDrawer.drawSprite(frameBuffer, "jalrolin_youxinei_huode_bg.png", 619, 26);
            SpriteDrawer.drawCharSprites(frameBuffer, "" + coinCount2, 708, 63, "car-youxinei-shuzi", 16);
            // Example: 4 coins and an accumulatedDistance of 35 give 4 × 10 + 35 = 75.
            int totalGold = coinCount2 * 10 + accumulatedDistance;
            SpriteDrawer.drawCharSprites(frameBuffer, "" + totalGold, 721, 103, "car-youxinei-shuzi", 16);
            // Each frame, an active coin rises 4 px and loses 3 alpha. A coin spawned at Y 480
            // needs (480 − 140) / 4 = 85 frames to stop, and reaches alpha 255 − 85 × 3 = 0 on
            // that same frame.
            for (int i = 0; i < coinSlots; i++) {
                if (coinY2[i] > 140) {
                    coinY2[i] -= 4;
                    coinAlpha[i] -= 3;
                    SpriteDrawer.drawSpriteColored(frameBuffer, "jalrolin_youxinei_10jinbi.png", 220, coinY2[i], 0, 0, coinAlpha[i], false, null);
                }
            }
        } else {
            SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-kuangquanshu.png", 644, 14);
            // lapCount + 1 is the lap being driven. It is capped at cullDistance, so a finished
            // race reads, for example, 3/3 rather than 4/3.
            if (playerCar.lapCount + 1 > cullDistance) {
                TextRenderer.drawGLText(gl, cullDistance + "/" + cullDistance, 680, 28, 26, -1);
            } else {
                TextRenderer.drawGLText(gl, (playerCar.lapCount + 1) + "/" + cullDistance, 680, 28, 26, -1);
            }
            TextRenderer.drawGLText(gl, "圈数", 732, 32, 17, -1);
            SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-kuangpaiming.png", 619, 52);
            // laneCount is printed over effectType + 1.
            TextRenderer.drawGLText(gl, laneCount + "/" + (effectType + 1), 661, 68, 31, -1);
            TextRenderer.drawGLText(gl, "排名", 719, 71, 24, -1);
            SpriteDrawer.drawSprite(frameBuffer, "car_10yue_jinbikuang.png", 4, 90);
            SpriteDrawer.drawCharSprites(frameBuffer, "d" + accumulatedDistance, 10, 105, "car_10yue_shu", 19);
            SpriteDrawer.drawSprite(frameBuffer, "car_10yue_jinbi.png", 115, 100);
        }
        // The boost multiplies the base by 1.5 and truncates it before the two ratios are applied.
        // Example: opponentSpeed 100 without boost, at half of max speed, with max twice the base
        // speed, gives 100 × 0.5 × 2 = 100.
        int speedValue = (int) ((speedBoosted ? (int) (BaseScreen.opponentSpeed.doubleValue() * 1.5)
                : (int) (BaseScreen.opponentSpeed.doubleValue() * 1.0)) * (playerCar.getSpeed() / playerCar.getMaxSpeed())
                * (playerCar.getMaxSpeed() / playerCar.getBaseSpeed()));
        // Clamped so that a negative speed or ratio never prints a minus sign.
        if (speedValue < 0) speedValue = 0;
        SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-sudukuang.png", 87, 31);
        SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-sudutiao0.png", 66, 64);
        SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-sudutiao2.png", 67, 64);
        // The bar fill is the plain fraction of max speed times 190 px, so half of max speed gives
        // 95 px whatever the boost is.
        int damageWidth = (int) (playerCar.getSpeed() / playerCar.getMaxSpeed() * 190.0F);
        SpriteDrawer.drawSpriteSized(frameBuffer, "car-youxinei-sudutiao1.png", 74, 64, damageWidth, 14);
        // The start x moves left as digits are added (107, then 98, then 88), so the number stays
        // roughly right-aligned in front of the km label at x 160.
        if (speedValue <= 9) {
            SpriteDrawer.drawCharSprites(frameBuffer, "" + speedValue, 107, 27, "car-youxinei-sudushuzi", 19);
        } else if (speedValue <= 99) {
            SpriteDrawer.drawCharSprites(frameBuffer, "" + speedValue, 98, 27, "car-youxinei-sudushuzi", 19);
        } else {
            SpriteDrawer.drawCharSprites(frameBuffer, "" + speedValue, 88, 27, "car-youxinei-sudushuzi", 19);
        }
        SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-km.png", 160, 39);
        if (BattleScene.phase == 2) {
            String speedString = "00.00s";
            Long.valueOf(0L);
            // A value of zero or less keeps the default 00.00s.
            Long currentTime = Long.valueOf(boostTimer - lastTime);
            if (currentTime > 0L) {
                // Here durationMs units make up one second. Minutes, and seconds wrapped at 60,
                // come from dividing by it.
                int minutes = (int) (currentTime / durationMs / 60.0);
                int seconds = (int) ((double) currentTime / durationMs.longValue()) % 60;
                // This counts hundredths of a durationMs, and only the last two digits are printed.
                // With durationMs 1000, 75430 left gives 1 min 15 s and shows "75.43s".
                int milliseconds = (int) ((double) currentTime / (durationMs / 100L));
                // Under ten seconds with no full minute, the seconds get a leading zero; otherwise
                // minutes are folded back into a total count of seconds. Example: 5070 with
                // durationMs 1000 gives 5 s and 507 hundredths, shown as 05.07s.
                if (seconds < 10 && minutes <= 0) {
                    speedString = "0" + seconds + "." + (milliseconds % 100 < 10 ? "0" : "") + milliseconds % 100 + "s";
                } else {
                    speedString = "" + (minutes * 60 + seconds) + "." + (milliseconds % 100 < 10 ? "0" : "") + milliseconds % 100 + "s";
                }
            }
            SpriteDrawer.drawCharSprites(frameBuffer, speedString, 330, 5, "car-youxinei-miao", 18);
        } else if (BattleScene.phase == 0) {
            // elapsedSeconds advances by one per drawn frame, and only while phase2 is 1 and tick
            // is not negative, so it counts frames rather than real time.
            if (BattleScene.phase2 == 1 && tick >= 0) {
                elapsedSeconds++;
            }
            String timeString;
            // The whole seconds come from the BattleScene.seconds and minutes fields, and this
            // frame remainder is shown after the dot. Example: seconds 7, minutes 0 and
            // elapsedSeconds 125 give 125 % 60 = 5 and show 07.05s.
            int seconds = elapsedSeconds % 60;
            if (BattleScene.seconds < 10 && minutes <= 0) {
                if (seconds < 10) {
                    timeString = "0" + BattleScene.seconds + ".0" + seconds + "s";
                } else {
                    timeString = "0" + BattleScene.seconds + "." + seconds + "s";
                }
            } else {
                if (seconds < 10) {
                    timeString = "" + (BattleScene.seconds + minutes * 60) + ".0" + seconds + "s";
                } else {
                    timeString = "" + (BattleScene.seconds + minutes * 60) + "." + seconds + "s";
                }
            }
            SpriteDrawer.drawCharSprites(frameBuffer, timeString, 330, 5, "car-youxinei-miao", 18);
        }
        SpriteDrawer.drawCharSprites(frameBuffer, "x" + huoJianCount, 21, 323, "car-youxinei-shuzi", 16);
        SpriteDrawer.drawCharSprites(frameBuffer, "x" + ziDanCount, 136, 430, "car-youxinei-shuzi", 16);
        SpriteDrawer.drawCharSprites(frameBuffer, "x" + chongCiCount, 594, 425, "car-youxinei-shuzi", 16);
        if (BattleScene.phase != 2) {
            SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-kuangditu0.png", 603, 98);
            // stageManager.getWidth() serves as the stage index, both for the map image name and
            // for the StageConfig position and size tables.
            SpriteDrawer.drawSpriteSized(frameBuffer, "mini_map_" + stageManager.getWidth() + ".png", StageConfig.stagePositions[stageManager.getWidth()][0], StageConfig.stagePositions[stageManager.getWidth()][1], StageConfig.stageSizes[stageManager.getWidth()][0], StageConfig.stageSizes[stageManager.getWidth()][1]);
            SimpleVector transformedCenter = playerModel.getTransformedCenter();
            // The player model center is scaled by 1/9 from offsets 67 and 47. z is subtracted, so
            // a larger z is drawn higher on the map.
            int miniX = StageConfig.stageAltPositions[stageManager.getWidth()][0] + 67 + (int) (transformedCenter.x / 9F);
            int miniY = StageConfig.stageAltPositions[stageManager.getWidth()][1] + 47 - (int) (transformedCenter.z / 9F);
            SpriteDrawer.drawSpriteScaled(frameBuffer, "start_dot.png", miniX, miniY, 0.7F);
            // The other cars and playerCar use a separate 1/12 scale from offsets 70 and 54. Cars
            // with no position are skipped.
            for (int i = 0; i < cars.length; i++) {
                if (cars[i].position != null) {
                    SpriteDrawer.drawSprite(frameBuffer, "yellow.png", StageConfig.stageAltPositions[stageManager.getWidth()][0] + 70 + (int) cars[i].position.x / 12, StageConfig.stageAltPositions[stageManager.getWidth()][1] + 54 - (int) cars[i].position.z / 12);
                }
            }
            if (playerCar.position != null) {
                SpriteDrawer.drawSprite(frameBuffer, "red.png", StageConfig.stageAltPositions[stageManager.getWidth()][0] + 70 + (int) playerCar.position.x / 12, StageConfig.stageAltPositions[stageManager.getWidth()][1] + 54 - (int) playerCar.position.z / 12);
            }
        }
        // In result states, countdown is decremented once per frame and the banner shows until it
        // reaches 0; after that, drawResult takes over.
        if (BattleScene.phase2 == 2 || BattleScene.phase2 == 3) {
            if (countdown > 0) {
                countdown--;
                drawResultBanner();
            } else {
                drawResult(gl);
            }
        }
        // Between 2 and 5, the hint blinks: it is visible during the second half of each
        // wall-clock second.
        if (bobAmount > 2F && bobAmount < 5F && System.currentTimeMillis() % 1000L > 500L) {
            SpriteDrawer.drawSprite(frameBuffer, "paofan_tishi.png", 329, 100);
        }
        // At 5 or more, the car's rotation, steering and translation are reset, its speed is set
        // to 0, bobAmount falls back to shakeAmount, and paused2 is set.
        if (bobAmount >= 5F) {
            playerCar.clearRotation();
            playerCar.steerAngle = 0F;
            playerCar.clearTranslation();
            bobAmount = shakeAmount;
            playerCar.setSpeed(0.0F);
            paused2 = true;
        }
        // The restart screen and then the bonus HUD are drawn after everything else, so they layer
        // on top of the HUD.
        if (canRestart) drawScreen();
        drawBonusHud();
    }

    /**
     * 触控释放回调——关闭所有按钮的按下状态，并在 canRestart 为假时检测按钮的点击，
     * 分发对应的操作(重力/声音切换、火箭、闪电、冲刺道具)。
     */
    public void onRelease(float x, float f1) {
        // Highlights are cleared before the canRestart check, so a button never stays lit after
        // the finger lifts.
        if (gravityPressed) gravityPressed = false;
        if (soundPressed) soundPressed = false;
        if (rocketPressed) rocketPressed = false;
        if (lightningPressed) lightningPressed = false;
        if (dashPressed) dashPressed = false;
        if (canRestart) return;
        // Only the release point decides which action runs; the point where the press started
        // plays no part.
        if (x > 183.0F && x < 299.0F && f1 > 0.0F && f1 < 56.0F) {
            // The new flag is saved under Is_ZhongliPre and mirrored into difficulty, which
            // drawOverlay reads for the toggle picture and the steering arrows.
            BaseScreen.gravityEnabled = !BaseScreen.gravityEnabled;
            VibrationHelper.setBoolPref("Is_ZhongliPre", BaseScreen.gravityEnabled);
            if (BaseScreen.gravityEnabled) {
                GameState.difficulty = 1;
            } else {
                GameState.difficulty = 0;
            }
            return;
        }
        if (x > 490.0F && x < 606.0F && f1 > 0.0F && f1 < 56.0F) {
            toggleMusic();
            return;
        }
        // Items only work once gameTime is above zero.
        if (x > 5.0F && x < 97.0F && f1 > 257.0F && f1 < 371.0F && gameTime > 0L) {
            boolean flag = false;
            // accumTime is a cooldown shared by rocket and lightning. A rocket use sets it to 1000
            // past gameTime, which blocks both buttons until gameTime passes it.
            if (accumTime < gameTime) {
                DebugLog.verbose("price", ServerSession.getInstance().getUserInfo().getUserId() + "--" + RewardCache.getInstance().getEntry(0).getPrice());
                // bombLevel is the rocket stock. With stock, it is decremented and the use is
                // reported through consumeProp when gameMode equals stateEnd, or through sendQuery
                // otherwise. With no stock, panel 0 opens together with an out-of-stock toast.
                if (bombLevel > 0) {
                    bombLevel--;
                    if (BattleScene.gameMode == stateEnd) {
                        GameFacade.getInstance();
                        GameFacade.consumeProp(0);
                    } else {
                        GameFacade.getInstance();
                        GameFacade.sendQuery(0);
                    }
                    flag = true;
                } else {
                    openPanel(0);
                    Toast.makeText(MainActivity.appContext, "没库存啦", 0).show();
                }
            }
            if (flag) {
                accumTime = gameTime + 1000L;
                playerCar.applyEffect(8, playerCar.getBoostTimer());
            }
        } else if (x > 122.0F && x < 214.0F && f1 > 363.0F && f1 < 477.0F && gameTime > 0L) {
            boolean flag1 = false;
            if (accumTime < gameTime) {
                DebugLog.verbose("price", ServerSession.getInstance().getUserInfo().getUserId() + "--" + RewardCache.getInstance().getEntry(1).getPrice());
                // This follows the same stock pattern with bonusB and index 1. A lightning use
                // leaves accumTime unchanged here.
                if (bonusB > 0) {
                    bonusB--;
                    if (BattleScene.gameMode == stateEnd) {
                        GameFacade.getInstance();
                        GameFacade.consumeProp(1);
                    } else {
                        GameFacade.getInstance();
                        GameFacade.sendQuery(1);
                    }
                    flag1 = true;
                } else {
                    openPanel(1);
                    Toast.makeText(MainActivity.appContext, "没库存啦", 0).show();
                }
            }
            if (flag1) useLightning();
        } else if (x > 581.0F && x < 673.0F && f1 > 360.0F && f1 < 474.0F && gameTime > 0L && !cameraLocked2) {
            if (bonusC > 0) {
                bonusC--;
                if (BattleScene.gameMode == stateEnd) {
                    GameFacade.getInstance();
                    GameFacade.consumeProp(2);
                } else {
                    GameFacade.getInstance();
                    GameFacade.sendQuery(2);
                }
                cameraLocked2 = true;
                playerCar.applyEffect(playerCar.getHp(), playerCar.getJumpHeight());
            } else {
                // An empty dash stock opens panel 2, with no toast.
                openPanel(2);
            }
        }
    }
}

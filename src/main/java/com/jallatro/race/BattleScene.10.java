package com.jallatro.race;

import com.game.core.GameFacade;
import com.jalrolin.prefs.TrackPrefs;
import com.game.core.manager.ItemBag;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.actor.Character;
import com.jallatro.actor.DangerWindEffect;
import com.jallatro.actor.ParticleEmitter;
import com.jallatro.actor.SpeedEffect;
import com.jallatro.payflow.PayManager;
import com.jallatro.payflow.PayResultHandler;
import com.jallatro.payflow.ProductConfig;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.tools.BulletPool;
import com.jallatro.tools.GameState;
import com.jallatro.tools.MathUtils;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.ultraman.baidu.MainActivity;
import java.util.List;

/**
 * 核心游戏场景 - 赛车竞速战斗场景
 */
public class BattleScene extends GameTimer {

    private static Object3D bodyModel;
    /**
     * 比赛模式 (stateIdle / MODE_ENDLESS / stateEnd)
     */
    public static int gameMode;
    public static int phase;
    protected static int cullDistance;
    public static FrameBuffer frameBuffer;

    public static Character playerCar;
    public static Character[] cars;

    public static float boostSpeed;
    public static boolean boostActive;
    public static float lapProgress;
    public static boolean brakeActive;
    public static int chainCount;
    public static int bonusLevel;
    public static long boostStartTime;
    public static int bonusBase;
    public static int itemCount;

    public ParticleEmitter hudPanel = null;
    private DangerWindEffect inputHandler = null;
    public SpeedEffect renderer = null;
    public static int phase2 = 0;
    public static float fpsScale = 0.0F;
    public static int stateIdle = 1;
    public static int MODE_ENDLESS = 2;
    public static int stateEnd = 3;
    private static float bonusTimer2;
    public static int bombLevel = 0;
    public static int bonusB = 0;
    public static int bonusC = 0;
    public static boolean cameraLocked2 = false;
    public static List bonusList;

    private static int counter;
    private static float touchX;
    private static int lapIndex;
    public static boolean bossAlerted;
    private static int timer;
    public static boolean bonusReady;
    private static int[] bonusItemCounts;

    public static boolean canRestart;
    public boolean dirty;

    /**
     * 金币足够时直接购买道具，否则发起支付
     */
    private static void handlePurchase(int itemType) {
        switch (itemType) {
            case 0:
                // When 200 coins can be spent, 10 items are granted at once and the cached count
                // is refreshed. Otherwise the same item index is passed to the coin payment, to
                // tell its result apart.
                if (BaseScreen.trySpend(200)) {
                    System.out.println("\u4e70\u5bfc\u5f39");
                    GameFacade.getInstance();
                    GameFacade.addMissiles(10);
                    bombLevel = ItemBag.getInstance().getCount(0);
                    canRestart = false;
                    setPhase(1);
                    break;
                }
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.payCoins(200, PayResultHandler.getInstance(), 0);
                break;
            case 1:
                if (BaseScreen.trySpend(200)) {
                    System.out.println("\u4e70\u95ea\u7535");
                    GameFacade.getInstance();
                    GameFacade.addLightning(10);
                    bonusB = ItemBag.getInstance().getCount(1);
                    canRestart = false;
                    setPhase(1);
                    break;
                }
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.payCoins(200, PayResultHandler.getInstance(), 1);
                break;
            case 2:
                if (BaseScreen.trySpend(200)) {
                    System.out.println("\u4e70\u52a0\u901f");
                    GameFacade.getInstance();
                    GameFacade.addBoosts(10);
                    bonusC = ItemBag.getInstance().getCount(2);
                    canRestart = false;
                    setPhase(1);
                    break;
                }
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.payCoins(200, PayResultHandler.getInstance(), 2);
                break;
            case 6:
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.payProduct("", 10, ProductConfig.productNames[10], PayResultHandler.getInstance(), 28);
                break;
            default:
                break;
        }
    }

    public static int getRaceMode() {
        return gameMode;
    }

    /**
     * This returns phase2, not phase; getRaceState returns phase.
     */
    public static int getPhase() {
        return phase2;
    }

    /**
     * 发放本关通关奖励（每关只发一次）
     */
    protected static boolean applyComboKeys() {
        // The stage key packs chapter and stage as chapter * 10 + stage, so chapter 2, stage 3
        // gives 23; a chapter with ten or more stages would collide with the next chapter.
        int stage = BaseScreen.chapterIndex * 10 + BaseScreen.stageIndex;
        if (TrackPrefs.getInstance().canClaimPveGameWinReward(stage)) {
            if (bonusItemCounts.length == 4) {
                GameFacade.getInstance();
                GameFacade.addCoins(bonusItemCounts[0]);
                GameFacade.getInstance();
                GameFacade.addItem(0, bonusItemCounts[1]);
                GameFacade.getInstance();
                GameFacade.addItem(1, bonusItemCounts[2]);
                GameFacade.getInstance();
                GameFacade.addItem(2, bonusItemCounts[3]);
            } else if (bonusItemCounts.length == 5) {
                GameFacade.getInstance();
                GameFacade.addCoins(bonusItemCounts[1]);
                GameFacade.getInstance();
                GameFacade.addGems(bonusItemCounts[0]);
                GameFacade.getInstance();
                GameFacade.addItem(0, bonusItemCounts[2]);
                GameFacade.getInstance();
                GameFacade.addItem(1, bonusItemCounts[3]);
                GameFacade.getInstance();
                GameFacade.addItem(2, bonusItemCounts[4]);
            }
            // The stage is marked as claimed after the grant, so each stage pays out once. A
            // reward array of any length other than 4 or 5 grants nothing but still marks the
            // stage.
            TrackPrefs.getInstance().markPveGameWinReward(stage);
        }
        // This always returns true, whether or not anything was granted.
        return true;
    }

    public static void updateElapsedTime() {
        if (phase2 == 5 || phase2 == 3 || phase2 == 2) {
            return;
        }
        if (phase2 == 5 && pauseStart < 0L) {
            pauseStart = System.currentTimeMillis();
        } else if (phase2 == 1 && pauseStart > 0L) {
            elapsedTime += System.currentTimeMillis() - pauseStart;
            pauseStart = -1;
        }
        requestExit();
    }

    public static void resumeStage() {
        MainActivity.flagX = true;
        if (MainActivity.needsResumeSync) {
            MainActivity.needsResumeSync = false;
        }
        if (gameMode == MODE_ENDLESS) {
            BaseScreen.switchScreen(13);
        } else if (gameMode == stateEnd) {
            BaseScreen.switchScreen(6);
        } else {
            BaseScreen.switchScreen(11);
        }
        MusicPlayer.playMusicFile("bg_main.ogg");
        MusicPlayer.getMediaPlayer().setVolume(1.0f, 1.0f);
    }

    public static int getRaceState() {
        return phase;
    }

    public static void resetStage() {
        // Levels 1 to 10 start effect 2 for level * 350 ms unless cameraLocked2 is set, so level 4
        // gives 1400 ms. Levels 11 and up start effect 0 for level * 150 ms and set bonusReady, so
        // level 12 gives 1800 ms. Zero or below starts nothing.
        if ((bonusLevel > 10) || (bonusLevel <= 0)) {
            if (bonusLevel >= 11) {
                playerCar.applyEffect(0, bonusLevel * 150);
                bonusReady = true;
            }
        } else if (!cameraLocked2) {
            playerCar.applyEffect(2, bonusLevel * 350);
        }
        boostActive = false;
        bonusTimer2 = 0.0f;
        boostSpeed = 0.0f;
        lapProgress = 0.0f;
        chainCount = 0;
        brakeActive = false;
        boostStartTime = 0L;
        // itemCount keeps the level that was just spent; drawBonusHud only recounts the bar while
        // it is above zero.
        itemCount = bonusLevel;
    }

    public static void drawBonusHud() {
        if (phase2 == 1) {
            SpriteDrawer.drawSprite(frameBuffer, "car_youxinei_danqidikuang.png", 285, 20);
            if (bonusReady && bonusLevel == 0) {
                bonusReady = false;
            }
            if (boostActive && !bonusReady) {
                // While boosting, the level grows by one every 500 ms on top of bonusBase: base 3
                // with 2600 ms gives 3 + 5 = 8. It is capped at 15.
                bonusLevel = bonusBase + (int) (boostStartTime / 500L);
                if (bonusLevel > 15) {
                    bonusLevel = 15;
                }
            } else {
                if (itemCount > 0) {
                    if (bonusReady) {
                        if (playerCar.getShadow().getEndTime() > gameTime && phase2 == 1) {
                            // The divisors 150 and 350 match the per-level durations in
                            // resetStage, so the bar counts down the running effect. With 1400 ms
                            // left at 350 ms per level, it shows 4.
                            bonusLevel = (int) ((playerCar.getShadow().getEndTime() - gameTime) / 150L);
                            if (bonusLevel < 0) {
                                bonusLevel = 0;
                            }
                        } else if (playerCar.getShadow().getEndTime() <= gameTime && phase2 == 1) {
                            bonusLevel = 0;
                        }
                    } else if (playerCar.getShadow().getEndTime() > gameTime && phase2 == 1) {
                        bonusLevel = (int) ((playerCar.getShadow().getEndTime() - gameTime) / 350L);
                        if (bonusLevel < 0) {
                            bonusLevel = 0;
                        }
                    } else if (playerCar.getShadow().getEndTime() <= gameTime && phase2 == 1) {
                        bonusLevel = 0;
                    }
                }
                // The level is stored as the base that the next boost adds to.
                bonusBase = bonusLevel;
            }
            if (bonusLevel > 0) {
                // Overlay sprites 0 to level - 1 are stacked on the frame, so sprite files are
                // needed for indices 0 to 14.
                for (int i = 1; i <= bonusLevel; i++) {
                    SpriteDrawer.drawSprite(frameBuffer, "car_youxinei_danqi" + (i - 1) + ".png", 285, 20);
                }
            }
        }
    }

    private void updateVehicles() {
        // This runs once, the first time phase is 2: bullets and bonus characters are hidden, then
        // bossAlerted blocks a repeat.
        if (!bossAlerted && phase == 2) {
            BulletPool.getInstance().hideBullets();
            for (int i = 0; i < bonusList.size(); i++) {
                if (((Character) bonusList.get(i)).getVisibility()) {
                    ((Character) bonusList.get(i)).setVisibility(false);
                }
            }
            bossAlerted = true;
        }
        MathUtils.resetOrientation(playerCar);
        playerCar.getZAxis();
        playerCar.advanceBack(playerCar.baseSpeed * 0.5f, playerCar.laneOffset);
        playerCar.rotateLegs();
        for (int index = 0; index < cars.length; index++) {
            SimpleVector scaledZAxis = cars[index].getZAxis();
            // The step is the reversed z-axis times speed times fpsScale, so the distance covered
            // per frame follows the frame rate.
            scaledZAxis.scalarMul((-cars[index].getSpeed()) * fpsScale);
            if (cars[index].getDepth() < cullDistance && cars[index].getVisibility()) {
                // Cars only move while the clock has started and phase2 is 1.
                if (elapsedTime > 0L && phase2 == 1) {
                    if (phase == 3 && cars[index].isStopping() && cars[index].getVisibility()) {
                        cars[index].stop();
                    } else {
                        // Cars 0 to 2 keep their current max HP while GameState.killCount is 2.
                        if (index != 0 && index != 1 && index != 2 || GameState.killCount != 2) {
                            cars[index].setMaxHp(cars[index].getSpeed() + cars[index].getSpeedGain());
                        }
                        cars[index].translate(scaledZAxis);
                        if (!cars[index].getLinkedTarget().getVisibility()) {
                            MathUtils.resetOrientation(cars[index]);
                        }
                        cars[index].rotateLegs();
                        cars[index].rotateY(-cars[index].heading);
                    }
                    if (gameMode == stateIdle) {
                        // The random modulo test and the coin flip make effects rare. setTimerA
                        // then blocks that car from another effect until gameTime passes the new
                        // timer.
                        if (cars[index].getVisibility() && System.currentTimeMillis() % MathUtils.randomInt(1, 10000) == 0L && MathUtils.randomBoolean() && cars[index].getTimerA() <= gameTime) {
                            cars[index].getMaxHp();
                            cars[index].applyEffect(cars[index].getMaxHp(), cars[index].getBoostTimer());
                            cars[index].setTimerA(Long.valueOf(gameTime + cars[index].getStartTimer().longValue()));
                        }
                    } else if (gameMode == MODE_ENDLESS && modeCounter > 10) {
                    }
                }
            } else if (cars[index].getVisibility()) {
                // A visible car past cullDistance is hidden once and lifted 20 units. Its attached
                // parts are hidden only when it is not mounted on anything.
                cars[index].setDistance(cars[index].getDistance() + 2);
                cars[index].translate(0.0f, 20.0f, 0.0f);
                cars[index].setVisibility(false);
                if (cars[index].getMountedOn() == null) {
                    cars[index].getShadow().setVisibility(false);
                    cars[index].getPartBack().setVisibility(false);
                    cars[index].getPartFront().setVisibility(false);
                    cars[index].getPartLeft().setVisibility(false);
                    cars[index].getPartRight().setVisibility(false);
                    cars[index].getShadowSprite().setVisibility(false);
                    cars[index].getShadowLeft().setVisibility(false);
                }
                cars[index].getLinkedTarget().setVisibility(false);
            }
        }
        inputHandler.hide();
        renderer.hide();
        hudPanel.hide();
        // dirty marks that this frame changed the scene.
        dirty = true;
    }
}

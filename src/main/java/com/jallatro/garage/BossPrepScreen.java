/*
 * Runs the boss-preparation screen entirely through static state. draw renders each frame from
 * that state and from the weapon, bag and round caches, while handleTouchDown and handleTouchUp
 * turn touches into pressed flags and actions. A touch-down only sets the pressed flag of the box
 * it lands in, so draw can show the pressed look. A touch-up clears the flags it tests and
 * performs whatever the release point hits, such as starting the race, leaving through setState,
 * upgrading the weapon, or buying items with diamonds or through PayManager. While playerReady is
 * set, both handlers test only the stamina popup's boxes, and draw paints that popup over a dimmed
 * screen.
 */
package com.jallatro.garage;

import android.content.Context;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.model.stage.Opponent;
import com.game.core.manager.CarManager;
import com.game.core.manager.ItemBag;
import com.game.core.manager.ItemProvider;
import com.game.manager.data.DrawCache;
import com.game.manager.data.RoundCache;
import com.threed.jpct.RGBColor;
import com.jallatro.payflow.EventLogger;
import com.jallatro.payflow.PayManager;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.UiKeys;
import com.jallatro.ultraman.baidu.EventConstants;
import com.jallatro.ultraman.baidu.MainActivity;

import javax.microedition.khronos.opengles.GL10;

/**
 * Every member is static, so the screen's state persists between visits. The layout assumes an 800
 * by 480 frame, the size of the background that draw paints first.
 */
public final class BossPrepScreen extends BaseScreen {
    /**
     * Frame counter for the blinking next-level markers on the stat bars; only draw advances and
     * wraps it.
     */
    private static int blinkFrame;
    /**
     * Top-left corner of the enhance button. Both touch handlers test a 137 by 47 pixel box from
     * here, and draw shows the button only while the weapon is below max level.
     */
    public static int enhanceButtonX;
    public static int enhanceButtonY;

    /**
     * Pressed look of the enhance button. handleTouchDown sets it, and a main-screen touch-up that
     * reaches the enhance test clears it.
     */
    public static boolean enhancePressed;
    /**
     * Each glowTimer is the y position of one rising upgrade-glow sprite. draw paints and
     * decrements it only while it is above 67, so the starting value of 30 keeps all eight hidden
     * until a successful enhance resets them.
     */
    private static int glowTimer1;
    private static int glowTimer2;
    private static int glowTimer3;
    private static int glowTimer4;
    private static int glowTimer5;
    private static int glowTimer6;
    private static int glowTimer7;
    private static int glowTimer8;
    /**
     * Pixels each glow rises per frame. The glow timers are ints, so the compound subtraction
     * truncates the float result; with 1f they drop by exactly 1.
     */
    private static float glowStep;
    /**
     * Tips shown in the stateIdle race mode. With three entries, draw wraps tipIndex at 3.
     */
    private static String[] tipsProfessional;
    /**
     * Tips shown in endless mode. With five entries, the first three the same as tipsProfessional,
     * draw wraps tipIndex at 5.
     */
    private static String[] tipsSpecial;
    /**
     * Index of the tip shown and the frames it has been shown; draw() rotates them.
     */
    private static int tipIndex;
    private static int tipTimer;
    /** Pressed looks of the stamina popup's close and buy buttons. */
    private static boolean closePressed;
    private static boolean buyPressed;
    /**
     * When set, a weak player without cars 5 to 7 gets the power prompt (subState 34) instead of
     * the race. Like MainActivity's switches, nothing turns it on.
     */
    public static boolean shopRedirectEnabled;
    /**
     * Top-left corner of the stage info panel, which holds the goal text and the difficulty stars.
     */
    private static int infoPanelX;
    private static int infoPanelY;
    /**
     * Opponent for the selected stage. It is loaded when the start button is released outside
     * endless mode and is read there for its required power.
     */
    private static Opponent opponent;
    /**
     * Top-left corner of the reward panel; the coin and experience amounts are drawn at fixed
     * offsets from it.
     */
    private static int rewardPanelX;
    private static int rewardPanelY;
    /**
     * Starts at 11 and is set to 7 when the power check redirects away from the race.
     */
    public static int stageIndex;
    /**
     * Start button corner. Both touch handlers test a 170 by 110 box from here.
     */
    public static int startButtonX;
    public static int startButtonY;
    public static boolean startPressed;
    /**
     * Upgrade button corner. Touch-down tests a 110 by 110 box from here, while touch-up tests x
     * from +20 to +170 and y from +20 to +120.
     */
    public static int upgradeButtonX;
    public static int upgradeButtonY;
    public static boolean upgradePressed;

    /**
     * Widths of the filled parts of the attack and attack-speed bars. draw recomputes both from
     * the weapon level every frame, so the start values set below hold only until the first frame.
     */
    public static int attackBarWidth;
    public static int attackStatX;
    public static int attackStatY;
    public static int speedBarWidth;
    public static int speedStatX;
    public static int speedStatY;
    /**
     * Corners of the two item rows. Each row's buy button sits at +307, +8 from its corner and is
     * 137 by 47 pixels.
     */
    private static int item1X;
    private static int item1Y;
    private static int item2X;
    private static int item2Y;
    /**
     * Pressed looks of the two item buy buttons; draw paints a pressed button at 0.9 scale.
     */
    public static boolean buyItemOnePressed;
    public static boolean buyItemTwoPressed;
    public static int rankButtonX;
    public static int rankButtonY;
    public static int shopPanelX;
    public static int shopPanelY;

    static {
        BossPrepScreen.upgradePressed = false;
        BossPrepScreen.startPressed = false;
        BossPrepScreen.enhancePressed = false;
        BossPrepScreen.buyItemOnePressed = false;
        BossPrepScreen.buyItemTwoPressed = false;
        // Corners in screen pixels. Each hit box in the touch handlers is a box offset from one of
        // these corners.
        BossPrepScreen.upgradeButtonX = 475;
        BossPrepScreen.upgradeButtonY = 355;
        BossPrepScreen.startButtonX = 630;
        BossPrepScreen.startButtonY = 355;
        BossPrepScreen.enhanceButtonX = 280;
        BossPrepScreen.enhanceButtonY = 270;
        BossPrepScreen.rankButtonX = 320;
        BossPrepScreen.rankButtonY = 350;
        BossPrepScreen.shopPanelX = 320;
        BossPrepScreen.shopPanelY = 406;
        BossPrepScreen.attackStatX = 49;
        BossPrepScreen.attackStatY = 270;
        BossPrepScreen.attackBarWidth = 15;
        BossPrepScreen.speedStatX = 49;
        BossPrepScreen.speedStatY = 288;
        BossPrepScreen.speedBarWidth = 10;
        BossPrepScreen.blinkFrame = 0;
        BossPrepScreen.item1X = 35;
        BossPrepScreen.item1Y = 351;
        BossPrepScreen.item2X = 35;
        BossPrepScreen.item2Y = 406;
        BossPrepScreen.infoPanelX = 482;
        BossPrepScreen.infoPanelY = 62;
        BossPrepScreen.rewardPanelX = 490;
        BossPrepScreen.rewardPanelY = 200;
        BossPrepScreen.stageIndex = 11;
        BossPrepScreen.glowTimer1 = 30;
        BossPrepScreen.glowTimer2 = 30;
        BossPrepScreen.glowTimer3 = 30;
        BossPrepScreen.glowTimer4 = 30;
        BossPrepScreen.glowTimer5 = 30;
        BossPrepScreen.glowTimer6 = 30;
        BossPrepScreen.glowTimer7 = 30;
        BossPrepScreen.glowTimer8 = 30;
        BossPrepScreen.glowStep = 1f;
        // Both arrays share tipIndex. Switching race modes can leave an index that fits only the
        // longer array, and draw clamps it before using the shorter one.
        BossPrepScreen.tipsProfessional = new String[]{"您的竞技力越高，对boss的攻击伤害也越高哦！", "强化赛车或车载武装能提升攻击力！", "竞技力或攻击力不足，请尝试更换赛车或更换车手！"};
        BossPrepScreen.tipsSpecial = new String[]{"您的竞技力越高，对boss的攻击伤害也越高哦！", "强化赛车或车载武装能提升攻击力！", "竞技力或攻击力不足，请尝试更换赛车或更换车手！", "挑战胜利您将获得钻石、金币等海量奖励！", "挑战次数越多，奖励越多，更有神秘礼包等您拿！"};
    }


    /**
     * Handles a release at point (x, y). In popup mode it acts on the close or buy box only.
     * Otherwise it tests the main boxes one after another without else, so a point inside two
     * boxes triggers both. The comparisons are strict, so a release exactly on a box edge does
     * nothing. Each pressed flag is cleared when its box is tested, so the early return after
     * opening the stamina popup leaves the later flags as they were.
     */
    public static void handleTouchUp(float x, float y) {
        if (playerReady) {
            // These are cleared before the hit tests, so any release, inside or outside the
            // buttons, drops the popup's pressed looks.
            if (closePressed) {
                closePressed = false;
            }
            if (buyPressed) {
                buyPressed = false;
            }
            // Close box: 30 by 30 pixels at popupX+525, popupY+24. A hit only sets bonusMode to
            // -1.
            if ((x > BaseScreen.popupX + 525) && (x < BaseScreen.popupX + 525 + 30) && (y > BaseScreen.popupY + 24) && (y < BaseScreen.popupY + 24 + 30)) {
                bonusMode = -1;
            } else if ((x > BaseScreen.popupX + 202) &&
                    (x < BaseScreen.popupX + 202 + 156) &&
                    (y > BaseScreen.popupY + 315) &&
                    (y < BaseScreen.popupY + 315 + 51)) {
                // Buy box: 156 by 51 pixels at popupX+202, popupY+315. With 350 or more diamonds,
                // bonusMode becomes -1 and spendDiamondsForStrength(350, 1000) runs. With 349 or
                // fewer, bonusMode is left unchanged and 350 is passed to PayManager instead.
                boolean hasDiamonds = ServerSession.getInstance().getUserInfo().getDiamonds() >= 350;
                if (hasDiamonds) {
                    bonusMode = -1;
                    GameFacade.getInstance();
                    GameFacade.spendDiamondsForStrength(350, 1000);
                } else {
                    // PayManager.instance is created on first use. The same lazy step is repeated
                    // before each payRemainingSimple call below.
                    if (PayManager.instance == null) {
                        PayManager.instance = new PayManager();
                    }
                    PayManager payManager = PayManager.instance;
                    PayManager.payRemainingSimple(350);
                }
            }
        } else {
            // Cleared here first, and again below if the release misses the start box.
            if (BossPrepScreen.startPressed) {
                BossPrepScreen.startPressed = false;
            }
            if ((x > BossPrepScreen.upgradeButtonX + 20) &&
                    (x < BossPrepScreen.upgradeButtonX + 170) &&
                    (y > BossPrepScreen.upgradeButtonY + 20) &&
                    (y < BossPrepScreen.upgradeButtonY + 120)) {
                // CarUpgradeScreen.nextScene is written before the state change, so it already
                // holds 7 when state 6 begins.
                BossPrepScreen.upgradePressed = false;
                CarUpgradeScreen.nextScene = 7;
                setState(6);
            } else {
                BossPrepScreen.upgradePressed = false;
            }
            if ((x > BossPrepScreen.startButtonX) &&
                    (x < BossPrepScreen.startButtonX + 170) &&
                    (y > BossPrepScreen.startButtonY) &&
                    (y < BossPrepScreen.startButtonY + 110)) {
                // In endless mode a race needs at least one stamina point; with zero, the stamina
                // popup opens instead.
                if (BattleScene.getRaceMode() == BattleScene.MODE_ENDLESS) {
                    boolean hasStamina = ServerSession.getInstance().getUserInfo().getStamina() > 0;
                    if (hasStamina) {
                        // startGame does not end this method, so the enhance, item and back boxes
                        // are still tested for the same release.
                        startGame();
                    } else {
                        // bonusMode 1 is paired with opening the popup, and its close and buy
                        // actions set -1.
                        playerReady = true;
                        bonusMode = 1;
                        // Returning here skips the remaining box tests and the clearing of their
                        // flags for this release.
                        return;
                    }
                } else {
                    // The stage number is pageIndex*10+rowIndex+1, so page 1, row 3 loads level
                    // 14. draw's reward lookup uses the same sum without the +1, as a zero-based
                    // index.
                    BossPrepScreen.opponent = DrawCache.getInstance().getLevel(BaseScreen.pageIndex * 10 + BaseScreen.rowIndex + 1);

                    // The race goes ahead when any one of these holds: the rank score reaches 110%
                    // of the opponent's required power, GameState.isShaking is false, or
                    // CarManager has an entry for car 5, 6 or 7. With a required power of 1000 the
                    // bar is 1100, so a score of 1050 with isShaking true and none of those cars
                    // falls to the redirect check.
                    GameFacade.getInstance();
                    // Send a weak player without cars 5, 6 and 7 to the shop first
                    if (GameFacade.queryRankScore(0, 0, true) >= BossPrepScreen.opponent.getRequiredPower() * 1.1F ||
                            !GameState.isShaking ||
                            CarManager.getInstance().getEntryById(5) != null ||
                            CarManager.getInstance().getEntryById(6) != null ||
                            CarManager.getInstance().getEntryById(7) != null) {
                        // This call covers a passed check. The call in the final else covers a
                        // failed check while shopRedirectEnabled is off, so with the switch off
                        // every non-endless start reaches resetStage.
                        resetStage();
                    } else if (shopRedirectEnabled) {
                        subState = 34;
                        setState(18);
                        BossPrepScreen.stageIndex = 7;
                        ShopScreen.mode = 12;
                    } else {
                        resetStage();
                    }
                }
            } else {
                BossPrepScreen.startPressed = false;
            }
            if ((x > BossPrepScreen.enhanceButtonX) &&
                    (x < BossPrepScreen.enhanceButtonX + 137) &&
                    (y > BossPrepScreen.enhanceButtonY) &&
                    (y < BossPrepScreen.enhanceButtonY + 47)) {
                // Enhance acts only below max level. At max level the release just clears the
                // pressed look, which matches draw hiding the button.
                EventLogger.getInstance(MainActivity.globalContext);
                if (!ItemProvider.getInstance().getInfo().isMaxLevel()) {
                    // checkLevelStatus receives the upgrade cost shown on the button. A result of
                    // 0 upgrades in place; any other result sets returnScreen to 7 and subState to
                    // 28, then switches to state 18.
                    int i = checkLevelStatus(ItemProvider.getInstance().getInfo().getUpgradeQuality());
                    if (i == 0) {
                        GameFacade.getInstance();
                        com.jalrolin.prefs.ArmsPrefs.getInstance().tryUpgrade();
                        EventConstants.postMessage("2", EventConstants.bChezaiUpdate, "", "0");
                        // Restarts the eight glows at staggered heights. Each rises one glowStep
                        // per frame and vanishes at 67, so a glow lasts from 40 frames (starting
                        // at 107) to 110 frames (starting at 177).
                        BossPrepScreen.glowTimer1 = 107;
                        BossPrepScreen.glowTimer2 = 157;
                        BossPrepScreen.glowTimer3 = 177;
                        BossPrepScreen.glowTimer4 = 137;
                        BossPrepScreen.glowTimer5 = 157;
                        BossPrepScreen.glowTimer6 = 127;
                        BossPrepScreen.glowTimer7 = 167;
                        BossPrepScreen.glowTimer8 = 147;
                    } else {
                        BaseScreen.returnScreen = 7;
                        subState = 28;
                        setState(18);
                    }
                }
                BossPrepScreen.enhancePressed = false;
            } else {
                BossPrepScreen.enhancePressed = false;
            }
            if ((x > BossPrepScreen.item1X + 307) &&
                    (x < BossPrepScreen.item1X + 307 + 137) &&
                    (y > BossPrepScreen.item1Y + 8) &&
                    (y < BossPrepScreen.item1Y + 8 + 47)) {
                // Item one: the 200-diamond bar matches the x200 price drawn on the row. With
                // enough diamonds, buyStrengthPack(10) is called; otherwise 200 is passed to
                // PayManager.
                BossPrepScreen.buyItemOnePressed = false;
                EventLogger.getInstance(MainActivity.globalContext);
                Context context = MainActivity.appContext;
                String s1 = UiKeys.itemPageBuybombButton;
                boolean hasDiamonds = ServerSession.getInstance().getUserInfo().getDiamonds() >= 200;
                if (hasDiamonds) {
                    GameFacade.getInstance();
                    GameFacade.buyStrengthPack(10);
                } else {
                    if (PayManager.instance == null) {
                        PayManager.instance = new PayManager();
                    }
                    PayManager payManager = PayManager.instance;
                    PayManager.payRemainingSimple(200);
                }
            } else {
                BossPrepScreen.buyItemOnePressed = false;
            }
            if ((x > BossPrepScreen.item2X + 307) &&
                    (x < BossPrepScreen.item2X + 307 + 137) &&
                    (y > BossPrepScreen.item2Y + 8) &&
                    (y < BossPrepScreen.item2Y + 8 + 47)) {
                // Item two follows the same 200-diamond rule but calls buyGoldPack(10). Its
                // pressed flag is cleared after the lookups rather than first; no branch returns,
                // so the flag ends up cleared either way.
                EventLogger.getInstance(MainActivity.globalContext);
                Context context = MainActivity.appContext;
                String s2 = UiKeys.itemPageBuyflashButton;
                BossPrepScreen.buyItemTwoPressed = false;
                boolean hasDiamonds = ServerSession.getInstance().getUserInfo().getDiamonds() >= 200;
                if (hasDiamonds) {
                    GameFacade.getInstance();
                    GameFacade.buyGoldPack(10);
                } else {
                    if (PayManager.instance == null) {
                        PayManager.instance = new PayManager();
                    }
                    PayManager payManager = PayManager.instance;
                    PayManager.payRemainingSimple(200);
                }
            } else {
                BossPrepScreen.buyItemTwoPressed = false;
            }
            if ((x > backButtonX) &&
                    (x < backButtonX + 90) &&
                    (y > backButtonY) &&
                    (y < backButtonY + 53)) {
                // Back box: 90 by 53 pixels from backButtonX, backButtonY. Endless mode goes to
                // state 13, and any other mode goes to state 11.
                backPressed = false;
                if (BattleScene.getRaceMode() == BattleScene.MODE_ENDLESS) {
                    setState(13);
                } else {
                    setState(11);
                }
            } else {
                backPressed = false;
            }
        }
    }

    /**
     * Paints one frame back to front, so later sprites cover earlier ones: background, weapon
     * panel and stats, glows, item rows, info and reward panels, buttons, and last the popup while
     * playerReady is set. It also advances the tip, glow and blink counters, so calling it more
     * than once per frame speeds those animations up.
     */
    public static void draw(GL10 gl) {
        SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
        SpriteDrawer.drawSprite(frameBuffer, "car-bosszhunbei-wuqikuang.png", 5, 22);
        // In endless mode tipTimer counts frames, and on every 160th frame tipIndex moves on,
        // wrapping at 5. Each tip therefore stays for 160 frames.
        if (BattleScene.getRaceMode() == BattleScene.MODE_ENDLESS) {
            tipTimer++;
            if (tipTimer >= 160) {
                tipIndex++;

                if (tipIndex >= 5) {
                    tipIndex = 0;
                }
                tipTimer = 0;
            }
            TextRenderer.drawGLText(gl, tipsSpecial[tipIndex], 246, 8, 18, 0xffffffff);
        } else if (BattleScene.getRaceMode() == BattleScene.stateIdle) {
            // This clamp before use is needed because, after endless mode, tipIndex can be 3 or 4,
            // past the end of this three-entry array.
            if (tipIndex >= 3) {
                tipIndex = 0;
            }
            tipTimer++;
            if (tipTimer >= 160) {
                tipIndex++;
                if (tipIndex >= 3) {
                    tipIndex = 0;
                }
                tipTimer = 0;
            }
            TextRenderer.drawGLText(gl, tipsProfessional[tipIndex], 246, 8, 18, 0xffffffff);
        }
        SpriteDrawer.drawCharTextures(frameBuffer, "" + ItemProvider.getInstance().getInfo().getLevel(), 177, 60, "car-bosszhunbei-dengji", 16);
        SpriteDrawer.drawSprite(frameBuffer, "car-bosszhunbei-wuqixiaotu.png", 32, 95);
        SpriteDrawer.drawSprite(frameBuffer, "car-bosszhunbei-shengjiguang0.png", 6, 95);
        // Upgrade glow effects rise and fade until they reach y = 67
        if (BossPrepScreen.glowTimer1 > 67) {
            // Alpha falls as the glow rises. (y-67)*10/120 in integer math gives 9 at y = 177, 3
            // at y = 107, and 0 for y from 78 down to 68.
            int transparency = ((BossPrepScreen.glowTimer1 - 67) * 10) / 120;
            SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 38, BossPrepScreen.glowTimer1, 63, 126, transparency, true, RGBColor.WHITE);
            BossPrepScreen.glowTimer1 -= BossPrepScreen.glowStep;
        }
        if (BossPrepScreen.glowTimer2 > 67) {
            int transparency = ((BossPrepScreen.glowTimer2 - 67) * 10) / 120;
            SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 48, BossPrepScreen.glowTimer2, 43, 106, transparency, true, RGBColor.WHITE);
            BossPrepScreen.glowTimer2 -= BossPrepScreen.glowStep;
        }
        if (BossPrepScreen.glowTimer3 > 67) {
            int transparency = ((BossPrepScreen.glowTimer3 - 67) * 10) / 120;
            SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 156, BossPrepScreen.glowTimer3, 63, 126, transparency, true, RGBColor.WHITE);
            BossPrepScreen.glowTimer3 -= BossPrepScreen.glowStep;
        }
        if (BossPrepScreen.glowTimer4 > 67) {
            int transparency = ((BossPrepScreen.glowTimer4 - 67) * 10) / 120;
            SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 261, BossPrepScreen.glowTimer4, 63, 126, transparency, true, RGBColor.WHITE);
            BossPrepScreen.glowTimer4 -= BossPrepScreen.glowStep;
        }
        if (BossPrepScreen.glowTimer5 > 67) {
            int transparency = ((BossPrepScreen.glowTimer5 - 67) * 10) / 120;
            SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 310, BossPrepScreen.glowTimer5, 63, 126, transparency, true, RGBColor.WHITE);
            BossPrepScreen.glowTimer5 -= BossPrepScreen.glowStep;
        }
        if (BossPrepScreen.glowTimer6 > 67) {
            int transparency = ((BossPrepScreen.glowTimer6 - 67) * 10) / 120;
            SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 380, BossPrepScreen.glowTimer6, 63, 126, transparency, true, RGBColor.WHITE);
            BossPrepScreen.glowTimer6 -= BossPrepScreen.glowStep;
        }
        if (BossPrepScreen.glowTimer7 > 67) {
            int transparency = ((BossPrepScreen.glowTimer7 - 67) * 10) / 120;
            SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 376, BossPrepScreen.glowTimer7, 53, 116, transparency, true, RGBColor.WHITE);
            BossPrepScreen.glowTimer7 -= BossPrepScreen.glowStep;
        }
        if (BossPrepScreen.glowTimer8 > 67) {
            int transparency = ((BossPrepScreen.glowTimer8 - 67) * 10) / 120;
            SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 356, BossPrepScreen.glowTimer8, 43, 106, transparency, true, RGBColor.WHITE);
            BossPrepScreen.glowTimer8 -= BossPrepScreen.glowStep;
        }
        // Attack row: the label, the value from getStatus, then the empty bar with its filled part
        // drawn at the same spot.
        TextRenderer.drawGLText(gl, "攻击力", BossPrepScreen.attackStatX, BossPrepScreen.attackStatY, 15, 0xffffffff);
        TextRenderer.drawGLText(gl, "" + ItemProvider.getInstance().getInfo().getStatus(), BossPrepScreen.attackStatX + 41, BossPrepScreen.attackStatY + 1, 15, 0xffffff00);
        SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-jinengtiao0.png", BossPrepScreen.attackStatX + 73, BossPrepScreen.attackStatY + 5);
        // The bar fill grows one pixel per weapon level. For example, level 5 gives a width of 20
        // for attack and 14 for attack speed.
        BossPrepScreen.attackBarWidth = 15 + ItemProvider.getInstance().getInfo().getLevel();
        BossPrepScreen.speedBarWidth = 9 + ItemProvider.getInstance().getInfo().getLevel();
        SpriteDrawer.drawSpriteSized(frameBuffer, "car-zhujiemian-jinengtiao2.png", BossPrepScreen.attackStatX + 73, BossPrepScreen.attackStatY + 5, BossPrepScreen.attackBarWidth, 11);
        SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-jinengtiao0.png", BossPrepScreen.speedStatX + 73, BossPrepScreen.speedStatY + 5);
        SpriteDrawer.drawSpriteSized(frameBuffer, "car-zhujiemian-jinengtiao2.png", BossPrepScreen.speedStatX + 73, BossPrepScreen.speedStatY + 5, BossPrepScreen.speedBarWidth, 11);
        // Next-level information appears only below max level. It consists of a blinking marker at
        // statX+10 plus the bar width, and the gains from getCapacity and getInterval at
        // statX+150.
        if (!ItemProvider.getInstance().getInfo().isMaxLevel()) {
            if (BossPrepScreen.blinkFrame <= 14) {
                SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-jinengtiao1.png", (BossPrepScreen.attackStatX + 10) + BossPrepScreen.attackBarWidth, BossPrepScreen.attackStatY + 5);
            }
            TextRenderer.drawGLText(gl, "+" + ItemProvider.getInstance().getInfo().getCapacity(), BossPrepScreen.attackStatX + 150, BossPrepScreen.attackStatY + 1, 15, 0xffffff00);
            if (BossPrepScreen.blinkFrame <= 14) {
                SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-jinengtiao1.png", (BossPrepScreen.speedStatX + 10) + BossPrepScreen.speedBarWidth, BossPrepScreen.speedStatY + 5);
            }
            TextRenderer.drawGLText(gl, "+" + ItemProvider.getInstance().getInfo().getInterval(), BossPrepScreen.speedStatX + 150, BossPrepScreen.speedStatY + 1, 15, 0xffffff00);
        }
        TextRenderer.drawGLText(gl, "攻 \u901f", BossPrepScreen.speedStatX, BossPrepScreen.speedStatY, 15, 0xffffffff);
        TextRenderer.drawGLText(gl, "" + ItemProvider.getInstance().getInfo().getUpgradeForce(), BossPrepScreen.speedStatX + 41, BossPrepScreen.speedStatY + 1, 15, 0xffffff00);
        // Wraps after 28, so the markers show on frames 0 to 14 and hide on frames 15 to 28 of
        // each 29-frame cycle.
        BossPrepScreen.blinkFrame++;
        if (BossPrepScreen.blinkFrame >= 29) {
            BossPrepScreen.blinkFrame = 0;
        }
        SpriteDrawer.drawSprite(frameBuffer, "car-bosszhunbei-xian.png", 250, 37);
        // Bag counts for slots 0 and 1 are read once, before the rows are drawn, and are shown as
        // the counts on the two item rows.
        int rocketCount = ItemBag.getInstance().getCount(0);
        int lightningCount = ItemBag.getInstance().getCount(1);
        SpriteDrawer.drawSprite(frameBuffer, "car-bosszhunbei-daojukuang.png", BossPrepScreen.item1X, BossPrepScreen.item1Y);
        // The x200 price is fixed text, the same amount handleTouchUp checks before buying.
        SpriteDrawer.drawCharTextures(frameBuffer, "x200", BossPrepScreen.item1X + 108, BossPrepScreen.item1Y + 9, "car4_duobao_shuzi_", 16);
        SpriteDrawer.drawSprite(frameBuffer, "car-bosszhunbei-zi0.png", BossPrepScreen.item1X + 84, BossPrepScreen.item1Y + 34);
        SpriteDrawer.drawSprite(frameBuffer, "car-bosszhunbei-daojukuang.png", BossPrepScreen.item2X, BossPrepScreen.item2Y);
        SpriteDrawer.drawCharTextures(frameBuffer, "x200", BossPrepScreen.item2X + 108, BossPrepScreen.item2Y + 9, "car4_duobao_shuzi_", 16);
        SpriteDrawer.drawSprite(frameBuffer, "car-bosszhunbei-zi1.png", BossPrepScreen.item2X + 84, BossPrepScreen.item2Y + 34);
        SpriteDrawer.drawSprite(frameBuffer, "car-bosszhunbei-shuomingkuang.png", BossPrepScreen.infoPanelX, BossPrepScreen.infoPanelY);
        SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_tubiao_mubiao.png", BossPrepScreen.infoPanelX + 2, BossPrepScreen.infoPanelY + 30);
        TextRenderer.drawWrappedGLText(gl, "限定时间内击杀BOSS!", BossPrepScreen.infoPanelX + 25, BossPrepScreen.infoPanelY + 58, 16, 0xffffffff, 19, 16);
        SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_tubiao_nandu.png", BossPrepScreen.infoPanelX + 2, BossPrepScreen.infoPanelY + 85);
        // Difficulty stars depend on the stage number
        if (((BaseScreen.pageIndex * 10 + BaseScreen.rowIndex) + 1) == 2) {
            for (int k = 0; k < 5; k++) {
                if (k <= 1) {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_star1.png", (BossPrepScreen.infoPanelX + 17) + (k * 30), BossPrepScreen.infoPanelY + 105);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_star2.png", (BossPrepScreen.infoPanelX + 17) + (k * 30), BossPrepScreen.infoPanelY + 105);
                }
            }
        } else if ((((BaseScreen.pageIndex * 10 + BaseScreen.rowIndex) + 1) == 4) ||
                (((BaseScreen.pageIndex * 10 + BaseScreen.rowIndex) + 1) == 10) ||
                (((BaseScreen.pageIndex * 10 + BaseScreen.rowIndex) + 1) == 14)) {
            for (int k = 0; k < 5; k++) {
                if (k <= 3) {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_star1.png", (BossPrepScreen.infoPanelX + 17) + (k * 30), BossPrepScreen.infoPanelY + 105);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_star2.png", (BossPrepScreen.infoPanelX + 17) + (k * 30), BossPrepScreen.infoPanelY + 105);
                }
            }
        } else {
            for (int k = 0; k < 5; k++) {
                SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_star1.png", (BossPrepScreen.infoPanelX + 17) + (k * 30), BossPrepScreen.infoPanelY + 105);
            }
        }
        SpriteDrawer.drawSprite(frameBuffer, "car-bosszhunbei-guoguan.png", BossPrepScreen.rewardPanelX, BossPrepScreen.rewardPanelY);
        // The enhance button and its cost from getUpgradeQuality are drawn only below max level,
        // the same guard handleTouchUp applies.
        if (!ItemProvider.getInstance().getInfo().isMaxLevel()) {
            if (BossPrepScreen.enhancePressed) {
                SpriteDrawer.drawSprite(frameBuffer, "car-bosszhunbei-qianghua0.png", BossPrepScreen.enhanceButtonX, BossPrepScreen.enhanceButtonY);
            } else {
                SpriteDrawer.drawSprite(frameBuffer, "car-bosszhunbei-qianghua1.png", BossPrepScreen.enhanceButtonX, BossPrepScreen.enhanceButtonY);
            }
            TextRenderer.drawGLText(gl, "" + ItemProvider.getInstance().getInfo().getUpgradeQuality(), BossPrepScreen.enhanceButtonX + 56, BossPrepScreen.enhanceButtonY + 27, 16, 0xffffffff);
        }
        SpriteDrawer.drawTexture(frameBuffer, "car-bosszhunbei-huojian.png", BossPrepScreen.item1X + 10, BossPrepScreen.item1Y - 3);
        SpriteDrawer.drawTexture(frameBuffer, "car4_daojugoumai_tubiao_6.png", BossPrepScreen.item1X - 5, BossPrepScreen.item1Y - 3);
        TextRenderer.drawGLText(gl, "" + rocketCount, BossPrepScreen.item1X + 2, BossPrepScreen.item1Y + 6, 16, 0xffffffff);
        SpriteDrawer.drawTexture(frameBuffer, "car-bosszhunbei-zuanshi.png", BossPrepScreen.item1X + 84, BossPrepScreen.item1Y + 7);
        SpriteDrawer.drawTexture(frameBuffer, "car-bosszhunbei-mai.png", BossPrepScreen.item1X + 178, BossPrepScreen.item1Y + 10);
        if (BossPrepScreen.buyItemOnePressed) {
            SpriteDrawer.drawTextureScaled(frameBuffer, "car4_jiaose_button_1.png", BossPrepScreen.item1X + 307, BossPrepScreen.item1Y + 8, 0.9F);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car4_jiaose_button_1.png", BossPrepScreen.item1X + 307, BossPrepScreen.item1Y + 8);
        }
        TextRenderer.drawGLText(gl, "购 买", BossPrepScreen.item1X + 336, BossPrepScreen.item1Y + 16, 20, 0xffffffff);
        SpriteDrawer.drawTexture(frameBuffer, "car-bosszhunbei-shandian.png", BossPrepScreen.item2X + 10, BossPrepScreen.item2Y - 3);
        SpriteDrawer.drawTexture(frameBuffer, "car4_daojugoumai_tubiao_6.png", BossPrepScreen.item2X - 5, BossPrepScreen.item2Y - 3);
        TextRenderer.drawGLText(gl, "" + lightningCount, BossPrepScreen.item2X + 2, BossPrepScreen.item2Y + 6, 16, 0xffffffff);
        SpriteDrawer.drawTexture(frameBuffer, "car-bosszhunbei-zuanshi.png", BossPrepScreen.item2X + 84, BossPrepScreen.item2Y + 7);
        SpriteDrawer.drawTexture(frameBuffer, "car-bosszhunbei-mai.png", BossPrepScreen.item2X + 178, BossPrepScreen.item2Y + 10);
        if (BossPrepScreen.buyItemTwoPressed) {
            SpriteDrawer.drawTextureScaled(frameBuffer, "car4_jiaose_button_1.png", BossPrepScreen.item2X + 307, BossPrepScreen.item2Y + 8, 0.9F);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car4_jiaose_button_1.png", BossPrepScreen.item2X + 307, BossPrepScreen.item2Y + 8);
        }
        TextRenderer.drawGLText(gl, "购 买", BossPrepScreen.item2X + 336, BossPrepScreen.item2Y + 16, 20, 0xffffffff);
        SpriteDrawer.drawTexture(frameBuffer, "car-bosszhunbei-jingbi.png", BossPrepScreen.rewardPanelX + 32, BossPrepScreen.rewardPanelY + 63);
        // Endless rewards come from the round for BattleScene.battleId. Other modes read the
        // stage's Opponent from getRounds at the zero-based index pageIndex*10+rowIndex.
        if (BattleScene.getRaceMode() == BattleScene.MODE_ENDLESS) {
            TextRenderer.drawGLText(gl, "x" + RoundCache.getInstance().getRound(BattleScene.battleId).getCoinReward(), BossPrepScreen.rewardPanelX + 77, BossPrepScreen.rewardPanelY + 78, 17, 0xffffffff);
            SpriteDrawer.drawTexture(frameBuffer, "car-bosszhunbei-jingyan.png", BossPrepScreen.rewardPanelX + 167, BossPrepScreen.rewardPanelY + 69);
            TextRenderer.drawGLText(gl, "x" + RoundCache.getInstance().getRound(BattleScene.battleId).getExperienceReward(), BossPrepScreen.rewardPanelX + 207, BossPrepScreen.rewardPanelY + 79, 17, 0xffffffff);
        } else {
            // This local shadows the static opponent field. The cast throws ClassCastException if
            // that entry is not an Opponent.
            Opponent opponent = (Opponent) DrawCache.getInstance().getRounds().get(BaseScreen.pageIndex * 10 + BaseScreen.rowIndex);
            TextRenderer.drawGLText(gl, "x" + opponent.getGoldReward(), BossPrepScreen.rewardPanelX + 77, BossPrepScreen.rewardPanelY + 78, 17, 0xffffffff);
            SpriteDrawer.drawTexture(frameBuffer, "car-bosszhunbei-jingyan.png", BossPrepScreen.rewardPanelX + 167, BossPrepScreen.rewardPanelY + 69);
            TextRenderer.drawGLText(gl, "x" + opponent.getExpReward(), BossPrepScreen.rewardPanelX + 207, BossPrepScreen.rewardPanelY + 79, 17, 0xffffffff);
        }
        // Pressed looks follow the flags set by the touch handlers, so a button looks pressed from
        // touch-down until a touch-up clears its flag.
        if (backPressed) {
            SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui0.png", backButtonX, backButtonY);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui1.png", backButtonX, backButtonY);
        }
        if (BossPrepScreen.startPressed) {
            SpriteDrawer.drawTexture(frameBuffer, "car-xuanguan-kaishiyouxi0.png", BossPrepScreen.startButtonX, BossPrepScreen.startButtonY);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-xuanguan-kaishiyouxi1.png", BossPrepScreen.startButtonX, BossPrepScreen.startButtonY);
        }
        if (BossPrepScreen.upgradePressed) {
            SpriteDrawer.drawSprite(frameBuffer, "car-bosszhunbei-genghua0.png", BossPrepScreen.upgradeButtonX, BossPrepScreen.upgradeButtonY);
        } else {
            SpriteDrawer.drawSprite(frameBuffer, "car-bosszhunbei-genghuan1.png", BossPrepScreen.upgradeButtonX, BossPrepScreen.upgradeButtonY);
        }
        // Drawn last, over a second full-screen black_bg, so the popup covers everything painted
        // above it.
        if (playerReady) {
            SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
            SpriteDrawer.drawSpriteSized(frameBuffer, "car4_qiandao_bg.png", BaseScreen.popupX, BaseScreen.popupY + BaseScreen.bonusOffsetY, BaseScreen.popupWidth, BaseScreen.popupHeight);
            if (closePressed) {
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_confirm_close.png", BaseScreen.popupX + 525, BaseScreen.popupY + 24 + BaseScreen.bonusOffsetY, 0.9F);//关闭按钮
            } else {
                SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", BaseScreen.popupX + 525, BaseScreen.popupY + 24 + BaseScreen.bonusOffsetY);//关闭按钮
            }
            SpriteDrawer.drawSprite(frameBuffer, "car-libao-daojulibao.png", BaseScreen.popupX + 166, BaseScreen.popupY + 7 + BaseScreen.bonusOffsetY);//道具礼包
            SpriteDrawer.drawSprite(frameBuffer, "car-libao-dikuang.png", BaseScreen.popupX + 14, BaseScreen.popupY + 76 + BaseScreen.bonusOffsetY);//底框
            SpriteDrawer.drawSprite(frameBuffer, "car-libao-meizi.png", BaseScreen.popupX + 7, BaseScreen.popupY + 52 + BaseScreen.bonusOffsetY);
            SpriteDrawer.drawSprite(frameBuffer, "car-libao-tili0.png", BaseScreen.popupX + 178, BaseScreen.popupY + 101 + BaseScreen.bonusOffsetY);
            SpriteDrawer.drawSprite(frameBuffer, "car-libao-tili1.png", BaseScreen.popupX + 182, BaseScreen.popupY + 197 + BaseScreen.bonusOffsetY);
            SpriteDrawer.drawSprite(frameBuffer, "car-libao-tili2.png", BaseScreen.popupX + 418, BaseScreen.popupY + 266 + BaseScreen.bonusOffsetY);
            // The buy button's look follows buyPressed, which handleTouchUp clears on any release
            // while the popup is up.
            if (buyPressed) {
                SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-goumai2.png", BaseScreen.popupX + 202, BaseScreen.popupY + 315 + BaseScreen.bonusOffsetY);//购买按钮
            } else {
                SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-goumai02.png", BaseScreen.popupX + 202, BaseScreen.popupY + 315 + BaseScreen.bonusOffsetY);//购买按钮
            }
        }
    }

    /**
     * Only sets pressed flags for draw; no action runs until handleTouchUp. The main-screen boxes
     * are tested independently, so a point inside two boxes marks both. While playerReady is set,
     * the main buttons are not tested at all.
     */
    public static void handleTouchDown(float x, float y) {
        if (playerReady) {
            // Popup hit boxes use popupX and popupY without bonusOffsetY, the same boxes
            // handleTouchUp tests. The drawn popup adds bonusOffsetY.
            if ((x > BaseScreen.popupX + 525) && (x < BaseScreen.popupX + 525 + 30) && (y > BaseScreen.popupY + 24) && (y < BaseScreen.popupY + 24 + 30)) {
                closePressed = true;
            } else if ((x > BaseScreen.popupX + 202) &&
                    (x < BaseScreen.popupX + 202 + 156) &&
                    (y > BaseScreen.popupY + 315) &&
                    (y < BaseScreen.popupY + 315 + 51)) {
                buyPressed = true;
            }
        } else {
            if ((x > BossPrepScreen.upgradeButtonX) &&
                    (x < BossPrepScreen.upgradeButtonX + 110) &&
                    (y > BossPrepScreen.upgradeButtonY) &&
                    (y < BossPrepScreen.upgradeButtonY + 110)) {
                BossPrepScreen.upgradePressed = true;
            }
            if ((x > BossPrepScreen.startButtonX) &&
                    (x < BossPrepScreen.startButtonX + 170) &&
                    (y > BossPrepScreen.startButtonY) &&
                    (y < BossPrepScreen.startButtonY + 110)) {
                BossPrepScreen.startPressed = true;
            }
            if ((x > BossPrepScreen.enhanceButtonX) &&
                    (x < BossPrepScreen.enhanceButtonX + 137) &&
                    (y > BossPrepScreen.enhanceButtonY) &&
                    (y < BossPrepScreen.enhanceButtonY + 47)) {
                BossPrepScreen.enhancePressed = true;
            }
            if ((x > BossPrepScreen.item1X + 307) &&
                    (x < BossPrepScreen.item1X + 307 + 137) &&
                    (y > BossPrepScreen.item1Y + 8) &&
                    (y < BossPrepScreen.item1Y + 8 + 47)) {
                BossPrepScreen.buyItemOnePressed = true;
            }
            if ((x > BossPrepScreen.item2X + 307) &&
                    (x < BossPrepScreen.item2X + 307 + 137) &&
                    (y > BossPrepScreen.item2Y + 8) &&
                    (y < BossPrepScreen.item2Y + 8 + 47)) {
                BossPrepScreen.buyItemTwoPressed = true;
            }
            if ((x > backButtonX) && (x < backButtonX + 90) && (y > backButtonY) && (y < backButtonY + 53)) {
                backPressed = true;
            }
        }
    }

    /**
     * Passes null for both BaseScreen constructor arguments. Since draw and both handlers are
     * static, none of them needs an instance.
     */
    protected BossPrepScreen() {
        super(null, null);
    }
}

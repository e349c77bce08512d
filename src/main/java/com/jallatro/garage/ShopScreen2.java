/*
 * Draws the in-game shop panel and handles its touches, switching content on tabIndex: tab 0
 * trades diamonds for gold, tab 1 shows recharge cards that call showTip, and tab 2 shows cards
 * that either prepare payment values or open a dialog. onTouchDown only sets pressed flags so draw
 * can show pressed images, and onTouchUp does the actual work at the release point and then clears
 * those flags. All state is static. backPressed, backButtonX/Y, frameBuffer, panelX/Y, subState,
 * setState, showTip, initSlots and drawMainUi are used unqualified without being declared here, so
 * they come from BaseScreen or its supertypes. While dialogOpen is true, a press does nothing and
 * a release is tested only against the dialog's close and pay boxes.
 */
package com.jallatro.garage;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.jallatro.payflow.PayManager;
import com.jallatro.payflow.ProductConfig;
import com.jallatro.race.BaseScreen;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ultraman.baidu.EventConstants;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.PaymentHelper;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds no instance state: every member is static, and the protected constructor only passes nulls
 * to BaseScreen.
 */
public final class ShopScreen2 extends BaseScreen {

    /**
     * Screen state handed to setState when the back button is released; when it equals 18,
     * subState is set to 23 before the switch.
     */
    public static int pageIndex = 6;
    /**
     * Tab shown: 0 exchange, 1 recharge, 2 cards. Set by the screens that open this one.
     */
    public static int tabIndex = 0;
    /**
     * Left edge of the shop panel. Every sprite position and hit box is an offset from
     * originX/originY; with the defaults the buy button covers x 586 to 737 (9+577 to 9+728).
     */
    private static int originX = 9;
    /**
     * Top edge of the panel. The tab buttons sit above it, from originY-41 to originY+1, which is
     * y 74 to 116 with the default of 115.
     */
    private static int originY = 115;
    /**
     * Set by a press on the tab-0 tab button and cleared at the start of every onTouchUp.
     */
    private static boolean exchangePressed = false;
    /**
     * Set by a press on the tab-1 tab button and cleared at the start of every onTouchUp.
     */
    private static boolean rechargePressed = false;
    /**
     * While true, draw shows goumai1 instead of goumai0. It is set only on a press with no dialog
     * open, and cleared only at the end of a release with no dialog open.
     */
    public static boolean buyPressed = false;
    private static boolean dialogPressed = false;
    static float touchOffset = 0.0f;
    /**
     * Set when the third card of tab 2 is released. While true, onTouchDown does nothing, draw
     * adds drawMainUi on top, and onTouchUp tests only the close and pay boxes; a release inside
     * the close box clears it.
     */
    static boolean dialogOpen = false;

    /**
     * Records which control is under the finger so the next draw can show its pressed image;
     * nothing is bought here. The else-if chain sets at most one local flag per press, and every
     * bound is strict, so a touch exactly on a box edge sets nothing.
     */
    public static void onTouchDown(float x, float y) {
        if (!dialogOpen) {
            // Forwarded before the local checks, so the shared controls handled by
            // CarUpgradeScreen react even when one of this screen's boxes is also hit.
            CarUpgradeScreen.pressButtons(x, y);

            // 返回按钮区域
            if (x > backButtonX && x < backButtonX + 90 && y > backButtonY && y < backButtonY + 53) {
                // backPressed belongs to the base class; draw shows fanhui0 while it is set.
                backPressed = true;
            }
            // 购买按钮区域
            else if (x > originX + 577 && x < originX + 728 && y > originY + 290 && y < originY + 290 + 51) {
                // The buy box matches the one tested on release (originX+577 plus a width of 151),
                // so the pressed image and the purchase cover the same area.
                buyPressed = true;
            }
            // 充值按钮区域
            else if (x > originX + 1 && x < originX + 1 + 171 && y > originY - 41 && y < originY + 1) {
                // The tab-1 tab button; the tab-0 button below is the same 171-by-42 box shifted
                // 180 pixels right.
                rechargePressed = true;
            }
            // 兑换按钮区域
            else if (x > originX + 181 && x < originX + 181 + 171 && y > originY - 41 && y < originY + 1) {
                exchangePressed = true;
            }
            // 另一个充值/兑换区域
            else if (x > originX + 361 && x < originX + 361 + 169 && y > originY - 41 && y < originY + 1) {
            }
            else if (x > originX + 551 && x < originX + 551 + 249 && y > originY - 47) {
            }

            // The tab checks below change nothing, so the result of a press depends only on the
            // boxes above.
            if (tabIndex == 0) {
            } else if (tabIndex != 0) {
                int i = tabIndex;
            }
        }
    }

    /**
     * Paints from back to front in this order: background, the active tab's buttons and cards, the
     * badge at originX+526, the rank number, tab-1 badges, the HUD, the back and buy buttons,
     * tab-1 overlay layers, and the dialog last. Moving a step changes what is covered. Tab 1 has
     * two layouts chosen by MainActivity.extendedLayout, and each must match the hit boxes in
     * onTouchUp.
     */
    public static void draw(GL10 g) {
        // The background goes first so every later sprite lands on top of it.
        SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_bg.png", originX, originY);

        // 第一个标签页（兑换）
        if (tabIndex == 0) {
            // The selected tab's button uses the "pass" image and the others use "nomal". The
            // third tab button is drawn only while tab 2 is active.
            SpriteDrawer.drawSprite(frameBuffer, "car4_shangcheng_button_chongzhi_nomal.png", originX + 1, originY - 41);
            SpriteDrawer.drawSprite(frameBuffer, "car4_shangcheng_button_duihuan_pass.png", originX + 181, originY - 41);

            // 物品预览图标
            SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_duihuan2.png", originX + 5, originY + 50);
            // The four tab-0 cards are 128 to 129 pixels apart, which lines up with the 140-wide
            // release columns at originX+6, 133, 262 and 390.
            SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_duihuan3.png", originX + 132, originY + 50);
            // Columns 3 and 4 from the left cost 1000 and 3000 diamonds on release.
            SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_duihuan1.png", originX + 261, originY + 50);
            // Rightmost card; its release box runs from originX+390 to originX+530.
            SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_duihuan0.png", originX + 389, originY + 50);

            // When hideItemOverlays is set, the overlay layers of the three right-hand cards are
            // skipped; the leftmost card has no overlay either way.
            if (!MainActivity.hideItemOverlays) {
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_duihuan3_1.png", originX + 155, originY + 65);
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_duihuan1_1.png", originX + 285, originY + 65);
                // Each overlay sits about 23 to 27 pixels right and 15 down from its card.
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_duihuan0_1.png", originX + 416, originY + 65);
            }
        }
        // 第二个标签页（充值）
        else if (tabIndex == 1) {
            // Tab 1 reverses the pass/nomal images of tab 0 and draws no third tab button.
            SpriteDrawer.drawSprite(frameBuffer, "car4_shangcheng_button_chongzhi_pass.png", originX + 1, originY - 41);
            SpriteDrawer.drawSprite(frameBuffer, "car4_shangcheng_button_duihuan_nomal.png", originX + 181, originY - 41);

            // The extended layout has eight cards in two rows of four; the standard layout has six
            // in two rows of three. Image numbers do not equal the showTip argument used on
            // release: in both layouts the top-left image 6 releases as showTip(5), and in the
            // extended layout the bottom-row image 5 releases as showTip(6).
            if (MainActivity.extendedLayout) {
                // 显示更多充值选项
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi6.png", originX + 29, originY + 12);
                // Column x offsets 29/152/270/391 on top and 31/150/270/391 below match the
                // release columns used in the extended layout.
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi1.png", originX + 152, originY + 14);
                // Top-row third card; its release calls showTip(2).
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi2.png", originX + 270, originY + 12);
                // Top-row fourth card, which exists only in this layout and releases as
                // showTip(3).
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi3.png", originX + 391, originY + 12);
                // Bottom row starts near originY+183, matching the release band originY+182 to
                // originY+357.
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi4.png", originX + 31, originY + 5 + 178);
                // Bottom-row second card; its release calls showTip(0).
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi0.png", originX + 150, originY + 7 + 175);
                // Bottom-row third card, released as showTip(6) without clearing spawnCount.
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi5.png", originX + 270, originY + 7 + 175);
                // Bottom-row fourth card, released as showTip(7), also without clearing
                // spawnCount.
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi7.png", originX + 391, originY + 182);
            } else {
                // 标准布局
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi6.png", originX + 49, originY + 5);
                // Standard columns sit at originX+49, 212 and 365, the same left edges used by the
                // release boxes.
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi1.png", originX + 212, originY + 7);
                // Top-row third card, released as showTip(2).
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi2.png", originX + 365, originY + 5);
                // Bottom row starts near originY+176, inside the standard release band that begins
                // at originY+175.
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi4.png", originX + 49, originY + 5 + 171);
                // Bottom-row middle card, released as showTip(0).
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi0.png", originX + 212, originY + 7 + 168);
                // Image 3 sits bottom-right in this layout and releases as showTip(3).
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi3.png", originX + 365, originY + 5 + 171);
            }
        }
        // 第三个标签页（充值卡）
        else if (tabIndex == 2) {
            // Tab 2 shows both other tab buttons unselected and its own button selected at
            // originX+361.
            SpriteDrawer.drawSprite(frameBuffer, "car4_shangcheng_button_chongzhi_nomal.png", originX + 1, originY - 41);
            SpriteDrawer.drawSprite(frameBuffer, "car4_shangcheng_button_duihuan_nomal.png", originX + 181, originY - 41);
            SpriteDrawer.drawSprite(frameBuffer, "car4_shangcheng_button_chongzhika_pass.png", originX + 361, originY - 41);

            // 充值卡选项
            SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_50yuan.png", originX + 40, originY + 50);
            // Each tab-2 card has a second layer offset by (15, 15).
            SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_50yuan1.png", originX + 55, originY + 65);
            // Middle card; its release box runs from originX+200 to originX+340.
            SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_100yuan.png", originX + 200, originY + 50);
            SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_100yuan1.png", originX + 215, originY + 65);
            // Right card; releasing on it sets dialogOpen.
            SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_menghuan.png", originX + 360, originY + 50);
            // Overlay for the right card.
            SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_menghuan1.png", originX + 375, originY + 65);
        }

        // 月卡标识
        SpriteDrawer.drawSprite(frameBuffer, "car-shangcheng-yueka19.png", originX + 526, originY + 3);

        // 两位数时左移 6 像素
        if (GameFacade.getScoreRank() >= 10) {
            // Rank 12 is drawn at x 9+689-6 = 692 and rank 7 at 698, both at y 9... rather y
            // 115+161+105 = 381. Any rank of 10 or more, including three digits, gets the same
            // 6-pixel shift.
            TextRenderer.drawGLText(g, "" + GameFacade.getScoreRank(), originX + 689 - 6, originY + 161 + 105, 22, -1);
        } else {
            // A single-digit rank is drawn without the shift.
            TextRenderer.drawGLText(g, "" + GameFacade.getScoreRank(), originX + 689, originY + 161 + 105, 22, -1);
        }

        // Badges are drawn only for tab 1; tabs 0 and 2 get none from this block.
        if (tabIndex != 0) {
            if (tabIndex == 1) {
                // 充值选项的特殊标记
                if (MainActivity.extendedLayout) {
                    // Label badges over the extended cards are fixed and do not depend on account
                    // state.
                    SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-tehui.png", originX + 24 + 12, originY + 48);
                    SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-tehui.png", originX + 39, originY + 41 + 177);
                    SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-juhui.png", originX + 24 + 12 + 242, originY + 41 + 177);
                    SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-juhui.png", originX + 24 + 12 + 363, originY + 41 + 177);

                    // Cache entry 5 together with isBanned picks the badge set. If both hold,
                    // three cards get x4/x2/x3. Otherwise, if hasTicket is false, all eight cards
                    // get x2. If hasTicket is true, no multiplier badge is drawn.
                    Object task = GameFacade.getInstance().getCacheEntry(5);
                    if (task != null && GameFacade.isBanned()) {
                        // The three badges sit over the top-left, top-right and bottom-left cards.
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x4.png", originX + 116, originY + 110);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 116 + 362, originY + 110);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x3.png", originX + 118, originY + 281);
                    } else if (!GameFacade.hasTicket()) {
                        // One x2 badge per card, in the order top row left to right, then bottom
                        // row.
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 116, originY + 110);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 116 + 123, originY + 112);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 116 + 241, originY + 109);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 116 + 362, originY + 110);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 118, originY + 281);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 118 + 119, originY + 280);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 118 + 119 + 120, originY + 280);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 118 + 119 + 120 + 121, originY + 280);
                    }
                } else {
                    // 标准布局的特殊标记
                    SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-tehui.png", originX + 24 + 12 + 20, originY + 41);
                    // The standard layout labels only the two left-hand cards.
                    SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-tehui.png", originX + 24 + 12 + 20, originY + 41 + 170);

                    // Same rule as in the extended layout, but with six card positions.
                    Object task2 = GameFacade.getInstance().getCacheEntry(5);
                    if (task2 != null && GameFacade.isBanned()) {
                        // Three badges over the top-left, bottom-right and bottom-left cards.
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x4.png", originX + 136, originY + 105);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 136 + 316, originY + 171 + 105);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x3.png", originX + 136, originY + 171 + 105);
                    } else if (!GameFacade.hasTicket()) {
                        // One x2 badge per card across both rows of three.
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 136, originY + 105);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 136 + 163, originY + 106);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 136 + 316, originY + 107);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 136, originY + 171 + 105);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 136 + 163, originY + 171 + 104);
                        SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-x2.png", originX + 136 + 316, originY + 171 + 104);
                    }
                }
            } else if (tabIndex != 1 && tabIndex != 0) {
                int i2 = tabIndex; // 无操作
            }
        }

        // The HUD is painted after the cards so it overlaps them, but before the back and buy
        // buttons and the tab-1 overlays, which stay above it.
        CarUpgradeScreen.drawHud(g);

        // 返回按钮
        if (backPressed) {
            // The pressed image is fanhui0; the idle image is fanhui1.
            SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui0.png", backButtonX, backButtonY);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui1.png", backButtonX, backButtonY);
        }

        // 购买按钮
        if (buyPressed) {
            // Shown pressed from the press until the matching release clears buyPressed.
            SpriteDrawer.drawSprite(frameBuffer, "car-shangcheng-goumai1.png", originX + 577, originY + 290);
        } else {
            SpriteDrawer.drawSprite(frameBuffer, "car-shangcheng-goumai0.png", originX + 577, originY + 290);
        }

        // 充值选项附加图层
        if (tabIndex == 1 && !MainActivity.hideItemOverlays) {
            if (MainActivity.extendedLayout) {
                // Each layer sits about 17 pixels right and 10 down from its extended-layout card.
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi6_1.png", originX + 46, originY + 22);
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi1_1.png", originX + 168, originY + 24);
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi2_1.png", originX + 287, originY + 22);
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi3_1.png", originX + 408, originY + 22);
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi4_1.png", originX + 48, originY + 193);
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi5_1.png", originX + 287, originY + 192);
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi7_1.png", originX + 408, originY + 193);
            } else {
                // Standard-layout layers are offset about 17 pixels right and 11 down from their
                // cards.
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi6_1.png", originX + 66, originY + 16);
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi1_1.png", originX + 229, originY + 18);
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi2_1.png", originX + 382, originY + 16);
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi4_1.png", originX + 66, originY + 187);
                // The standard layout places image 3's layer bottom-right, matching its card.
                SpriteDrawer.drawSprite(frameBuffer, "car_shangcheng_chongzhi3_1.png", originX + 383, originY + 187);
            }
        }

        // 对话框
        if (dialogOpen) {
            // Drawn last so the dialog covers the whole panel.
            drawMainUi();
        }
    }

    /**
     * Acts on the release point, not on the press flags, so a release inside a box triggers it
     * even if the press began elsewhere. With no dialog open, the active tab's item grid is tested
     * first; then one of back, tab-0, tab-1, third tab or buy; then
     * CarUpgradeScreen.releaseButtons.
     */
    public static void onTouchUp(float x, float y) {
        // These flags are cleared before any branch runs, so the next draw shows idle images
        // whatever the release hits. buyPressed is handled separately at the end.
        if (backPressed) { backPressed = false; }
        if (dialogPressed) { dialogPressed = false; }
        if (rechargePressed) { rechargePressed = false; }
        if (exchangePressed) { exchangePressed = false; }

        // 对话框交互
        if (dialogOpen) {
            // The close box uses absolute x 665 to 810, not the panel origin, and its bottom edge
            // follows backButtonY+142. The pay box below is relative to panelX/panelY.
            if (x > 665.0f && x < 665.0f + 145.0f && y > 97.0f && y < backButtonY + 142) {
                dialogOpen = false; // 关闭对话框
            } else if (x > panelX + 325 && x < panelX + 325 + 243 && y > panelY + 245 && y < panelY + 245 + 111) {
                // 支付处理
                if (PayManager.instance == null) {
                    // The shared PayManager is created lazily on first use; the same check appears
                    // before every payment call in this method.
                    PayManager.instance = new PayManager();
                }
                PayManager payManager = PayManager.instance;
                String s = GameState.playerName;
                PaymentHelper.getChannelId(MainActivity.appContext);
                int[] amounts = ProductConfig.bonusAmounts;
            }
        } else {
            // 第一个标签页的点击处理（兑换）
            if (tabIndex == 0) {
                // The tab-0 grid band is y 166 to 436 with the defaults. The 140-wide columns
                // overlap, so the else-if order decides: x = originX+140 lies in both the first
                // and second columns and buys the first.
                if (y > originY + 51 && y < originY + 51 + 270) {
                    if (x > originX + 6 && x < originX + 6 + 140) {
                        // Cost and reward per column: 10 diamonds for 5000 gold, 100 for 60000,
                        // 1000 for 650000 and 3000 for 2100000. The balance is read from
                        // ServerSession's user info, but changed through GameFacade.
                        boolean hasEnough = ServerSession.getInstance().getUserInfo().getDiamond() >= 10;
                        if (hasEnough) {
                            MusicPlayer.playEffectWithInterval(SoundEffectLoader.shopBuySound, 0L);
                            // Gets the card's position (64, 265 with the defaults) plus two
                            // further arguments that differ per card.
                            initSlots(originX + 55, originY + 150, 10, 5);
                            EventConstants.postMessage("2", EventConstants.bShopc10, "", "0");
                            // Gold is added before diamonds are deducted; both happen in the same
                            // release.
                            GameFacade.addGold(5000);
                            GameFacade.addDiamond(-10);
                        } else {
                            if (PayManager.instance == null) {
                                PayManager.instance = new PayManager();
                            }
                            PayManager payManager = PayManager.instance;
                            // With too few diamonds, payment is asked for the card's full diamond
                            // price, here 10.
                            PayManager.payRemainingSimple(10);
                        }
                    } else if (x > originX + 133 && x < originX + 133 + 140) {
                        boolean hasEnough2 = ServerSession.getInstance().getUserInfo().getDiamond() >= 100;
                        if (hasEnough2) {
                            // Second card: the same steps with position originX+182 and arguments
                            // 8, 3; here initSlots runs before the sound.
                            initSlots(originX + 182, originY + 150, 8, 3);
                            EventConstants.postMessage("2", EventConstants.bShopc100, "", "0");
                            MusicPlayer.playEffectWithInterval(SoundEffectLoader.shopBuySound, 0L);
                            GameFacade.addGold(60000);
                            GameFacade.addDiamond(-100);
                        } else {
                            if (PayManager.instance == null) {
                                PayManager.instance = new PayManager();
                            }
                            PayManager payManager2 = PayManager.instance;
                            // Shortfall on the 100-diamond card.
                            PayManager.payRemainingSimple(100);
                        }
                    } else if (x > originX + 262 && x < originX + 262 + 140) {
                        // Third card, priced at 1000 diamonds.
                        boolean hasEnough3 = ServerSession.getInstance().getUserInfo().getDiamond() >= 1000;
                        if (hasEnough3) {
                            MusicPlayer.playEffectWithInterval(SoundEffectLoader.shopBuySound, 0L);
                            initSlots(originX + 311, originY + 150, 8, 3);
                            EventConstants.postMessage("2", EventConstants.bShopc1000, "", "0");
                            GameFacade.addGold(650000);
                            GameFacade.addDiamond(-1000);
                        } else {
                            if (PayManager.instance == null) {
                                PayManager.instance = new PayManager();
                            }
                            PayManager payManager3 = PayManager.instance;
                            // Shortfall on the 1000-diamond card.
                            PayManager.payRemainingSimple(1000);
                        }
                    } else if (x > originX + 390 && x < originX + 390 + 140) {
                        // Fourth card, priced at 3000 diamonds, whose initSlots arguments are 8,
                        // 4.
                        boolean hasEnough4 = ServerSession.getInstance().getUserInfo().getDiamond() >= 3000;
                        if (hasEnough4) {
                            MusicPlayer.playEffectWithInterval(SoundEffectLoader.shopBuySound, 0L);
                            initSlots(originX + 439, originY + 150, 8, 4);
                            EventConstants.postMessage("2", EventConstants.bShopc3000, "", "0");
                            GameFacade.addGold(2100000);
                            GameFacade.addDiamond(-3000);
                        } else {
                            if (PayManager.instance == null) {
                                PayManager.instance = new PayManager();
                            }
                            PayManager payManager4 = PayManager.instance;
                            // Shortfall on the 3000-diamond card.
                            PayManager.payRemainingSimple(3000);
                        }
                    }
                }
            }
            // 第二个标签页的点击处理（充值）
            else if (tabIndex == 1) {
                // These boxes mirror the card positions in draw for the same layout, so a change
                // to one must be made in the other.
                if (MainActivity.extendedLayout) {
                    // 扩展布局的充值选项
                    if (y > originY + 5 && y < originY + 180) {
                        if (x > originX + 36 && x < originX + 36 + 110) {
                            // spawnCount is set to 0 before showTip for every card except the
                            // extended layout's bottom-right pair.
                            GameState.spawnCount = 0;
                            // Writes a debug line to standard output.
                            System.out.println("payOutIndex00");
                            showTip(5);
                        } else if (x > originX + 152 && x < originX + 152 + 110) {
                            GameState.spawnCount = 0;
                            showTip(1);
                        } else if (x > originX + 270 && x < originX + 270 + 110) {
                            GameState.spawnCount = 0;
                            showTip(2);
                        } else if (x > originX + 391 && x < originX + 391 + 110) {
                            GameState.spawnCount = 0;
                            showTip(3);
                        }
                    } else if (y > originY + 182 && y < originY + 182 + 175) {
                        // The two row bands are originY+5 to 185 and originY+182 to 357; the first
                        // if wins where they overlap.
                        if (x > originX + 31 && x < originX + 31 + 110) {
                            GameState.spawnCount = 0;
                            showTip(4);
                        } else if (x > originX + 150 && x < originX + 150 + 110) {
                            GameState.spawnCount = 0;
                            showTip(0);
                        } else if (x > originX + 270 && x < originX + 270 + 110) {
                            // No spawnCount reset for this card.
                            showTip(6);
                        } else if (x > originX + 391 && x < originX + 391 + 110) {
                            showTip(7);
                        }
                    }
                } else {
                    // 标准布局的充值选项
                    if (y > originY + 5 && y < originY + 180) {
                        // Standard layout: three 110-wide columns per row, at the same left edges
                        // as in draw.
                        if (x > originX + 49 && x < originX + 49 + 110) {
                            GameState.spawnCount = 0;
                            showTip(5);
                        } else if (x > originX + 212 && x < originX + 212 + 110) {
                            GameState.spawnCount = 0;
                            showTip(1);
                        } else if (x > originX + 365 && x < originX + 365 + 110) {
                            GameState.spawnCount = 0;
                            showTip(2);
                        }
                    } else if (y > originY + 175 && y < originY + 175 + 175) {
                        // The standard bottom band starts at originY+175, inside the top band,
                        // which ends at 180; the top band is tested first.
                        if (x > originX + 49 && x < originX + 49 + 110) {
                            GameState.spawnCount = 0;
                            showTip(4);
                        } else if (x > originX + 212 && x < originX + 212 + 110) {
                            GameState.spawnCount = 0;
                            showTip(0);
                        } else if (x > originX + 365 && x < originX + 365 + 110) {
                            GameState.spawnCount = 0;
                            showTip(3);
                        }
                    }
                }
            }
            // 第三个标签页的点击处理（充值卡）
            else if (tabIndex == 2) {
                // The tab-2 cards share the band y 166 to 436; the three 140-wide boxes at
                // originX+40, 200 and 360 do not overlap.
                if (y > originY + 51 && y < originY + 51 + 270) {
                    if (x > originX + 40 && x < originX + 40 + 140) {
                        if (PayManager.instance == null) {
                            PayManager.instance = new PayManager();
                        }
                        PayManager payManager5 = PayManager.instance;
                        String s2 = GameState.playerName;
                        PaymentHelper.getChannelId(MainActivity.appContext);
                        int[] amounts2 = ProductConfig.bonusAmounts;
                    } else if (x > originX + 200 && x < originX + 200 + 140) {
                        if (PayManager.instance == null) {
                            PayManager.instance = new PayManager();
                        }
                        PayManager payManager6 = PayManager.instance;
                        String s3 = GameState.playerName;
                        PaymentHelper.getChannelId(MainActivity.appContext);
                        int[] amounts3 = ProductConfig.bonusAmounts;
                    } else if (x > originX + 360 && x < originX + 360 + 140) {
                        // This release keeps running through the back, tab and buy checks below;
                        // dialogOpen only changes how the next touch is handled.
                        dialogOpen = true;
                    }
                }
            }

            // 返回按钮点击处理
            if (x > backButtonX && x < backButtonX + 90 && y > backButtonY && y < backButtonY + 53) {
                // Returns to pageIndex; subState is set only when that page is 18.
                if (pageIndex == 18) {
                    subState = 23;
                }
                // The state switch happens on release, so a press on back that moves away before
                // lifting does nothing.
                setState(pageIndex);
            }
            // 兑换按钮点击处理
            else if (x > originX + 181 && x < originX + 181 + 171 && y > originY - 41 && y < originY + 1) {
                // Tab changes take effect on the next draw. Tab 2 is not set anywhere in this
                // class, so it is reached only through tabIndex set from outside.
                tabIndex = 0;
            }
            // 充值按钮点击处理
            else if (x > originX + 1 && x < originX + 1 + 171 && y > originY - 41 && y < originY + 1) {
                // A release on the tab-1 button selects tab 1.
                tabIndex = 1;
            }
            // 另一个充值/兑换区域点击处理
            else if (x > originX + 361 && x < originX + 361 + 169 && y > originY - 41 && y < originY + 1) {
                // Returning here skips CarUpgradeScreen.releaseButtons and the buyPressed reset
                // below.
                return;
            }
            // 购买按钮点击处理
            else if (x > originX + 577 && x < originX + 577 + 151 && y > originY + 290 && y < originY + 290 + 51) {
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager payManager7 = PayManager.instance;
                // The buy button always starts payment for product 14, using its type from
                // ProductConfig.productTypes[14] and an empty first argument.
                PayManager.startPay("", 14, ProductConfig.productTypes[14]);
            }
            else if (x > originX + 551 && x < originX + 551 + 249 && y > originY - 47) {
            }

            // 各个区域按钮的释放
            CarUpgradeScreen.releaseButtons(x, y);

            // 状态重置
            if (buyPressed) {
                // Cleared only on this path; a release while the dialog is open leaves buyPressed
                // as it was.
                buyPressed = false;
            }
            if (dialogPressed) {
                // Reset together with buyPressed after the release is handled.
                dialogPressed = false;
            }
        }
    }

    /**
     * Protected and passing nulls to the base constructor; the static methods never need an
     * instance.
     */
    protected ShopScreen2() {
        super(null, null);
    }

}

/*
 * Runs a lottery screen with three tabs (gold, diamond, activity), with all state static so the
 * host loop can call it without an instance. draw renders each frame: the tab strip, a 4×4 prize
 * grid whose highlighted cell follows the integer part of the inherited animTimeCopy, a side panel
 * for that cell's prize, the draw buttons and prices, then updateSpin, the HUD and, while
 * showingResult holds, a ten-reward overlay. Touch input comes as onPress, which only marks a
 * control as pressed, then release, which clears the marks and performs the action. The inherited
 * dialogOpen2 flag blocks main-screen input while a draw is running.
 */
package com.jallatro.garage;

import android.widget.Toast;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.manager.CarManager;
import com.game.lottery.LotteryItem;
import com.jallatro.payflow.PayManager;
import com.jallatro.race.BaseScreen;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.gamedata.NetworkSync;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ultraman.baidu.EventConstants;
import com.jallatro.ultraman.baidu.MainActivity;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds no instance state: every field and method is static, and the constructor only passes nulls
 * to BaseScreen. Inherited statics such as frameBuffer, giftList, giftIndex,
 * backButtonX/backButtonY and dialogOpen2 are read and written directly, so this screen shares
 * them with any other code that uses those statics.
 */
public final class DuobaoScreen extends BaseScreen {
    /**
     * Remaining chances for tab 2. It drives that tab's button, label and red dot, and is reloaded
     * from GameFacade.getFreeLotteryTimes() after a draw.
     */
    public static int drawChances = 0;

    /** 当前选中的标签索引 (0: 金币, 1: 钻石, 2: 活动) */
    private static int tabIndex = 0;
    /**
     * Row and column of the cell being placed by draw's grid loop. Both advance once per cell and
     * wrap back to 0 after the sixteenth, so each frame's loop starts at (0, 0) as long as nothing
     * else moves them between frames.
     */
    static int gridRow = 0;
    /**
     * gridCol wraps at 4 and carries into gridRow, so when the loop starts from (0, 0), cell n
     * sits at column n % 4, row n / 4.
     */
    static int gridCol = 0;
    /**
     * When true, onPress and release handle only the confirm button, and draw finishes with
     * drawResult. It is the one case in which input is still accepted while dialogOpen2 is set. It
     * is cleared by a confirm release and by resetBonusAnimations.
     */
    public static boolean showingResult = false;
    /**
     * Set by a press inside the confirm box and cleared on the next release. drawResult uses it to
     * choose the pressed or normal confirm sprite.
     */
    private static boolean confirmPressed = false;
    /**
     * Sprite names for reward images, indexed by a LotteryItem's image id minus one, so ids 1 to
     * 16 map to entries 0 to 15. Nothing in this class writes the entries; drawResult reads one
     * for every reward it shows.
     */
    public static String[] itemImageNames = new String[16];

    // ===== 按钮状态区域 =====
    private static int confirmX = 319;
    /**
     * Top-left of the confirm button in the result overlay. The hit box is 184 by 58 with
     * exclusive edges, i.e. x in (319, 503) and y in (363, 421). It does not move with
     * resultOffsetY, so it lines up with the drawn button only once the slide-in has reached 0.
     */
    private static int confirmY = 363;

    /**
     * Scale of the first pulsing halo behind the side-panel prize. draw adds 0.01 per frame and
     * resets it to 0.2 once it reaches 1.5, so one cycle lasts about 130 frames.
     */
    static float pulseScaleA = 1.0F;

    /**
     * Second halo scale, stepped and wrapped the same way. Starting at 0.2 against the first
     * halo's 1.0 keeps the two about 80 frames apart, so one ring grows while the other restarts.
     */
    static float pulseScaleB = 0.2F;

    // ===== 动画状态 =====
    private static int fadeFrame = 20;
    /**
     * Fade counter and its end value. drawResult raises fadeFrame by one per frame from 20 until
     * it equals 60, and fadeFrame / fadeDuration scales the backdrop from one third to full size
     * over those 40 frames.
     */
    private static int fadeDuration = 60;
    /**
     * Vertical shift of the overlay's title, reward rows and confirm button. It starts one screen
     * height (480) above its final place and, once the fade is complete, rises by 48 per frame,
     * reaching 0 after 10 frames.
     */
    private static int resultOffsetY = -480;
    
    /**
     * Anchor of the main panel; every layout position below is an offset from it. Static
     * initializers run in declaration order and cannot use a field declared later by simple name,
     * so these two must stay above the fields that use them.
     */
    private static int originX = 10;
    private static int originY = 109;
    /**
     * Tab strip positions: with originX 10 and originY 109, the tabs start at x 11, 223 and 439,
     * all at y 69. release treats each tab as 209 wide (42 high for the first, 57 for the others),
     * so the three hit boxes do not overlap.
     */
    private static int tabJinbiX = originX + 1;
    private static int tabY = originY - 40;
    private static int tabZuanshiX = originX + 213;
    private static int tabHuodongX = originX + 429;
    /**
     * Top-left of cell (0, 0) of the grid, at (22, 116). A cell at column c, row r is drawn at
     * gridX + c * gridCellWidth, gridY + r * gridCellHeight.
     */
    private static int gridX = originX + 12;
    private static int gridY = originY + 7;
    /**
     * Cell pitch in pixels. The grid contents reuse these values, so changing them moves icons and
     * backgrounds together; for example column 3, row 2 starts at 22 + 309 = 331, 116 + 172 = 288.
     */
    private static int gridCellWidth = 103;
    private static int gridCellHeight = 86;
    /**
     * Side-panel frame at (430, 111). Both draw buttons are placed relative to it.
     */
    private static int frameX = originX + 420;
    private static int frameY = originY + 2;
    /**
     * Halo reference point at (512, 155). The halos are 192 by 204 at scale 1 and are offset to
     * stay centred, so their centre remains at (608, 257) at any scale.
     */
    private static int wheelX = originX + 502;
    private static int wheelY = originY + 46;

    /**
     * Pressed highlight for the first draw button, which is the only one on tab 2. onPress sets
     * it, and any release clears it before the action runs.
     */
    private static boolean drawButtonPressed = false;
    
    /**
     * First draw button at (439, 378). On tabs 0 and 1 its box is 167 by 69. On tab 2 the button
     * is drawn and hit-tested 85 pixels further right with a width of 166, i.e. x in (524, 690).
     */
    private static int drawButtonX = frameX + 9;
    private static int drawButtonY = frameY + 267;
    
    /**
     * Pressed highlight for the second, ten-draw button on tabs 0 and 1. onPress never sets it on
     * tab 2.
     */
    private static boolean drawButton2Pressed = false;

    /**
     * Second button at (608, 378), 169 pixels right of the first. It has the same 167 by 69 box,
     * so the two boxes do not overlap.
     */
    private static int drawButton2X = frameX + 178;
    private static int drawButton2Y = frameY + 267;

    /**
     * All members are static, so nothing depends on an instance being built. The super call passes
     * null for both BaseScreen arguments.
     */
    protected DuobaoScreen() {
        super(null, null);
    }

    /**
     * Records which control a finger went down on without acting on it; release performs the
     * action. Touches are ignored while dialogOpen2 is set unless the result overlay is up. With
     * the overlay shown, only the confirm box is checked, so the back button, tabs and draw
     * buttons cannot be pressed underneath it.
     */
    public static void onPress(float x, float y) {
        if (!dialogOpen2 || showingResult) {
            if (showingResult) {
                // 结果弹窗：确定按钮区域
                if (x > confirmX && x < confirmX + 184 && y > confirmY && y < confirmY + 58) {
                    confirmPressed = true;
                }
            } else {
                // 主界面：检查返回按钮和抽奖按钮
                CarUpgradeScreen.pressButtons(x, y);

                // 返回按钮区域
                if (x > backButtonX && x < backButtonX + 90 &&
                        y > backButtonY && y < backButtonY + 53) {
                    // The back box is 90 by 53 from the inherited backButtonX/backButtonY. HUD
                    // buttons are first handed to CarUpgradeScreen, and both checks run, so one
                    // touch can mark more than one control.
                    backPressed = true;
                }

                // Tab 2 has a single shifted button, so only drawButtonPressed can be set there.
                // On tabs 0 and 1 the else-if means one touch marks at most one draw button.
                if (tabIndex == 2) {
                    // 活动页签：抽奖机会按钮区域
                    int btnWidth = 166;

                    if (x > drawButtonX + 85 && x < drawButtonX + 85 + btnWidth && y > drawButtonY && y < drawButtonY + 69) {
                        drawButtonPressed = true;
                    }
                } else {
                    // 其他页签：金币/钻石夺宝按钮区域
                    if (x > drawButtonX && x < drawButtonX + 167 && y > drawButtonY && y < drawButtonY + 69) {
                        drawButtonPressed = true;
                    } else if (x > drawButton2X && x < drawButton2X + 167 && y > drawButton2Y && y < drawButton2Y + 69) {
                        drawButton2Pressed = true;
                    }
                }
            }
        }
    }

    /**
     * 每帧渲染夺宝界面
     */
     public static void draw(GL10 gl10)
     {
         // Paints back to front: tab strip, panel background, cell backgrounds, cell contents,
         // side panel, draw buttons, badges, then the back button, HUD and result overlay last so
         // they cover the rest. It also advances the halo pulse and calls updateSpin once per
         // call, so calling it more than once per frame speeds up both animations.
         int cell;

         // --- 顶部标签栏按钮 ---
         if (tabIndex == 0) {
             // The selected tab uses its "_pass" sprite and the others use "_nomal". A tabIndex
             // outside 0 to 2 draws no tab buttons at all.
             SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_button_jinbi_pass.png", tabJinbiX, tabY);
             SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_button_zuanshi_nomal.png", tabZuanshiX, tabY);
             SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_button_huodong_nomal.png", tabHuodongX, tabY);
         } else if (tabIndex == 1) {
             SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_button_jinbi_nomal.png", tabJinbiX, tabY);
             SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_button_zuanshi_pass.png", tabZuanshiX, tabY);
             SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_button_huodong_nomal.png", tabHuodongX, tabY);
         } else if (tabIndex == 2) {
             SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_button_jinbi_nomal.png", tabJinbiX, tabY);
             SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_button_zuanshi_nomal.png", tabZuanshiX, tabY);
             SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_button_huodong_pass.png", tabHuodongX, tabY);
         }

         // --- 主面板背景 ---
         SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_bg.png", originX, originY);

         // --- 4×4 网格奖品展示区 ---
         cell = 0;
         // Sixteen cells are drawn per frame. The cell number equals row * 4 + col only because
         // gridCol and gridRow begin at (0, 0); for example cell 6 is column 2, row 1, drawn at
         // (22 + 206, 116 + 86) = (228, 202).
         while (cell < 16) {
             // The cell whose number equals the truncated animTimeCopy gets the highlight sprite
             // on every tab, and this takes priority over the background choice below. A value of
             // 5.9 lights cell 5; a value of 16 or more lights none.
             if ((int) animTimeCopy == cell) {
                 SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_kuai_pass.png", gridX + gridCol * gridCellWidth, gridY + gridRow * gridCellHeight);
             } else if (tabIndex == 0) {
                 // On tab 0 these eight cells get the framed background. They are the same cells
                 // that receive a car_duobao_huan animation in the tab-0 content block, so the two
                 // lists must change together.
                 if (cell == 0 || cell == 2 || cell == 4 || cell == 5 || cell == 8 || cell == 11 || cell == 14 || cell == 15) {
                     SpriteDrawer.drawSprite(frameBuffer, "car_duobao_kuang.png", gridX + gridCol * gridCellWidth, gridY + gridRow * gridCellHeight);
                 } else {
                     SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_kuai_nomal.png", gridX + gridCol * gridCellWidth, gridY + gridRow * gridCellHeight);
                 }
             } else if (tabIndex == 1) {
                 // Tab 1's seven framed cells, which likewise match the cells with a
                 // car_duobao_huan animation in the tab-1 content block.
                 if (cell == 2 || cell == 3 || cell == 4 || cell == 6 || cell == 8 || cell == 11 || cell == 15) {
                     SpriteDrawer.drawSprite(frameBuffer, "car_duobao_kuang.png", gridX + gridCol * gridCellWidth, gridY + gridRow * gridCellHeight);
                 } else {
                     SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_kuai_nomal.png", gridX + gridCol * gridCellWidth, gridY + gridRow * gridCellHeight);
                 }
             } else {
                 // Tab 2 and any other tab value use the plain background for every cell,
                 // including cells that carry a car_duobao_huan animation.
                 SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_kuai_nomal.png", gridX + gridCol * gridCellWidth, gridY + gridRow * gridCellHeight);
             }

             // 遍历下一个格子
             ++gridCol;
             // Row-major advance: after column 3 the column resets and the row increments, and
             // after row 3 both return to 0, leaving the pair ready for the next frame's loop.
             if (gridCol >= 4) {
                 gridCol = 0;
                 ++gridRow;
                 if (gridRow >= 4) {
                     gridRow = 0;
                 }
             }

             ++cell;
         }

         // --- 每种标签页的格子内容（物品图标 + 数量） ---
          if (tabIndex == 0) {
              // Tab 0's cell contents, in row-major order. Each item is placed at originX/originY
              // plus multiples of the cell size and a hand-tuned inset. The item and amount at
              // each position mirror the tab-0 prize table below; for example the gold icon with
              // "x4000" at column 3, row 0 is slot 3 there.
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 25, originY + 43, 75, 75, 255, false, null, 800);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju8.png", originX + 20, originY + 3, 81, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi8.png", originX + 17, originY + 62);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_huojiandan.png", originX + 30 + gridCellWidth, originY + 11, 61, 55);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi13.png", originX + gridCellWidth, originY + 62);
              SpriteDrawer.drawCharSprites(frameBuffer, "x10", originX + 63 + gridCellWidth, originY + 63, "car-duobao-shuzi", 9);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 25 + gridCellWidth * 2, originY + 43, 75, 75, 255, false, null, 800);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju5.png", originX + 17 + gridCellWidth * 2, originY + 4, 86, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi5.png", originX + 12 + gridCellWidth * 2, originY + 63);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", originX + 25 + gridCellWidth * 3, originY + 13, 75, 53);
              SpriteDrawer.drawCharSprites(frameBuffer, "x4000", originX + 35 + gridCellWidth * 3, originY + 65, "car-duobao-shuzi", 10);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 25, originY + 4 + gridCellHeight, 75, 75, 255, false, null, 800);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju9.png", originX + 20, originY + 4 + gridCellHeight, 81, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi9.png", originX + 10, originY + 62 + gridCellHeight);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 25 + gridCellWidth, originY + 5 + gridCellHeight, 75, 75, 255, false, null, -800);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju11.png", originX + 25 + gridCellWidth, originY + 5 + gridCellHeight, 81, 72);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi11.png", originX + 15 + gridCellWidth, originY + 62 + gridCellHeight);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_shandian.png", originX + 32 + gridCellWidth * 2, originY + 12 + gridCellHeight, 61, 55);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi12.png", originX + 5 + gridCellWidth * 2, originY + 62 + gridCellHeight);
              SpriteDrawer.drawCharSprites(frameBuffer, "x5", originX + 65 + gridCellWidth * 2, originY + 63 + gridCellHeight, "car-duobao-shuzi", 10);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju3.png", originX + 23 + gridCellWidth * 3, originY + 8 + gridCellHeight, 81, 65);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi3.png", originX + 5 + gridCellWidth * 3, originY + 62 + gridCellHeight);
              SpriteDrawer.drawCharSprites(frameBuffer, "x1", originX + 65 + gridCellWidth * 3, originY + 63 + gridCellHeight, "car-duobao-shuzi", 10);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 25, originY - 25 + gridCellHeight * 2, 75, 75, 255, false, null, 400);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju7.png", originX + 20, originY + 3 + gridCellHeight * 2, 81, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi7.png", originX + 10, originY + 62 + gridCellHeight * 2);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", originX + 23 + gridCellWidth, originY + 12 + gridCellHeight * 2, 75, 53);
              // Column 1, row 2 is slot 9 (12000 gold) and the next column is slot 10 (6000 gold),
              // the same amounts the prize table gives for those slots.
              SpriteDrawer.drawCharSprites(frameBuffer, "x12000", originX + 23 + gridCellWidth, originY + 64 + gridCellHeight * 2, "car-duobao-shuzi", 10);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", originX + 23 + gridCellWidth * 2, originY + 12 + gridCellHeight * 2, 75, 53);
              SpriteDrawer.drawCharSprites(frameBuffer, "x6000", originX + 28 + gridCellWidth * 2, originY + 64 + gridCellHeight * 2, "car-duobao-shuzi", 10);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 25 + gridCellWidth * 3, originY - 25 + gridCellHeight * 2, 75, 75, 255, false, null, 400);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju10.png", originX + 25 + gridCellWidth * 3, originY + 8 + gridCellHeight * 2, 81, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi10.png", originX + 15 + gridCellWidth * 3, originY + 62 + gridCellHeight * 2);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", originX + 23, originY + 12 + gridCellHeight * 3, 75, 53);
              SpriteDrawer.drawCharSprites(frameBuffer, "x10000", originX + 28, originY + 64 + gridCellHeight * 3, "car-duobao-shuzi", 10);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", originX + 23 + gridCellWidth, originY + 12 + gridCellHeight * 3, 75, 53);
              // Slot 13 holds 100000 gold. Longer amount strings start further left (inset 18
              // instead of 23 to 28) so they stay inside the cell.
              SpriteDrawer.drawCharSprites(frameBuffer, "x100000", originX + 18 + gridCellWidth, originY + 64 + gridCellHeight * 3, "car-duobao-shuzi", 10);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 23 + gridCellWidth * 2, originY - 62 + gridCellHeight * 3, 75, 75, 255, false, null, 400);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car_duobao_maikesi2.png", originX + 23 + gridCellWidth * 2, originY + 5 + gridCellHeight * 3, 86, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car_duobao_maikesi1.png", originX + 18 + gridCellWidth * 2, originY + 62 + gridCellHeight * 3);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 28 + gridCellWidth * 3, originY - 62 + gridCellHeight * 3, 75, 75, 255, false, null, 400);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju4.png", originX + 23 + gridCellWidth * 3, originY + 5 + gridCellHeight * 3, 86, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi4.png", originX + 18 + gridCellWidth * 3, originY + 62 + gridCellHeight * 3);
          } else if (tabIndex == 1) {
              // Tab 1's contents follow the tab-1 prize table in row-major order: slot 0 is 100000
              // gold, slot 1 is five of the daoju3 item, and so on.
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", originX + 23, originY + 12, 75, 53);
              SpriteDrawer.drawCharSprites(frameBuffer, "x100000", originX + 20, originY + 64, "car-duobao-shuzi", 10);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju3.png", originX + 23 + gridCellWidth, originY + 8, 81, 65);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi3.png", originX + 5 + gridCellWidth, originY + 62);
              SpriteDrawer.drawCharSprites(frameBuffer, "x5", originX + 65 + gridCellWidth, originY + 63, "car-duobao-shuzi", 10);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 30 + gridCellWidth * 2, originY + 38, 75, 75, 255, false, null, 800);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju10.png", originX + 25 + gridCellWidth * 2, originY + 8, 81, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi10.png", originX + 15 + gridCellWidth * 2, originY + 62);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 30 + gridCellWidth * 3, originY + 38, 75, 75, 255, false, null, 800);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju8.png", originX + 25 + gridCellWidth * 3, originY + 8, 81, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi8.png", originX + 15 + gridCellWidth * 3, originY + 62);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 23, originY + 3 + gridCellHeight, 75, 75, 255, false, null, 400);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju4.png", originX + 23, originY + 5 + gridCellHeight, 86, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi4.png", originX + 18, originY + 62 + gridCellHeight);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_huojiandan.png", originX + 32 + gridCellWidth, originY + 12 + gridCellHeight, 61, 55);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi13.png", originX + 5 + gridCellWidth, originY + 62 + gridCellHeight);
              SpriteDrawer.drawCharSprites(frameBuffer, "x10", originX + 65 + gridCellWidth, originY + 63 + gridCellHeight, "car-duobao-shuzi", 10);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 25 + gridCellWidth * 2, originY + 8 + gridCellHeight, 75, 75, 255, false, null, 400);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju9.png", originX + 25 + gridCellWidth * 2, originY + 8 + gridCellHeight, 81, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi9.png", originX + 15 + gridCellWidth * 2, originY + 62 + gridCellHeight);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", originX + 23 + gridCellWidth * 3, originY + 12 + gridCellHeight, 75, 53);
              SpriteDrawer.drawCharSprites(frameBuffer, "x120000", originX + 18 + gridCellWidth * 3, originY + 64 + gridCellHeight, "car-duobao-shuzi", 10);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 25, originY - 30 + gridCellHeight * 2, 75, 75, 255, false, null, 400);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju7.png", originX + 25, originY + 8 + gridCellHeight * 2, 81, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi7.png", originX + 15, originY + 62 + gridCellHeight * 2);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_shandian.png", originX + 32 + gridCellWidth, originY + 12 + gridCellHeight * 2, 61, 55);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi12.png", originX + 5 + gridCellWidth, originY + 62 + gridCellHeight * 2);
              SpriteDrawer.drawCharSprites(frameBuffer, "x10", originX + 59 + gridCellWidth, originY + 63 + gridCellHeight * 2, "car-duobao-shuzi", 10);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_huojiandan.png", originX + 32 + gridCellWidth * 2, originY + 12 + gridCellHeight * 2, 61, 55);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi13.png", originX + 5 + gridCellWidth * 2, originY + 62 + gridCellHeight * 2);
              SpriteDrawer.drawCharSprites(frameBuffer, "x5", originX + 69 + gridCellWidth * 2, originY + 63 + gridCellHeight * 2, "car-duobao-shuzi", 10);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 25 + gridCellWidth * 3, originY - 30 + gridCellHeight * 2, 75, 75, 255, false, null, 400);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju6.png", originX + 25 + gridCellWidth * 3, originY + 8 + gridCellHeight * 2, 81, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi6.png", originX + 15 + gridCellWidth * 3, originY + 62 + gridCellHeight * 2);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", originX + 23, originY + 12 + gridCellHeight * 3, 75, 53);
              SpriteDrawer.drawCharSprites(frameBuffer, "x150000", originX + 18, originY + 64 + gridCellHeight * 3, "car-duobao-shuzi", 10);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_shandian.png", originX + 32 + gridCellWidth, originY + 12 + gridCellHeight * 3, 61, 55);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi12.png", originX + 5 + gridCellWidth, originY + 62 + gridCellHeight * 3);
              SpriteDrawer.drawCharSprites(frameBuffer, "x5", originX + 65 + gridCellWidth, originY + 63 + gridCellHeight * 3, "car-duobao-shuzi", 10);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju3.png", originX + 23 + gridCellWidth * 2, originY + 8 + gridCellHeight * 3, 81, 65);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi3.png", originX + 5 + gridCellWidth * 2, originY + 62 + gridCellHeight * 3);
              SpriteDrawer.drawCharSprites(frameBuffer, "x10", originX + 63 + gridCellWidth * 2, originY + 63 + gridCellHeight * 3, "car-duobao-shuzi", 10);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 28 + gridCellWidth * 3, originY - 60 + gridCellHeight * 3, 75, 75, 255, false, null, 400);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju5.png", originX + 23 + gridCellWidth * 3, originY + 5 + gridCellHeight * 3, 86, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi5.png", originX + 18 + gridCellWidth * 3, originY + 62 + gridCellHeight * 3);
          } else if (tabIndex == 2) {
              // Tab 2's contents. Several cells reuse the daoju0 image and differ only by the
              // amount printed under them (10000, 1000, 100 and so on), and larger 91 by 79 sizes
              // are used for those icons.
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju0.png", originX + 17, originY, 91, 79);
              SpriteDrawer.drawCharSprites(frameBuffer, "x10000", originX + 15, originY + 64, "car-duobao-shuzi", 10);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", originX + 17 + gridCellWidth, originY, 91, 79);
              SpriteDrawer.drawCharSprites(frameBuffer, "x100000", originX + 13 + gridCellWidth, originY + 64, "car-duobao-shuzi", 10);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju0.png", originX + 17 + gridCellWidth * 2, originY, 91, 79);
              SpriteDrawer.drawCharSprites(frameBuffer, "x1000", originX + 28 + gridCellWidth * 2, originY + 64, "car-duobao-shuzi", 10);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 30 + gridCellWidth * 3, originY + 38, 75, 75, 255, false, null, 800);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju7.png", originX + 25 + gridCellWidth * 3, originY + 8, 81, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi7.png", originX + 15 + gridCellWidth * 3, originY + 62);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", originX + 17, originY + gridCellHeight, 91, 79);
              SpriteDrawer.drawCharSprites(frameBuffer, "x1000000", originX + 10, originY + 64 + gridCellHeight, "car-duobao-shuzi", 10);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju0.png", originX + 17 + gridCellWidth, originY + gridCellHeight, 91, 79);
              SpriteDrawer.drawCharSprites(frameBuffer, "x10000", originX + 23 + gridCellWidth, originY + 64 + gridCellHeight, "car-duobao-shuzi", 10);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", originX + 17 + gridCellWidth * 2, originY + gridCellHeight, 91, 79);
              SpriteDrawer.drawCharSprites(frameBuffer, "x10000000", originX + 10 + gridCellWidth * 2, originY + gridCellHeight + 64, "car-duobao-shuzi", 10);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju0.png", originX + 17 + gridCellWidth * 3, originY + gridCellHeight, 91, 79);
              SpriteDrawer.drawCharSprites(frameBuffer, "x100", originX + 28 + gridCellWidth * 3, originY + 64 + gridCellHeight, "car-duobao-shuzi", 10);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 25, originY - 30 + gridCellHeight * 2, 75, 75, 255, false, null, 400);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju5.png", originX + 25, originY + 8 + gridCellHeight * 2, 81, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi5.png", originX + 15, originY + 62 + gridCellHeight * 2);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju0.png", originX + 17 + gridCellWidth, originY + gridCellHeight * 2, 91, 79);
              SpriteDrawer.drawCharSprites(frameBuffer, "x1000", originX + 28 + gridCellWidth, originY + 64 + gridCellHeight * 2, "car-duobao-shuzi", 10);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 25 + gridCellWidth * 2, originY - 30 + gridCellHeight * 2, 75, 75, 255, false, null, 400);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju6.png", originX + 25 + gridCellWidth * 2, originY + 8 + gridCellHeight * 2, 81, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi6.png", originX + 15 + gridCellWidth * 2, originY + 62 + gridCellHeight * 2);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", originX + 17 + gridCellWidth * 3, originY + gridCellHeight * 2, 91, 79);
              SpriteDrawer.drawCharSprites(frameBuffer, "x1000000", originX + 18 + gridCellWidth * 3, originY + 64 + gridCellHeight * 2, "car-duobao-shuzi", 10);
              SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_huan.png", originX + 23, originY - 62 + gridCellHeight * 3, 75, 75, 255, false, null, 400);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car_duobao_maikesi2.png", originX + 23, originY + 5 + gridCellHeight * 3, 86, 70);
              SpriteDrawer.drawSprite(frameBuffer, "car_duobao_maikesi1.png", originX + 18, originY + 62 + gridCellHeight * 3);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", originX + 17 + gridCellWidth, originY + gridCellHeight * 3, 91, 79);
              SpriteDrawer.drawCharSprites(frameBuffer, "x10000000", originX + 8 + gridCellWidth, originY + 64 + gridCellHeight * 3, "car-duobao-shuzi", 10);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", originX + 17 + gridCellWidth * 2, originY + gridCellHeight * 3, 91, 79);
              SpriteDrawer.drawCharSprites(frameBuffer, "x100000", originX + 18 + gridCellWidth * 2, originY + 64 + gridCellHeight * 3, "car-duobao-shuzi", 10);
              SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju0.png", originX + 17 + gridCellWidth * 3, originY + gridCellHeight * 3, 91, 79);
              SpriteDrawer.drawCharSprites(frameBuffer, "x100", originX + 28 + gridCellWidth * 3, originY + 64 + gridCellHeight * 3, "car-duobao-shuzi", 10);
          }

         // --- 当前格子对应的奖品 ---
         int slot = (int) animTimeCopy;
         // Prize shown in the side panel for the highlighted cell. These defaults (no image, empty
         // label, style 0, count 0) remain for tabs 0 and 1 when the slot is outside 0 to 15.
         String prizeImage = null;
         String prizeLabel = "";
         // 0: 只显示数量, 1: 只显示名称图, 2: 名称图加数量
         int prizeStyle = 0;
         int prizeCount = 0;
         // A labelled block lets the tab-2 cases jump past the reset that follows their switch.
         // Tabs 0 and 1 leave their switch with a plain break and then fall out of the if/else
         // naturally.
         prizeInfo: {
             if (tabIndex == 0) {
                 switch (slot) {
                     // Each case mirrors what the grid draws at that slot. For example, slot 1
                     // gives image car4_duobao_tubiao_huojiandan, label car-duobao-dazi13 and
                     // count 10, which the side panel renders as the label followed by "x10".
                     case 0:
                         prizeCount = 1;
                         prizeStyle = 1;
                         prizeLabel = "car-duobao-dazi8";
                         prizeImage = "car-duobao-daoju8";
                         break;
                     case 1:
                         prizeCount = 10;
                         prizeStyle = 2;
                         prizeLabel = "car-duobao-dazi13";
                         prizeImage = "car4_duobao_tubiao_huojiandan";
                         break;
                     case 2:
                         prizeCount = 1;
                         prizeStyle = 1;
                         prizeLabel = "car-duobao-dazi5";
                         prizeImage = "car-duobao-daoju5";
                         break;
                     case 3:
                         // Gold slots use an empty label with style 0, so only the amount is
                         // printed.
                         prizeCount = 4000;
                         prizeStyle = 0;
                         prizeLabel = "";
                         prizeImage = "car4_duobao_tubiao_jinbi";
                         break;
                     case 4:
                         prizeCount = 1;
                         prizeStyle = 1;
                         prizeLabel = "car-duobao-dazi9";
                         prizeImage = "car-duobao-daoju9";
                         break;
                     case 5:
                         prizeCount = 1;
                         prizeStyle = 1;
                         prizeLabel = "car-duobao-dazi11";
                         prizeImage = "car-duobao-daoju11";
                         break;
                     case 6:
                         prizeCount = 5;
                         prizeStyle = 2;
                         prizeLabel = "car-duobao-dazi12";
                         prizeImage = "car4_duobao_tubiao_shandian";
                         break;
                     case 7:
                         prizeCount = 1;
                         prizeStyle = 2;
                         prizeLabel = "car-duobao-dazi3";
                         prizeImage = "car-duobao-daoju3";
                         break;
                     case 8:
                         prizeCount = 1;
                         prizeStyle = 1;
                         prizeLabel = "car-duobao-dazi7";
                         prizeImage = "car-duobao-daoju7";
                         break;
                     case 9:
                         prizeCount = 12000;
                         prizeStyle = 0;
                         prizeLabel = "";
                         prizeImage = "car4_duobao_tubiao_jinbi";
                         break;
                     case 10:
                         prizeCount = 6000;
                         prizeStyle = 0;
                         prizeLabel = "";
                         prizeImage = "car4_duobao_tubiao_jinbi";
                         break;
                     case 11:
                         prizeCount = 1;
                         prizeStyle = 1;
                         prizeLabel = "car-duobao-dazi10";
                         prizeImage = "car-duobao-daoju10";
                         break;
                     case 12:
                         prizeCount = 10000;
                         prizeStyle = 0;
                         prizeLabel = "";
                         prizeImage = "car4_duobao_tubiao_jinbi";
                         break;
                     case 13:
                         prizeCount = 100000;
                         prizeStyle = 0;
                         prizeLabel = "";
                         prizeImage = "car4_duobao_tubiao_jinbi";
                         break;
                     case 14:
                         prizeCount = 1;
                         prizeStyle = 1;
                         // This slot uses the car_duobao_maikesi name pattern instead of the
                         // dazi/daoju pair. Both names must match existing sprites because ".png"
                         // is appended to each when they are drawn.
                         prizeLabel = "car_duobao_maikesi";
                         prizeImage = "car_duobao_maikesi2";
                         break;
                     case 15:
                         prizeImage = "car-duobao-daoju4";
                         prizeStyle = 1;
                         prizeCount = 1;
                         prizeLabel = "car-duobao-dazi4";
                         break;
                     default:
                         break;
                 }
             } else if (tabIndex == 1) {
                 // Tab 1 prize table. Slot 10 repeats the rocket icon of slot 5 with 5 instead of
                 // 10, and slot 14 gives 10 of the item that slot 1 gives 5 of.
                 switch (slot) {
                     case 0:
                         prizeCount = 100000;
                         prizeStyle = 0;
                         prizeLabel = "";
                         prizeImage = "car4_duobao_tubiao_jinbi";
                         break;
                     case 1:
                         prizeCount = 5;
                         prizeStyle = 2;
                         prizeLabel = "car-duobao-dazi3";
                         prizeImage = "car-duobao-daoju3";
                         break;
                     case 2:
                         prizeCount = 1;
                         prizeStyle = 1;
                         prizeLabel = "car-duobao-dazi10";
                         prizeImage = "car-duobao-daoju10";
                         break;
                     case 3:
                         prizeCount = 1;
                         prizeStyle = 1;
                         prizeLabel = "car-duobao-dazi8";
                         prizeImage = "car-duobao-daoju8";
                         break;
                     case 4:
                         prizeCount = 1;
                         prizeStyle = 1;
                         prizeLabel = "car-duobao-dazi4";
                         prizeImage = "car-duobao-daoju4";
                         break;
                     case 5:
                         prizeCount = 10;
                         prizeStyle = 2;
                         prizeLabel = "car-duobao-dazi13";
                         prizeImage = "car4_duobao_tubiao_huojiandan";
                         break;
                     case 6:
                         prizeCount = 1;
                         prizeStyle = 1;
                         prizeLabel = "car-duobao-dazi9";
                         prizeImage = "car-duobao-daoju9";
                         break;
                     case 7:
                         prizeCount = 120000;
                         prizeStyle = 0;
                         prizeLabel = "";
                         prizeImage = "car4_duobao_tubiao_jinbi";
                         break;
                     case 8:
                         prizeCount = 1;
                         prizeStyle = 1;
                         prizeLabel = "car-duobao-dazi7";
                         prizeImage = "car-duobao-daoju7";
                         break;
                     case 9:
                         prizeCount = 10;
                         prizeStyle = 2;
                         prizeLabel = "car-duobao-dazi12";
                         prizeImage = "car4_duobao_tubiao_shandian";
                         break;
                     case 10:
                         prizeCount = 5;
                         prizeStyle = 2;
                         prizeLabel = "car-duobao-dazi13";
                         prizeImage = "car4_duobao_tubiao_huojiandan";
                         break;
                     case 11:
                         prizeCount = 1;
                         prizeStyle = 1;
                         prizeLabel = "car-duobao-dazi6";
                         prizeImage = "car-duobao-daoju6";
                         break;
                     case 12:
                         prizeCount = 150000;
                         prizeStyle = 0;
                         prizeLabel = "";
                         prizeImage = "car4_duobao_tubiao_jinbi";
                         break;
                     case 13:
                         prizeCount = 5;
                         prizeStyle = 2;
                         prizeLabel = "car-duobao-dazi12";
                         prizeImage = "car4_duobao_tubiao_shandian";
                         break;
                     case 14:
                         prizeCount = 10;
                         prizeStyle = 2;
                         prizeLabel = "car-duobao-dazi3";
                         prizeImage = "car-duobao-daoju3";
                         break;
                     case 15:
                         prizeImage = "car-duobao-daoju5";
                         prizeStyle = 1;
                         prizeCount = 1;
                         prizeLabel = "car-duobao-dazi5";
                         break;
                     default:
                         break;
                 }
             } else {
                 // Reached for tabIndex 2 and for any value other than 0 and 1; only 2 consults
                 // the table.
                 if (tabIndex == 2) {
                     switch (slot) {
                         case 0:
                             prizeCount = 1;
                             prizeStyle = 1;
                             prizeLabel = "car-duobao-dazi2";
                             prizeImage = "car-duobao-daoju0";
                             // break prizeInfo leaves the whole labelled block. A plain break
                             // would only exit the switch, and the four assignments below would
                             // then wipe the chosen prize.
                             break prizeInfo;
                         case 1:
                             prizeCount = 100000;
                             prizeStyle = 0;
                             prizeLabel = "";
                             prizeImage = "car4_duobao_tubiao_jinbi";
                             break prizeInfo;
                         case 2:
                             prizeCount = 1000;
                             prizeStyle = 0;
                             prizeLabel = "";
                             prizeImage = "car-duobao-daoju0";
                             break prizeInfo;
                         case 3:
                             prizeCount = 1;
                             prizeStyle = 1;
                             prizeLabel = "car-duobao-dazi7";
                             prizeImage = "car-duobao-daoju7";
                             break prizeInfo;
                         case 4:
                             prizeCount = 1000000;
                             prizeStyle = 0;
                             prizeLabel = "";
                             prizeImage = "car4_duobao_tubiao_jinbi";
                             break prizeInfo;
                         case 5:
                             prizeCount = 10000;
                             prizeStyle = 0;
                             prizeLabel = "";
                             prizeImage = "car-duobao-daoju0";
                             break prizeInfo;
                         case 6:
                             prizeCount = 10000000;
                             prizeStyle = 0;
                             prizeLabel = "";
                             prizeImage = "car4_duobao_tubiao_jinbi";
                             break prizeInfo;
                         case 7:
                             prizeCount = 100;
                             prizeStyle = 0;
                             prizeLabel = "";
                             prizeImage = "car-duobao-daoju0";
                             break prizeInfo;
                         case 8:
                             prizeCount = 1;
                             prizeStyle = 1;
                             prizeLabel = "car-duobao-dazi5";
                             prizeImage = "car-duobao-daoju5";
                             break prizeInfo;
                         case 9:
                             prizeCount = 1000;
                             prizeStyle = 0;
                             prizeLabel = "";
                             prizeImage = "car-duobao-daoju0";
                             break prizeInfo;
                         case 10:
                             prizeCount = 1;
                             prizeStyle = 1;
                             prizeLabel = "car-duobao-dazi6";
                             prizeImage = "car-duobao-daoju6";
                             break prizeInfo;
                         case 11:
                             prizeCount = 1000000;
                             prizeStyle = 0;
                             prizeLabel = "";
                             prizeImage = "car-duobao-daoju0";
                             break prizeInfo;
                         case 12:
                             prizeCount = 1;
                             prizeStyle = 1;
                             prizeLabel = "car_duobao_maikesi";
                             prizeImage = "car_duobao_maikesi2";
                             break prizeInfo;
                         case 13:
                             prizeCount = 10000000;
                             prizeStyle = 0;
                             prizeLabel = "";
                             prizeImage = "car4_duobao_tubiao_jinbi";
                             break prizeInfo;
                         case 14:
                             prizeCount = 100000;
                             prizeStyle = 0;
                             prizeLabel = "";
                             prizeImage = "car4_duobao_tubiao_jinbi";
                             break prizeInfo;
                         case 15:
                             prizeCount = 100;
                             prizeStyle = 0;
                             prizeLabel = "";
                             prizeImage = "car-duobao-daoju0";
                             break prizeInfo;
                         default:
                             break;
                     }
                 }
                 // Reached for tab 2 when the slot is outside 0 to 15, and for any tabIndex other
                 // than 0, 1 and 2. The panel then has a null image and style 0, so it prints "x0"
                 // only if giftList is set.
                 prizeCount = 0;
                 prizeStyle = 0;
                 prizeLabel = "";
                 prizeImage = null;
             }
         }

         // --- 右侧奖品框与光环 ---
         SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_kuang.png", frameX, frameY);
         // Halo pulse: both scales grow by 0.01 per frame and wrap back to 0.2 at 1.5. The >= test
         // matters because float steps of 0.01 rarely land exactly on 1.5.
         pulseScaleA += 0.01F;
         pulseScaleB += 0.01F;
         if (pulseScaleA >= 1.5F) {
             pulseScaleA = 0.2F;
         }
         if (pulseScaleB >= 1.5F) {
             pulseScaleB = 0.2F;
         }
         // Keeps the halo centred. The left edge moves by 96 * (1 - s) while the width is 192 * s,
         // so at s = 0.5 it is drawn at wheelX + 48 and 96 wide, and at s = 1.5 at wheelX - 48 and
         // 288 wide; both have their centre at wheelX + 96. The vertical terms do the same with
         // 102 and 204.
         SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_guanghuan.png", wheelX + (int) (96.0F * (1.0F - pulseScaleA)),
                 wheelY + (int) (102.0F * (1.0F - pulseScaleA)), (int) (192.0F * pulseScaleA), (int) (204.0F * pulseScaleA));
         SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_guanghuan.png", wheelX + (int) (96.0F * (1.0F - pulseScaleB)),
                 wheelY + (int) (102.0F * (1.0F - pulseScaleB)), (int) (192.0F * pulseScaleB), (int) (204.0F * pulseScaleB));
         // The prize image is drawn every frame from the chosen name plus ".png", at (wheelX + 6,
         // wheelY + 17).
         SpriteDrawer.drawSprite(frameBuffer, prizeImage + ".png", wheelX + 36 - 30, wheelY + 17);
         // The label and amount appear only while giftList is non-null, which is after a draw has
         // produced a list. Choosing tab 0 sets giftList back to null, which hides them again.
         if (giftList != null) {
             SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_ziti1.png", wheelX - 62, wheelY + 125);
             // prizeStyle picks the layout: the amount alone at originX + 574, the label alone at
             // the same spot, or the label moved left to originX + 524 with the amount at originX
             // + 620, six pixels lower.
             if (prizeStyle == 0) {
                 SpriteDrawer.drawCharSprites(frameBuffer, "x" + prizeCount, originX + 574, originY + 204, "car4_duobao_shuzi_", 16);
             } else if (prizeStyle == 1) {
                 SpriteDrawer.drawSprite(frameBuffer, prizeLabel + ".png", originX + 574, originY + 204);
             } else if (prizeStyle == 2) {
                 SpriteDrawer.drawSprite(frameBuffer, prizeLabel + ".png", originX + 524, originY + 204);
                 SpriteDrawer.drawCharSprites(frameBuffer, "x" + prizeCount, originX + 620, originY + 210, "car4_duobao_shuzi_", 16);
             }
         }

         // --- 夺宝按钮 ---
         if (tabIndex == 0) {
             // Tab 0 first button: with tickets left it shows the free-draw sprite pair, and with
             // none it shows the priced button with 10000 beside it. This ticket test agrees with
             // the one in release, so the button matches what a tap does.
             GameFacade.getInstance();
             if (GameFacade.getTickets() > 0) {
                 if (drawButtonPressed) {
                     SpriteDrawer.drawSprite(frameBuffer, "car-duobao-mianfei1.png", drawButtonX, drawButtonY + 2);
                 } else {
                     SpriteDrawer.drawSprite(frameBuffer, "car-duobao-mianfei0.png", drawButtonX, drawButtonY + 2);
                 }
             } else {
                 // Pressed buttons use drawSpriteScaled at 0.9 for both the button and its text
                 // image, instead of a separate pressed sprite.
                 if (drawButtonPressed) {
                     SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_duobao_button_duobao.png", drawButtonX, drawButtonY, 0.9F);
                     SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_duobao_ziti2.png", drawButtonX + 10, drawButtonY + 8, 0.9F);
                 } else {
                     SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_button_duobao.png", drawButtonX, drawButtonY);
                     SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_ziti2.png", drawButtonX + 10, drawButtonY + 8);
                 }
                 // The printed 10000 matches the gold threshold release checks for a single gold
                 // draw, so the two must be edited together.
                 TextRenderer.drawGLText(gl10, "10000", drawButtonX + 59, drawButtonY + 41, 18, -1);
             }
             if (drawButton2Pressed) {
                 SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_duobao_button_duobao.png", drawButton2X, drawButton2Y, 0.9F);
                 SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_duobao_ziti3.png", drawButton2X + 10, drawButton2Y + 8, 0.9F);
             } else {
                 SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_button_duobao.png", drawButton2X, drawButton2Y);
                 SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_ziti3.png", drawButton2X + 10, drawButton2Y + 8);
             }
             // The printed 80000 pairs with the ten-draw gold check in release.
             TextRenderer.drawGLText(gl10, "80000", drawButton2X + 53, drawButton2Y + 41, 18, -1);
         } else if (tabIndex == 1) {
             if (drawButtonPressed) {
                 SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_duobao_button_duobao.png", drawButtonX, drawButtonY, 0.9F);
                 SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_duobao_ziti2.png", drawButtonX + 10, drawButtonY + 8, 0.9F);
             } else {
                 SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_button_duobao.png", drawButtonX, drawButtonY);
                 SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_ziti2.png", drawButtonX + 10, drawButtonY + 8);
             }
             // The diamond prices 100 and 800 pair with the getDiamond() checks and the
             // payRemainingSimple arguments in release.
             TextRenderer.drawGLText(gl10, "100", drawButtonX + 59, drawButtonY + 41, 18, -1);
             if (drawButton2Pressed) {
                 SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_duobao_button_duobao.png", drawButton2X, drawButton2Y, 0.9F);
             } else {
                 SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_button_duobao.png", drawButton2X, drawButton2Y);
             }
             // This text sprite is drawn unscaled whether or not the button is pressed.
             SpriteDrawer.drawSprite(frameBuffer, "car4_duobao_ziti3.png", drawButton2X + 10, drawButton2Y + 8);
             TextRenderer.drawGLText(gl10, "800", drawButton2X + 59, drawButton2Y + 41, 18, -1);
         } else if (tabIndex == 2) {
             // Tab 2 shows the draw button while chances remain, and otherwise the recharge button
             // with a fixed hint. Both sit 85 pixels right of drawButtonX, matching the hit box in
             // onPress and release.
             if (drawChances > 0) {
                 if (drawButtonPressed) {
                     SpriteDrawer.drawSpriteScaled(frameBuffer, "car_duobao_choujiang.png", drawButtonX + 85, drawButtonY, 0.9F);
                 } else {
                     SpriteDrawer.drawSprite(frameBuffer, "car_duobao_choujiang.png", drawButtonX + 85, drawButtonY);
                 }
                 TextRenderer.drawGLText(gl10, "您还有", drawButtonX + 85, drawButtonY + 66, 18, -1);
                 // The count is printed larger (23 versus 18) and with colour -65536, which is
                 // 0xFFFF0000, instead of the -1 (0xFFFFFFFF) used for the surrounding text.
                 TextRenderer.drawGLText(gl10, "" + drawChances, drawButtonX + 145, drawButtonY + 66, 23, -65536);
                 // For counts of 100 or more, the trailing text moves 20 pixels right to make room
                 // for the third digit.
                 if (drawChances < 100) {
                     TextRenderer.drawGLText(gl10, "次抽奖机会!", drawButtonX + 175, drawButtonY + 66, 18, -1);
                 } else {
                     TextRenderer.drawGLText(gl10, "次抽奖机会!", drawButtonX + 195, drawButtonY + 66, 18, -1);
                 }
             } else {
                 if (drawButtonPressed) {
                     SpriteDrawer.drawSpriteScaled(frameBuffer, "car_duobao_chongzhi.png", drawButtonX + 85, drawButtonY, 0.9F);
                 } else {
                     SpriteDrawer.drawSprite(frameBuffer, "car_duobao_chongzhi.png", drawButtonX + 85, drawButtonY);
                 }
                 // The hint starts 40 pixels left of the button's shifted x, since it is longer
                 // than the chance-count line.
                 TextRenderer.drawGLText(gl10, "每充10元可获取一次抽奖机会哦!", drawButtonX + 45,
                         drawButtonY + 66, 18, -1);
             }
         }

         // --- 红点与货币图标 ---
         if (drawChances > 0) {
             // The red dot at (678, 383) appears on every tab whenever chances remain, not only on
             // tab 2.
             SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-hongdian.png", 678, 383, 12, 12);
         }
         // Tab 0 badge: a red dot on the first button when a ticket exists or gold is at least
         // 10000, and otherwise a gold icon next to the price. Gold here comes from
         // GameFacade.getNetwork().getGold(), while release reads it from ServerSession's user
         // info.
         if (tabIndex == 0) {
             GameFacade.getInstance();
             if (GameFacade.getTickets() <= 0) {
                 GameFacade.getInstance();
                 if (GameFacade.getNetwork().getGold() < 10000L) {
                     SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-jingbi.png", drawButtonX + 113, drawButtonY + 37, 23, 23);
                 } else {
                     SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-hongdian.png", drawButtonX + 150, drawButtonY + 6, 12, 12);
                 }
             } else {
                 SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-hongdian.png", drawButtonX + 150, drawButtonY + 6, 12, 12);
             }
             // The second gold button always carries the gold icon, with no affordability check.
             SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-jingbi.png", drawButton2X + 113, drawButton2Y + 37, 23, 23);
         } else if (tabIndex == 1) {
             // Tab 1 marks both buttons with a diamond icon.
             SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-zuanshi.png", drawButtonX + 113, drawButtonY + 37, 23, 23);
             SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-zuanshi.png", drawButton2X + 113, drawButton2Y + 37, 23, 23);
         }

         // The wheel steps one frame, then the back button and HUD are drawn over the panel.
         updateSpin();
         // backPressed, set in onPress, swaps the back-button texture; fanhui0 is the pressed
         // look.
         if (backPressed) {
             SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui0.png", backButtonX, backButtonY);
         } else {
             SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui1.png", backButtonX, backButtonY);
         }
         // The shared HUD is drawn by CarUpgradeScreen, the same class onPress and release forward
         // HUD touches to.
         CarUpgradeScreen.drawHud(gl10);
         // The chaozhi badge at (730, 360) is drawn on every tab except 2.
         if (tabIndex != 2) {
             SpriteDrawer.drawSpriteScaled(frameBuffer, "car_duobao_chaozhi.png", 730, 360, 1.0F);
         }
         // Drawn last so that the overlay's full-screen black layer covers everything drawn above
         // it.
         if (showingResult) {
             drawResult(gl10);
         }
     }

    /**
     * Performs the action for the control under the finger when it lifts; onPress only set
     * highlights. Every pressed flag is cleared first, whatever the position, so sliding off a
     * button cancels it. Draw paths that set dialogOpen2 make later calls ignore the main screen
     * until the overlay is dismissed or resetBonusAnimations runs.
     */
    public static void release(float x, float y) {
        // Same gate as onPress: while dialogOpen2 is set, only the result overlay can take input.
        if (!dialogOpen2 || showingResult) {
            if (showingResult) {
                // 确定按钮
                if (confirmPressed) {
                    confirmPressed = false;
                }

                // Dismissing requires the release itself to be inside the confirm box. It resets
                // the fade and slide for the next overlay and clears dialogOpen2, which re-enables
                // the main screen; resetBonusAnimations sets the same four values.
                if (x > confirmX && x < confirmX + 184 &&
                        y > confirmY && y < confirmY + 58) {
                    showingResult = false;
                    fadeFrame = 20;
                    resultOffsetY = -480;
                    dialogOpen2 = false;
                }
            } else {
                // 重置按钮按下状态
                if (backPressed) backPressed = false;
                if (drawButtonPressed) drawButtonPressed = false;
                if (drawButton2Pressed) drawButton2Pressed = false;

                CarUpgradeScreen.releaseButtons(x, y);

                // The tab and navigation checks form an else-if chain, so at most one fires. Only
                // the gold tab can be selected: it resets animTimeCopy so the highlight returns to
                // cell 0, and nulls giftList so the side panel hides its label. The other two tabs
                // show a toast and leave tabIndex unchanged.
                if (x > tabJinbiX && x < tabJinbiX + 209 &&
                        y > tabY && y < tabY + 42) {
                    tabIndex = 0;
                    animTimeCopy = 0.0F;
                    giftList = null;
                } else if (x > tabZuanshiX && x < tabZuanshiX + 209
                        && y > tabY && y < tabY + 57) {
                    Toast.makeText(MainActivity.appContext, "活动已关闭!", Toast.LENGTH_SHORT).show();
                } else if (x > tabHuodongX && x < tabHuodongX + 209
                        && y > tabY && y < tabY + 57) {
                    Toast.makeText(MainActivity.appContext, "活动已关闭!", Toast.LENGTH_SHORT).show();
                } else if (x > backButtonX && x < backButtonX + 90 &&
                        y > backButtonY && y < backButtonY + 53) {
                    // The back button leaves through the inherited setState with state 6.
                    setState(6);
                } else if (x < 82.0F && y < 62.0F) {
                    PersonalInfoPanel.backPage = 19;
                    // A tap in the top-left 82 by 62 corner opens state 16, with
                    // PersonalInfoPanel.backPage set to 19. This is the same value the class gives
                    // returnScreen before leaving for the shop or top-up screens.
                    setState(16);
                }

                // The draw-button handling runs after the chain above, with the same x and y. On
                // tab 2 only the shifted single button counts.
                if (tabIndex == 2) {
                    // 活动标签：抽奖按钮（有机会时直接抽奖）
                    int btnWidth = 166;
                    // Returns early if a draw is already running or if the touch is outside the
                    // 166 by 69 box that starts 85 pixels right of drawButtonX.
                    if (dialogOpen2 || !(x > drawButtonX + 85 && x < drawButtonX + 85 + btnWidth && y > drawButtonY
                            && y < drawButtonY + 69)) {
                        return;
                    }

                    // With no chances left, the tap opens the shop. ShopScreen2.tabIndex is set to
                    // 1 before setState(1), and ShopScreen.returnScreen is set to 19 after it.
                    if (drawChances <= 0) {
                        ShopScreen2.tabIndex = 1;
                        setState(1);
                        ShopScreen.returnScreen = 19;
                        return;
                    }

                    // A disconnected session stops here, before any chance is spent or any state
                    // is changed.
                    if (!ServerSession.getInstance().isNetworkConnected()) {
                        Toast.makeText(MainActivity.appContext, "请检查网络！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // From here on the draw is committed. dialogOpen2 blocks further input, the
                    // sound plays, giftListReady is cleared and the ten slotFlags entries are
                    // reset, all before the list is fetched.
                    dialogOpen2 = true;
                    MusicPlayer.playEffectThrottled(SoundEffectLoader.shujushengSound);
                    giftListReady = false;
                    for (int i = 0; i < 10; i++) {
                        slotFlags[i] = false;
                    }

                    GameFacade.getInstance();
                    // getFreeLotteryList(1) supplies the result. Only element 0 is read here, so
                    // the list must hold at least one LotteryItem.
                    giftList = GameFacade.getFreeLotteryList(1);
                    // The distance is computed from the previous giftIndex before it is
                    // overwritten; 16 minus the old cell is the number of steps back to cell 0.
                    int stepsToTarget = 16 - giftIndex;
                    singleDrawing = true;
                    // Image ids are 1-based, so the target cell is the id minus 1.
                    giftIndex = ((LotteryItem) giftList.get(0)).getImageId() - 1;
                    // Adds one or two full laps, depending on whether the target cell is even or
                    // odd. Example: old cell 3 and image id 8 give target 7 and steps = 13 + 2 *
                    // 16 = 45; the total travel 7 + 45 = 52 from cell 3 ends on (3 + 52) % 16 = 7.
                    stepsToTarget += (1 + giftIndex % 2) * 16;
                    // The cell distance is multiplied by the reciprocal of scrollSpeed and
                    // truncated to give scrollTarget; with the numbers above that is (int) (52 /
                    // scrollSpeed), up to float rounding.
                    scrollTarget = (int) ((giftIndex + stepsToTarget) * (1.0F / scrollSpeed));
                    GameFacade.getInstance();
                    // The local count drops by one through addFreeLotteryTimes(-1) after giftList
                    // and scrollTarget are already set.
                    GameFacade.addFreeLotteryTimes(-1);
                    GameFacade.getInstance();
                    // drawChances is reloaded from GameFacade.getFreeLotteryTimes() once the spin is set up.
                    // This also updates the tab-2 label and the red dot.
                    drawChances = GameFacade.getFreeLotteryTimes();
                    // After the chance count is updated, the car roster from CarManager is passed
                    // to NetworkSync.syncCars.
                    NetworkSync.getInstance().syncCars(CarManager.getInstance().getRoster());
                } else {
                    // 金币/钻石标签：夺宝按钮
                    if (x > drawButtonX && x < drawButtonX + 167 &&
                            y > drawButtonY && y < drawButtonY + 69) {
                        // The first button acts only when no draw is running. Either way, the
                        // method returns here, so the second button is never checked on the same
                        // release.
                        if (!dialogOpen2) {
                            if (tabIndex == 0) {
                                GameFacade.getInstance();
                                // A tab 0 single draw tries, in order, a free ticket, then 10000
                                // gold, then a redirect. Only the free path sets dialogOpen2 here;
                                // loadRewards receives the count and whether the draw is free.
                                if (GameFacade.getTickets() > 0) {
                                    dialogOpen2 = true;
                                    loadRewards(1, true);
                                    EventConstants.postMessage("2", EventConstants.bLotterygFree, "", "0");
                                } else if (ServerSession.getInstance().getUserInfo().getGold() >= 10000L) {
                                    loadRewards(1, false);
                                    EventConstants.postMessage("2", EventConstants.bLotterygOne, "", "0");
                                } else {
                                    // With too little gold, the screen records 19 as the return
                                    // target, sets bonusMode to 1 and subState to 28, and switches
                                    // to state 18.
                                    BaseScreen.returnScreen = 19;
                                    bonusMode = 1;
                                    subState = 28;
                                    setState(18);
                                }
                            } else if (tabIndex == 1) {
                                // A tab 1 single draw needs a connection and no singleDrawing in
                                // progress. The 100-diamond check is inclusive.
                                if (ServerSession.getInstance().isNetworkConnected()) {
                                    if (!singleDrawing) {
                                        boolean enoughDiamonds = ServerSession.getInstance().getUserInfo().getDiamond() >= 100;
                                        if (enoughDiamonds) {
                                            // A loading dialog is shown and the request goes to
                                            // GameFacade.startLottery with the id from
                                            // GameState.diamondDrawOnceId and a count of 1. The
                                            // loading dialog is not dismissed anywhere in this
                                            // class.
                                            LoadingDialog.showLoading(MainActivity.appContext, "加载中...");
                                            dialogOpen2 = true;
                                            GameFacade.getInstance();
                                            GameFacade.startLottery("" + GameState.diamondDrawOnceId, 1);
                                            EventConstants.postMessage("2", EventConstants.bLotterydOne, "", "0");
                                        } else {
                                            // PayManager.instance is created on first use, before
                                            // payRemainingSimple is called with the diamond price.
                                            if (PayManager.instance == null) {
                                                PayManager.instance = new PayManager();
                                            }

                                            PayManager.payRemainingSimple(100);
                                        }
                                    }
                                } else {
                                    Toast.makeText(MainActivity.appContext, "请检查网络！", Toast.LENGTH_SHORT).show();
                                }
                            }

                            // pageDirty is also cleared on this path, because the early return
                            // below skips the assignment at the end of the method.
                            pageDirty = false;
                        }
                        return;
                    }

                    // The second (ten-draw) button is ignored outside its box or while a draw is
                    // running.
                    if (!(x > drawButton2X && x < drawButton2X + 167 &&
                            y > drawButton2Y && y < drawButton2Y + 69) || dialogOpen2) {
                        return;
                    }

                    if (tabIndex == 0) {
                        // Ten draws are allowed only when the inherited drawMode is 10 or 0; in
                        // any other mode the tap does nothing.
                        if (drawMode == 10 || drawMode == 0) {
                            // 80000 gold or more pays for loadRewards(10, false). Short of that,
                            // the same redirect as the single draw is used, but without setting
                            // bonusMode.
                            if (ServerSession.getInstance().getUserInfo().getGold() >= 80000L) {
                                loadRewards(10, false);
                                EventConstants.postMessage("2", EventConstants.bLotterygTen, "", "0");
                            } else {
                                BaseScreen.returnScreen = 19;
                                subState = 28;
                                setState(18);
                            }
                        }
                    } else if (tabIndex == 1 && (drawMode == 10 || drawMode == 0)) {
                        // The diamond ten-draw mirrors the single one, with 800 diamonds,
                        // GameState.diamondDrawTenId and a count of 10. Unlike the single draw, it
                        // does not check singleDrawing.
                        if (ServerSession.getInstance().isNetworkConnected()) {
                            boolean enoughDiamonds = ServerSession.getInstance().getUserInfo().getDiamond() >= 800;
                            if (enoughDiamonds) {
                                LoadingDialog.showLoading(MainActivity.appContext, "加载中...");
                                dialogOpen2 = true;
                                GameFacade.getInstance();
                                GameFacade.startLottery("" + GameState.diamondDrawTenId, 10);
                                EventConstants.postMessage("2", EventConstants.bLotterydTen, "", "0");
                            } else {
                                if (PayManager.instance == null) {
                                    PayManager.instance = new PayManager();
                                }

                                PayManager.payRemainingSimple(800);
                            }
                        } else {
                            Toast.makeText(MainActivity.appContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // Reached after any tab, navigation or tab-2 handling that did not return early.
                pageDirty = false;
            }
        }
    }

    /**
     * Draws the ten-reward overlay on each frame while showingResult is true. It reads giftList
     * entries 0 to 9 as two rows of five, so the list must hold at least ten items with image ids
     * 1 to 16. The backdrop fade finishes before the content starts sliding down into place.
     */
    private static void drawResult(GL10 gl10) {
        if (fadeFrame < fadeDuration) {
            fadeFrame = fadeFrame + 1;
        }

        // Example: fadeFrame 30 gives a backdrop scale of 30 / 60 = 0.5. The float cast prevents
        // integer division, which would give 0 until the last frame.
        final float alphaProgress = (float) (fadeFrame) / fadeDuration;

        // A full 800 by 480 black layer hides the main screen for the duration of the overlay.
        SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
        SpriteDrawer.drawSpriteScaled(frameBuffer, "car_duobao_diban0.png", 12, 22, alphaProgress);

        // After the fade, the animated car_duobao_diban1 plays and the offset rises by 48 per
        // frame. It is clamped so it never passes 0; from -480 that takes exactly ten steps.
        if (fadeFrame >= fadeDuration) {
            SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_diban1.png", 196, 36, 407, 407, 255, false, null, 300);
            if (resultOffsetY < 0) {
                resultOffsetY = resultOffsetY + 48;
                if (resultOffsetY > 0) {
                    resultOffsetY = 0;
                }
            }
        }

        // The title, reward rows and confirm button all add resultOffsetY, so they slide as one
        // block.
        SpriteDrawer.drawSpriteSized(frameBuffer, "car_duobao_gongxihuode.png", 168, resultOffsetY + 33, 501, 132);

        // The first row shows items 0 to 4, in cells 110 pixels apart starting at x 143 and y 155
        // plus the offset.
        for (int rewardIndex = 0; rewardIndex < 5; rewardIndex++) {
            SpriteDrawer.drawSpriteSized(frameBuffer, "car_duobao_kuang.png", rewardIndex * 110 + 143, resultOffsetY + 155, 105, 89);
            // Image id 1 maps to itemImageNames[0]. An id outside 1 to 16 throws
            // ArrayIndexOutOfBoundsException and stops the frame.
            SpriteDrawer.drawSpriteSized(frameBuffer, itemImageNames[((LotteryItem) giftList.get(rewardIndex)).getImageId() - 1], rewardIndex * 110 + 147, resultOffsetY + 155, 93, 66);

            // Types 5 and 6 show a name sprite chosen by count instead of a number. Counts not
            // listed in their switch show no label at all.
            if (((LotteryItem) giftList.get(rewardIndex)).getType() == 5 || ((LotteryItem) giftList.get(rewardIndex)).getType() == 6) {
                if (((LotteryItem) giftList.get(rewardIndex)).getType() == 5) {
                    // For type 5 the count acts as a selector: 1 to 4 pick xiaozi11 down to
                    // xiaozi8, 6 and 7 pick xiaozi7 and xiaozi6, and 5 has no case.
                    switch (((LotteryItem) giftList.get(rewardIndex)).getCount()) {
                        case 1:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi11.png", rewardIndex * 110 + 150, resultOffsetY + 210);
                            break;
                        case 2:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi10.png", rewardIndex * 110 + 150, resultOffsetY + 210);
                            break;
                        case 3:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi9.png", rewardIndex * 110 + 150, resultOffsetY + 210);
                            break;
                        case 4:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi8.png", rewardIndex * 110 + 150, resultOffsetY + 210);
                            break;
                        case 6:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi7.png", rewardIndex * 110 + 150, resultOffsetY + 210);
                            break;
                        case 7:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi6.png", rewardIndex * 110 + 150, resultOffsetY + 210);
                            break;
                    }
                } else {
                    // Type 6 selects among three names: counts 1 and 2 pick xiaozi4 and xiaozi5,
                    // and count 3 picks the maikesi1 label.
                    switch (((LotteryItem) giftList.get(rewardIndex)).getCount()) {
                        case 1:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi4.png", rewardIndex * 110 + 150, resultOffsetY + 210);
                            break;
                        case 2:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi5.png", rewardIndex * 110 + 150, resultOffsetY + 210);
                            break;
                        case 3:
                            SpriteDrawer.drawSprite(frameBuffer, "car_duobao_maikesi1.png", rewardIndex * 110 + 150, resultOffsetY + 210);
                            break;
                    }
                }
            } else {
                // Other types print "X" and the count, moved 4 pixels left per digit to stay
                // roughly centred; for example a count of 4000 in column 0 starts at x 196 - 16 =
                // 180.
                TextRenderer.drawGLText(gl10, "X" + ((LotteryItem) giftList.get(rewardIndex)).getCount(), rewardIndex * 110 + (196 - String.valueOf(((LotteryItem) giftList.get(rewardIndex)).getCount()).length() * 4), resultOffsetY + 222, 15, 0xFFFFFFFF);
            }
        }

        // The second row shows items 5 to 9, 103 pixels lower, with the same per-type rules.
        for (int rewardIndex = 0; rewardIndex < 5; rewardIndex++) {
            SpriteDrawer.drawSpriteSized(frameBuffer, "car_duobao_kuang.png", rewardIndex * 110 + 143, resultOffsetY + 258, 105, 89);
            SpriteDrawer.drawSpriteSized(frameBuffer, itemImageNames[((LotteryItem) giftList.get(rewardIndex + 5)).getImageId() - 1], rewardIndex * 110 + 147, resultOffsetY + 258, 93, 66);

            if (((LotteryItem) giftList.get(rewardIndex + 5)).getType() == 5 || ((LotteryItem) giftList.get(rewardIndex + 5)).getType() == 6) {
                if (((LotteryItem) giftList.get(rewardIndex + 5)).getType() == 5) {
                    switch (((LotteryItem) giftList.get(rewardIndex + 5)).getCount()) {
                        case 1:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi11.png", rewardIndex * 110 + 150, resultOffsetY + 313);
                            break;
                        case 2:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi10.png", rewardIndex * 110 + 150, resultOffsetY + 313);
                            break;
                        case 3:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi9.png", rewardIndex * 110 + 150, resultOffsetY + 313);
                            break;
                        case 4:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi8.png", rewardIndex * 110 + 150, resultOffsetY + 313);
                            break;
                        case 6:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi7.png", rewardIndex * 110 + 150, resultOffsetY + 313);
                            break;
                        case 7:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi6.png", rewardIndex * 110 + 150, resultOffsetY + 313);
                            break;
                    }
                } else {
                    switch (((LotteryItem) giftList.get(rewardIndex + 5)).getCount()) {
                        case 1:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi4.png", rewardIndex * 110 + 150, resultOffsetY + 313);
                            break;
                        case 2:
                            SpriteDrawer.drawSprite(frameBuffer, "car-duobao-xiaozi5.png", rewardIndex * 110 + 150, resultOffsetY + 313);
                            break;
                        case 3:
                            SpriteDrawer.drawSprite(frameBuffer, "car_duobao_maikesi1.png", rewardIndex * 110 + 150, resultOffsetY + 313);
                            break;
                    }
                }
            } else {
                TextRenderer.drawGLText(gl10, "X" + ((LotteryItem) giftList.get(rewardIndex + 5)).getCount(), rewardIndex * 110 + (196 - String.valueOf(((LotteryItem) giftList.get(rewardIndex + 5)).getCount()).length() * 4), resultOffsetY + 325, 15, 0xFFFFFFFF);
            }
        }

        // The confirm sprite follows the slide offset, while its hit box in onPress and release
        // uses confirmY directly.
        if (confirmPressed) {
            SpriteDrawer.drawSpriteSized(frameBuffer, "car_duobao_queding1.png", confirmX, confirmY + resultOffsetY, 184, 58);
        } else {
            SpriteDrawer.drawSpriteSized(frameBuffer, "car_duobao_queding0.png", confirmX, confirmY + resultOffsetY, 184, 58);
        }
    }

    /**
     * Returns the overlay to its hidden starting state and reopens main-screen input. These are
     * the same four assignments as a confirm release, and the method is public so code outside
     * this class can call it.
     */
    public static void resetBonusAnimations() {
        showingResult = false;
        fadeFrame = 20;
        resultOffsetY = -480;
        dialogOpen2 = false;
    }
}

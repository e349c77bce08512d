/*
 * Renders a scrollable grid of 30 daily reward cells, a track of seven milestone chests, a side
 * panel of gifts and a result popup, and turns touches into scrolling and a timed draw animation.
 * All state is static; the class reads frameBuffer, listType, listReady, primaryList and
 * BaseScreen.rewardList from BaseScreen. drawScreen runs once per frame and reads the flags that
 * onPress, onDrag and onRelease set. A release on the sign button sets isDrawing, and drawScreen
 * counts that down into resultShown, which shows the popup. Releasing on the popup's confirm area,
 * or on the top-right button, hands currentSlot to the inherited setState.
 */
package com.jallatro.garage;

import android.telephony.TelephonyManager;

import com.game.core.GameFacade;
import com.a.gift.Gift;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ultraman.baidu.MainActivity;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class CheckInScreen extends BaseScreen {
    /**
     * Count of signed days, copied from the inherited listType at the start of every drawScreen
     * call, so anything written here between frames is overwritten.
     */
    private static int signedDays = 0;
    private static int backButtonX = 14;
    private static int backButtonY = 16;
    private static boolean backPressed = false;
    private static int confirmButtonX = 653;
    private static int confirmButtonY = 16;
    private static boolean confirmPressed = false;
    /**
     * Day counts printed under the seven chests; the chest branches in drawScreen repeat these
     * same numbers as literals, so the two must be changed together.
     */
    private static int[] bonusDayThresholds = {3, 7, 10, 14, 20, 25, 28};
    /**
     * Overwritten with the size of the chosen gift list on every drawRewardList call; the initial
     * 6 is never read before that.
     */
    static int slotCount = 6;
    /**
     * The per-day tables below have 31 entries: indexes 0 to 29 belong to the 30 grid cells, and
     * index 30 is used only by the last cell once signedDays exceeds 29.
     */
    static String[] dayFontSuffixes = {"10n", "11n", "12n", "13n", "5n", "14n", "9n", "5n", "6n", "16n", "4n", "7n", "5n", "17n", "8n", "7n", "5n", "6n", "4n", "18n", "5n", "7n", "8n", "6n", "19n", "5n", "4n", "20n", "5n", "7n", "15n"};
    /**
     * Each pair is an x and y offset added to the cell origin (column * 123, row * 135 +
     * scrollOffset) to place that day's caption sprite.
     */
    static int[][] dayTextOffsets = {new int[]{23, 85}, new int[]{23, 85}, new int[]{23, 85}, new int[]{23, 85}, new int[]{17, 92}, new int[]{23, 85}, new int[]{18, 88}, new int[]{17, 92}, new int[]{17, 92}, new int[]{23, 85}, new int[]{19, 90}, new int[]{17, 92}, new int[]{17, 92}, new int[]{23, 85}, new int[]{17, 92}, new int[]{17, 92}, new int[]{17, 92}, new int[]{17, 92}, new int[]{19, 90}, new int[]{23, 85}, new int[]{17, 92}, new int[]{17, 92}, new int[]{17, 92}, new int[]{17, 92}, new int[]{23, 85}, new int[]{17, 92}, new int[]{19, 90}, new int[]{23, 85}, new int[]{17, 92}, new int[]{17, 92}, new int[]{23, 85}};
    static String[] dayBackgroundNames = {"car4_qiandao_libao1_1n", "car4_qiandao_libao2_1n", "car4_qiandao_libao3_1n", "car4_qiandao_libao4_1n", "car4_duobao_tubiao_jinbi", "car4_qiandao_libao5_1n", "car4_qiandao_libao2_1n", "car4_duobao_tubiao_jinbi", "car-duobao-daoju3", "car4_qiandao_libao3_1n", "car4_duobao_tubiao_huojiandan", "car-duobao-daoju0", "car4_duobao_tubiao_jinbi", "car4_qiandao_libao4_1n", "car4_duobao_tubiao_shandian", "car-duobao-daoju0", "car4_duobao_tubiao_jinbi", "car-duobao-daoju3", "car4_duobao_tubiao_huojiandan", "car4_qiandao_libao5_1n", "car4_duobao_tubiao_jinbi", "car-duobao-daoju0", "car4_duobao_tubiao_shandian", "car-duobao-daoju3", "car4_qiandao_libao1_1n", "car4_duobao_tubiao_jinbi", "car4_duobao_tubiao_huojiandan", "car4_qiandao_libao2_1n", "car4_duobao_tubiao_jinbi", "car-duobao-daoju0", "car4_qiandao_libao3_1n"};
    static String[] dayCheckedNames = {"car4_qiandao_libao1_2n", "car4_qiandao_libao2_2n", "car4_qiandao_libao3_2n", "car4_qiandao_libao4_2n", "car-duobao-daoju_huin", "car4_qiandao_libao5_2n", "car4_qiandao_libao2_2n", "car-duobao-daoju_huin", "car-duobao-daoju_hui3n", "car4_qiandao_libao3_2n", "car-duobao-daoju_hui4n", "car-duobao-daoju_hui2n", "car-duobao-daoju_huin", "car4_qiandao_libao4_2n", "car-duobao-daoju_hui6n", "car-duobao-daoju_hui2n", "car-duobao-daoju_huin", "car-duobao-daoju_hui3n", "car-duobao-daoju_hui4n", "car4_qiandao_libao5_2n", "car-duobao-daoju_huin", "car-duobao-daoju_hui2n", "car-duobao-daoju_hui4n", "car-duobao-daoju_hui3n", "car4_qiandao_libao1_2n", "car-duobao-daoju_huin", "car-duobao-daoju_hui4n", "car4_qiandao_libao2_2n", "car-duobao-daoju_huin", "car-duobao-daoju_hui2n", "car4_qiandao_libao3_2n"};
    /**
     * Count printed on an unsigned cell; 0 means no count is drawn for that day.
     */
    static int[] dayRewardAmounts = {0, 0, 0, 0, 50000, 0, 0, 10000, 2, 0, 2, 50, 20000, 0, 2, 100, 20000, 3, 3, 0, 30000, 100, 3, 5, 0, 30000, 5, 0, 50000, 200, 0};
    /**
     * Chest sprites indexed by chest position 0 to 6, with boxNamesOpened holding the matching
     * earned version.
     */
    static String[] boxNamesLocked = {"car4_qiandao_baoxiang1_1n", "car4_qiandao_baoxiang2_1n", "car4_qiandao_baoxiang3_1n", "car4_qiandao_baoxiang4_1n", "car4_qiandao_baoxiang5_1n", "car4_qiandao_baoxiang6_1n", "car4_qiandao_baoxiang7_1n"};
    static String[] boxNamesOpened = {"car4_qiandao_baoxiang1_2n", "car4_qiandao_baoxiang2_2n", "car4_qiandao_baoxiang3_2n", "car4_qiandao_baoxiang4_2n", "car4_qiandao_baoxiang5_2n", "car4_qiandao_baoxiang6_2n", "car4_qiandao_baoxiang7_2n"};
    /**
     * True while the shrinking tick animation runs; onPress and onRelease ignore normal touches
     * while it is set.
     */
    public static boolean isDrawing = false;
    /**
     * Counts down by 4 per frame from 200, so the draw animation lasts 50 frames before the popup
     * appears.
     */
    private static int drawTimer = 200;
    /**
     * True while the result popup is up; it is cleared only by a release inside the popup's
     * confirm rectangle.
     */
    private static boolean resultShown = false;
    /**
     * Passed to the inherited setState when the screen is left from the popup or the top-right
     * button.
     */
    public static int currentSlot = 0;
    /**
     * Layout cursor for the 30-cell grid, reset to 0,0 on every frame.
     */
    static int gridColumn = 0;
    static int gridRow = 0;
    /**
     * Grid cell where the draw animation lands; it is not updated while isDrawing is set.
     */
    static int selectedColumn = 0;
    static int selectedRow = 0;
    /**
     * Layout cursor for the two-column gift panel, reset on every drawRewardList call.
     */
    static int itemColumn = 0;
    static int itemRow = 0;
    static float baseScale = 1.0f;
    static float scaleStep = 0.2f;
    /**
     * Scale of the popup contents; below 1.0 it grows by 0.1 per frame, and the counts and
     * rotating backdrop appear only at 1.0.
     */
    static float popupScale = 1.0f;
    /**
     * Vertical scroll of the grid in pixels, kept between -500 and 0 by onDrag; it is added to
     * every cell's y coordinate.
     */
    static int scrollOffset = 0;
    /**
     * Last y seen by onPress or onDrag; each drag event measures its movement from here.
     */
    static float scrollAnchorY = 0.0f;
    /**
     * Top-left corner of the sign button; its hit box is 167 by 69 pixels.
     */
    private static int signButtonX = 623;
    private static int signButtonY = 403;
    private static boolean signPressed = false;
    /**
     * Hides BaseScreen.rewardList inside this class; drawRewardList points it at either that list
     * or primaryList on every frame.
     */
    static List rewardList;

    /**
     * Draws one frame in layers: background, the scrolled day grid, the draw animation, the header
     * overlays, the gift panel, the chest track with its labels, the sign button and, last, the
     * popup if resultShown is set. Later layers cover earlier ones, so the header drawn after the
     * grid hides cells scrolled above y 82.
     */
    public static void drawScreen(GL10 gl10) {
        SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_bgn.jpg", 0, 0);
        signedDays = listType;
        gridColumn = 0;
        gridRow = 0;
        // Cells fill five columns per row, left to right, so cell index 7 lands at column 2, row
        // 1, which puts its frame at x 264, y 217 + scrollOffset.
        for (int i = 0; i < 30; i++) {
            // Once more than 29 days are signed, the last cell uses the index 30 art and a
            // different caption sprite instead of the day number.
            if (i == 29 && signedDays > 29) {
                SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_kuang2n.png", (gridColumn * 123) + 18, 82 + (gridRow * 135) + scrollOffset);
                if (!listReady) {
                    SpriteDrawer.drawAnimFrame(frameBuffer, "car4_qiandao_guangn.png", (gridColumn * 123) + 20, 124 + (gridRow * 135) + scrollOffset, 120, 104, 255, false, null, -300);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, String.valueOf(dayBackgroundNames[30]) + ".png", (gridColumn * 123) - 17, 62 + (gridRow * 135) + scrollOffset, 0.7f);
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_biaoqian1n.png", (gridColumn * 123) + 18, 81 + (gridRow * 135) + scrollOffset);
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_ziti15n.png", dayTextOffsets[30][0] + (gridColumn * 123), dayTextOffsets[30][1] + (gridRow * 135) + scrollOffset);
                } else {
                    SpriteDrawer.drawSpriteScaled(frameBuffer, String.valueOf(dayCheckedNames[30]) + ".png", (gridColumn * 123) - 17, 62 + (gridRow * 135) + scrollOffset, 0.7f);
                    SpriteDrawer.drawSpriteSized(frameBuffer, "car4_renwu_xuanze.png", (gridColumn * 123) + 80, 117 + (gridRow * 135) + scrollOffset, 56, 57);
                }
                SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_ziti23n.png", (gridColumn * 123) + 30, 185 + (gridRow * 135) + scrollOffset);
                if (29 == i) {
                    selectedColumn = gridColumn;
                    selectedRow = gridRow;
                }
                gridColumn++;
                if (gridColumn >= 5) {
                    gridColumn = 0;
                    gridRow++;
                }
            } else {
                // A cell whose index is 2, 6, 9, 13, 19, 24 or 27 gets the alternate frame until
                // signedDays reaches that index; these indexes are the milestone days 3, 7, 10,
                // 14, 20, 25 and 28 counted from zero. For example, with signedDays 5, cell 6 uses
                // the alternate frame and cell 2 uses the normal one.
                if ((i != 2 || signedDays >= 2) && ((i != 6 || signedDays >= 6) && ((i != 9 || signedDays >= 9) && ((i != 13 || signedDays >= 13) && ((i != 19 || signedDays >= 19) && ((i != 24 || signedDays >= 24) && (i != 27 || signedDays >= 27))))))) {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_kuang2n.png", (gridColumn * 123) + 18, (gridRow * 135) + 82 + scrollOffset);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_kuang3n.png", (gridColumn * 123) + 18, (gridRow * 135) + 82 + scrollOffset);
                }
                // The glow marks the cell whose index equals signedDays, which is the first
                // unsigned one, and only while listReady is false.
                if (!listReady && signedDays == i) {
                    SpriteDrawer.drawAnimFrame(frameBuffer, "car4_qiandao_guangn.png", (gridColumn * 123) + 20, (gridRow * 135) + 124 + scrollOffset, 120, 104, 255, false, null, -300);
                }
                // Cells below signedDays show their faded art with a tick; the others show full
                // art, a tag and the reward count.
                if (i < signedDays) {
                    SpriteDrawer.drawSpriteScaled(frameBuffer, String.valueOf(dayCheckedNames[i]) + ".png", (gridColumn * 123) - 17, 62 + (gridRow * 135) + scrollOffset, 0.7f);
                    SpriteDrawer.drawSpriteSized(frameBuffer, "car4_renwu_xuanze.png", (gridColumn * 123) + 80, 117 + (gridRow * 135) + scrollOffset, 56, 57);
                } else {
                    SpriteDrawer.drawSpriteScaled(frameBuffer, String.valueOf(dayBackgroundNames[i]) + ".png", (gridColumn * 123) - 17, 62 + (gridRow * 135) + scrollOffset, 0.7f);
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_biaoqian1n.png", (gridColumn * 123) + 18, 81 + (gridRow * 135) + scrollOffset);
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_ziti" + dayFontSuffixes[i] + ".png", dayTextOffsets[i][0] + (gridColumn * 123), dayTextOffsets[i][1] + (gridRow * 135) + scrollOffset);
                    if (dayRewardAmounts[i] != 0) {
                        // Counts of five digits or more, such as x50000, start 20 pixels further
                        // left than short ones like x2 so both fit inside the cell.
                        if (dayRewardAmounts[i] >= 10000) {
                            SpriteDrawer.drawCharTextures(frameBuffer, "x" + dayRewardAmounts[i], (gridColumn * 123) + 60, 158 + (gridRow * 135) + scrollOffset, "car4_qiandao_shuzi", 12);
                        } else {
                            SpriteDrawer.drawCharTextures(frameBuffer, "x" + dayRewardAmounts[i], (gridColumn * 123) + 80, 158 + (gridRow * 135) + scrollOffset, "car4_qiandao_shuzi", 12);
                        }
                    }
                }
                // One-digit day numbers (indexes 0 to 8) end sooner, so the trailing sprite sits
                // at +89; from index 9 on the number is "10" or more and the sprite moves to +100.
                if (i < 9) {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_ziti2n.png", (gridColumn * 123) + 54, (gridRow * 135) + 185 + scrollOffset);
                    SpriteDrawer.drawCharTextures(frameBuffer, new StringBuilder().append(i + 1).toString(), (gridColumn * 123) + 77, (gridRow * 135) + 188 + scrollOffset, "car4_qiandao_tianshu", 11);
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_ziti3n.png", (gridColumn * 123) + 89, (gridRow * 135) + 185 + scrollOffset);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_ziti2n.png", (gridColumn * 123) + 54, (gridRow * 135) + 185 + scrollOffset);
                    SpriteDrawer.drawCharTextures(frameBuffer, new StringBuilder().append(i + 1).toString(), (gridColumn * 123) + 77, (gridRow * 135) + 188 + scrollOffset, "car4_qiandao_tianshu", 11);
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_ziti3n.png", (gridColumn * 123) + 100, (gridRow * 135) + 185 + scrollOffset);
                }
                // The animation target follows signedDays only while no draw is running, so a
                // change in listType mid-animation does not move the tick.
                if (!isDrawing && signedDays == i) {
                    selectedColumn = gridColumn;
                    selectedRow = gridRow;
                }
                gridColumn++;
                if (gridColumn >= 5) {
                    gridColumn = 0;
                    gridRow++;
                }
            }
        }
        // drawTimer steps 200, 196, ... 4, 0; on the frame it is found at 0 the popup flag is set,
        // so the tick is last drawn at 70 by 71 pixels.
        if (isDrawing) {
            if (drawTimer > 0) {
                drawTimer -= 4;
            } else if (drawTimer <= 0) {
                resultShown = true;
                isDrawing = false;
            }
            if (!resultShown) {
                // The tick is drawn drawTimer pixels larger than 70 by 71 and shifted up-left by
                // half that, so it shrinks toward the selected cell's tick position; at drawTimer
                // 200 it is 270 by 271, drawn 100 pixels up and to the left.
                SpriteDrawer.drawSpriteSized(frameBuffer, "car4_renwu_xuanze.png", ((selectedColumn * 123) + 80) - (drawTimer / 2), ((selectedRow * 135) + 117 + scrollOffset) - (drawTimer / 2), drawTimer + 70, drawTimer + 71);
            }
        }
        SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_bg_shangn.png", 0, 0);
        SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_bg_xian.png", 0, 384);
        if (confirmPressed) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_qiandao_button_fanhuin.png", confirmButtonX, confirmButtonY, 0.9f);
        } else {
            SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_button_fanhuin.png", confirmButtonX, confirmButtonY);
        }
        // The gift panel is drawn before the chest track and the popup, so the popup covers it.
        drawRewardList(gl10);
        // Chest progress track: links and chests up to the reached threshold are shown as earned
        if (signedDays > 28 || (signedDays == 28 && listReady)) {
            for (int box = 0; box < 7; box++) {
                if (box < 6) {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_xian2n.png", box * 85 + 42, 419);
                }
                SpriteDrawer.drawSprite(frameBuffer, boxNamesOpened[box] + ".png", box * 85 + 42, 403);
            }
        } else if (signedDays > 25 || (signedDays == 25 && listReady)) {
            // The glow sits over the first chest not yet opened, at x 15 + 85 times the number of
            // opened chests: six opened gives x 525.
            SpriteDrawer.drawAnimFrame(frameBuffer, "car4_qiandao_guangn.png", 525, 303, 120, 104, 255, false, null, -300);
            for (int box = 0; box < 7; box++) {
                if (box < 5) {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_xian2n.png", box * 85 + 42, 419);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_xian1n.png", box * 85 + 42, 419);
                }
                if (box < 6) {
                    SpriteDrawer.drawSprite(frameBuffer, boxNamesOpened[box] + ".png", box * 85 + 42, 403);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, boxNamesLocked[box] + ".png", box * 85 + 42, 403);
                }
            }
        } else if (signedDays > 20 || (signedDays == 20 && listReady)) {
            SpriteDrawer.drawAnimFrame(frameBuffer, "car4_qiandao_guangn.png", 440, 303, 120, 104, 255, false, null, -300);
            for (int box = 0; box < 7; box++) {
                if (box < 4) {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_xian2n.png", box * 85 + 42, 419);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_xian1n.png", box * 85 + 42, 419);
                }
                if (box < 5) {
                    SpriteDrawer.drawSprite(frameBuffer, boxNamesOpened[box] + ".png", box * 85 + 42, 403);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, boxNamesLocked[box] + ".png", box * 85 + 42, 403);
                }
            }
        } else if (signedDays > 14 || (signedDays == 14 && listReady)) {
            SpriteDrawer.drawAnimFrame(frameBuffer, "car4_qiandao_guangn.png", 355, 303, 120, 104, 255, false, null, -300);
            for (int box = 0; box < 7; box++) {
                if (box < 3) {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_xian2n.png", box * 85 + 42, 419);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_xian1n.png", box * 85 + 42, 419);
                }
                if (box < 4) {
                    SpriteDrawer.drawSprite(frameBuffer, boxNamesOpened[box] + ".png", box * 85 + 42, 403);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, boxNamesLocked[box] + ".png", box * 85 + 42, 403);
                }
            }
        } else if (signedDays > 10 || (signedDays == 10 && listReady)) {
            SpriteDrawer.drawAnimFrame(frameBuffer, "car4_qiandao_guangn.png", 270, 303, 120, 104, 255, false, null, -300);
            for (int box = 0; box < 7; box++) {
                if (box < 2) {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_xian2n.png", box * 85 + 42, 419);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_xian1n.png", box * 85 + 42, 419);
                }
                if (box < 3) {
                    SpriteDrawer.drawSprite(frameBuffer, boxNamesOpened[box] + ".png", box * 85 + 42, 403);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, boxNamesLocked[box] + ".png", box * 85 + 42, 403);
                }
            }
        } else if (signedDays > 7 || (signedDays == 7 && listReady)) {
            SpriteDrawer.drawAnimFrame(frameBuffer, "car4_qiandao_guangn.png", 185, 303, 120, 104, 255, false, null, -300);
            for (int box = 0; box < 7; box++) {
                if (box <= 0) {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_xian2n.png", box * 85 + 42, 419);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_xian1n.png", box * 85 + 42, 419);
                }
                if (box < 2) {
                    SpriteDrawer.drawSprite(frameBuffer, boxNamesOpened[box] + ".png", box * 85 + 42, 403);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, boxNamesLocked[box] + ".png", box * 85 + 42, 403);
                }
            }
        } else if (signedDays > 3 || (signedDays == 3 && listReady)) {
            SpriteDrawer.drawAnimFrame(frameBuffer, "car4_qiandao_guangn.png", 100, 303, 120, 104, 255, false, null, -300);
            for (int box = 0; box < 7; box++) {
                SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_xian1n.png", box * 85 + 42, 419);
                if (box <= 0) {
                    SpriteDrawer.drawSprite(frameBuffer, boxNamesOpened[box] + ".png", box * 85 + 42, 403);
                } else {
                    SpriteDrawer.drawSprite(frameBuffer, boxNamesLocked[box] + ".png", box * 85 + 42, 403);
                }
            }
        } else if (signedDays > 0 || (signedDays == 0 && listReady)) {
            SpriteDrawer.drawAnimFrame(frameBuffer, "car4_qiandao_guangn.png", 15, 303, 120, 104, 255, false, null, -300);
            for (int box = 0; box < 7; box++) {
                if (box < 6) {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_xian1n.png", box * 85 + 42, 419);
                }
                SpriteDrawer.drawSprite(frameBuffer, boxNamesLocked[box] + ".png", box * 85 + 42, 403);
            }
        } else {
            // Reached only when signedDays is 0 with listReady false, or negative; every chest is
            // locked and no glow is drawn.
            for (int box = 0; box < 7; box++) {
                if (box < 6) {
                    SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_xian1n.png", box * 85 + 42, 419);
                }
                SpriteDrawer.drawSprite(frameBuffer, boxNamesLocked[box] + ".png", box * 85 + 42, 403);
            }
        }
        // Each label is the milestone day count followed by a fixed text suffix, placed just right
        // of its chest.
        for (int box = 0; box < 7; box++) {
            TextRenderer.drawGLText(gl10, new StringBuilder().append(bonusDayThresholds[box]).append("天奖励").toString(), box * 85 + 45, 462, 16, -1);
        }
        // While listReady is true the sign button uses a different sprite and gets no pressed
        // scaling, matching onPress and onRelease, which ignore it in that state.
        if (listReady) {
            SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_button_qiandaon.png", signButtonX, signButtonY);
        } else {
            if (signPressed) {
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_qiandao_button_qiandaon1.png", signButtonX, signButtonY, 0.9f);
            } else {
                SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_button_qiandaon1.png", signButtonX, signButtonY);
            }
        }
        if (resultShown) {
            // The full-screen dark sprite is drawn before the popup so the grid and panels show
            // dimmed behind it.
            SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
            if (popupScale < 1.0f && (popupScale = popupScale + 0.1f) > 1.0f) {
                popupScale = 1.0f;
            }
            // primaryList is created empty if missing so size() below can be read; with an empty
            // list the popup shows no items.
            if (primaryList == null) {
                primaryList = new ArrayList();
            }
            // The rotating backdrop appears only once the popup has reached full scale.
            if (popupScale >= 1.0f) {
                SpriteDrawer.drawAnimFrame(frameBuffer, "car_duobao_diban1.png", 196, 36, 407, 407, 255, false, null, 300);
            }
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car_duobao_diban0.png", 12, 22, popupScale * 0.8f);
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_qiandao_ziti15.png", 293, 99, popupScale);
            if (signPressed) {
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car_duobao_queding1.png", 310, 378, 0.9f);
            } else {
                SpriteDrawer.drawSpriteSized(frameBuffer, "car_duobao_queding0.png", 310, 378, 184, 58);
            }
            // The items are laid out by count: 5 as two over three, 4 as two over two, 3 or 2 in
            // one row, and 1 centered. Any other count draws no items.
            int size = primaryList.size();
            if (size == 5) {
                drawPopupItem((Gift) primaryList.get(0), 288, 181);
                drawPopupItem((Gift) primaryList.get(1), 413, 181);
                drawPopupItem((Gift) primaryList.get(2), 233, 281);
                drawPopupItem((Gift) primaryList.get(3), 353, 281);
                drawPopupItem((Gift) primaryList.get(4), 475, 281);
            } else if (size == 4) {
                drawPopupItem((Gift) primaryList.get(0), 288, 181);
                drawPopupItem((Gift) primaryList.get(1), 413, 181);
                drawPopupItem((Gift) primaryList.get(2), 288, 281);
                drawPopupItem((Gift) primaryList.get(3), 413, 281);
            } else if (size == 3) {
                drawPopupItem((Gift) primaryList.get(0), 233, 231);
                drawPopupItem((Gift) primaryList.get(1), 353, 231);
                drawPopupItem((Gift) primaryList.get(2), 475, 231);
            } else if (size == 2) {
                drawPopupItem((Gift) primaryList.get(0), 288, 231);
                drawPopupItem((Gift) primaryList.get(1), 413, 231);
            } else if (size == 1) {
                drawPopupItem((Gift) primaryList.get(0), 348, 228);
            }
        }
    }

    /**
     * Draws the side panel as a two-column grid of frames at x 650 or 713, rows 84 pixels apart
     * from y 139, each with an icon and a count or caption chosen by the gift's id. The chosen
     * list must not be null, because its size is read without a check.
     */
    private static void drawRewardList(GL10 gl10) {
        itemColumn = 0;
        itemRow = 0;
        // With listReady true the panel lists BaseScreen.rewardList under one heading; otherwise
        // it lists primaryList under another.
        if (listReady) {
            SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_ziti22n.png", 663, 100);
            rewardList = BaseScreen.rewardList;
        } else {
            SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_ziti21n.png", 663, 100);
            rewardList = primaryList;
        }
        slotCount = rewardList.size();
        for (int i = 0; i < slotCount; i++) {
            SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_kuang1n.png", (itemColumn * 63) + 650, (itemRow * 84) + 139);
            Gift gift = (Gift) rewardList.get(i);
            // Id 9 picks an icon by getTypeId and shows a count. Id 5 picks the icon and caption
            // by getValue. Ids 4 and 3 use fixed icons with a count, and id 6 a fixed icon and
            // caption. Any other id leaves only the empty frame.
            if (gift.getId() == 9) {
                String iconName = "car-duobao-daoju0.png";
                // The default icon stays in place when getTypeId is outside 0 to 2.
                if (gift.getTypeId() == 0) {
                    iconName = "car4_duobao_tubiao_huojiandan.png";
                } else if (gift.getTypeId() == 1) {
                    iconName = "car4_duobao_tubiao_shandian.png";
                } else if (gift.getTypeId() == 2) {
                    iconName = "car-duobao-daoju3.png";
                }
                SpriteDrawer.drawSpriteScaled(frameBuffer, iconName, (itemColumn * 63) + 587, (itemRow * 84) + 100, 0.3f);
                TextRenderer.drawGLText(gl10, "x" + gift.getValue(), (itemColumn * 63) + 671, (itemRow * 84) + 190, 16, -1);
            } else if (gift.getId() == 5) {
                String iconName2 = "car-duobao-daoju0.png";
                String boxIconName = "car-duobao-xiaozi11.png";
                if (gift.getValue() == 1) {
                    iconName2 = "car-duobao-daoju11.png";
                    boxIconName = "car-duobao-xiaozi11.png";
                } else if (gift.getValue() == 2) {
                    iconName2 = "car-duobao-daoju10.png";
                    boxIconName = "car-duobao-xiaozi10.png";
                } else if (gift.getValue() == 3) {
                    iconName2 = "car-duobao-daoju9.png";
                    boxIconName = "car-duobao-xiaozi9.png";
                }
                SpriteDrawer.drawSpriteScaled(frameBuffer, iconName2, (itemColumn * 63) + 587, (itemRow * 84) + 100, 0.3f);
                SpriteDrawer.drawSpriteScaled(frameBuffer, boxIconName, (itemColumn * 63) + 635, (itemRow * 84) + 182, 0.8f);
            } else if (gift.getId() == 4) {
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car-duobao-daoju0.png", (itemColumn * 63) + 587, (itemRow * 84) + 100, 0.3f);
                TextRenderer.drawGLText(gl10, "x" + gift.getValue(), (itemColumn * 63) + 665, (itemRow * 84) + 190, 16, -1);
            } else if (gift.getId() == 3) {
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_duobao_tubiao_jinbi.png", (itemColumn * 63) + 587, (itemRow * 84) + 100, 0.3f);
                TextRenderer.drawGLText(gl10, "x" + gift.getValue(), (itemColumn * 63) + 655, (itemRow * 84) + 190, 16, -1);
            } else if (gift.getId() == 6) {
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car-duobao-daoju4.png", (itemColumn * 63) + 587, (itemRow * 84) + 100, 0.3f);
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car-duobao-xiaozi4.png", (itemColumn * 63) + 635, (itemRow * 84) + 182, 0.8f);
            }
            // Two items per row, so item 3 goes to column 1 of row 1, at x 713, y 223.
            itemColumn++;
            if (itemColumn >= 2) {
                itemColumn = 0;
                itemRow++;
            }
        }
    }

    /**
     * Records which control a touch landed on. The back and top-right button boxes are both 136 by
     * 55 pixels with their edges excluded. A touch in the grid area only sets the scroll anchor
     * for onDrag.
     */
    public static void onPress(float x, float y) {
        // While the animation or popup is up, presses change nothing, so no button can look
        // pressed behind the popup.
        if (resultShown || isDrawing) {
            return;
        }
        if (x <= ((float) backButtonX) || x >= ((float) (backButtonX + 136)) || y <= ((float) backButtonY) || y >= ((float) (backButtonY + 55))) {
            if (x <= ((float) confirmButtonX) || x >= ((float) (confirmButtonX + 136)) || y <= ((float) confirmButtonY) || y >= ((float) (confirmButtonY + 55))) {
                if (x > ((float) signButtonX) && x < ((float) (signButtonX + 167)) && y > ((float) signButtonY) && y < ((float) (signButtonY + 69))) {
                    // The sign button gives press feedback only when listReady is false, the same
                    // condition under which its release starts a draw.
                    if (!listReady) {
                        signPressed = true;
                    }
                } else if (x > 10.0f && x < 630.0f && y > 73.0f && y < 393.0f) {
                    // Without this anchor, the first onDrag would measure its movement from
                    // wherever the last drag ended.
                    scrollAnchorY = y;
                } else if (resultShown && x > 310.0f && x < 494.0f && y > 378.0f && y < 436.0f) {
                    signPressed = false;
                }
            } else {
                confirmPressed = true;
            }
        } else {
            backPressed = true;
        }
    }

    /**
     * Scrolls the grid by the finger's vertical movement while the touch stays in the grid area (x
     * 10 to 630, y 73 to 393) and no popup is shown.
     */
    public static void onDrag(float x, float y) {
        if (!resultShown && x > 10.0f && x < 630.0f && y > 73.0f && y < 393.0f) {
            // The anchor moves on every event, even when the movement is dropped as jitter, so
            // dropped movement is never added later.
            float delta = y - scrollAnchorY;
            scrollAnchorY = y;
            // Ignore jitter of one pixel or less
            if (delta > 1.0f || delta < -1.0f) {
                // For example, anchor 300 and new y 250 give a delta of -50, moving scrollOffset
                // from 0 to -50 and the cells 50 pixels up.
                scrollOffset = (int) (delta + ((float) scrollOffset));
            }
            // The clamp keeps scrollOffset in -500..0: the grid cannot be pulled below its top row
            // or scrolled more than 500 pixels up.
            if (scrollOffset > 0) {
                scrollOffset = 0;
            } else if (scrollOffset < -500) {
                scrollOffset = -500;
            }
        }
    }

    /**
     * Acts on the finger lifting, using only the release position: the control pressed in onPress
     * does not have to match the one released on.
     */
    public static void onRelease(float x, float y) {
        // All press flags are cleared first, whatever the release position, so no button stays
        // drawn pressed after the finger lifts.
        if (confirmPressed) {
            confirmPressed = false;
        }
        if (backPressed) {
            backPressed = false;
        }
        if (signPressed) {
            signPressed = false;
        }
        if (resultShown || isDrawing) {
            // During the animation every release is ignored; with the popup up, only a release
            // strictly inside x 310 to 494, y 378 to 436 closes it.
            if (!resultShown || x <= 310.0f || x >= 494.0f || y <= 378.0f || y >= 436.0f) {
                return;
            }
            resultShown = false;
            // Closing the popup passes currentSlot to the inherited setState right away, leaving
            // the screen.
            setState(currentSlot);
            return;
        }
        // A release on the back button area does nothing here; only backPressed, already cleared
        // above, reflected it.
        if (x > ((float) backButtonX) && x < ((float) (backButtonX + 136)) && y > ((float) backButtonY) && y < ((float) (backButtonY + 55))) {
            return;
        }
        if (x <= ((float) confirmButtonX) || x >= ((float) (confirmButtonX + 136)) || y <= ((float) confirmButtonY) || y >= ((float) (confirmButtonY + 55))) {
            // When today is not checked in, a release on the sign button starts the draw animation.
            if (x > ((float) signButtonX) && x < ((float) (signButtonX + 167)) && y > ((float) signButtonY) && y < ((float) (signButtonY + 69)) && !listReady) {
                // The animation starts at the full 200 count, so drawScreen runs the full 50-frame
                // shrink before showing the popup.
                isDrawing = true;
                drawTimer = 200;
                // getInstance is called before the static sendItem call; its return value is not
                // used.
                GameFacade.getInstance();
                // The telephony service's device identifier is passed to sendItem unchanged; on
                // devices without telephony getDeviceId can return null, and that null is passed
                // on.
                GameFacade.sendItem(((TelephonyManager) MainActivity.appContext.getSystemService("phone")).getDeviceId());
            }
            return;
        }
        // Reached only for a release inside the top-right button box, which leaves the screen with
        // currentSlot.
        setState(currentSlot);
    }

    /**
     * Draws one popup item at popupScale: a frame, then an icon chosen by the gift's id (with
     * getTypeId or getValue picking the variant for ids 9 and 5), placed up and left of the given
     * point. Ids other than 9, 5, 4, 3 and 6 show only the frame.
     */
    private static void drawPopupItem(Gift gift, int x, int y) {
        SpriteDrawer.drawSpriteScaled(frameBuffer, "car_duobao_kuang.png", x, y, popupScale);
        if (gift.getId() == 9) {
            if (gift.getTypeId() == 0) {
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_duobao_tubiao_huojiandan.png", x - 40, y - 37, popupScale * 0.6f);
            } else if (gift.getTypeId() == 1) {
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_duobao_tubiao_shandian.png", x - 40, y - 37, popupScale * 0.6f);
            } else if (gift.getTypeId() == 2) {
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car-duobao-daoju3.png", x - 40, y - 37, popupScale * 0.6f);
            }
            if (popupScale >= 1.0f) {
                // Counts are left out until the popup reaches full scale, because they are not
                // scaled with the rest of the item.
                SpriteDrawer.drawCharSpritesSpaced(frameBuffer, "x" + gift.getValue(), x + 35, y + 62, 17, 22, "car4_qiandao_shuzi", 18);
            }
        } else if (gift.getId() == 5) {
            if (gift.getValue() == 1) {
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car-duobao-daoju11.png", x - 40, y - 30, popupScale * 0.6f);
            } else if (gift.getValue() == 2) {
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car-duobao-daoju10.png", x - 40, y - 30, popupScale * 0.6f);
            } else if (gift.getValue() == 3) {
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car-duobao-daoju9.png", x - 40, y - 30, popupScale * 0.6f);
            }
            if (popupScale >= 1.0f) {
                // For id 5 the caption is the same sprite for every value, unlike the side panel,
                // which varies it with getValue.
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car-duobao-xiaozi11.png", x + 5, y + 55, 0.8f);
            }
        } else if (gift.getId() == 4) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car-duobao-daoju0.png", x - 42, y - 37, popupScale * 0.6f);
            if (popupScale >= 1.0f) {
                SpriteDrawer.drawCharSpritesSpaced(frameBuffer, "x" + gift.getValue(), x + 20, y + 62, 17, 22, "car4_qiandao_shuzi", 15);
            }
        } else if (gift.getId() == 3) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_duobao_tubiao_jinbi.png", x - 42, y - 37, popupScale * 0.6f);
            if (popupScale >= 1.0f) {
                SpriteDrawer.drawCharSpritesSpaced(frameBuffer, "x" + gift.getValue(), x + 5, y + 62, 17, 22, "car4_qiandao_shuzi", 15);
            }
        } else if (gift.getId() == 6) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car-duobao-daoju4.png", x - 40, y - 30, popupScale * 0.6f);
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car-duobao-xiaozi4.png", x + 5, y + 55, 0.8f);
        }
    }

    /**
     * Every member is static; the constructor only satisfies BaseScreen's constructor by passing
     * it null arguments.
     */
    protected CheckInScreen() {
        super(null, null);
    }
}

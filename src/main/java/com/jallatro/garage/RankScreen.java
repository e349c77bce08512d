/*
 * Shows a scrollable 30-row ranking board with the player's nickname, score, bestTime, reward
 * lines and event dates, all kept in static fields. showRanking stores the data and then either
 * posts message 28 or switches to state 20. drawRanking repaints from that state every frame.
 * onPress, onDrag and onRelease share dragStartY and the pressed flags to scroll the list and to
 * handle the start and close buttons, where a press marks a button and the matching release clears
 * the mark and runs its action.
 */
package com.jallatro.garage;

import android.graphics.Color;

import com.game.core.GameFacade;
import com.game.rank.RankEntry;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * 排行榜界面——显示排名列表、当前昵称、积分与活动截止时间。
 * 列表支持上下拖拽滚动，"开始"按钮开始比赛，右上角按钮关闭界面。
 */
public final class RankScreen extends BaseScreen {

    /**
     * Set by showRanking. drawRanking reads entries 0 to 29 as RankEntry.
     */
    public static List rankList = null;

    /**
     * Shown after 积分, and set from the second argument of showRanking.
     */
    public static int score = 0;

    public static int bestTime = 99999;

    /**
     * The 1-based position of the highlighted row. A value of 0 highlights no row.
     */
    public static int rank = 0;

    /**
     * Drawn one line per 25 px, starting at y 275.
     */
    public static String[] rewardLines = new String[0];

    /**
     * Only the part before the first space of startTime and endTime is shown.
     */
    public static String startTime = "";

    public static String endTime = "";

    static Color textColor = new Color();

    /** 列表容器Y偏移量——向上滚动后递减。 */
    private static int listOffsetY = 200;

    /**
     * A value of 0 means there is no drag anchor, so the next onDrag event only sets the anchor.
     */
    private static float dragStartY = 0.0F;

    /**
     * Drives the blinking refresh hint in drawRanking.
     */
    static int refreshTicks = 0;

    private static boolean startPressed = false;

    private static boolean closePressed = false;

    /** The flag that showRanking was last given. */
    public static boolean dianPressed = false;
    /**
     * Set once message 28 has been posted. Nothing in this class clears it.
     */
    public static boolean sentFlag = false;

    public static void onPress(float step, float cy) {
        // The drag anchor is only taken inside the list area, which is the same box that onDrag
        // checks.
        if (step > 20F && cy > 200F && step < 260F && cy < 470F) dragStartY = cy;
        if (step > 466F && step < 633F && cy > 409F && cy < 465F) startPressed = true;
        if (step > 753F && step < 776F && cy > 7F && cy < 34F) closePressed = true;
    }

    /**
     * The second argument is stored in score and the third in bestTime.
     */
    public static void showRanking(List rankPara, int best2, int score2, boolean bj2, int pm2) {
        dianPressed = bj2;
        score = best2;
        rankList = rankPara;
        bestTime = score2;
        rank = pm2;
        System.out.println("rankList2" + rankPara.size());
        System.out.println("rankList2" + rankPara.toString());
        System.out.println(best2 + "￥" + score2 + "￥" + bj2 + "￥" + pm2);
        // Message 28 is posted only while sentFlag is false, so only the first call with the flag
        // set posts it; every other call switches to state 20.
        if (dianPressed && !sentFlag) {
            BaseScreen.mainHandler.sendEmptyMessage(28);
            sentFlag = true;
        } else {
            setState(20);
        }
    }

    public static void drawRanking(GL10 gl) {
        SpriteDrawer.drawSpriteSized(BaseScreen.frameBuffer, "black_bg.png", 0, 0, 800, 480);
        SpriteDrawer.drawSprite(BaseScreen.frameBuffer, "car_dajiangsai_dikuang.png", 15, 0);
        int rankIndex = rank;
        // Each row is 65 px tall and starts at listOffsetY. rankList must hold at least 30
        // entries. The row at index rank − 1 gets the highlighted frame and color.
        for (int i = 0; i < 30; i++) {
            if (i == rankIndex - 1) {
                SpriteDrawer.drawSprite(BaseScreen.frameBuffer, "car_dajiangsai_kuang1.png", 24, listOffsetY + i * 65);
                // An empty name is shown as "--".
                if (((RankEntry) rankList.get(i)).getName().equals("")) {
                    TextRenderer.drawTextScaled(BaseScreen.frameBuffer, "--", 125, listOffsetY + i * 65 + 20, -16069, 16F);
                } else {
                    TextRenderer.drawTextScaled(BaseScreen.frameBuffer, ((RankEntry) rankList.get(i)).getName(), 115, listOffsetY + i * 65 + 20, -16069, 16F);
                }
                TextRenderer.drawTextScaled(BaseScreen.frameBuffer, "" + ((RankEntry) rankList.get(i)).getScore(), 190, listOffsetY + i * 65 + 23, -16069, 16F);
            } else {
                SpriteDrawer.drawSprite(BaseScreen.frameBuffer, "car_dajiangsai_kuang0.png", 24, listOffsetY + i * 65);
                if (((RankEntry) rankList.get(i)).getName().equals("")) {
                    TextRenderer.drawTextScaled(BaseScreen.frameBuffer, "--", 125, listOffsetY + i * 65 + 23, -6818049, 16F);
                } else {
                    TextRenderer.drawTextScaled(BaseScreen.frameBuffer, ((RankEntry) rankList.get(i)).getName(), 115, listOffsetY + i * 65 + 23, -6818049, 16F);
                }
                TextRenderer.drawTextScaled(BaseScreen.frameBuffer, "" + ((RankEntry) rankList.get(i)).getScore(), 190, listOffsetY + i * 65 + 23, -6818049, 16F);
            }
            // The first three rows get their own sprites; from the fourth row on, the 1-based
            // number i + 1 is drawn instead.
            switch (i) {
                case 0:
                    SpriteDrawer.drawSprite(BaseScreen.frameBuffer, "car_dajiangsai_qian1.png", 35, listOffsetY + i * 65 + 10);
                    break;
                case 1:
                    SpriteDrawer.drawSprite(BaseScreen.frameBuffer, "car_dajiangsai_qian2.png", 35, listOffsetY + i * 65 + 10);
                    break;
                case 2:
                    SpriteDrawer.drawSprite(BaseScreen.frameBuffer, "car_dajiangsai_qian3.png", 35, listOffsetY + i * 65 + 10);
                    break;
            }
            if (i > 2) {
                SpriteDrawer.drawCharSprites(BaseScreen.frameBuffer, "" + (i + 1), 43, listOffsetY + i * 65 + 17, "car_dajiangsai_shuxiao", 17);
            }
        }
        // The top and bottom frame pieces are drawn after the rows, so they layer over rows
        // scrolled outside the list area.
        SpriteDrawer.drawSprite(BaseScreen.frameBuffer, "car_dajiangsai_dikuang_shang.png", 15, 0);
        SpriteDrawer.drawSprite(BaseScreen.frameBuffer, "car_dajiangsai_dikuang_xia.png", 16, 468);
        TextRenderer.drawTextScaled(BaseScreen.frameBuffer, "名称: " + GameFacade.getInstance().getNickname(), 30, 158, -1, 14F);
        TextRenderer.drawTextScaled(BaseScreen.frameBuffer, "积分: " + score, 160, 158, -1, 14F);
        TextRenderer.drawTextScaled(BaseScreen.frameBuffer, "活动截止时间:" + startTime.split(" ")[0] + "至" + endTime.split(" ")[0], 424, 134, -1, 17F);
        // The hint is shown for ticks 1 to 40, hidden from 41 to 79, and the counter resets at 80,
        // which gives an 80-frame blink cycle.
        refreshTicks++;
        if (refreshTicks <= 40) {
            TextRenderer.drawTextScaled(BaseScreen.frameBuffer, "排名每一个小时刷新一次哦!", 460, 110, -65536, 17F);
        } else if (refreshTicks >= 80) {
            refreshTicks = 0;
        }
        TextRenderer.drawTextScaled(BaseScreen.frameBuffer, "名 次", 35, 180, -7340, 16F);
        TextRenderer.drawTextScaled(BaseScreen.frameBuffer, "昵 称", 118, 180, -7340, 16F);
        TextRenderer.drawTextScaled(BaseScreen.frameBuffer, "单次最佳成绩", 176, 180, -7340, 16F);
        // The start button shows its pressed picture while startPressed is set; the close button
        // shrinks to 0.9 scale instead.
        if (startPressed) SpriteDrawer.drawSprite(BaseScreen.frameBuffer, "car_dajiangsai_kaishi0.png", 466, 409);
        else SpriteDrawer.drawSprite(BaseScreen.frameBuffer, "car_dajiangsai_kaishi1.png", 466, 409);
        if (closePressed) SpriteDrawer.drawSpriteScaled(BaseScreen.frameBuffer, "car_dajiangsai_x.png", 753, 7, 0.9F);
        else SpriteDrawer.drawSprite(BaseScreen.frameBuffer, "car_dajiangsai_x.png", 753, 7);
        for (int ri = 0; ri < rewardLines.length; ri++) {
            TextRenderer.drawTextScaled(BaseScreen.frameBuffer, rewardLines[ri], 475, ri * 25 + 275, -1, 16F);
        }
        SpriteDrawer.drawCharSprites(BaseScreen.frameBuffer, "" + bestTime, 493, 210, "car_dajiangsai_shu", 24);
    }

    public static void onRelease(float relStep, float relY) {
        dragStartY = 0.0F;
        if (closePressed) closePressed = false;
        if (startPressed) startPressed = false;
        // Releasing on the start button calls loadGameData. Releasing on the close button switches
        // to state 6.
        if (relStep > 466F && relStep < 633F && relY > 409F && relY < 465F) loadGameData();
        if (relStep > 753F && relStep < 776F && relY > 7F && relY < 34F) {
            setState(6);
            return;
        }
    }

    public static void onDrag(float dragStep, float dragY) {
        if (dragStep > 20F && dragY > 200F && dragStep < 260F && dragY < 470F) {
            // Example: with an anchor at 300, a drag to 260 gives a diff of −40 and moves the list
            // from 200 to 160. The anchor is updated even when a move of 1 px or less is ignored.
            float diff = dragStartY == 0.0F ? 0.0F : dragY - dragStartY;
            dragStartY = dragY;
            if (diff > 1.0F || diff < -1F) listOffsetY = (int) (diff + (float) listOffsetY);
            // With 30 rows of 65 px, the lower clamp of −1470 puts the last row's top at −1470 +
            // 29 × 65 = 415, still on screen. The upper clamp of 200 keeps the first row at its
            // start position.
            if (listOffsetY > 200) listOffsetY = 200;
            else if (listOffsetY < -1470) listOffsetY = -1470;
        }
    }

    protected RankScreen() {
        super(null, null);
    }
}

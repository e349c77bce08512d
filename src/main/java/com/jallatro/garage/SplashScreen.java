/*
 * Draws the title screen each frame and handles its touches. drawSplash paints the background, a
 * logo whose scale is animated by logoTimer, a block of fixed notice text, a pulsing start button
 * and a set of drifting particles kept in ItemRegistry. On the first frame that finds the network
 * connected, it sends the device id and switches to state 24. handleTouchDown sets tap flags for
 * the info icon, the menu button and four panel slots, but only while the sliding panel is at
 * rest. onTouchUp clears those flags, opens links when MainActivity.flagBeta is set, and starts
 * login when the start area is tapped.
 */
package com.jallatro.garage;

import android.content.Context;

import com.autothink.comfirm.AUTOTHINK;
import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.jallatro.payflow.EventLogger;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.GameView;
import com.jallatro.race.SceneRenderer;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ultraman.baidu.MainActivity;

import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class SplashScreen extends BaseScreen {
    /**
     * Counts frames up to 46; from then on the logo is drawn at its natural size.
     */
    public static float logoTimer = 0.0F;   // logo scale animation timer
    static int frameTick = 0;
    static float logoEpsilon = 0.001F;
    static int unusedCounterB = 0;
    static int pulseCounter = 0;            // frame counter for the start button pulse animation
    /**
     * Stays between 2 and 10 and moves one step every 10 frames.
     */
    static int pulseWidth = 10;             // current pulse value of the start button
    static boolean pulseGrowing = false;    // whether the pulse is growing or shrinking
    static int unusedCounterC = 20;
    static int unusedCounterD = 0;
    private static boolean infoTapped = false;
    private static boolean okTapped = false;
    private static boolean flagL = false;
    private static boolean flagM = false;
    private static boolean menuTapped = false;
    private static boolean panelReady = false;
    private static int unusedSlotCount = 45;
    /**
     * Horizontal offset of the sliding panel: -495 when it is hidden and 0 when it is fully shown.
     */
    private static int panelOffset = -495;
    /**
     * Set to the left edge of the tapped slot, which is panelOffset plus 0, 124, 248 or 372.
     */
    private static int selectedSlot = -495;         // x position of the tapped slot
    private static boolean slotTapped = false;

    public SplashScreen(Context context, GameView gameView) {
        super(context, gameView);
    }

    public static void handleTouchDown(float x, float y) {
        boolean ready;
        if (panelReady) {
            // Touches are ignored while the panel is still sliding, that is, while the offset is
            // at neither 0 nor -495.
            ready = panelOffset >= 0;
            if (!ready) return;
        } else {
            ready = panelOffset <= -495;
            if (!ready) return;
        }
        // Only one of info and menu is checked per press; the slot checks below run independently
        // of them.
        if ((x > 15.0F) && (x < 109.0F) && (y > 15.0F) && (y < 68.0F)) {
            infoTapped = true;
        } else if ((x > 495 + panelOffset) && (x < 535 + panelOffset) && (y > 377.0F) && (y < 470.0F)) {
            menuTapped = true;
        }
        // The four slots are each 124 px wide and together span 0 to 496 from panelOffset. The
        // bounds are strict, so a tap at exactly 124 + panelOffset hits no slot. For example, with
        // offset 0, a tap at (200, 400) sets selectedSlot to 124.
        if ((x > panelOffset) && (x < 124 + panelOffset) && (y > 389.0F) && (y < 454.0F)) {
            slotTapped = true;
            selectedSlot = panelOffset;
            return;
        }
        if ((x > 124 + panelOffset) && (x < 248 + panelOffset) && (y > 389.0F) && (y < 454.0F)) {
            slotTapped = true;
            selectedSlot = 124 + panelOffset;
            return;
        }
        if ((x > 248 + panelOffset) && (x < 372 + panelOffset) && (y > 389.0F) && (y < 454.0F)) {
            slotTapped = true;
            selectedSlot = 248 + panelOffset;
            return;
        }
        if ((x > 372 + panelOffset) && (x < 496 + panelOffset) && (y > 389.0F) && (y < 454.0F)) {
            slotTapped = true;
            selectedSlot = 372 + panelOffset;
        }
    }

    /** Draws the title screen. */
    public static void drawSplash(GL10 gl) {
        boolean loopDone;
        int drawX;
        int drawY;
        int tex;

        // If there is no network, this is retried every frame; clearing firstRun keeps it from
        // running again.
        if (firstRun && !loginSuccess) {
            if (ServerSession.getInstance().isNetworkConnected()) {
                GameFacade.getInstance();
                ServerSession.getInstance().sendDeviceId();
                CheckInScreen.currentSlot = 2;
                setState(24);
                firstRun = false;
            }
        }

        // 背景 (background)
        SpriteDrawer.drawSpriteSized(frameBuffer, "car-zhufengmian-ditu.jpg", 0, 0, 800, 480);

        // Logo 带缩放动画
        if (logoTimer < 46.0F) {
            // The timer is incremented before drawing, so the first frame uses scale 1/25 = 0.04.
            // The logo grows to 1.16 by frame 29, shrinks from 1.2 to 0.9 over frames 30–39, grows
            // to 1.1 by frame 44, and then shrinks to 1.05 at frame 46.
            logoTimer += 1.0F;
            if (logoTimer < 30.0F) {
                float frac = logoTimer / 25.0F;
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car-zhufengmian-logo.png", 170, 20, frac);
            } else if (logoTimer <= 39.0F) {
                float frac = (logoTimer - 30.0F) / 30.0F;
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car-zhufengmian-logo.png", 170, 20, (float) (1.2 - frac));
            } else if (logoTimer <= 44.0F) {
                float frac = (logoTimer - 39.0F) / 25.0F;
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car-zhufengmian-logo.png", 170, 20, (float) (0.9 + frac));
            } else {
                float t = (logoTimer - 44.0F) / 40.0F;
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car-zhufengmian-logo.png", 170, 20, (float) (1.1 - t));
            }
        } else {
            SpriteDrawer.drawSprite(frameBuffer, "car-zhufengmian-logo.png", 170, 20);
        }

        // 信息框 (info panel background)
        SpriteDrawer.drawSpriteSized(frameBuffer, "car_fengmian_xinxidi.png", 0, 280, 400, 480);
        // The same panel image is drawn twice: first stretched over the rectangle, then at its
        // natural size at y 419.
        SpriteDrawer.drawSprite(frameBuffer, "car_fengmian_xinxidi.png", 0, 419);

        // 健康游戏忠告标题 (health warning title)
        TextRenderer.drawGLText(gl, "健康游戏忠告", 20, 410, 20, -1);
        TextRenderer.drawGLText(gl, "游戏名称：《奥特曼铠甲飞车》", 20, 300, 15, -1);
        TextRenderer.drawGLText(gl, "国家新闻出版广电总局批准文号：新广出审[2016]1267号", 20, 320, 15, -1);
        TextRenderer.drawGLText(gl, "互联网游戏出版物ISBN号：ISBN978-7-7979-0085-0", 20, 340, 15, -1);
        TextRenderer.drawGLText(gl, "著作权人：示例游戏工作室", 20, 360, 15, -1);
        TextRenderer.drawGLText(gl, "出版单位：示例游戏工作室", 20, 380, 15, -1);

        // 实名认证 / 用户协议 / 监护工程 links
        if (MainActivity.flagBeta) {
            // These three rows, drawn at y 10, 40 and 70, match the touch bands 0–35, 35–70 and
            // 70–100 in onTouchUp.
            TextRenderer.drawGLText(gl, "实名认证", 10, 10, 15, -1);
            TextRenderer.drawGLText(gl, "用户协议", 10, 40, 15, -1);
            TextRenderer.drawGLText(gl, "未成年人监护工程", 10, 70, 15, -1);
        }

        // 信息按钮 (info icon)
        SpriteDrawer.drawSpriteScaled(frameBuffer, "car_fengmian_xinxi.png", -45, 430, 0.8F);

        // 开始按钮 pulsing (start button with pulse)
        pulseCounter++;
        // The direction flips at the limits before the step is applied. A width of 2 therefore
        // turns back up to 3, and a width of 10 turns back down to 9.
        if (pulseWidth <= 2) {
            pulseGrowing = true;
        } else if (pulseWidth >= 10) {
            pulseGrowing = false;
        }
        if (pulseCounter >= 10) {
            pulseCounter = 0;
            if (pulseGrowing) {
                pulseWidth++;
            } else {
                pulseWidth--;
            }
        }
        // The current pulse value is passed to the draw call on every frame.
        SpriteDrawer.drawSpriteColored(frameBuffer, "car-zhufengmian-kaishi.png", 577, 428, 178, 19, pulseWidth, false, RGBColor.WHITE);

        // Spawn a particle every 60 frames, then update and draw all particles
        if (SceneRenderer.frameCount.longValue() % 60L == 0L) {
            FallingItem newItem = new FallingItem();
            if (ItemRegistry.instance == null) {
                ItemRegistry.instance = new ItemRegistry();
            }
            ItemRegistry.instance.items.add(newItem);
        }
        if (ItemRegistry.instance == null) {
            ItemRegistry.instance = new ItemRegistry();
        }
        ItemRegistry sh = ItemRegistry.instance;
        FrameBuffer fb = frameBuffer;
        if (sh.items.size() != 0 && sh.items != null) {
            List<FallingItem> items = (List<FallingItem>) sh.items;
            Iterator<FallingItem> iterator = items.iterator();
            loopDone = false;
            // The loop checks hasNext at the end of the body, so it relies on the size check above
            // to guarantee at least one item.
            while (!loopDone) {
                FallingItem item = iterator.next();
                // Items flagged as visible on an earlier frame are removed from the registry list,
                // but they are still updated and drawn on this pass.
                if (item.visible) {
                    sh.items.remove(item);
                }
                // An item expires once its age passes 2000, or when its lifetime counts down past
                // zero. Lifetime drops by one every 100 frames. For example, lifetime 3 reaches -1
                // at age 400, is clamped to 0 and is flagged.
                item.age++;
                if (item.age > 2000) {
                    item.visible = true;
                }
                if (item.age % 100 == 0) {
                    item.lifetime--;
                    if (item.lifetime == -1) {
                        item.lifetime = 0;
                        item.visible = true;
                    }
                }
                item.x += item.speedX;
                item.y += item.speedY;
                int spriteId = item.spriteIndex;
                drawX = (int) item.x;
                drawY = (int) item.y;
                int lifetime = item.lifetime;
                // Builds the texture name from the sprite index. For example, index 2 gives
                // "fire_lizi2.png". The remaining lifetime is passed to the draw call.
                StringBuilder sb = new StringBuilder("fire_lizi");
                sb.append(spriteId);
                tex = 10;
                sb.append(".png");
                String spriteName = sb.toString();
                SpriteDrawer.blitTextureColor(fb, spriteName, drawX, drawY, tex, 10, lifetime, true, RGBColor.WHITE);
                loopDone = !iterator.hasNext();
            }
        }
    }

    public final void onTouchUp(float x, float y) {
        boolean ready;
        if (MainActivity.flagBeta) {
            // These link areas respond only when MainActivity.flagBeta is set, the same condition
            // under which their labels are drawn.
            if ((x > 0.0F) && (x < 200.0F) && (y > 0.0F) && (y < 35.0F)) {
                AUTOTHINK.EnterComfirmActvity(MainActivity.instance);
            }
            if ((x > 0.0F) && (x < 200.0F) && (y > 35.0F) && (y < 70.0F)) {
                AUTOTHINK.OpenUrlInView(MainActivity.instance, "http://support.example/disclaimer.jsp");
            }
            if ((x > 0.0F) && (x < 400.0F) && (y > 70.0F) && (y < 100.0F)) {
                AUTOTHINK.OpenUrlInView(MainActivity.instance, "http://support.example/jiazhang.jsp");
            }
        }
        // Each tap flag lasts only from press to release, so every flag is cleared here no matter
        // where the finger lifts.
        if (infoTapped) {
            infoTapped = false;
        }
        if (flagL) {
            flagL = false;
        }
        if (flagM) {
            flagM = false;
        }
        if (menuTapped) {
            menuTapped = false;
        }
        if (okTapped) {
            okTapped = false;
        }
        if (slotTapped) {
            slotTapped = false;
        }
        // This uses the same rest check as handleTouchDown, so the start area does nothing while
        // the panel moves.
        if (panelReady) {
            ready = panelOffset >= 0;
        } else {
            ready = panelOffset <= -495;
        }
        if (ready) {
            // The start area is either x > 540 with y > 387, or any x with y between 130 and 378.
            // A second tap within 500 ms of lastClickTime is ignored.
            if (((x > 540.0F) && (y > 387.0F) || (y > 130.0F) && (y < 378.0F)) && (System.currentTimeMillis() - lastClickTime > 500L)) {
                EventLogger.getInstance(MainActivity.appContext);
                EventLogger.getInstance(MainActivity.appContext);
                EventLogger.logEvent(MainActivity.appContext, "f_start");

                // The click time is recorded before the login task is posted, so repeated taps
                // during the next 500 ms do not start login again.
                lastClickTime = System.currentTimeMillis();
                LoadingDialog.showLoading(MainActivity.instance, "登录中.....");
                logLoadTime("login_befoer");
                // The loading dialog is shown first, then loginPollTask runs after 10 ms.
                loginHandler.postDelayed(loginPollTask, 10L);
            }
        }
    }
}

/*
 * Shows the car picked by currentIndex in the garage: stats, level stars and a buy button when
 * CarManager has no entry for that index, or upgraded stats and an upgrade button when it does.
 * drawScreen runs every frame, slides the camera in over the first frames and, once back is
 * released, slides it out again and leaves through setState(6). All state is static and shared
 * between the draw and touch handlers. buyButtonPressed is set on touch down, read while drawing
 * and cleared on touch up. carNotOwned is recomputed by each draw and then decides whether a
 * release on the button buys or upgrades. onTouchDown records lastTouchX, which onTouchMove turns
 * into model rotation.
 */
package com.jallatro.garage;

import com.game.core.GameFacade;
import com.game.core.manager.CarManager;
import com.a.car.Car;
import com.a.car.UserCar;
import com.threed.jpct.SimpleVector;
import com.jallatro.actor.ModelManager;
import com.jallatro.gamedata.GameDataSaver;
import com.jallatro.race.BaseScreen;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ultraman.baidu.EventConstants;

import javax.microedition.khronos.opengles.GL10;

public final class CarUpgradeScreen2 extends BaseScreen {
    /**
     * Set by onTouchMove when a drag enters the model area; cleared when back is released.
     */
    public static boolean isDragging = false;
    /**
     * Set when back is released; drawScreen then reverses the camera slide and clears it again
     * when it switches state.
     */
    public static boolean isClosing = false;
    public static boolean isPressed = false;
    /**
     * Frame counter that drawScreen increments before testing it, so the camera moves on frames 1
     * through 11, which is 11 steps of 0.019 each way, and opening and closing cancel out.
     * onTouchUp resets it to 0 so the closing slide starts from frame 1.
     */
    public static int animFrame = 0;
    /** Set when the garage's car area opens this screen. */
    public static boolean openedFromGarage = false;
    /**
     * Updated on touch down, unless the touch hits the back button, and on every move inside the
     * drag area; onTouchMove measures each horizontal delta from it.
     */
    static float lastTouchX = 0.0F;
    static float lastTouchY = 0.0F;

    public static SimpleVector cameraPosition = new SimpleVector();
    public static SimpleVector cameraTarget = new SimpleVector();
    public static SimpleVector cameraUp = new SimpleVector();
    public static SimpleVector lightDirection = new SimpleVector();
    public static float cameraZoom = 0.0F;
    public static SimpleVector modelOffset = new SimpleVector(-0.864F, -19.830002F, -0.98F);
    public static SimpleVector modelRotation = new SimpleVector();
    public static int upgradeBtnX1 = 355;
    public static int upgradeBtnY1 = 433;
    public static int priceIconX = 125;
    public static int priceIconY = 433;
    public static int speedIconX = 240;
    public static int speedIconY = 433;
    public static int powerIconX = 240;
    public static int powerIconY = 433;
    public static int upgradeBtnX2 = 475;
    public static int upgradeBtnX3 = 355;
    public static int statsBarWidth = 630;
    public static int upgradeBtnX4 = 355;
    public static int statsMarginX = 10;
    public static int statsBarY = 433;
    public static int gaugeX = 210;
    public static int gaugeY = 265;
    public static int gaugeWidth = 730;
    public static int gaugeHeight = 265;
    private static int selectedStarIndex = 0;
    public static int detailX1 = 404;
    public static int detailY1 = 148;
    public static int detailMargin = 23;
    public static int detailWidth = 665;
    public static int detailHeight = 79;
    /**
     * Anchor of the info frame; the power readouts and the badge are drawn at offsets from this
     * point.
     */
    public static int panelX = 210;
    public static int panelY = 80;
    public static boolean hasUpgradeOption1 = false;
    public static boolean hasUpgradeOption2 = false;
    public static boolean hasUpgradeOption3 = false;
    public static boolean hasUpgradeOption4 = false;
    public static boolean hasUpgradeOption5 = false;
    public static boolean hasUpgradeOption6 = false;
    public static boolean hasUpgradeOption7 = false;
    private static int selectedLevelIndex = 0;
    public static int levelBarX = 578;
    public static int levelBarStep = 2;
    public static int levelBarY = 223;
    public static int levelIconStep = 2;
    public static int levelTextY = 400;
    public static int levelTextStep = 2;
    public static boolean showStatsPanel = false;
    public static boolean showLevelPanel = false;
    public static boolean showBuyPanel = false;
    private static int statBarLength0 = 140;
    private static int statBarLength1 = 140;
    private static int statBarLength2 = 140;
    private static int statBarLength3 = 140;
    private static int statBarLength4 = 140;
    private static int statBarLength5 = 140;
    private static int statBarLength6 = 140;
    private static int statBarLength7 = 140;
    private static float scrollSpeed = 10.0F;
    /**
     * Recomputed on every drawScreen from CarManager, so onTouchUp acts on the ownership seen in
     * the last frame drawn.
     */
    private static boolean carNotOwned = false;
    /**
     * Four entries per car, indexed carId * 4 + stat row, so the 32 entries cover carIds 0 to 7.
     * Each entry gives the segment count of that stat's gauge, and the matching entry of
     * segmentOffsetTable gives its base offset. Example: carId 2, row 1 reads index 9, which is
     * count 5 and offset 2.
     */
    private static int[] segmentCountTable = {5, 4, 3, 4, 5, 5, 4, 4, 6, 5, 5, 7, 7, 6, 8, 7, 8, 8, 9, 9, 8, 7, 6, 9, 10, 9, 9, 10, 10, 10, 10, 10};
    private static int[] segmentOffsetTable = {2, 1, 1, 2, 2, 2, 2, 2, 3, 2, 3, 3, 4, 3, 5, 4, 5, 4, 6, 5, 5, 4, 4, 5, 7, 6, 6, 6, 8, 8, 8, 8};
    private static String[] statLabels = {"最高时速", "百公里加速度", "杀伤力", "操控性"};
    /**
     * Indexed by quality - 1, so the quality must lie between 1 and 5.
     */
    private static String[] carLevelImageNames = {
            "car_cheliang_jiD.png", "car_cheliang_jiC.png", "car_cheliang_jiB.png", "car_cheliang_jiA.png", "car_cheliang_jiS.png"
    };
    /**
     * True while a touch that began inside the button rectangle, x 134 to 242 and y 356 to 430
     * (both exclusive), is held; it selects the pressed sprite.
     */
    private static boolean buyButtonPressed = false;

    public static void onTouchDown(float touchX, float touchY) {
        // The back button's hit box is 90 by 53 pixels from backButtonX and backButtonY. A touch
        // on it is not recorded as a drag start.
        if (touchX > (float) backButtonX && touchX < (float) (backButtonX + 90)
                && touchY > (float) backButtonY && touchY < (float) (backButtonY + 53)) {
            backPressed = true;
        } else {
            lastTouchX = touchX;
            lastTouchY = touchY;
        }
        // Checked separately from back, so a touch outside the button always clears the pressed
        // look.
        if (touchX > 134.0F && touchX < 242.0F && touchY > 356.0F && touchY < 430.0F) {
            buyButtonPressed = true;
        } else {
            buyButtonPressed = false;
        }
    }

    public static void drawScreen(GL10 gl) {
        animFrame++;
        float cameraOffset;
        // While opening, the camera moves only for animFrame below 12; after that the counter
        // keeps rising and nothing happens.
        if (!isClosing) {
            if (animFrame < 12) {
                cameraOffset = -0.019F;
                world.getCamera().moveCamera(4, cameraOffset);
            }
        } else if (animFrame < 12) {
            cameraOffset = 0.019F;
            world.getCamera().moveCamera(4, cameraOffset);
        } else {
            animFrame = 0;
            isClosing = false;
            setState(6);
        }
        if (backPressed) {
            SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui0.png", backButtonX, backButtonY);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui1.png", backButtonX, backButtonY);
        }
        SpriteDrawer.drawSpriteColored(frameBuffer, "car-zhujiemian-chexinxikuang.png", panelX, panelY, 300, 56, 255, true, null);
        // The car data and the ownership entry are both looked up by the same currentIndex.
        Car car = (Car) GameDataSaver.getInstance().getRacerList().get(currentIndex);
        // A null entry means the car is not owned, so the base Car values and the buy button are
        // shown.
        if (CarManager.getInstance().getEntryById(currentIndex) == null) {
            carNotOwned = true;
            SpriteDrawer.drawSprite(frameBuffer, "car_cheliang_dengjikuang.png", 8, 109);
            SpriteDrawer.drawSprite(frameBuffer, carLevelImageNames[car.getQuality() - 1], 1, 90);
            // One scaled star per point of durability, 30 pixels apart starting at x 75.
            for (int starIdx = 0; starIdx < car.getDurability(); starIdx++) {
                SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_jiesuan_star_2.png", starIdx * 30 + 75, 103, 0.6F);
            }
            // Four stat rows, 53 pixels apart; frame, gauge and label share each row's y base.
            for (int statRow = 0; statRow <= 3; statRow++) {
                SpriteDrawer.drawSprite(frameBuffer, "car_cheliang_xinxikuang.png", 8, statRow * 53 + 149);
                // Base cars pass the table offset unchanged, so the gauge shows only the car's
                // starting value.
                drawStarGauge(gl, segmentCountTable[car.getCarId() * 4 + statRow], segmentOffsetTable[car.getCarId() * 4 + statRow], statRow * 53 + 176);
                TextRenderer.drawText(frameBuffer, statLabels[statRow], 22, statRow * 53 + 155);
            }
            TextRenderer.drawTextScaled(frameBuffer, String.valueOf(car.getMaxSpeed()) + "km/h", 160, 158, -205823, 15.0F);
            TextRenderer.drawTextScaled(frameBuffer, String.valueOf(car.getAcceleration()) + "s", 160, 210, -205823, 15.0F);
            TextRenderer.drawTextScaled(frameBuffer, String.valueOf(car.getEarthquake()), 160, 263, -205823, 15.0F);
            TextRenderer.drawTextScaled(frameBuffer, String.valueOf(car.getManipulation()), 163, 314, -205823, 15.0F);
            if (buyButtonPressed) {
                SpriteDrawer.drawSprite(frameBuffer, "car_zhujiemian_goumai1.png", 134, 356);
            } else {
                SpriteDrawer.drawSprite(frameBuffer, "car_zhujiemian_goumai0.png", 134, 356);
            }
            // For carIds 1, 3, 5 and 7 a fixed figure is built from one digit sprite per digit,
            // about 11 pixels apart. Id 7 draws two such figures, the upper at scale 0.5 with an
            // extra overlay sprite and the lower at 0.6. Every other id draws no figure.
            switch (car.getCarId()) {
                case 1:
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_ziti_xianjia1.png", 6, 375, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "tcar-zhujiemian-zuanshi.png", 60, 381, 0.8F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi1.png", 80, 376, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi0.png", 91, 376, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi8.png", 102, 376, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi0.png", 113, 376, 0.6F);
                    break;
                case 3:
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_ziti_xianjia1.png", 6, 375, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "tcar-zhujiemian-zuanshi.png", 60, 381, 0.8F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi2.png", 80, 376, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi8.png", 91, 376, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi8.png", 102, 376, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi8.png", 113, 376, 0.6F);
                    break;
                case 5:
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_ziti_xianjia1.png", 6, 375, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "tcar-zhujiemian-zuanshi.png", 60, 381, 0.8F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi3.png", 80, 376, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi6.png", 91, 376, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi0.png", 102, 376, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi0.png", 113, 376, 0.6F);
                    break;
                case 7:
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_ziti_yuanjia.png", 0, 363, 0.5F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "tcar-zhujiemian-zuanshi.png", 50, 371, 0.8F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi1.png", 70, 366, 0.5F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi6.png", 81, 366, 0.5F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi5.png", 92, 366, 0.5F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi0.png", 103, 366, 0.5F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi0.png", 115, 366, 0.5F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_ziti_xian.png", -19, 369, 0.5F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_ziti_xianjia1.png", 2, 385, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "tcar-zhujiemian-zuanshi.png", 56, 391, 0.8F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi9.png", 81, 386, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi8.png", 92, 386, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi0.png", 103, 386, 0.6F);
                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shuzi0.png", 114, 386, 0.6F);
                    break;
            }
            // For unowned cars the header shows the base Car's force and stamina.
            drawCarInfo(gl, car);
        } else {
            carNotOwned = false;
            // The same lookup as above, which is non-null in this branch.
            UserCar userCar = CarManager.getInstance().getEntryById(currentIndex);
            drawUpgradePanel(gl, userCar);
            drawUpgradeCarInfo(gl, userCar);
        }
        // The badge file name is built from carId. Ids 2 and 4 sit at (+5, -23) from the panel, 7
        // at (-10, -23), 1 at (-5, -33), 0 at (-5, -30), and any other id at (-10, -35).
        if (car.getCarId() == 2) {
            SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-chebiao" + car.getCarId() + ".png", panelX + 5, panelY - 23);
        } else if (car.getCarId() == 4) {
            SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-chebiao" + car.getCarId() + ".png", panelX + 5, panelY - 23);
        } else if (car.getCarId() == 7) {
            SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-chebiao" + car.getCarId() + ".png", panelX - 10, panelY - 23);
        } else if (car.getCarId() == 1) {
            SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-chebiao" + car.getCarId() + ".png", panelX - 5, panelY - 33);
        } else if (car.getCarId() == 0) {
            SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-chebiao" + car.getCarId() + ".png", panelX - 5, panelY - 30);
        } else {
            SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-chebiao" + car.getCarId() + ".png", panelX - 10, panelY - 35);
        }
    }

    /**
     * Draws totalSegments cells 23 pixels apart starting at x 22. The first emptySegments cells
     * use the jindu1 sprite, the next single cell uses the arrow and the rest use jindu2. Example:
     * 5 and 2 give jindu1, jindu1, arrow, jindu2, jindu2. If emptySegments reaches totalSegments,
     * every cell is jindu1 and no arrow appears.
     */
    private static void drawStarGauge(GL10 gl, int totalSegments, int emptySegments, int y) {
        for (int i = 1; i <= totalSegments; i++) {
            if (i <= emptySegments) {
                SpriteDrawer.drawTexture(frameBuffer, "car4_jalrolin_jindu1.png", (i - 1) * 23 + 22, y);
            } else if (i > emptySegments && i <= emptySegments + 1) {
                SpriteDrawer.drawTexture(frameBuffer, "car_cheliang_jiantou.png", (i - 1) * 23 + 22, y);
            } else {
                SpriteDrawer.drawTexture(frameBuffer, "car4_jalrolin_jindu2.png", (i - 1) * 23 + 22, y);
            }
        }
    }

    private static void drawCarInfo(GL10 gl, Car car) {
        SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-jinjili0.png", panelX + 100, panelY + 33);
        // The force is passed as a string with the sprite prefix and the number 12 to
        // drawCharTextures.
        SpriteDrawer.drawCharTextures(frameBuffer, "" + car.getCompetitiveForce(), panelX + 155, panelY + 32, "car_cheliang_shu", 12);
        SpriteDrawer.drawSprite(frameBuffer, "car_cheliang_xianxian.png", panelX + 225, panelY + 32);
        // Each decimal digit of the stamina picks its own sprite, 10 pixels apart at scale 0.9.
        // Example: 150 gives digit sprites 1, 5 and 0 at panelX + 243, 253 and 263.
        for (int i = 0; i < String.valueOf(car.getStamina()).length(); i++) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car-zhujiemian-jinjishu" + String.valueOf(car.getStamina()).substring(i, i + 1) + ".png", panelX + 243 + i * 10, panelY + 32, 0.9F);
        }
    }

    /**
     * Same header layout as drawCarInfo, but it shows the owned car's total force and getUpSpeed
     * in place of stamina.
     */
    private static void drawUpgradeCarInfo(GL10 gl, UserCar userCar) {
        SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-jinjili0.png", panelX + 100, panelY + 33);
        SpriteDrawer.drawCharTextures(frameBuffer, "" + userCar.getTotalCompetitiveForce(), panelX + 155, panelY + 32, "car_cheliang_shu", 12);
        SpriteDrawer.drawSprite(frameBuffer, "car_cheliang_xianxian.png", panelX + 225, panelY + 32);
        for (int i = 0; i < String.valueOf(userCar.getUpSpeed()).length(); i++) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car-zhujiemian-jinjishu" + String.valueOf(userCar.getUpSpeed()).substring(i, i + 1) + ".png", panelX + 243 + i * 10, panelY + 32, 0.9F);
        }
    }

    public static void onTouchUp(float touchX, float touchY) {
        // Back releases are ignored within 600 ms of the last accepted one, so a quick double tap
        // cannot start two closing slides.
        if (System.currentTimeMillis() - lastClickTime > 600L) {
            if (touchX > (float) backButtonX && touchX < (float) (backButtonX + 90)
                    && touchY > (float) backButtonY && touchY < (float) (backButtonY + 53)) {
                lastClickTime = System.currentTimeMillis();
                backPressed = false;
                isPressed = false;
                isDragging = false;
                // Leaving the screen is not immediate: the flag and the reset counter make the
                // next 11 frames slide the camera back before drawScreen calls setState(6).
                isClosing = true;
                animFrame = 0;
            } else {
                backPressed = false;
            }
        }
        // The button area is not debounced and is handled even in the same release that closes the
        // screen.
        if (touchX > 134.0F && touchX < 242.0F && touchY > 356.0F && touchY < 430.0F) {
            if (carNotOwned) {
                buyCar(currentIndex);
            } else if (!CarManager.getInstance().getEntryById(currentIndex).isMaxLevel()) {
                // The cost checked here is the same getUpGold value shown under the button. A
                // result of 0 lets the upgrade be attempted; the sound and the event are sent only
                // when upgradeCar returns 1.
                if (BaseScreen.checkLevelStatus(CarManager.getInstance().getEntryById(currentIndex).getUpGold()) == 0) {
                    GameFacade.getInstance();
                    if (GameFacade.upgradeCar(currentIndex) == 1) {
                        MusicPlayer.playEffectWithInterval(SoundEffectLoader.updateSound, Long.valueOf(0L));
                        EventConstants.postMessage("2", "b_car" + currentIndex + "update", "", "0");
                    }
                } else {
                    // For any other status the screen hands over to state 18 with subState 28 and
                    // bonusMode 1, recording 23 as the screen to return to.
                    BaseScreen.returnScreen = 23;
                    bonusMode = 1;
                    subState = 28;
                    setState(18);
                }
            }
            buyButtonPressed = false;
        } else {
            buyButtonPressed = false;
        }
    }

    private static void drawUpgradePanel(GL10 gl, UserCar userCar) {
        SpriteDrawer.drawSprite(frameBuffer, "car_cheliang_dengjikuang.png", 8, 109);
        // For owned cars the quality comes from getCarQuality and the stars from
        // getUpManipulation, laid out as on the unowned view.
        SpriteDrawer.drawSprite(frameBuffer, carLevelImageNames[userCar.getCarQuality() - 1], 1, 90);
        for (int i = 0; i < userCar.getUpManipulation(); i++) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_jiesuan_star_2.png", i * 30 + 75, 103, 0.6F);
        }
        for (int statIndex = 0; statIndex <= 3; statIndex++) {
            float segCount = segmentCountTable[userCar.getCarId() * 4 + statIndex];
            float segOffset = segmentOffsetTable[userCar.getCarId() * 4 + statIndex];
            SpriteDrawer.drawSprite(frameBuffer, "car_cheliang_xinxikuang.png", 8, statIndex * 53 + 149);
            // the filled part grows with the car's level, starting from the base offset
            drawStarGauge(gl, (int) segCount, (int) ((segCount - segOffset) / segCount * userCar.getLevel() + segOffset), statIndex * 53 + 176);
            TextRenderer.drawText(frameBuffer, statLabels[statIndex], 22, statIndex * 53 + 155);
        }
        TextRenderer.drawTextScaled(frameBuffer, String.valueOf(userCar.getMaxSpeed()) + "km/h", 160, 158, -205823, 15.0F);
        TextRenderer.drawTextScaled(frameBuffer, String.valueOf(userCar.getAcceleration()) + "s", 160, 210, -205823, 15.0F);
        // Rows three and four show getGold and getMasonry in the slots that the unowned view uses
        // for getEarthquake and getManipulation.
        TextRenderer.drawTextScaled(frameBuffer, String.valueOf(userCar.getGold()), 160, 263, -205823, 15.0F);
        TextRenderer.drawTextScaled(frameBuffer, String.valueOf(userCar.getMasonry()), 163, 314, -205823, 15.0F);
        // Below max level the upgrade button shows pressed or idle with its cost; at max level a
        // third sprite is drawn and no cost.
        if (!CarManager.getInstance().getEntryById(currentIndex).isMaxLevel()) {
            if (buyButtonPressed) {
                SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-qianghua1.png", 134, 356);
            } else {
                SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-qianghua0.png", 134, 356);
            }
            TextRenderer.drawText(frameBuffer, String.valueOf(userCar.getUpGold()), 168, 390);
        } else {
            SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-qianghua2.png", 134, 356);
        }
    }

    public static void onTouchMove(float currentX, float currentY) {
        // Drags count only inside x 85 to 695 and y 90 to 386, so the buttons outside this area do
        // not turn the model.
        if (currentX > 85.0F && currentY > 90.0F && currentX < 695.0F && currentY < 386.0F) {
            isDragging = true;
            float deltaX = currentX - lastTouchX;
            // The reference moves on every event, even ignored ones, so a slow drag of 2 pixels or
            // less per event never rotates the model.
            lastTouchX = currentX;
            // rotate the model by half a degree per pixel dragged
            if (deltaX > 2.0F) {
                System.out.println("MoveX");
                // The model manager is created on first use if no instance exists yet.
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                ModelManager.instance.getSceneRoot().rotateY(-deltaX * 0.008726646F);
            } else if (deltaX < -2.0F) {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                ModelManager.instance.getSceneRoot().rotateY(-deltaX * 0.008726646F);
            }
        }
    }

    /**
     * Every member is static and used through the class; the constructor only passes nulls to
     * BaseScreen.
     */
    protected CarUpgradeScreen2() {
        super(null, null);
    }
}

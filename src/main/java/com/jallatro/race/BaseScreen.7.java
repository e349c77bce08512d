package com.jallatro.race;

import android.content.Context;
import android.os.Handler;

import com.game.core.GameFacade;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Logger;
import com.threed.jpct.World;
import com.jallatro.actor.ModelManager;
import com.jallatro.actor.TextureLoader;
import com.jallatro.garage.BossPrepScreen;
import com.jallatro.garage.CarShopScreen;
import com.jallatro.garage.CarTaskScreen;
import com.jallatro.garage.CarUpgradeScreen;
import com.jallatro.garage.CarUpgradeScreen2;
import com.jallatro.garage.CheckInScreen;
import com.jallatro.garage.DuobaoScreen;
import com.jallatro.garage.InfoScreen;
import com.jallatro.garage.LevelSelectScreen;
import com.jallatro.garage.PersonalInfoPanel;
import com.jallatro.garage.RankScreen;
import com.jallatro.garage.ShopScreen2;
import com.jallatro.garage.SplashScreen;
import com.jallatro.garage.StageSelectScreen;
import com.jallatro.garage.UpgradeReadyScreen;
import com.jallatro.gamedata.CompensateInfo;
import com.jallatro.stats.StatsReporter;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.UiKeys;
import com.jallatro.ultraman.baidu.MainActivity;
import com.game.core.manager.CarManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws every frame, picking the screen layer by screenId. Screen state is kept in static fields
 * shared with the other screens.
 */
public class BaseScreen extends GameTimer {

    protected static Context appContext;
    public static World world;
    public static Camera camera;
    public static FrameBuffer frameBuffer = null;
    private static SceneOverlay background = null;

    /**
     * One rotation value is kept per model index, 11 in all. Each loaded frame adds 0.5 to the
     * shown car's value and wraps it at 360. Starting from 0, the value reaches 360 after 720
     * frames, then becomes 0.5 on the next frame.
     */
    public static float[] carRotations = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    static int lastFrameCount = 0;
    /**
     * bonusOffsetY is the slide offset of the panel, with -480 fully out and 0 fully in. bonusMode
     * 1 slides in, -1 slides out and 0 is idle. At slideStep 30, a full slide takes 16 frames.
     */
    public static int bonusOffsetY = -480;
    public static int bonusMode = 0;
    public static int slideStep = 30;
    public static int buttonX = 649;
    public static int buttonY = 93;
    public static boolean button1Pressed = false;
    public static int button2X = 549;
    public static int button2Y = 326;
    public static boolean button2Pressed = false;
    public static int buyButtonFrame = 1;
    public static int buyFrameTick = 0;
    public static int shouciBlinkTick = 0;

    /**
     * Starts at 2, which draws SplashScreen first.
     */
    public static int screenId = 2;//当前屏幕状态
    public static boolean cameraMoveForward = false;
    public static boolean cameraMoveBackward = false;
    public static int cameraMoveTick = 0;
    public static int currentIndex = 0;

    public static boolean exchangeDone = false;
    public static int subState = 0;
    public static int returnScreen = 0;
    static boolean loadPending2 = false;
    /**
     * Makes sure message 3 is sent only once.
     */
    private static boolean loadMessageSent = false;
    public static Handler mainHandler = new UiMessageHandler();

    public static boolean loaded = false;
    public static int layoutX = 0;
    public static int layoutY = 0;
    public static int scrollRange = 20;
    public static int scrollStep = 1;
    public static boolean scrollDirectionUp = false;
    public static boolean playerReady = false;
    public int frameCount2 = 0;
    public long lastFpsTime = System.currentTimeMillis();
    /**
     * Set to false while the screen switch runs and to true after it.
     */
    boolean drawInProgress = false;
    public int fireworkTick = 0;
    public int pvpX = 100;
    public int pvpY = 15;
    public int closeX = 655;
    public int closeY = 25;
    public boolean pvpStartAlt = false;

    // Draws one frame; when a load is pending, loads the main scene instead of drawing.
    @Override
    public final void onDrawFrame(GL10 gl) {
        // The flag is cleared before loading, so each request is used up by this one frame. That
        // frame loads and draws nothing.
        if (loadPending2) {
            loadPending2 = false;
            // Because of this guard, a second load request after a successful load does nothing.
            if (!loaded) {

                logLoadTime("loadMain_Assert");
                StatsReporter.report(MainActivity.reportInfo);
                Context globalContext = MainActivity.globalContext;
                String mainKey = UiKeys.main;
                TextureLoader.loadTextures(appContext);

                background = new SceneOverlay(world, 0, 0, 800, 512, 500, "car4_cheshou_bg");


                // ModelManager is created on demand before each use.
                if (ModelManager.instance == null) ModelManager.instance = new ModelManager();
                ModelManager.instance.loadCarModels(appContext.getResources());

                // With no current car, the model at index 0 is shown. currentIndex also indexes
                // carRotations, so a model index must stay within 0 to 10.
                if (CarManager.getInstance().getCurrentCar() == null) {
                    currentIndex = 0;
                } else {
                    currentIndex = CarManager.getInstance().getCurrentCar().getModelIndex();
                }
                showCarModel(currentIndex);

                if (ModelManager.instance == null) ModelManager.instance = new ModelManager();
                // manNodes must have at least 4 entries, because nodes 1 to 3 are shown here.
                ModelManager.instance.manNodes[1].setVisibility(true);
                if (ModelManager.instance == null) ModelManager.instance = new ModelManager();
                ModelManager.instance.manNodes[2].setVisibility(true);
                if (ModelManager.instance == null) ModelManager.instance = new ModelManager();
                ModelManager.instance.manNodes[3].setVisibility(true);

                CarShopScreen.showRacerSlot(CarShopScreen.racerIndex, 3);

                // loaded is set before the compensation check, so from the next frame on the draw
                // path rotates the car and can send the screen-22 message.
                loaded = true;
                //系统补偿
                if (GameState.achievementList.size() != 0) {
                    switch (((CompensateInfo) GameState.achievementList.get(0)).type) {
                        case 1:
                            subState = 16;
                            break;
                        case 2:
                            subState = 17;
                            break;
                        case 3:
                            subState = 18;
                            break;
                        case 4:
                            subState = 19;
                            break;
                    }
                    setState(18);
                } else {
                    System.out.println("loadOver000");
                    if (MainActivity.needsResumeSync) {
                        MainActivity.needsResumeSync = false;
                    }
                    // Screen 22 sends message 3 the first time it is drawn after loading.
                    setState(22);
                    System.out.println("loadOver111:  " + screenId);
                }
            }
        } else {
            try {
                // The world is created on demand if it does not exist yet.
                if (world == null) {
                    world = new World();
                }
                // The camera is read again every frame, so the camera moves below act on the
                // current world's camera.
                camera = world.getCamera();
                // The buffer is cleared before rendering and drawing. The 2D screens are drawn
                // after the world so they appear on top of it.
                frameBuffer.clear(GameState.backgroundColor);
                world.renderScene(frameBuffer);
                if (loaded) {
                    if (ModelManager.instance == null) ModelManager.instance = new ModelManager();
                    // The car rotation and the scene spin run only when exactly 8 cars are loaded.
                    if (ModelManager.instance.getCars().length == 8) {

                        // The wrap check runs before the add, so once rotating, the value stays
                        // between 0.5 and 360.
                        if (carRotations[currentIndex] >= 360) {
                            carRotations[currentIndex] = 0;
                        }
                        carRotations[currentIndex] += 0.5f;
                        // Per frame, the background root turns 0.0008726646 rad (0.05 degrees) and
                        // the scene root turns 0.0017453292 rad (0.1 degrees). That is one full
                        // turn every 7200 and 3600 frames. An exception here skips the rest of the
                        // turn for this frame and only prints the cars array.
                        try {
                            if (ModelManager.instance == null) ModelManager.instance = new ModelManager();
                            if (ModelManager.instance.getBackgroundRoot() != null) {
                                if (ModelManager.instance == null) ModelManager.instance = new ModelManager();
                                ModelManager.instance.getBackgroundRoot().rotateY(0.0008726646F);
                            }
                            if (ModelManager.instance == null) ModelManager.instance = new ModelManager();
                            ModelManager.instance.getSceneRoot().rotateY(0.0017453292F);
                        } catch (Exception e2) {
                            if (ModelManager.instance == null) ModelManager.instance = new ModelManager();
                            System.out.println("M_object3D_Factory.GetIntance().getMain_Car()" + ModelManager.instance.getCars());
                        }

                    }

                }
                if (frameBuffer.isInitialized() && frameBuffer != null) {
                    world.draw(frameBuffer);
                }
                drawInProgress = false;
                // screenId picks the 2D layer drawn over the world. An id with no case draws only
                // the 3D scene.
                switch (screenId) {
                    case 1:
                        ShopScreen2.draw(gl);
                        break;
                    case 2:
                        SplashScreen.drawSplash(gl);
                        break;
                    case 3:
                        CarShopScreen.drawShop(gl);
                        InfoScreen.drawScreen(gl, 2);
                        break;
                    case 4:
                        CarShopScreen.drawShop(gl);
                        InfoScreen.drawScreen(gl, 0);
                        break;
                    case 5:
                        CarShopScreen.drawShop(gl);
                        InfoScreen.drawScreen(gl, 1);
                        break;
                    case 6:
                        CarUpgradeScreen.drawMainScreen(gl);
                        // The camera move only works if cameraMoveTick starts at 0 and rises by 2
                        // each frame, so it stays even and hits exactly 20. Ticks 2 to 18 give 9
                        // steps of 2 along mode 6, tick 20 jumps 40 along mode 5, and ticks 22 to
                        // 42 give 11 more steps of 2 along mode 6. Tick 44 does nothing, and tick
                        // 46 resets the tick and ends the move, 23 frames after it started. An odd
                        // start value would miss the jump at 20.
                        if (cameraMoveForward) {

                            cameraMoveTick += 2;
                            if (cameraMoveTick < 20) {
                                camera.moveCamera(6, 2);
                            }
                            if (cameraMoveTick == 20) {
                                camera.moveCamera(5, 40);
                            }
                            if (cameraMoveTick > 20 && cameraMoveTick < (20 + 24)) {
                                camera.moveCamera(6, 2);
                            }
                            if (cameraMoveTick > (20 + 24)) {
                                cameraMoveTick = 0;
                                cameraMoveForward = false;
                            }
                        }
                        // The backward move uses the same tick schedule as the forward move with
                        // modes 5 and 6 swapped, so it moves 40 along mode 5 in small steps and 40
                        // along mode 6 in one jump. Both moves share cameraMoveTick.
                        if (cameraMoveBackward) {
                            cameraMoveTick += 2;
                            if (cameraMoveTick < 20) {
                                camera.moveCamera(5, 2);
                            }
                            if (cameraMoveTick == 20) {
                                camera.moveCamera(6, 40);
                            }
                            if (cameraMoveTick > 20 && cameraMoveTick < (20 + 24)) {
                                camera.moveCamera(5, 2);
                            }
                            if (cameraMoveTick > (20 + 24)) {
                                cameraMoveTick = 0;
                                cameraMoveBackward = false;
                            }
                        }
                        break;
                    case 7:
                        BossPrepScreen.draw(gl);
                        break;
                    case 11:
                        LevelSelectScreen.drawScreen(gl);
                        break;
                    case 13:
                        StageSelectScreen.drawScreen(gl);
                        break;
                    case 14:
                        StageSelectScreen.drawScreen(gl);
                        UpgradeReadyScreen.drawPanel(gl);
                        break;
                    case 16:
                        PersonalInfoPanel.draw(gl);
                        break;
                    case 17:
                        SpriteDrawer.drawSpriteColored(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
                        SpriteDrawer.drawSpriteColored(frameBuffer, "pvp_top", pvpX, pvpY, 605, 70, 255, false, null);
                        SpriteDrawer.drawSpriteColored(frameBuffer, "pvp_black_bg", pvpX - 1, pvpY + 50, 610, 512, 255, false, null);
                        SpriteDrawer.drawSpriteColored(frameBuffer, "pvp_black_bg1", pvpX + 7, pvpY + 77, 0, 0, 255, false, null);
                        SpriteDrawer.drawSpriteColored(frameBuffer, "pvp_car_bg", pvpX + 200, pvpY + 45, 0, 0, 255, false, null);
                        SpriteDrawer.drawSpriteColored(frameBuffer, "pvp_txt1", pvpX + 30, pvpY + 10, 0, 0, 255, false, null);
                        SpriteDrawer.drawSpriteColored(frameBuffer, "pvp_txt2", pvpX + 32, pvpY + 57, 0, 0, 255, false, null);
                        SpriteDrawer.drawSpriteColored(frameBuffer, "pvp_txt3", pvpX + 244, pvpY + 306, 0, 0, 255, false, null);
                        SpriteDrawer.drawSpriteColored(frameBuffer, "my_info_close", closeX, closeY, 0, 0, 255, false, null);
                        if (pvpStartAlt) {
                            SpriteDrawer.drawSpriteColored(frameBuffer, "pvp_start_fight2", pvpX + 400, pvpY + 370, 0, 0, 255, false, null);
                        } else {
                            SpriteDrawer.drawSpriteColored(frameBuffer, "pvp_start_fight1", pvpX + 400, pvpY + 370, 0, 0, 255, false, null);
                        }
                        if (exchangeDone) {
                            //兑换成功
                            fireworkTick++;
                            // The firework animation shows sprite (fireworkTick - 10) / 5 for
                            // ticks 10 to 39, so frames 0 to 5 each stay up for 5 frames. For
                            // example, tick 27 shows frame 3. Tick 40 draws nothing, and tick 41
                            // resets the tick and clears exchangeDone.
                            if (fireworkTick > 9 && fireworkTick <= 39) {
                                SpriteDrawer.drawSpriteColored(frameBuffer, "yanhuoblue" + ((fireworkTick - 10) / 5), 230, -90, 400, 400, 255, false, null);
                            }
                            if (fireworkTick > 39 + 1) {
                                fireworkTick = 0;
                                exchangeDone = false;
                            }
                        }
                        break;
                    case 18:
                        drawScreen(gl);
                        break;
                    case 19:
                        DuobaoScreen.draw(gl);
                        break;
                    case 20:
                        RankScreen.drawRanking(gl);
                        break;
                    case 21:
                        CarTaskScreen.draw(gl);
                        break;
                    case 22:
                        // Message 3 is sent once per process, and only after loading has finished.
                        if (!loadMessageSent && loaded) {
                            loadMessageSent = true;
                            mainHandler.sendEmptyMessage(3);
                        }
                        CarShopScreen.drawShop(gl);
                        break;
                    case 23:
                        CarUpgradeScreen2.drawScreen(gl);
                        break;
                    case 24:
                        CheckInScreen.drawScreen(gl);
                        break;
                }
                drawInProgress = true;

                // The overlay is drawn on top of whatever screen was drawn above. When it is
                // active, the layout scroll below does not run.
                if (GameState.isStuck) {
                    SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
                    SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban01.png", 110, 79);

                    // isSoundEnabled is true only when the facade has no ticket and either item 5
                    // is null or the facade is not banned. It decides whether the blinking texts
                    // are drawn in cases 0 to 5.
                    if (GameFacade.getInstance().getItem(5) == null || !GameFacade.getInstance().isBanned()) {
                        if (!GameFacade.getInstance().hasTicket()) {
                            GameState.isSoundEnabled = true;
                        } else {
                            GameState.isSoundEnabled = false;
                        }
                    } else {
                        GameState.isSoundEnabled = false;
                    }
                    // deathCount selects the panel layout. Only 0 to 9 and 14 draw a panel. Any
                    // other value draws just the close and buy buttons.
                    switch (GameState.deathCount) {
                        case 0:
                            if (GameState.spawnCount == 0) {
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban2.jpg", 114, 84);
                            } else {
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban1.jpg", 114, 84);
                            }
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_zuanshi.png", 233, 187);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_huofei.png", 202, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_2yuan.png", 328, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_lihuo.png", 430, 145);

                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_200zuan.png", 428, 227);

                            if (GameState.isSoundEnabled) {
                                // The blink tick runs from 0 to 59. Below 30 the first sprite is
                                // shown and otherwise the second, so the two alternate every 30
                                // frames.
                                shouciBlinkTick++;
                                if (shouciBlinkTick >= 60) {
                                    shouciBlinkTick = 0;
                                }
                                if (shouciBlinkTick < 30) {
                                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137, 155, 0.7f);
                                } else {
                                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png", 137, 155, 0.7f);
                                }

                                SpriteDrawer.drawSprite(frameBuffer, "car4_erci_shouci_ziti1.png", 137, 322);
                            }
                            break;
                        case 1:
                            if (GameState.spawnCount == 0) {
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban2.jpg", 114, 84);
                            } else {
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban1.jpg", 114, 84);
                            }
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_zuanshi.png", 233, 187);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_huofei.png", 202, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_6yuan.png", 328, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_lihuo.png", 430, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_640zuan.png", 428, 227);

                            if (GameState.isSoundEnabled) {
                                shouciBlinkTick++;
                                if (shouciBlinkTick >= 60) {
                                    shouciBlinkTick = 0;
                                }
                                if (shouciBlinkTick < 30) {
                                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137, 155, 0.7f);
                                } else {
                                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png", 137, 155, 0.7f);
                                }

                                SpriteDrawer.drawSprite(frameBuffer, "car4_erci_shouci_ziti1.png", 137, 322);
                            }
                            break;
                        case 2:
                            if (GameState.spawnCount == 0) {
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban2.jpg", 114, 84);
                            } else {
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban1.jpg", 114, 84);
                            }
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_zuanshi.png", 233, 187);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_huofei.png", 202, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_10yuan.png", 328, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_lihuo.png", 430, 145);

                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_1078zuan.png", 428, 227);

                            if (GameState.isSoundEnabled) {
                                shouciBlinkTick++;
                                if (shouciBlinkTick >= 60) {
                                    shouciBlinkTick = 0;
                                }

                                if (shouciBlinkTick < 30) {
                                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137, 155, 0.7f);
                                } else {
                                    SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png", 137, 155, 0.7f);
                                }

                                SpriteDrawer.drawSprite(frameBuffer, "car4_erci_shouci_ziti1.png", 137, 322);
                            }
                            break;
                        case 3:
                            // With spawnCount 1, cases 3 to 5 use a different layout that has no
                            // blinking text.
                            if (GameState.spawnCount == 1) {
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban2.png", 114, 84);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_zuanshi.png", 233, 187);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_huofei.png", 202, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_15yuan.png", 328, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_lihuo.png", 430, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti40.png", 398, 223);
                                SpriteDrawer.drawSprite(frameBuffer, "car4_erci_yuan2.png", 137, 175);

                            } else {
                                if (GameState.spawnCount == 0) {
                                    SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban2.jpg", 114, 84);
                                } else {
                                    SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban1.jpg", 114, 84);
                                }
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_zuanshi.png", 233, 187);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_huofei.png", 202, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_15yuan.png", 328, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_lihuo.png", 430, 145);

                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_1666zuan.png", 428, 227);
                                if (GameState.isSoundEnabled) {
                                    shouciBlinkTick++;
                                    if (shouciBlinkTick >= 60) {
                                        shouciBlinkTick = 0;
                                    }
                                    if (shouciBlinkTick < 30) {
                                        SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137, 155, 0.7f);
                                    } else {
                                        SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png", 137, 155, 0.7f);
                                    }

                                    SpriteDrawer.drawSprite(frameBuffer, "car4_erci_shouci_ziti1.png", 137, 322);
                                }
                            }

                            break;
                        case 4:
                            if (GameState.spawnCount == 1) {
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban2.png", 114, 84);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_zuanshi.png", 233, 187);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_huofei.png", 202, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_19yuan.png", 328, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_lihuo.png", 430, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti38.png", 398, 223);
                                SpriteDrawer.drawSprite(frameBuffer, "car4_erci_yuan3.png", 137, 175);
                            } else {
                                if (GameState.spawnCount == 0) {
                                    SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban2.jpg", 114, 84);
                                } else {
                                    SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban1.jpg", 114, 84);
                                }
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_zuanshi.png", 233, 187);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_huofei.png", 202, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_19yuan.png", 328, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_lihuo.png", 430, 145);

                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_2180zuan.png", 428, 227);
                                if (GameState.isSoundEnabled) {
                                    shouciBlinkTick++;
                                    if (shouciBlinkTick >= 60) {
                                        shouciBlinkTick = 0;
                                    }
                                    if (shouciBlinkTick < 30) {
                                        SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137, 155, 0.7f);
                                    } else {
                                        SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png", 137, 155, 0.7f);
                                    }

                                    SpriteDrawer.drawSprite(frameBuffer, "car4_erci_shouci_ziti1.png", 137, 322);
                                }
                            }
                            break;
                        case 5:
                            if (GameState.spawnCount == 1) {
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban2.png", 114, 84);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_zuanshi.png", 233, 187);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_huofei.png", 202, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_29yuan.png", 328, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_lihuo.png", 430, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti35.png", 398, 223);
                                SpriteDrawer.drawSprite(frameBuffer, "car4_erci_yuan4.png", 137, 175);
                            } else {
                                if (GameState.spawnCount == 0) {
                                    SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban2.jpg", 114, 84);
                                } else {
                                    SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban1.jpg", 114, 84);
                                }
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_zuanshi.png", 233, 187);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_huofei.png", 202, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_29yuan.png", 328, 145);
                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_lihuo.png", 430, 145);

                                SpriteDrawer.drawSprite(frameBuffer, "car_erci_3688zuan.png", 428, 227);
                                if (GameState.isSoundEnabled) {
                                    shouciBlinkTick++;
                                    if (shouciBlinkTick >= 60) {
                                        shouciBlinkTick = 0;
                                    }
                                    if (shouciBlinkTick < 30) {
                                        SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137, 155, 0.7f);
                                    } else {
                                        SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png", 137, 155, 0.7f);
                                    }

                                    SpriteDrawer.drawSprite(frameBuffer, "car4_erci_shouci_ziti1.png", 137, 322);
                                }
                            }

                            break;
                        case 6:
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban3.png", 114, 84);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_heidi.png", 122, 138);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_15_cheming.png", 128, 149);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_15_che.png", 110, 180);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_huofei.png", 302, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_15yuan.png", 428, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_lihuo.png", 530, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_haohua.png", 478, 230);
                            break;
                        case 7:
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban3.png", 114, 84);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_heidi.png", 122, 138);

                            SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_19_mingzi.png", 128, 149);
                            SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_19_che.png", 110, 180);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_huofei.png", 302, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_19yuan.png", 428, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_lihuo.png", 530, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_chuanqi.png", 478, 230);
                            break;
                        case 8:
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban3.png", 114, 84);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_heidi.png", 122, 138);

                            SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29_mingzi.png", 128, 149);
                            SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29_che.png", 110, 180);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_huofei.png", 302, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_29yuan.png", 428, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_lihuo.png", 530, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_wangzhe.png", 478, 230);
                            break;
                        case 9:
                            SpriteDrawer.drawSprite(frameBuffer, "car4_erci_guang.png", 92, 125);
                            SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti1.png", 219, 90);
                            SpriteDrawer.drawSprite(frameBuffer, "car4_erci_tubiao_daoju2.png", 133, 124);
                            SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti20.png", 490, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti_xianjia1.png", 220, 375);
                            SpriteDrawer.drawNumber(frameBuffer, "0.1", 323, 342, "car4_erci_shuzi_", 38);

                            SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti_yuan1.png", 452, 347);

                            break;
                        case 14:
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban2.jpg", 114, 84);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_yueka0.png", 233, 187);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_huofei.png", 202, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_19yuan.png", 328, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_lihuo.png", 430, 145);
                            SpriteDrawer.drawSprite(frameBuffer, "car_erci_yueka1.png", 428, 200);
                            break;
                    }

                    // The buy button frame goes 1 to 5 and advances every 10 frames, so one cycle
                    // takes 50 frames. It advances whether or not the button is pressed.
                    buyFrameTick++;
                    if (buyFrameTick >= 10) {
                        buyFrameTick = 0;
                        buyButtonFrame++;
                        if (buyButtonFrame >= 6) {
                            buyButtonFrame = 1;
                        }
                    }
                    if (button1Pressed) {
                        SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_pass.png", buttonX, buttonY);
                    } else {
                        SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", buttonX, buttonY);
                    }
                    if (button2Pressed) {
                        SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_goumai" + buyButtonFrame + ".png", button2X, button2Y, 0.8f);
                    } else {
                        SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_goumai" + buyButtonFrame + ".png", button2X, button2Y, 0.9f);
                    }
                    // The text scale drops to 0.85 on frames 4 and 5, which makes it pulse along
                    // with the button.
                    if (buyButtonFrame >= 4) {
                        SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_ziti1.png", 576, 343, 0.85f);
                    } else {
                        SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_ziti1.png", 576, 343, 0.9f);
                    }
                } else {
                    // layoutX moves by scrollStep each frame and turns around once it passes
                    // layoutY - scrollRange or layoutY. With layoutY 0 and the defaults, it swings
                    // between -21 and 1.
                    if (GameState.killCount <= 2 || GameFacade.getInstance().isStateActive(GameState.stateRest)) {
                        if (layoutX < layoutY - scrollRange) {
                            scrollDirectionUp = true;
                        } else if (layoutX > layoutY) {
                            scrollDirectionUp = false;
                        }
                        if (scrollDirectionUp) {
                            layoutX += scrollStep;
                        } else {
                            layoutX -= scrollStep;
                        }
                    }
                }

                // For screen 1, the coins are drawn after the overlay and the layout scroll.
                if (screenId == 1) {
                    drawCoins();
                }
                // About once a second, the frame count is printed, copied to lastFrameCount and
                // restarted.
                if (System.currentTimeMillis() - lastFpsTime >= 1000) {
                    System.out.println(frameCount2);
                    lastFrameCount = frameCount2;
                    frameCount2 = 0;
                    lastFpsTime = System.currentTimeMillis();
                }
                frameCount2++;

                //是否滑入
                switch (bonusMode) {
                    case 1:
                        if (bonusOffsetY < 0) {
                            bonusOffsetY += slideStep;
                        } else {
                            bonusOffsetY = 0;
                            bonusMode = 0;
                        }
                        break;
                    //是否滑出
                    case -1:
                        // Once the panel has slid fully out, only the first matching screenId and
                        // subState branch runs its transition. Screens that match no branch simply
                        // stay where they are.
                        if (bonusOffsetY > -480) {
                            bonusOffsetY -= slideStep;
                        } else {
                            bonusOffsetY = -480;
                            bonusMode = 0;
                            if (screenId == 18 && subState == 28) {
                                // subState is set to 23 before setState, and only when the screen
                                // returns to 18.
                                if (returnScreen == 18) {
                                    subState = 23;
                                }
                                setState(returnScreen);
                            } else if (screenId == 14) {
                                setState(13);
                            } else if (screenId == 7) {
                                playerReady = false;
                            } else if (screenId == 19) {
                                setState(19);
                            } else if (screenId == 18 && subState == 30) {
                                setState(returnScreen);
                            } else if (screenId == 18 && subState == 32) {
                                // racerIndex is read before setState(22) and written back
                                // afterwards, so the racer shown after the switch is the one that
                                // was selected before it.
                                int k = CarShopScreen.racerIndex;
                                setState(22);
                                CarShopScreen.racerIndex = k;
                                CarShopScreen.showRacerSlot(k, 0);
                            } else if (screenId == 18 && (subState == 35 || subState == 36)) {
                                // nextScene is set after the state change to 6.
                                setState(6);
                                CarUpgradeScreen.nextScene = 22;
                            } else if (screenId == 18 && subState == 37) {
                                setState(11);
                            }
                        }
                        break;

                }
                // display comes last so that everything drawn this frame shows together.
                frameBuffer.display();
                frameBuffer.isInitialized();

            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("Drawing thread terminated!", 2);
            }
        }
    }
}

package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.manager.CarManager;
import com.game.core.manager.CarRepository;
import com.game.manager.data.RoundCache;
import com.game.manager.data.StateSnapshot;
import com.a.car.Car;
import com.game.model.stats.CardInfo;
import com.game.model.stats.CardInfoAlt;
import com.game.model.stats.StatsResult;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;
import com.jallatro.actor.Character;
import com.jallatro.actor.GameTables;
import com.jallatro.actor.ModelManager;
import com.jallatro.garage.CarShopScreen;
import com.jallatro.garage.CarUpgradeScreen;
import com.jallatro.garage.CheckInScreen;
import com.jallatro.garage.DuobaoScreen;
import com.jallatro.garage.UpgradeReadyScreen;
import com.jallatro.gamedata.GameDataSaver;
import com.jallatro.gamedata.NetworkSync;
import com.jallatro.payflow.DuokuPayManager;
import com.jallatro.payflow.EventLogger;
import com.jallatro.payflow.PayManager;
import com.jallatro.payflow.PayResultHandler;
import com.jallatro.payflow.ProductConfig;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ultraman.baidu.EventConstants;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.util.DeviceInfo;
import java.util.ArrayList;
import java.util.List;

public class BaseScreen extends GameTimer {
    public static Double baseSpeed;
    public static Double playerSpeed;
    public static Double opponentSpeed;
    static StatsResult currentProduct;
    protected static Context appContext;
    public static Camera camera;
    public static PolygonManager polygonManager;
    public static FrameBuffer frameBuffer = null;
    public static DialogManager menuState = new DialogManager();
    protected static boolean paused = false;
    /**
     * Coin arrays are sized 5, which caps coinCount at 5.
     */
    public static int[] frameTimers = new int[5];
    public static int[] frameCounters = new int[5];
    public static int[] coinX = new int[5];
    public static int[] coinY = new int[5];
    public static boolean[] coinActive = new boolean[5];
    public static int coinSpeed = 0;
    public static int coinTick = 0;
    public static int coinCount = 0;
    public static int coinScale = 0;
    public static boolean button3Pressed = false;
    protected static int scrollOffset = -400;
    public static boolean backRequested = false;
    public static int screenWidth = 480;
    public static boolean showingDialog = false;
    public static boolean showingCarPreview = false;
    public static int pendingAction = 10;
    public static int screenId = 2;
    protected static boolean stageReady = false;
    public static int gameMode = 0;
    public static CardInfo cardInfo = null;
    public static CardInfoAlt cardInfoAlt = null;
    public static boolean loadPending = false;
    public static boolean isOnline = false;
    public static int[] carColorIndex = {0, 0, 0, 0};
    private static boolean modelLoading = false;
    public static int currentIndex = 0;
    public static int totalCoins = 0;
    public static boolean skipRequested = false;
    public static boolean exchangeDone = false;
    public static int pageIndex = 0;
    public static int rowIndex = 0;
    public static boolean dialogOpen2 = false;
    public static int subState = 0;
    public static int panelX2 = 150;
    public static int panelY2 = 60;
    public static int rowY = 110;
    public static int okButtonX = 330;
    public static int closeButtonX = 620;
    public static boolean backTapped = false;
    public static boolean confirmTapped = false;
    public static int returnScreen = 0;
    public static int lastState = 0;
    public static int defaultScreen = 1;
    public static long startTime2 = 0L;
    public static List itemListA = new ArrayList<>();
    public static List enemyList = new ArrayList<>();
    public static int itemCountB = 0;
    private boolean active = false;
    public int buttonWidth = 120;
    public int defaultCarId = 40;
    private Resources resources;

    public static void buyCar(int carIndex) {
        System.out.println("UpdateBuyCar+执行买车上传方法: " + carIndex);
        // Indexes 2, 4 and 6 are always bought as paid products 6, 7 and 8, each with its own code
        // (40, 41 and 42). Every other index is paid from the account balance.
        boolean isDiamond = (currentIndex == 2) || (currentIndex == 4) || (currentIndex == 6);
        if (isDiamond) {
            if (currentIndex == 2) {
                // PayManager is created lazily before each use, so every payment path works even
                // if nothing has created it yet.
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.instance.startPay("", 6, ProductConfig.productTypes[6], PayResultHandler.getInstance(), 40);
            } else if (currentIndex == 4) {
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.instance.startPay("", 7, ProductConfig.productTypes[7], PayResultHandler.getInstance(), 41);
            } else if (currentIndex == 6) {
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.instance.startPay("", 8, ProductConfig.productTypes[8], PayResultHandler.getInstance(), 42);
            }
        } else {
            int carCost = ((Car) GameDataSaver.getInstance().getRacerList().get(carIndex)).getMasonry();
            boolean enoughMoney = ServerSession.getInstance().getUserInfo().getBalance() >= carCost;
            if (enoughMoney) {
                LoadingDialog.showLoading(MainActivity.appContext, "加载中");
                int carId = ((Car) GameDataSaver.getInstance().getRacerList().get(carIndex)).getCarId();
                // Car id 5 with a free slot is unlocked and charged a fixed 1900 coins. Every
                // other affordable car goes through upgradeCar.
                if (carId == 5 && isFreeSlotAvailable()) {
                    GameFacade.getInstance().unlockCar(carId);
                    GameFacade.getInstance().addCoins(-1900);
                } else {
                    GameFacade.getInstance().upgradeCar(carId);
                }
                EventConstants.postMessage("2", "b_car" + carIndex + "_update", "", "0");
            } else {
                if (GameView.mode == 1) {
                    // If the balance is short, a price up to diamondCounts[5] goes to
                    // payRemaining, tagged with carIndex + 3.
                    if (((Car) GameDataSaver.getInstance().getRacerList().get(carIndex)).getMasonry() <= ProductConfig.diamondCounts[5]) {
                        if (PayManager.instance == null) {
                            PayManager.instance = new PayManager();
                        }
                        PayManager.instance.payRemaining(((Car) GameDataSaver.getInstance().getRacerList().get(carIndex)).getMasonry(), PayResultHandler.getInstance(), carIndex + 3);
                    } else {
                        if (PayManager.instance == null) {
                            PayManager.instance = new PayManager();
                        }
                        ((Car) GameDataSaver.getInstance().getRacerList().get(carIndex)).getMasonry();
                        PayResultHandler.getInstance();
                    }
                } else {
                    if (((Car) GameDataSaver.getInstance().getRacerList().get(carIndex)).getMasonry() <= ProductConfig.diamondCounts[5]) {
                        if (PayManager.instance == null) {
                            PayManager.instance = new PayManager();
                        }
                        PayManager.instance.payRemaining(((Car) GameDataSaver.getInstance().getRacerList().get(carIndex)).getMasonry(), PayResultHandler.getInstance(), carIndex + 3);
                    } else {
                        if (PayManager.instance == null) {
                            PayManager.instance = new PayManager();
                        }
                        PayManager.instance.payRemainingSimple(((Car) GameDataSaver.getInstance().getRacerList().get(carIndex)).getMasonry());
                    }
                }
            }
        }
    }

    /**
     * Shows only the chosen car model and moves the preview camera and colours to it. carIndex
     * must be a valid index into both the model array and GameTables.regions.
     */
    protected static void showCharacterModel(int carIndex) {
        modelLoading = true;
        int index = 0;
        // The loop hides every model first, so only the one shown below stays visible.
        while (true) {
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            if (index >= ModelManager.instance.getCars().length) {
                break;
            }
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.getCars()[index].hideAll();
            index++;
        }
        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }
        ModelManager.instance.getCars()[carIndex].showAll();
        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }
        Character model = ModelManager.instance.getCars()[carIndex];
        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }
        // Scaling uses the model at currentIndex, not the one at carIndex, for both the divisor
        // and the ranges row.
        model.scale(1f / ModelManager.instance.getCars()[BaseScreen.currentIndex].getScale());
        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }
        ModelManager.instance.getCars()[carIndex].scale(GameTables.ranges[BaseScreen.currentIndex][1]);
        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }
        BaseScreen.polygonManager = ModelManager.instance.getCars()[carIndex].getPolygonManager();
        GameState.addEnergy(1);
        // A failure while placing the camera is swallowed, so the energy step, colour change and
        // sound still run.
        try {
            BaseScreen.camera.setPosition(2.2f, -5.5f, 9f);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            SimpleVector vec = ModelManager.instance.getSceneRoot().getTransformedCenter().calcAdd(new SimpleVector(0.0f, 2.5f, 0.0f));
            BaseScreen.camera.lookAt(vec);
        }
        catch(Exception e) {
        }

        GameState.addEnergy(2);
        // This stores a reference to the regions row, not a copy, so writes through either name
        // change both.
        BaseScreen.carColorIndex = GameTables.regions[carIndex];
        MusicPlayer.playEffectWithInterval(SoundEffectLoader.changeCarSound, Long.valueOf(0L));
    }

    protected static boolean isOnlineFeatureAvailable() {
        return GameFacade.getInstance().isNetworkEnabled() && DeviceInfo.getNetworkState(appContext) != 0
                && ServerSession.getInstance().isConnected();
    }

    public static void openShop() {
        BaseScreen.subState = 8;
        BaseScreen.setState(18);
        EventConstants.postMessage("3", EventConstants.shopDiamondVip, "1900", "0");
    }

    public static void handleKeyAction(int keyCode) {
        switch(keyCode) {
            // 4 is Android's back key, and it is the only key handled here. Screens not listed
            // below ignore it.
            case 4: {
                // On screen 6, back leaves for state 22 only once killCount is at least 2.
                if(BaseScreen.screenId == 6) {
                    if(GameState.killCount >= 2) {
                        BaseScreen.setState(22);
                    }

                    break;
                }

                if(BaseScreen.screenId == 11) {
                    BaseScreen.setState(6);
                    break;
                }

                if(BaseScreen.screenId == 24) {
                    BaseScreen.setState(CheckInScreen.currentSlot);
                    break;
                }

                if(BaseScreen.screenId == 22) {
                    // On screen 22, the first back press only sets the coins flag. Later presses
                    // refresh the pay UI. Both cases return.
                    if(CarShopScreen.screenState != -1 && CarShopScreen.screenState != -2 && GameState.killCount > 2) {
                        if(CarShopScreen.coins) {
                            DuokuPayManager.getInstance(MainActivity.instance).refreshUi();
                        }
                        else {
                            CarShopScreen.coins = true;
                        }

                        return;
                    }

                    return;
                }

                if(BaseScreen.screenId == 19) {
                    // On screen 19, back is ignored while the dialog is open. An open result is
                    // closed first, and the screen is left only on a later press.
                    if(BaseScreen.dialogOpen2) {
                        return;
                    }

                    if(DuobaoScreen.showingResult) {
                        DuobaoScreen.reset();
                        return;
                    }

                    BaseScreen.setState(6);
                    break;
                }

                if(BaseScreen.screenId != 13) {
                    return;
                }

                BaseScreen.setState(6);
                break;
            }
            default:
                break;
        }
    }

    public static void showCoinDialog() {
        BaseScreen.setState(16);
    }

    public static void onSkip(int value) {
    }

    public static void startGame() {
        // Only modes 1 and 2 refresh the speeds. Any other mode starts with whatever speeds the
        // last run left behind.
        if(BaseScreen.gameMode == 1) {
            if(BaseScreen.cardInfo == null) {
                BaseScreen.cardInfo = new CardInfo();
            }

            BaseScreen.cardInfo = StateSnapshot.getInstance().buildSnapshot();
            BaseScreen.playerSpeed = BaseScreen.cardInfo.getPlayerSpeed();
            BaseScreen.baseSpeed = BaseScreen.cardInfo.getBaseSpeed();
            BaseScreen.opponentSpeed = BaseScreen.cardInfo.getOpponentSpeed();
        }
        else if(BaseScreen.gameMode == 2) {
            if(BaseScreen.cardInfoAlt == null) {
                BaseScreen.cardInfoAlt = new CardInfoAlt();
            }

            // Mode 2 takes the round from the cache for the selected tier and online flag, and
            // also replaces both item lists and the item count.
            BaseScreen.cardInfoAlt = RoundCache.getInstance().prepareRound(UpgradeReadyScreen.tier, BaseScreen.isOnline);
            BaseScreen.playerSpeed = BaseScreen.cardInfoAlt.getPlayerSpeed();
            BaseScreen.baseSpeed = BaseScreen.cardInfoAlt.getBaseSpeed();
            BaseScreen.opponentSpeed = BaseScreen.cardInfoAlt.getOpponentSpeed();
            BaseScreen.itemCountB = BaseScreen.cardInfoAlt.getItemCount();
            BaseScreen.itemListA = BaseScreen.cardInfoAlt.getItemListA();
            BaseScreen.enemyList = BaseScreen.cardInfoAlt.getEnemyList();
        }

        // The load flag is cleared before the stage is set, and the battle is unpaused only after
        // the mode is switched to 1.
        BaseScreen.loadPending = false;
        int stage = BattleScene.MODE_ENDLESS;
        BaseScreen.logLoadTime("gogame");
        BattleScene.setStage(stage);
        GameView.mode = 1;
        BattleScene.paused = false;
    }

    private static void buyGoldForSkill(int price) {
        System.out.println("BuyGoldForSkill" + price);
        // Affordability and the exchange amount both come from GameState.hitCount, not from price.
        if(ServerSession.getInstance().getUserInfo().getBalance() >= GameState.hitCount ? true : false) {
            GameFacade.getInstance().exchangeForGold(GameState.hitCount);
            // From sub-state 24 the flow steps back to 23 and stays in the dialog. Otherwise it
            // returns to the screen saved in returnScreen.
            if(BaseScreen.subState == 24) {
                BaseScreen.subState = 23;
            }
            else {
                BaseScreen.setState(BaseScreen.returnScreen);
            }

            Toast.makeText(MainActivity.appContext, "兑换成功！", 0).show();
            BaseScreen.exchangeDone = true;
            return;
        }

        int productIndex = GameState.copyItmeLeft;
        // The bundle comes from copyItmeLeft unless scoreBonus is 1, which forces bundle 3. A
        // top-up is started only when price fits within that bundle.
        if(GameState.scoreBonus == 1) {
            productIndex = 3;
        }

        if(price <= ProductConfig.diamondCounts[productIndex]) {
            if(PayManager.instance == null) {
                PayManager.instance = new PayManager();
            }

            PayManager.instance.payRemainingSimple(price);
            return;
        }

        if(PayManager.instance == null) {
            PayManager.instance = new PayManager();
        }
    }

    public static void resetStage() {
        BaseScreen.paused = false;
        BaseScreen.screenWidth = 480;
        BaseScreen.showingDialog = false;
        BaseScreen.showingCarPreview = false;
        BaseScreen.stageReady = true;
        // Car numbers are 1-based with ten rows per page. Page 1, row 2 loads car 13.
        BaseScreen.loadCar(BaseScreen.pageIndex * 10 + BaseScreen.rowIndex + 1);
    }

    /**
     * Type 1 gives 1000 gold and any other type gives 500. Both always cost 200 from the balance.
     */
    private static void exchangeGold(int type) {
        int goldAmount = 500;
        switch(type) {
            case 1: {
                goldAmount = 1000;
                break;
            }
            default:
                break;
        }

        if(ServerSession.getInstance().getUserInfo().getBalance() >= 200 ? true : false) {
            GameFacade.getInstance().exchangeDiamond(200, goldAmount);
            Toast.makeText(MainActivity.appContext, "兑换成功！", 0).show();
            // Coming from state 13 keeps the current sub-state. Anywhere else resets it to
            // defaultScreen before going back.
            if(BaseScreen.lastState == 13) {
                BaseScreen.backRequested = true;
            }
            else {
                BaseScreen.subState = BaseScreen.defaultScreen;
                BaseScreen.backRequested = true;
            }

            return;
        }

        if(PayManager.instance == null) {
            PayManager.instance = new PayManager();
        }

        PayManager.instance.payRemainingSimple(200);
    }

    // Prices grow by one step for every full 1000 coins.
    private static int getItemPrice(int item) {
        int price = 0;
        if(BaseScreen.totalCoins >= 1000) {
            switch(item) {
                case 0: {
                    price = 5;
                    // Integer division sets the step count. With totalCoins 2500 the multiplier is
                    // 2500 / 1000 + 1 = 3, so item 0 costs 15, item 1 costs 3 and item 2 costs 30.
                    price = (BaseScreen.totalCoins / 1000 + 1) * price;
                    break;
                }
                case 1: {
                    price = 1;
                    price = (BaseScreen.totalCoins / 1000 + 1) * price;
                    break;
                }
                case 2: {
                    price = 10;
                    price = (BaseScreen.totalCoins / 1000 + 1) * price;
                    break;
                }
                default:
                    break;
            }
        }
        else {
            switch(item) {
                case 0: {
                    price = 5;
                    break;
                }
                case 1: {
                    price = 1;
                    break;
                }
                case 2: {
                    price = 10;
                    break;
                }
                default:
                    break;
            }
        }

        return price;
    }

    public static void nextStage() {
        if(GameView.mode == 1) {
            // The roster is submitted before selection in both branches. The car is selected and
            // the match stopped only if an entry with that id exists.
            NetworkSync.getInstance().submitRoster(CarManager.getInstance().getRoster());
            // In mode 1 the selection is taken from BattleScene.multiplier, and all three slots
            // are refilled to 5 before the car is selected.
            BaseScreen.currentIndex = BattleScene.multiplier;
            GameFacade.getInstance().setSlotCount(0, 5);
            GameFacade.getInstance().setSlotCount(1, 5);
            GameFacade.getInstance().setSlotCount(2, 5);
            int selected = BaseScreen.currentIndex;
            if(CarManager.getInstance().getEntryById(BaseScreen.currentIndex) != null) {
                CarManager.getInstance().selectById(selected);
                GameFacade.getInstance().stopMatch();
            }

            BattleScene.carSelectPending = false;
            BattleScene.carSelected = true;
        }
        else {
            NetworkSync.getInstance().submitRoster(CarManager.getInstance().getRoster());
            int selected = BaseScreen.currentIndex;
            if(CarManager.getInstance().getEntryById(BaseScreen.currentIndex) != null) {
                CarManager.getInstance().selectById(selected);
                GameFacade.getInstance().stopMatch();
            }

            BaseScreen.setState(6);
            BaseScreen.skipRequested = true;
            CarUpgradeScreen.resetBeams();
        }
    }

    /**
     * Same start sequence as startGame, but the speeds come from the repository's stats and the
     * stage is stateEnd.
     */
    public static void loadGameData() {
        BaseScreen.currentProduct = CarRepository.getInstance().computeStats();
        BaseScreen.playerSpeed = BaseScreen.currentProduct.getPlayerSpeed();
        BaseScreen.opponentSpeed = BaseScreen.currentProduct.getOpponentSpeed();
        BaseScreen.baseSpeed = BaseScreen.currentProduct.getBaseSpeed();
        int stage = BattleScene.stateEnd;
        BaseScreen.logLoadTime("gogame");
        BattleScene.setStage(stage);
        GameView.mode = 1;
        BattleScene.paused = false;
    }

    /**
     * Items 13, 14 and 15 buy 10 bombs, flashes or speed-ups for 200 each, then return to
     * sub-state 23 in state 18. Other values do nothing.
     */
    private static void buyItemForSkill(int item) {
        switch(item) {
            case 13: {
                if(ServerSession.getInstance().getUserInfo().getBalance() >= 200 ? true : false) {
                    System.out.println("买导弹");
                    GameFacade.getInstance().buyBomb(10);
                    BaseScreen.subState = 23;
                    BaseScreen.setState(18);
                    return;
                }

                if(PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }

                PayManager.instance.payRemainingSimple(200);
                return;
            }
            case 14: {
                if(ServerSession.getInstance().getUserInfo().getBalance() >= 200 ? true : false) {
                    System.out.println("买闪电");
                    GameFacade.getInstance().buyFlash(10);
                    BaseScreen.subState = 23;
                    BaseScreen.setState(18);
                    return;
                }

                if(PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }

                PayManager.instance.payRemainingSimple(200);
                return;
            }
            case 15: {
                if(ServerSession.getInstance().getUserInfo().getBalance() >= 200 ? true : false) {
                    System.out.println("买加速");
                    GameFacade.getInstance().buySpeedUp(10);
                    BaseScreen.subState = 23;
                    BaseScreen.setState(18);
                    return;
                }

                if(PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }

                PayManager.instance.payRemainingSimple(200);
                return;
            }
            default: {
                break;
            }
        }
    }

    public static void recordStartTime() {
        EventLogger.getInstance(MainActivity.appContext);
        EventLogger.getInstance(MainActivity.appContext).logEvent(MainActivity.appContext, "f_start");
        // Wall-clock milliseconds are taken after the start event is logged.
        BaseScreen.startTime2 = System.currentTimeMillis();
    }

    // Coins fly one after another toward the counter at (228, 2), shrinking as they go.
    private static void drawCoins() {
        ++BaseScreen.coinTick;
        int index;
        for(index = 0; index < BaseScreen.coinCount; ++index) {
            // Coin i starts moving only once coinTick reaches i * 6, so coins leave six ticks
            // apart. Only the first coinCount entries are used, and the arrays hold five.
            if(BaseScreen.coinTick >= index * 6 && BaseScreen.coinActive[index]) {
                ++BaseScreen.frameTimers[index];
                // The animation frame advances every second tick and wraps after 5, giving six
                // frames numbered 0 to 5.
                if(BaseScreen.frameTimers[index] >= 2) {
                    ++BaseScreen.frameCounters[index];
                    BaseScreen.frameTimers[index] = 0;
                    if(BaseScreen.frameCounters[index] > 5) {
                        BaseScreen.frameCounters[index] = 0;
                    }
                }

                // dx and dy are measured before the move, so this frame's sprite size comes from
                // the old position.
                int dx = 228 - BaseScreen.coinX[index];
                int dy = BaseScreen.coinY[index] - 2;
                double distance = Math.sqrt(((double)(dx * dx + dy * dy)));
                // Each coin moves coinSpeed pixels along the line to the target. With coinSpeed
                // 10, dx 30 and dy 40 the distance is 50, so x gains 6 and y loses 8. Compound
                // assignment casts the result back to int and drops any fraction.
                BaseScreen.coinX[index] += dx * BaseScreen.coinSpeed / distance;
                BaseScreen.coinY[index] -= BaseScreen.coinSpeed * dy / distance;
                // dy is not used for movement after this point. Clamping it to half of coinScale
                // stops the sprite from shrinking below half size.
                if(dy <= BaseScreen.coinScale / 2) {
                    dy = BaseScreen.coinScale / 2;
                }

                // Size scales with dy / coinScale, so dy equal to coinScale draws 52 x 55, and the
                // clamp keeps it at least about 26 x 27. coinScale must be non-zero because it is
                // an integer divisor here.
                SpriteDrawer.drawSpriteSized(BaseScreen.frameBuffer, "car-jinbi-" + BaseScreen.frameCounters[index] + ".png", BaseScreen.coinX[index], BaseScreen.coinY[index] + 6, dy * 52 / BaseScreen.coinScale, dy * 55 / BaseScreen.coinScale);
                // A coin stops at y 3 or less, before it reaches the counter's y of 2.
                if(BaseScreen.coinY[index] <= 3) {
                    BaseScreen.coinActive[index] = false;
                }
            }
        }
    }

    private static void drawSkillDialog() {
        // panelY2 is reset every frame. Every panel part is shifted by scrollOffset, which starts
        // at -400, so the panel first sits at y -340.
        BaseScreen.panelY2 = 60;
        SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "black_bg", 0, 0, 800, 480, 125, false, null);
        BaseScreen.updateSlide();
        SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "c_tankuang_1_lite", BaseScreen.panelX2, BaseScreen.panelY2 + BaseScreen.scrollOffset, 512, 50, 255, false, null);
        // The three frame pieces overlap slightly: the middle one starts at +49 under the 50-pixel
        // top piece, and the bottom one starts at +228, inside the middle piece that ends at +234.
        SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "c_tankuang_2_lite", BaseScreen.panelX2, BaseScreen.panelY2 + 49 + BaseScreen.scrollOffset, 512, 185, 255, false, null);
        SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "c_tankuang_3_lite", BaseScreen.panelX2, BaseScreen.panelY2 + 50 + 178 + BaseScreen.scrollOffset, 512, 56, 255, false, null);
        SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "props_gift_packs_lite", BaseScreen.panelX2 + 185, BaseScreen.panelY2 + 8 + BaseScreen.scrollOffset, 0, 0, 255, false, null);
        SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "props_gift_packs_bk", BaseScreen.panelX2 + 12, BaseScreen.panelY2 + 36 + BaseScreen.scrollOffset, 486, 184, 255, false, null);
        SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "jineng_chongci_lite", BaseScreen.panelX2 + 200, BaseScreen.panelY2 + 150 + BaseScreen.scrollOffset, 0, 0, 255, false, null);
        SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "diamond_200", BaseScreen.panelX2 + 340, BaseScreen.panelY2 + 180 + BaseScreen.scrollOffset, 0, 0, 255, false, null);
        SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "text_multiply_ten_lite", BaseScreen.panelX2 + 265, BaseScreen.panelY2 + 190 + BaseScreen.scrollOffset, 0, 0, 255, false, null);
        SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "skill_3_introduce_lite", BaseScreen.panelX2 + 195, BaseScreen.panelY2 + 65 + BaseScreen.scrollOffset, 0, 0, 255, false, null);
        if(BaseScreen.confirmTapped) {
            SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "c_btn_queding_2_lite", BaseScreen.okButtonX, BaseScreen.rowY - 10 + BaseScreen.scrollOffset, 0, 0, 255, false, null);
        }
        else {
            SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "c_btn_queding_1_lite", BaseScreen.okButtonX, BaseScreen.rowY - 10 + BaseScreen.scrollOffset, 0, 0, 255, false, null);
        }

        SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "set_closed_lite", BaseScreen.closeButtonX, BaseScreen.panelY2 + 10 + BaseScreen.scrollOffset, 0, 0, 255, false, null);
    }
}

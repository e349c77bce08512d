/*
 * Runs the menu, garage and shop screens on a jPCT world. initSurface builds the World and camera
 * and starts the music, and each drawScene call either performs the one-time main-scene load or
 * renders the 3D scene and then the 2D layer of the current screen; screen 18 draws a dialog over
 * the screen it covers. setState records lastScreen, runs the target's setup while screenId still
 * names the screen being left, then updates previousState and screenId, so callers set subState
 * before setState(18). touchDown only records presses as highlight flags, and touchUp repeats the
 * hit tests and performs the purchase, exchange or navigation. Panels slide with scrollOffset,
 * advanced by updateSlide, or with bonusOffsetY, advanced by bonusMode in drawScene, and reaching
 * the fully-out position triggers the next setState.
 */
package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;
import android.content.Intent;

import com.game.core.GameFacade;
import com.game.data.stats.StatsGroup;
import com.game.data.stats.StatsItem;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.ui.ConfirmDialog;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.DoubleAlertDialog;
import com.jallatro.ui.ExchangeDialog;
import com.jallatro.ui.LoadingDialog2;
import com.jallatro.ui.NoticeWebDialog;
import com.jallatro.ui.PlainScaleDialog;
import com.jallatro.ui.ScaleDialog;
import com.game.core.ServerSession;
import com.game.data.item.ItemInfo;
import com.game.core.manager.CarManager;
import com.game.core.manager.CarRepository;
import com.game.core.manager.ItemStore;
import com.game.core.manager.LevelStore;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.util.DeviceInfo;
import com.jallatro.activity.ActivityClient;
import com.jallatro.actor.ModelManager;
import com.jallatro.garage.CarShopScreen;
import com.jallatro.garage.CarUpgradeScreen;
import com.jallatro.garage.DuobaoScreen;
import com.jallatro.garage.LevelSelectScreen;
import com.jallatro.payflow.EventLogger;
import com.jallatro.gamedata.GameDataSaver;
import com.jallatro.gamedata.NetworkSync;
import com.jallatro.sync.RewardStore;
import com.jallatro.tools.GameState;
import com.jallatro.tools.MathUtils;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.UiKeys;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.garage.BossPrepScreen;
import com.jallatro.garage.ShopScreen;
import com.jallatro.garage.ShopScreen2;
import com.jallatro.tools.TextRenderer;
import com.game.manager.data.RoundCache;
import com.game.manager.data.StateSnapshot;
import com.a.car.Car;
import com.game.model.stats.CardInfo;
import com.game.model.stats.CardInfoAlt;
import com.game.model.stats.StatsResult;
import com.jallatro.actor.Character;
import com.jallatro.actor.GameTables;
import com.jallatro.garage.CheckInScreen;
import com.jallatro.garage.UpgradeReadyScreen;
import com.jallatro.payflow.DuokuPayManager;
import com.jallatro.payflow.PayManager;
import com.jallatro.payflow.PayResultHandler;
import com.jallatro.payflow.ProductConfig;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ultraman.baidu.EventConstants;
import com.game.core.manager.ItemBag;
import com.threed.jpct.Logger;
import com.jallatro.actor.TextureLoader;
import com.jallatro.garage.CarTaskScreen;
import com.jallatro.garage.CarUpgradeScreen2;
import com.jallatro.garage.InfoScreen;
import com.jallatro.garage.PersonalInfoPanel;
import com.jallatro.garage.RankScreen;
import com.jallatro.garage.SplashScreen;
import com.jallatro.garage.StageSelectScreen;
import com.jallatro.gamedata.CompensateInfo;
import com.jallatro.gamedata.PlayerData;
import com.game.manager.data.DrawCache;
import com.game.manager.data.GroupCache;
import com.game.model.round.RoundInfo;
import com.jalrolin.prefs.LogPrefs;
import com.jallatro.log.DebugLog;
import com.jallatro.ultraman.baidu.StageConfig;
import com.game.lottery.LotteryItem;
import com.game.model.avatar.AvatarInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import javax.microedition.khronos.opengles.GL10;

/**
 * Shared state for the game's screens. Nearly every field is static, so all instances read and
 * write the same values, and those values live as long as the class stays loaded rather than as
 * long as any one screen.
 *
 * Screen-wide state kept in static fields, so every screen reads and writes the same values and
 * they persist until the process ends.
 *
 * Holds shared static state for the overlay dialogs drawn over other screens. Dialog coordinates,
 * pressed flags and the active subState are static, so a value set by one dialog is seen by every
 * other dialog.
 *
 * Static screen state machine with the lottery wheel, membership, payment and new-game helpers
 * built on the same shared static fields.
 *
 * Screen state and dialog layout are static, so every BaseScreen instance reads and writes the
 * same values.
 *
 * Draws every frame, picking the screen layer by screenId. Screen state is kept in static fields
 * shared with the other screens.
 *
 * Screen state is held in statics shared by every screen: screenId picks which screen gets input,
 * and when screenId is 18, subState picks which dialog's hit areas apply.
 */
public class BaseScreen extends GameTimer {
	static int stateCode;
	static ExchangeDialog exchangeDialog;
	static ScaleDialog uiPanel;
	/**
	 * Set by the ten-argument startGame when levelIndex is not 1, just before message 11 is posted
	 * to gameHandler; nothing else in this class writes it.
	 */
	public static String gameName;
	static DoubleAlertDialog doubleDialog;
	public static int startupStep;
	/**
	 * Race speeds shared with the battle code. The ten-argument startGame, the no-argument
	 * startGame and loadGameData each overwrite playerSpeed, opponentSpeed and baseSpeed before
	 * switching BattleScene's stage, so whichever ran last decides the race.
	 */
	public static Double playerSpeed;
	public static Double playerDistance;
	public static Double playerTime;
	static StatsResult statsResult;
	static PlainScaleDialog plainDialog;
	static NoticeWebDialog noticeDialog;
	/**
	 * Written by every constructor call, so static code here uses the context of the most recently
	 * built screen, for example drawScene's texture loading and isOnlineFeatureAvailable.
	 */
	protected static Context appContext;
	/**
	 * Created by initSurface and recreated by drawScene if still null when a frame is rendered;
	 * drawScene re-reads camera from it on every frame.
	 */
	public static World world;
	public static LoadingDialog2 loadingDialog;
	public static Camera camera;
	/**
	 * Taken from the car model that showCarModel last displayed.
	 */
	public static PolygonManager polygonManager;
	public static int slotCount = 6;
	public static int extraCount = 0;
	/**
	 * Lets updateLayout post message 12 at most once per process: it is cleared the first time the
	 * garage is entered during a boss fight with teachState 3 or more.
	 */
	public static boolean introPending = true;
	/**
	 * Must be assigned before drawScene renders: the render path clears it, draws the world and
	 * every 2D layer into it and then displays it each frame.
	 */
	public static FrameBuffer frameBuffer = null;
	public static DialogManager dialogManager = new DialogManager();
	public static boolean firstRun = true;
	public static boolean sceneReady = false;
	public static int sceneState = 0;
	/**
	 * -1 marks "not started"; the countdown in state 33 treats it as expired and resets on first
	 * draw.
	 *
	 * Starts at -1 rather than 0.
	 */
	public static long startTime = -1L;
	static float speedFactor = 0.0f;
	/**
	 * Eleven entries, indices 0 to 10. carUpgrades below has the same length, so an index valid
	 * for one is valid for the other.
	 *
     * One rotation value is kept per model index, 11 in all. Each loaded frame adds 0.5 to the
     * shown car's value and wraps it at 360. Starting from 0, the value reaches 360 after 720
     * frames, then becomes 0.5 on the next frame.
	 */
	public static float[] carRotations = {0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f};
	/**
	 * Incremented by drawMainUi and by the sub-state 31, 35 and 36 dialogs on each frame they
	 * draw. The animated buy image is chosen as frameCount / 10 % 5 + 1, so 47 gives image 5 and
	 * 50 wraps back to image 1; the label pulse flips every 15 frames.
	 */
	static int frameCount = 0;
	/**
	 * Read by drawShopScreen to draw the start button at 0.9 scale, the pressed look; resetStage
	 * clears it before entering a race.
	 */
	protected static boolean paused = false;
	/**
	 * Filled in together with listType, primaryList and rewardList by setLists or setListMode.
	 * setListMode stores its list in rewardList when ready is true and in primaryList when it is
	 * false.
	 */
	public static boolean listReady = false;
	/**
	 * touchUp for sub-state 20 adds 1 to this value and uses the result to decide which single tab
	 * box accepts a selection tap.
	 */
	public static int listType = 0;
	public static List primaryList = null;
	public static List rewardList = null;
	/**
	 * Chooses drawShopScreen's layout: false draws five purchase rows plus three upgrade rows,
	 * true draws only three gold rows whose buttons follow the buyNDisabled flags.
	 */
	protected static boolean upgradeMode = false;
	/**
	 * rollNextItem clears this as it starts the next spin of a ten-draw.
	 */
	protected static boolean giftPending = false;
	/**
	 * Part of the popup check in showMainScreen: with teachState at least 3, this set, cache entry
	 * 5 present and the player banned, the popup chain ends without queuing a message.
	 */
	public static boolean autoPlay = true;
	public static boolean cameraLocked = false;
	/**
	 * Shared step counter for the screen 6 camera moves; it rises by 2 per frame during a move and
	 * returns to 0 after passing 44, which ends the move.
	 */
	public static int cameraMoveTick = 0;
	public static int callCount = 0;
	/**
	 * Drives bonusOffsetY in drawScene: 1 slides the panel toward 0, -1 slides it toward -480 and
	 * then runs the exit route for the current screen and sub-state, 0 holds it. touchUp accepts
	 * the confirm taps of sub-states 28, 30 and 32 only while this is 0, so a tap during a slide
	 * is ignored.
	 */
	public static int bonusMode = 0;
	public static int menuOffsetY = -480;
	public static int slideCount = 0;
	/**
	 * Pixels bonusOffsetY moves per frame in either slide direction.
	 */
	public static int slideStep = 30;
	public static int slideIndex = 0;
	public static int selectedSlot = 0;
	/**
	 * Set by showMainScreen, except when the car screen is re-entered from dialog sub-states 22,
	 * 35 or 36 or from screen 23.
	 */
	public static boolean pageDirty = true;
	public static int[] slotPosX = new int[5];
	public static int[] slotPosY = new int[5];
	public static int[] slotWidths = new int[5];
	public static int[] slotHeights = new int[5];
	public static boolean[] slotPressed = new boolean[5];
	public static int pressedSlot = 0;
	public static int dragStartX = 0;
	public static int dragStartY = 0;
	public static int dragDistance = 0;
	public static int startButtonX = 649;
	public static int startButtonY = 93;
	public static boolean startPressed = false;
	public static int nextButtonX = 549;
	public static int nextButtonY = 326;
	public static boolean nextPressed = false;
	public static boolean bottomTapped = false;
	/**
	 * Holds a sub-state number rather than a screen id: touchUp stores the current sub-state (1 or
	 * 2) here before opening the exchange dialog, and exchangeGold and the exchange close button
	 * restore subState from it.
	 */
	public static int defaultScreen = 1;
	/**
	 * Screen to go back to from the gold-exchange prompt (sub-state 28): drawScreen draws that
	 * screen behind the prompt, the slide-out passes it to setState, and buyGoldForSkill returns
	 * there after a successful exchange.
	 */
	public static int returnScreen = 0;
	/**
	 * Compared with 13 when the exchange dialog closes: 13 leaves subState alone, any other value
	 * restores it from defaultScreen first. The coin check of sub-states 1 and 2 sets it to 18.
	 */
	public static int lastState = 0;
	/**
	 * With this starting value, the sliding panel in state 6 starts at 60 - 400 = -340 and ends at
	 * -123, entirely off-screen.
	 *
   * Starts 400 px off-screen above. Slide-in adds 20 per frame, so it reaches 0 after 20 frames.
	 *
	 * Starts at -400, so subState 22 ignores presses until this reaches 0 or more.
	 */
	protected static int scrollOffset = -400;
	/**
	 * Asks updateSlide to move the scrollOffset panel out; when the panel reaches -400,
	 * updateSlide picks the next screen and clears this flag. It only advances on frames whose
	 * dialog branch calls updateSlide.
	 */
	public static boolean backRequested = false;
	protected static boolean shopOpen = false;
	public static int shopButtonX = 113;
	public static int shopButtonY = 61;
	public static int playButtonX = 562;
	public static int playButtonY = 385;
	public static boolean shopPressed = false;
	public static boolean playPressed = false;
  // 按下时显示按钮2.png，否则显示按钮.png
  public static boolean backTapped = false;
	/**
	 * Highlight of the current dialog's confirm button: touchDown sets it inside the button box,
	 * drawScreen draws the button at 0.9 scale while it is set, and touchUp clears it on release.
	 */
	public static boolean confirmTapped = false;
	/**
	 * Sum of stars over levels 0 to nextLevelId, recomputed by prepareLevel; checkMembership and
	 * the levelBonus thresholds read it.
	 */
	public static int totalScore = 0;
	public static int maxLevel = 5;
	protected static boolean musicEnabled = true;
	/**
	 * Tier found by checkMembership, 1 to 6; it keeps its previous value when no tier qualifies.
	 */
	protected static int vipLevel = 0;
	protected static boolean effectsEnabled = true;
	protected static double elapsedTime = 0.0;
	/**
	 * Cleared by the sub-state 37 close and continue buttons.
	 */
	public static boolean itemSelected = false;
	/**
	 * One of the four conditions of isFreeSlotAvailable, together with the absence of car ids 5, 6
	 * and 7.
	 */
	public static boolean slotsFree = true;
	public static boolean hintVisible = true;
	/**
	 * Reset together with showingCarPreview by resetStage before it enters a race.
	 */
	public static boolean showingDialog = false;
	public static boolean showingCarPreview = false;
	public static int screenHeight = 480;
	public static boolean rewardSent = false; // reward present already
	/**
	 * Set together with rewardSent when showMainScreen queues message 15; while it is set the
	 * banned-player check before the notice popups no longer applies. updateSlide clears it when
	 * the sub-state 31 dialog finishes sliding out.
	 */
	public static boolean rewardDone = false;
	public static boolean colorChanged = false;
	public static boolean rewardClaimed = false;
	public static int popupX = 113;
	public static int popupY = 61;
	public static int popupWidth = 562;
	public static int popupHeight = 385;
	public static int tipX = 10;
	public static int tipY = 390;
	public static int tipLines = 2;
	public static int dragTarget = -1;
	static float touchX = 0.0f;
	static float touchY = 0.0f;
	protected static boolean rewardReady = false;
	protected static boolean rewardHold = false;
	protected static boolean dataLoading = false;
	protected static boolean selectionLocked = false;
	public static boolean exitRequested = false;
	public static boolean exitConfirmed = false;
	/**
	 * Read only by the no-argument startGame: 1 builds the race from StateSnapshot, 2 from
	 * RoundCache, and any other value keeps the speeds already stored.
	 */
	public static int gameMode = 0;
	public static StatsItem statsItem = null;
	public static StatsGroup statsGroup = null;
	/**
	 * Set by enterRace and consumed by showMainScreen, which clears it and may then switch the
	 * shown car to index 5.
	 */
	public static boolean armed = false;
	/**
	 * Index 0 to 2 of the card chosen in the exchange dialogs (sub-states 7 and 24) and passed to
	 * getItemPrice; setState(18) with sub-state 0 loads it from the saved avatar image instead.
	 */
	public static int selectedCard = 0;
	public static boolean carBought = false;
	public static boolean playerReady = false;
	/**
	 * Tab 0 to 3 chosen in sub-state 0; sent with sendAction when that dialog is confirmed.
	 */
	public static int carLevel = 0;
	/**
	 * Index of the car model shown in the garage, used by buyCar, setCarSlot and setState;
	 * drawScene also uses it to pick the carRotations entry, so it must stay within the car
	 * arrays.
	 */
	public static int currentIndex = 0;
	public static boolean purchasePending = false;
	public static boolean firstShow = true;
	protected static boolean slideLocked = false;
	/**
	 * Screen that updateSlide's default branch returns to. setState updates it on every call
	 * except while the screen being left is 18 or 16, so dialogs and the info panel are never
	 * recorded here.
	 */
	private static int previousState = 0;
	/**
	 * Wheel position in slots, 0 to just under 16, advanced by scrollSpeed on each updateSpin
	 * frame; animTimeCopy mirrors it.
	 */
	protected static float animTime = 0.0f;
	protected static float animOffset = 0.0f;
	private static int loadStep = 0;
	public static int cardSpacing = 17;
	public static int cardHeight = 55;
	public static int[] carColorIndex = {0,0,0,0};
	private static boolean modelLoading = false;
	public static int dropIndex = 0;
	public static int dragIndex = 0;
	/**
	 * Frames drawn in the last full second, copied from frameCount2 by drawScene.
	 */
	public static int lastFrameCount = 0;
	public static int lastIndex = -1;
	public static int rankPage = 0;
	public static boolean listLoaded = false;
	public static boolean listLoading = false;
	public static boolean listFailed = false;
	public static boolean listShown = false;
	public static boolean listRefresh = false;
	public static int listPage = 0;
	public static int listSelection = -1;
	public static int sharedOffsetY = -600;
	public static boolean panelOpen = false;
	public static boolean panelClosing = false;
	public static int messageX = 340;
	public static int messageY = 307;
	public static int messageIndex = 0;
	public static int bonusCount = 0;
	/**
	 * Raised to 2 by the dialog button of sub-states 1 and 2.
	 */
	public static int difficulty = 1;
	public static int lotteryIndex = 0;
	private static int tickCount = 0;
	/**
	 * Number of coins drawCoins animates; initSlots caps it at 5 to match the five per-coin
	 * arrays.
	 */
	public static int coinCount = 0;
	public static int gemCount = 0;
	public static int ticketCount = 0;
	public static boolean menuShown = false;
	public static boolean menuClosing = false;
	public static boolean helpShown = false;
	public static boolean settingsShown = false;
	public static boolean aboutShown = false;
	public static boolean exitShown = false;
	public static long lastClickTime = 0L;
	public static boolean clickHandled = false;
	public static boolean[] achievementFlags = {false,false,false,false,false,false,false,false,false,false,false,false};
	public static int achievementIndex = 0;
	public static int achievementCount = 0;
	public static float pulseScale = 0.5f;
	public static int pulseTick = 0;
	public static List messageList = new ArrayList<>();
	static Timer timer = new Timer();
	public static int[] carUpgrades = {0,0,0,0,0,0,0,0,0,0,0};
	public static int selectedCar = 0;
	public static int titleX = 150;
	public static int titleY = 60;
	public static int titleWidth = 110;
	/**
	 * Current coin positions for drawCoins; initSlots puts all five at the same start point and
	 * drawCoins moves them toward the counter.
	 */
	public static int coinX[] = new int[5]; 
	public static int coinY[] = new int[5];
	public static int levelX = 125;
	public static int levelY = 126;
	public static int levelWidth = 208;
	public static int gemX = 548;
	public static int gemY = 623;
	public static int gemWidth = 133;
	public static boolean gemPressed = false;
	public static int rewardButtonX = 332;
	public static int rewardButtonY = 270;
	public static boolean rewardButtonPressed = false;
	public static int okButtonX = 330;
	public static int closeButtonY = 620;
	public static boolean okTapped = false;
	public static boolean closeTapped = false;
	public static int raceScore = 0;
	public static int raceCoins = 0;
	public static int raceRank = 0;
	public static int raceTime = 0;
	public static int raceLaps = 0;
	public static int raceBonus = 0;
	public static int raceMode = 1;
	/**
	 * One-shot request for the main-scene load: drawScene clears it on the next frame and, if
	 * nothing is loaded yet, loads assets instead of rendering that frame.
	 */
	static boolean loadPending2 = false;
	private static boolean resourcesLoaded = false;
	public static boolean pauseRequested = false;
	public static boolean ruleEnabled = false;
	static boolean soundMuted = false;
	/**
	 * Receives the numbered UI messages sent from this class: 3 once on the first garage frame
	 * after loading, 12, 15, 17, 18, 20, 25 and 26 from the garage and car-screen setup, and 27
	 * from initSurface.
	 */
	public static Handler mainHandler = new UiMessageHandler();
	public static View.OnClickListener rewardOneClick = new RewardClaimOneListener();
	public static View.OnClickListener rewardTwoClick = new RewardClaimTwoListener();
	public static View.OnClickListener rewardThreeClick = new LoadingDismissListener();
	public static View.OnClickListener rewardFourClick = new DialogDismissListener();
	public static View.OnClickListener rewardFiveClick = new AlertDismissListener();
	/**
	 * Receives message 11 from the ten-argument startGame when levelIndex is not 1.
	 */
	public static Handler gameHandler = new ToastHandler();
	/**
	 * While set, touchDown and touchUp return before reading or changing any state, so presses and
	 * releases are both dropped.
	 */
	public static boolean inputLocked = false;
	/**
	 * One of the four conditions for setState to jump from screen 6 straight to the lottery
	 * screen.
	 */
	public static boolean canStart = false;
	public static boolean taskStarted = false;
	public static boolean taskFinished = false;
	public static boolean taskFailed = false;
	public static boolean taskCancelled = false;
	public static boolean taskRetry = false;
	public static boolean taskShown = false;
	public static int taskCode = 0;
	public static int taskStep = 0;
	public static int pageSize = 10;
	public static long lastRequestTime = 0L;
	public static List rankList = new ArrayList<>();
	public static List friendList = new ArrayList<>();
	public static int rankStart = 0;
	public static int rankEnd = 0;
	public static int rankMax = 9;
	public static double refreshTimer = 0.0;
	static ConfirmDialog confirmDialog = null;
	public static View.OnClickListener confirmOkClick = new ConfirmClickListener();
	public static View.OnClickListener confirmCancelClick = new CancelClickListener();
	public static int topBarX = 706;
	public static int topBarY = 0;
	public static boolean topBarShown = false;
	/**
	 * Position used by the tutorial drawing: updateLayout and showMainScreen set layoutX and
	 * layoutY together, and during the early tutorial drawScene moves layoutX back and forth just
	 * around layoutY.
	 */
	public static int layoutX = 0;
	public static int layoutY = 0;
	public static int layoutStep = 20;
	public static int layoutScale = 1;
	public static boolean topBarPressed = false;
	public static boolean layoutDirty = false;
	GameFacade gameFacade;
	SimpleVector vecX = null;
	SimpleVector vecY = null;
	SimpleVector vecZ = null;
	SimpleVector selectionVector = null;
	float[] offsetA = new float[] {0.0f,0.0f};
	float[] offsetB = new float[] {0.0f,0.0f};
	float[] offsetC = new float[] {0.0f,0.0f};
	float[] touchPoint = new float[] {0.0f,0.0f};
	public int counter = 0;
	/**
	 * Start of the current one-second frame count in drawScene.
	 */
	public long lastFpsTime = System.currentTimeMillis();
    /**
     * False while drawScene runs the screen switch and true once the screen layer has been drawn.
     */
    boolean drawInProgress = false;
	long lastTickTime = 0L;
    /**
     * Cleared when a race is started by the no-argument startGame or by the sub-state 27 confirm.
     */
    public static boolean loadPending = false;
	int textureWidth = 1024;
	int textureHeight = 1024;
    /**
     * Passed to RoundCache.prepareRound when gameMode is 2.
     */
    public static boolean isOnline = false;
	/**
	 * Read by drawShopScreen to choose the pressed image of buy rows 1 to 5.
	 */
	private boolean buyPressed1 = false;
	private boolean buyPressed2 = false;
	private boolean buyPressed3 = false;
	private boolean buyPressed4 = false;
	private boolean buyPressed5 = false;
	/**
	 * Pressed images of the first two upgrade buttons in drawShopScreen; the third button uses the
	 * public active flag instead.
	 */
	private boolean upgradePressed1 = false;
	private boolean upgradePressed2 = false;
	private boolean upgradePressed3 = false;
	public static boolean gravityEnabled = false;
	public static boolean vibrationOn = false;
	public static boolean loginSuccess = false;
	public static boolean loginSent = false;
	public static boolean fromMenu = false;
	public static int loginRetries = 0;
	public static int maxLoginRetries = 50;
	public static boolean noticeOpen = false;
	public static boolean confirmShowing = false;
	public static boolean confirmDirect = false;
	public static int confirmResult = 0;
	public static boolean isEventOpen = false;
	public static boolean isSpecialOpen = false;
	public static boolean hasRankData = false;
	public static int rankTotal = 0;
	public static String avatarId;
	public static boolean loginFlag = false;
	public static int uploadSlot = 0;
	public static boolean revengePaid = false;
	public static boolean revengeClosed = false;
	public static boolean requestFinished = false;
	public static boolean nicknameRequired = false;
	public static int loginDayCount = 0;
	/**
	 * Drawn by drawShopScreen as the pressed state of the third upgrade button.
	 */
	public boolean active = false;
	/**
	 * Blink counter shared by sub-states 36 and 37: after its increment, values 1 to 29 draw the
	 * first image and 30 to 61 the second, and it resets once it passes 60, so one cycle lasts 61
	 * frames and switching between the two dialogs continues it.
	 */
	int animTick = 0;
	long spinStartTime = 0L;
	int spinFrame = 0;
	int spinSpeed = 50;
	private boolean soundLoaded = false;
	private boolean pageLoaded = false;
	private boolean musicLoaded = false;
	private boolean fxLoaded = false;
	private boolean uiLoaded = false;
	private int loadedCount = 0;
	public boolean hintEnabled = true;
	public boolean hintShown = false;
	public boolean hintLocked = false;
	private int hintX = 65;
	private int hintY = 14;
	private int hintPadding = 20;
	private int hintWidth = 145;
	private int hintTop = 415;
	private int hintOffset = 0;
	private int hintHeight = 80;
	public int slotRows = 5;
	public int slotCols = 5;
	public int slotPadding = 80;
	public int slotGap = 30;
	public int listItemX = 41;
	public int listItemY = 364;
	public int listItemWidth = 300;
	public int listItemHeight = 114;
	public int headerX = 29;
	public int headerY = 346;
	public int footerX = 656;
	public int footerY = 13;
	public int buyButtonX = 97;
	public int buyButtonY = 410;
	public int upgradeButtonX = 280;
	public int upgradeButtonY = 410;
	public int coinLabelX = 535;
	public int coinLabelY = 65;
	public int nextCarX = 605;
	public int nextCarY = 390;
	public int carNameX = 150;
	public int carNameY = 90;
	public int prevCarX = 27;
	public int prevCarY = 65;
	public int carTitleX = 300;
	public int carTitleY = 45;
	public int carInfoY = 380;
	public boolean fastMode = false;
	public int carStatsX = 90;
	public int carStatsY = 43;
	public int carStatsIndex = 0;
	private int sideMenuX = 15;
	private int sideMenuY = 90;
	private int sideItemX = 15;
	private int sideItemY = 144;
	protected static int closeIconX = 655;
	private int closeIconY = 70;
	private int toolTopX = 703;
	private int toolTopY = 73;
	private int toolMiddleX = 703;
	private int toolMiddleY = 120;
	private int toolBottomX = 703;
	private int toolBottomY = 163;
	private boolean sideMenuPressed = false;
	private boolean sideItemPressed = false;
	protected static boolean closeIconPressed = false;
	private boolean toolTopPressed = false;
	private boolean toolMiddlePressed = false;
	private boolean toolBottomPressed = false;
	private boolean sideMenuOpen = false;
	private boolean sideMenuClosing = false;
	public int cardX = 615;
	public int cardY = 15;
	public int cardPosX = 710;
	public int cardPosY = 15;
	public int cardW = 27;
	public int cardH = 72;
	public int cardGapX = 80;
	public int cardGapY = 200;
	public int cardPosX2 = 513;
	public int cardPosY2 = 200;
	public int cardStepX = 160;
	public int cardStepY = 77;
	public int cardTopY = 32;
	public int cardBaseX = 186;
	public int cardBaseY = 33;
	public int cardSideX = 212;
	public int cardSideY = 35;
	public int cardEdgeX = 214;
	public int cardEdgeY = 595;
	public int cardOffset2 = 151;
	public int cardOffset3 = 730;
	public int cardOffset4 = 168;
	public int cardOffset5 = 303;
	public int cardOffset6 = 410;
	public int cardOffset7 = 50;
	public int cardOffset8 = 122;
	public int cardShift1 = 0;
	public int cardShift2 = 0;
	public int cardShift3 = 0;
	public int cardShift4 = 0;
	public int cardShift5 = 0;
	private boolean cardPressed = false;
	private boolean cardDragging = false;
	private boolean cardDropped = false;
	private boolean cardFlipped = false;
	private boolean cardSelected = false;
	private boolean cardLocked = false;
	private boolean cardMoving = false;
	private boolean cardReturning = false;
	private boolean[] cardSlotsPressed = {false,false,false,false};
	private int cardAnimTick = 0;
	private boolean cardBuyPressed = false;
	private boolean cardSellPressed = false;
	private boolean cardBackPressed = false;
	private boolean cardInfoPressed = false;
	public int dialogAX = 710;
	public int dialogAY = 15;
	public int dialogAW = 480;
	public int dialogAH = 11;
	public int dialogBX = 23;
	public int dialogBY = 87;
	public int dialogBW = 55;
	public int dialogBH = 82;
	public int dialogCX = 100;
	public int dialogCY = 93;
	public int dialogCW = 65;
	public int dialogCH = 90;
	public int dialogDX = 134;
	public int dialogDY = 174;
	public int dialogDW = 175;
	public int dialogDH = 125;
	public int dialogEX = 17;
	public int dialogEY = 67;
	public int dialogEW = 175;
	public boolean dialogEnabled = false;
	public int dialogFX = 655;
	public int dialogFY = 11;
	public int dialogFW = 76;
	public int dialogFH = 133;
	public int dialogGX = 23;
	public int dialogGY = 83;
	public int dialogGW = 17;
	public int dialogGH = 352;
	public int dialogHX = 22;
	public int dialogHY = 357;
	public int dialogHW = 410;
	public int dialogHH = 90;
	public int dialogIX = 335;
	public int dialogIY = 90;
	public int dialogIW = 90;
	public int dialogIH = 180;
	public int dialogJX = 265;
	public int dialogJY = 360;
	public int dialogJW = 682;
	public int dialogJH = 100;
	public int dialogKX = 460;
	public int dialogKY = 75;
	public int dialogKW = 10;
	public int dialogKH = 80;
	public int dialogLX = 20;
	public int dialogLY = 140;
	public int dialogLW = 20;
	public int dialogLH = 337;
	public int dialogMX = 60;
	public int dialogMY = 85;
	public int dialogMW = 130;
	public int dialogMH = 365;
	public int dialogNX = 45;
	public int dialogNY = 392;
	public int dialogNW = 45;
	public int dialogNH = 415;
	public int dialogOX = 45;
	public int dialogOY = 438;
	public int dialogOW = 220;
	public int dialogOH = 394;
	public int dialogPX = 435;
	public int dialogPY = 97;
	public int dialogPW = 92;
	public int dialogPH = 415;
	public int dialogQX = 415;
	public boolean[] dialogFlags = {false,false,false};
	public boolean dialogReady = false;
	public int dialogRX = 187;
	public int dialogRY = 412;
	/**
	 * Tick counter of the screen 17 fireworks that play after a successful exchange.
	 */
	public int fireworkTick = 0;
	public int fireworkFrame = 0;
	public int fireworkCount = 0;
	public int engineState = 0;
	public boolean engineMoving = false;
	public boolean engineRunning = false;
	public float engineRpm = 0.0f;
	public float engineRpmStep = 0.08f;
	public boolean[] gearPressed = new boolean[6];
	public int gearAX = -12;
	public int gearAY = 432;
	public int gearBX = 258;
	public int gearBY = 432;
	public int gearCX = 168;
	public int gearCY = 432;
	public int gearDX = 78;
	public int gearDY = 432;
	public int gaugeX = 520;
	public int gaugeY = 365;
	public int panelOffsetY = -600;
	public int panelOffsetX = 0;
	public int panelTick = 0;
    /**
     * Origin of the buttons and hit boxes of sub-states 34 to 37 and drawMainUi; unlike panelX2 it
     * is not changed by setState.
     */
    public static int panelX = 113;
    public static int panelY = 61;
	public int panelCloseX = 618;
	public int panelCloseY = 40;
	public int panelPage = 0;
	public int panelSelection = -1;
	public int panelTitleX = 120;
	public int panelTitleY = 30;
	public int panelHelpX = 620;
	public int panelHelpY = 40;
	public int panelTabX = 298;
	public int panelTabY = 40;
	public boolean[] panelTabPressed = new boolean[2];
	public int shopAX = 140;
	public int shopAY = 105;
	public int shopBX = 10;
	public int shopBY = 25;
	public int shopCX = 70;
	public int shopCY = 95;
	public int shopDX = 110;
	public int shopDY = 40;
	public int shopEX = 75;
	public int shopEY = 105;
	public int shopFX = 190;
	public int shopFY = 310;
	public int shopGX = 180;
	public int shopGY = 350;
	public int shopHX = 113;
	public int shopHY = 350;
	public int shopIX = 85;
	public int shopIY = 305;
	public int rankAX = 20;
	public int rankAY = 200;
	public int rankBX = 680;
	public int rankBY = 120;
	public int rankCX = 365;
	public int rankCY = 180;
	public int rankDX = 645;
	public int rankDY = 50;
	public int rankEX = 310;
	public int rankEY = 385;
	public int rankFX = 155;
	public int rankFY = 240;
	public int rankGX = 125;
	public int rankGY = 110;
	public int rankHX = 540;
	public int rankHY = 180;
	public int rankIX = 378;
	public int rankIY = 270;
	public boolean rankPressed = false;
	public boolean rankBackPressed = false;
	public int rankTick = 0;
	public int pvpButtonX = 375;
	public int pvpButtonY = 120;
	public int pvpX = 100;
	public int pvpY = 15;
	public int closeX = 655;
	public int closeY = 25;
	public int pvpAX = 25;
	public int pvpAY = 365;
	public int pvpBX = 30;
	public int pvpBY = 420;
	public int pvpCX = 775;
	public int pvpCY = 140;
	public int pvpDX = 155;
	public int pvpDY = 85;
	public int pvpEX = 365;
	public int pvpEY = 85;
	public int pvpFX = 530;
	public int pvpFY = 70;
	public int pvpGX = 533;
	public int pvpGY = 420;
	public boolean pvpPressed = false;
	public boolean pvpClosePressed = false;
	public boolean pvpMatching = false;
	public int lotteryAX = 462;
	public int lotteryAY = 90;
	public int lotteryBX = 10;
	public int lotteryBY = 90;
	public int lotteryCX = 15;
	public int lotteryCY = 125;
	public int lotteryDX = 110;
	public int lotteryDY = 15;
	public int lotteryEX = 75;
	public int lotteryEY = 150;
	public int lotteryFX = 110;
	public int lotteryFY = 20;
	public int lotteryGX = 130;
	public int lotteryGY = 60;
	public int lotteryWidth = 150;
	public static boolean lotteryRunning = false;
	public int giftX = 100;
	public int giftY = 0;
	public int giftCloseX = 655;
	public int giftCloseY = 25;
	public int giftWidth = 120;
	public int giftHeight = 100;
	public int giftSpacing = 38;
	/**
	 * loadRewards, applyGiftList and rollNextItem compute the next spin's length from the old
	 * value before replacing it with the new item's position minus 1; setState(19) resets it to 0.
	 */
	public static int giftIndex = 0; // the pos that library will stop at 
	public int giftTick = 0;
	public boolean giftPressed = false;
	public boolean giftClosePressed = false;
	public boolean giftClaimed = false;
	public int signInAX = 35;
	public int signInAY = 85;
	public int signInBX = 35;
	public int signInBY = 260;
	public int signInCX = 95;
	public int signInCY = 120;
	public boolean[] signInFlags = {false,false,false,false,false,false,false,false,false,false,false,false,false,
			false};
	public int[] rewardAmounts = {2,6,10,15,19,29,60,200,500,192};
	public int[] rewardPosX = {120,270,415,120,270,415,120,270,415,560};
	public int[] rewardPosY = {88,88,88,212,212,212,335,335,335,95};
	public int rewardAX = 35;
	public int rewardAY = 25;
	public int rewardBX = 70;
	public int rewardBY = 110;
	public int rewardCX = 175;
	public int rewardCY = 222;
	public int rewardDX = 50;
	public int rewardDY = 330;
	public int rewardEX = 85;
	public int rewardEY = 730;
	public int rewardFX = 35;
	public int rewardFY = 443;
	public int rewardGX = 270;
	public int rewardGY = 445;
	public int rewardWidth = 120;
	public int rewardIndex = 0;
	public int rewardTick = 0;
	public int confirmX = 540;
	public int confirmY = 100;
	public int confirmWidth = 410;
	public int confirmHeight = 140;
	public int iconEnd = 660;
	public int inputX = 150;
	public int ioY = 129;
	public int inputY = 275;
	public int inputWidth = 460;
	public int inputHeight = 175;
	public int iconStart = 590;
	public int itemX = 120;
	public int itemInfoX = 45;
	public int itemInfoY = 100;
	public int itemInfoWidth = 140;
	public int roleBarHeight = 190;
	public int roleBarY = 105;
	public int roleBarX = 25;
	/**
	 * Position of drawShopScreen's back button.
	 */
	public static int backButtonX = 710;
	public static int backButtonY = 15;
	public int backButtonMargin = 10;
	public int popX = 230;
	public int popY = 755;
	public int popWidth = 237;
	public int popSpacing = 52;
	public int popHeight = 80;
	public boolean popShown = false;
	public boolean popClosing = false;
	public boolean popPressed = false;
	public int popTick = 0;
	public int popStartX = 800;
	public int popSize = 280;
	public int infoTop = 63;
	public int infoX = 726;
	public int infoY = 82;
	public int infoWidth = 270;
	public int infoHeight = 80;
	public int infoTitleX = 242;
	public int infoTitleY = 155;
	public int infoTextX = 300;
	public int infoTextY = 137;
	public int infoValueX = 455;
	public int infoValueY = 142;
	public int infoIconX = 283;
	public int infoIconY = 133;
	public int infoIconSize = 70;
	public boolean infoShown = false;
	public int infoIndex = 0;
	public int infoTick = 0;
	public boolean infoPressed = false;
	public boolean infoClosePressed = false;
	public int messageScroll = 0;
	public int messageCount = 0;
	public int messageAX = 20;
	public int messageAY = 63;
	public int messageBX = 466;
	public int messageBY = 82;
	public int messageCX = 10;
	public int messageCY = 80;
	public int messageDX = 40;
	public int messageDY = 137;
	public int messageEX = 195;
	public int messageEY = 142;
	public int messageFX = 120;
	public int messageFY = 100;
	public boolean[] tabPressed = {false,false,false,false,false,false,false};
	public int tabX = 222;
	public int tabY = 190;
	public int tabWidth = 90;
	/**
	 * Handler and poll task created per instance; the task is given this screen when it is built.
	 */
	protected Handler loginHandler = new Handler();
	protected Runnable loginPollTask = new LoginPollTask(this);
	private Resources resources;

	/**
	 * Stores the context in the shared appContext, so every later static call uses the most
	 * recently constructed screen's context, and keeps that context's Resources for this instance.
	 */
	public BaseScreen(Context context, GameView view) {
		BaseScreen.appContext = context;
		resources = context.getResources();
	}

	/**
	 * True when the balance reported by ServerSession is at least amount; the 1600 and 1900 offers
	 * of sub-states 33 and 34 use it before spending.
	 */
	public static boolean canAfford(int amount) {
		return ServerSession.getInstance().getUserInfo().getBalance() >= amount;
	}
	/**
	 * Second trigger, alongside armed, for showMainScreen's switch to car 5.
	 */
	public static boolean ready = false;
	public static boolean layoutReady = false; // car layout done
	public static boolean iconsReady = false; // car model done
	/**
	 * Screen being left at the last setState call, or 6 when MainActivity.flagX forced it;
	 * updateSlide's sub-state 22 and 31 routes return here. It is left unchanged while
	 * MainActivity.needsResumeSync is set.
	 */
	public static int lastScreen = -1;
    /**
     * Page and row of the selected level, ten levels per page; resetStage and the sub-state 34
     * continue button enter level pageIndex * 10 + rowIndex + 1.
     */
    public static int pageIndex = 0;
	public static int rowIndex = 0;

	public static boolean singleDrawing = false; // single drawind
	public static boolean multiDrawing = false; // multi-drawing

	public static boolean giftListReady = false; // built list
	/**
	 * True from the start of a lottery draw until a single spin ends; handleKeyAction ignores Back
	 * on screen 19 while it is set.
	 */
	public static boolean dialogOpen2 = false;
	/**
	 * One flag per result of a ten-draw, set by updateSpin as each spin stops; loadRewards and
	 * applyGiftList clear the first ten before a draw.
	 */
	public static boolean[] slotFlags = {false, false, false, false, false, false, false, false, false, false, false, false};
	/**
	 * Frames of spin left; updateSpin spends one per frame and ends the spin when it reaches 0.
	 */
	public static int scrollTarget = 0; // count threshold
	/**
	 * Slots the wheel advances per frame; spin lengths are multiplied by 1 / scrollSpeed, so 0.5
	 * budgets two frames per slot.
	 */
	public static float scrollSpeed = 0.5f;
	/**
	 * During a ten-draw, the number of the spin in progress, 1 to 10; updateSpin marks
	 * slotFlags[drawMode - 1] when that spin stops.
	 */
	public static int drawMode = 0; // mode

	public static List giftList = new ArrayList(); // gift list
	/**
	 * Wheel slot of each ten-draw result (position minus 1); the first is used at once and
	 * rollNextItem reads entry drawMode for each later spin.
	 */
	public static int[] rewardIndexes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Which dialog screen 18 shows; drawScreen, touchDown, touchUp and the case 18 layout in
	 * setState all branch on it, so it must be set before setState(18).
	 */
	public static int subState = 0;
	/**
	 * Set by prepareLevel unless the level screen is re-entered from sub-state 37 of screen 18.
	 */
	protected static boolean needsRefresh = true;
	/**
	 * Random value in [0, 10) drawn by prepareLevel.
	 */
	protected static double randomOffset = 0.0;
	public static int statusCode = 0;
	/**
	 * Prepares the garage whenever setState enters screen 22: tutorial layout, the racer slot
	 * shown in CarShopScreen, the hidden 3D scene root, restarted man-node animations, and a reset
	 * of visible cars after a tool purchase.
	 */
	private static void updateLayout() {
		// During the crash or final tutorial step the tutorial layout is forced to 310, 310; if
		// the boss step is already done the shop also starts in tutorial state 1 with pendingState
		// 1.
		if (GameFacade.getInstance().isUserGuideNotDone(GameState.stateCrash) || GameFacade.getInstance().isUserGuideNotDone(GameState.stateFinal)) {
			CarShopScreen.pendingState = 0;
			layoutX = 310;
			layoutY = 310;
			CarShopScreen.racerIndex = 0;
			if (!GameFacade.getInstance().isUserGuideNotDone(GameState.stateBoss)) {
				CarShopScreen.tutorialState = 1;
				CarShopScreen.pendingState = 1;
			}
		}
		// Whatever the tutorial branch chose, the shown racer is then taken from the active slot's
		// id; sub-state 32's slide-out saves and restores racerIndex around setState(22) because
		// of this line.
		CarShopScreen.racerIndex = CarRepository.getInstance().getActiveSlot().getId();
		if (ModelManager.instance == null) {
			ModelManager.instance = new ModelManager();
		}
		// The 3D scene root is hidden on the garage; the background root is hidden too once
		// showMainScreen has set menuOpen.
		ModelManager.instance.getSceneRoot().setVisibility(false);
		if (menuOpen) {
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.getBackgroundRoot().setVisibility(false);
		}

		EventLogger.getInstance(MainActivity.globalContext);
		EventLogger.getInstance(MainActivity.globalContext);
        EventLogger.logEvent(MainActivity.appContext, "f_role");
        // Shows the racer for racerIndex and puts the shop in state 2 before the animations below
        // are reset.
        CarShopScreen.showRacerSlot(CarShopScreen.racerIndex, 0);
        CarShopScreen.screenState = 2;   
        
        if (MainActivity.flagL && CarManager.getInstance().getEntryById(3) != null) {
       	 MainActivity.flagL = false;
        }
        // Length is read only after the null check, so the loop bound always comes from the
        // instance it indexes; every man node restarts its animation, as setScreenState does.
        for (int i = 0; ; i++) {
              if (ModelManager.instance == null) {
       		ModelManager.instance = new ModelManager();
              }
              if (i >= ModelManager.instance.manNodes.length) {
            	  break;
              }
              if (ModelManager.instance == null) {
       		ModelManager.instance = new ModelManager();
              }
              ModelManager.instance.manNodes[i].resetAnimTime(0.0F);
        }
        // The boss-fight intro message is posted at most once, because introPending is cleared
        // with it.
        if(GameState.isBossFight && introPending && GameState.teachState >= 3) {
       	 mainHandler.sendEmptyMessage(12);
       	 introPending = false;
        }
        // After a tool purchase on the level screen every visible car model is reset once and the
        // flag is cleared, so the reset does not repeat on later garage visits.
        if(LevelSelectScreen.toolBought) {
       	 LevelSelectScreen.toolBought = false;
       	 for (int j = 0; ; j++) {
              if (ModelManager.instance == null) {
            	  ModelManager.instance = new ModelManager();
              }
              if (j >= ModelManager.instance.getCars().length) {
            	  break;
              }
              if (ModelManager.instance == null) {
            	  ModelManager.instance = new ModelManager();
              }
              if (ModelManager.instance.getCars()[j].getVisibility()) {
            	  if (ModelManager.instance == null) {
            		  ModelManager.instance = new ModelManager();
            	  }
            	  ModelManager.instance.getCars()[j].reset();
              }
       	 }
        }
	}
	/**
	 * Sets up the level screen (11): resets the slide, sums stars, derives membership and
	 * levelBonus, clamps the page, picks a random tool index and scrolls to the page of the next
	 * level.
	 */
	private static void prepareLevel() {
    	scrollOffset = -400;
    	LevelSelectScreen.selectedLevel = 0;
        randomOffset = Math.random() * 10;
        totalScore = 0;
        // Stars of levels 0 to nextLevelId inclusive are summed; checkMembership is called only
        // after this loop because it reads totalScore.
        for (int i = 0; i <= LevelStore.getInstance().nextLevelId(); i++) {
        	totalScore += NetworkSync.getInstance().getStars()[i];
		}
        checkMembership();
        // levelBonus follows the star total: 5 stars give 15, 15 give 30, 30 give 60, 60 give 90
        // and 90 or more give 120; below 5 it keeps its previous value, 5 at start.
        if (totalScore >= 90) {
        	levelBonus = 120;
		}else if (totalScore >= 60) {
			levelBonus = 90;
		}else if (totalScore >= 30) {
			levelBonus = 60;
		}else if (totalScore >= 15) {
			levelBonus = 30;
		}else if (totalScore >= 5) {
			levelBonus = 15;
		}
        // If the saved page starts past the last level, it moves to the last page: with 25 levels
        // and pageIndex 3, 25 is below 40, so pageIndex becomes 25 / 10 = 2.
        if (LevelStore.getInstance().getLevels().size() <  (pageIndex + 1 ) * 10) {
			pageIndex = LevelStore.getInstance().getLevels().size() / 10;
		}
        if(!GameFacade.getInstance().isUserGuideNotDone(GameState.stateRecover)) {
	       	 if (MainActivity.flagG) {
					CarShopScreen.pendingState = 1;
				}
       }
      	// The tool offered depends on the next level: up to 15 it comes from
      	// MathUtils.randomInt(0, 2), from 16 to 30 from randomInt(1, 3) with 1 turned into 0, and
      	// after that from randomInt(3, 4).
      	if (LevelStore.getInstance().nextLevelId() <= 15) {
      		LevelSelectScreen.toolIndex = MathUtils.randomInt(0, 2);
		}else if(LevelStore.getInstance().nextLevelId() >= 16 && LevelStore.getInstance().nextLevelId() <= 30){
			LevelSelectScreen.toolIndex = MathUtils.randomInt(1, 3);
			if (LevelSelectScreen.toolIndex == 1) {
				LevelSelectScreen.toolIndex = 0;
			}
		}else {
			LevelSelectScreen.toolIndex = MathUtils.randomInt(3, 4);
		}
      	System.out.println("(UserTrackManager.getInstance().getMaxTrackId())-1" + LevelStore.getInstance().nextLevelId());
      	// Each page is 800 pixels wide and holds ten levels, so next level 23 gives page 2 and
      	// scrollX -1600.
      	LevelSelectScreen.scrollX = (LevelStore.getInstance().nextLevelId() - 1) / 10 * -800;
      	LevelSelectScreen.page = (LevelStore.getInstance().nextLevelId() - 1) / 10;
      	EventLogger.getInstance(MainActivity.globalContext);
      	EventLogger.logEvent(MainActivity.appContext, "f_level");
      	EventLogger.getInstance(MainActivity.globalContext);
       // Returning from the sub-state 37 dialog keeps needsRefresh as it was; every other entry
       // sets it.
       if (lastScreen != 18 || subState != 37) {
       	needsRefresh = true;
              }
	}
	/**
	 * Pressed state of the buy button in sub-states 34 to 37 and in drawMainUi; touchDown sets it
	 * in the button box and touchUp clears it.
	 */
	public static boolean buyHighlight = false;
    /**
     * Prepares screen 6, the car screen: picks and shows the car model, queues at most one popup
     * message, and recomputes the GameState flags that screen's buttons read.
     */
    private static void showMainScreen() {
        // Level index from page and row; page 1 row 4 gives 14.
        int globalIndex = pageIndex * 10 + rowIndex;
        // When a free slot is available and a race was armed (or ready is set), armed is cleared,
        // and a level index ending in 4 or 9, such as 14, switches the shown car to index 5.
        if (isFreeSlotAvailable() && (armed || ready)) {
        	armed = false;
            if (globalIndex % 10 == 4 || globalIndex % 10 == 9) {
            	currentIndex = 5;
            }
		}
        // menuOpen makes later updateLayout calls hide the background root as well as the scene
        // root.
        menuOpen = true;
        EventLogger.getInstance(MainActivity.globalContext);
        EventLogger.logEvent(MainActivity.appContext, "f_main");
        showCarModel(currentIndex);
        if (ModelManager.instance == null) {
       		ModelManager.instance = new ModelManager();
   	 	}
        ModelManager.instance.getCars()[currentIndex].showAll();
        // The 2D background overlay is hidden because the car model is shown instead.
        background.setVisibility(false);
        // Tutorial steps 0 and 1 place the tutorial marker; later steps keep the previous layout.
        if(GameState.teachState == 0) {
        	layoutX = 0;
        	layoutY = 0;
        }else if (GameState.teachState == 1) {
        	layoutX = 260;
			layoutY = 260;
		}
        // Restarts the load timer that logLoadTime measures from.
        lastLoadTime = System.currentTimeMillis();
        // at most one popup message is queued; a banned player gets none of the later ones
        popups: {
        // Messages 25 and 26 take priority; the message 15 offer comes next, only once per process
        // through rewardSent and only with teachState 3 or more, a ready lottery, a SIM operator
        // and a network connection.
        if(GameState.isChecked){
       	 mainHandler.sendEmptyMessageDelayed(25, 100L);
        }else if(GameState.isReady) {
            mainHandler.sendEmptyMessageDelayed(26, 100L);
        }else {
       	 if(!rewardSent && GameState.teachState >= 3) {
       		 if (GameFacade.getInstance().isLotteryReady() && DeviceInfo.getSimOperatorType(appContext) != 0 && ServerSession.getInstance().isNetworkConnected()) {
                mainHandler.sendEmptyMessageDelayed(15, 100L);
                lastScreen = 6;
                rewardSent = true;
                rewardDone = true;
                break popups;
       		 }
             }
       	 if (GameState.teachState >= 3 && !rewardDone && autoPlay && GameFacade.getInstance().getCacheEntry(5) != null && GameFacade.getInstance().isBanned()) {
       		 break popups;
			}          
        	// Notice popups 17 and 18 are tried only while GameState.isHidden is clear or buy mode
        	// is on.
        	if(!GameState.isHidden || GameState.isBuyMode) {
              if(GameState.isDirty && !GameState.isMuted) {
               	   mainHandler.sendEmptyMessageDelayed(17, 100L);
                 }else if(GameState.teachState >= 3 && ActivityClient.getInstance().getActivity(10) != null && !GameState.isHelpScreenOpen) {
               	   mainHandler.sendEmptyMessageDelayed(18, 100L);
                 }else {
                	 if (GameState.teachState >= 3 && autoPlay && GameFacade.getInstance().getCacheEntry(5) != null && GameFacade.getInstance().isBanned()) {
                		 break popups;
                	 }
                	 if(GameState.isHidden && !GameState.isBuyMode) {
                		 mainHandler.sendEmptyMessageDelayed(20, 100L);
                	 }else if(GameState.isDirty && !GameState.isMuted) {
                		 mainHandler.sendEmptyMessageDelayed(17, 100L);
                	 }else if(GameState.teachState >= 3 && ActivityClient.getInstance().getActivity(10) != null && !GameState.isHelpScreenOpen) {
                		 mainHandler.sendEmptyMessageDelayed(18, 100L);
                	 }
                 }
            }
         }
        }
        layoutReady  = true;
        iconsReady = true;
        AvatarInfo slot = CarRepository.getInstance().getActiveSlot();
       	
        // A sold-out slot gets price -1, so isSoundOn is false for it whatever the balance;
        // otherwise isSoundOn says whether the network balance covers the slot's price.
        int price = !slot.isSoldOut() ? slot.getPrice() : 0;
        price = slot.isSoldOut() ? -1 : price; 
        if(GameFacade.getInstance().getNetwork().getBalance() >= price && price != -1) {
       	 GameState.isSoundOn = true; 
        }else {
       	 GameState.isSoundOn = false;
        }
        // isGameOver is true when the player has any ticket or a balance of at least 10000.
        if(GameFacade.getInstance().getTickets() > 0 || GameFacade.getInstance().getNetwork().getBalance() >= 10000L) {
       	 GameState.isGameOver = true;
        }else {
       	 GameState.isGameOver = false;
        }
        // isVictory ends true if any item has type 2; the loop stops at the first such item, and
        // an empty item list leaves the flag as it was.
        for (int i = 0; i < ItemStore.getInstance().getItems().size(); i++) {
			if (((ItemInfo) ItemStore.getInstance().getItems().get(i)).getType() == 2) {
				GameState.isVictory = true;
				break;
			}else {
				GameState.isVictory = false;
			}
		}
        CarUpgradeScreen.coins = GameDataSaver.getInstance().getListener().getCoins();
        CarUpgradeScreen.diamonds = GameDataSaver.getInstance().getListener().getDiamonds();
        // pageDirty is left alone when coming back from dialog sub-states 22, 35 or 36 or from
        // screen 23.
        if ((lastScreen != 18 || (subState != 22 &&
		subState != 35 && 
		subState != 36)) &&
        lastScreen != 23) {
	        pageDirty = true;
        }
	}
    /**
     * Set by showMainScreen; from then on updateLayout also hides the background root.
     */
    public static boolean menuOpen = false;
	/**
	 * Draws a fixed offer panel at absolute positions over a black backdrop; only the close
	 * button's pressed state and the animated buy button and label change between frames, and
	 * frameCount rises by one per call.
	 */
	public static void drawMainUi() {
		SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_bg.png", 80, 42);
		SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_menghuanlibao.png", 260, 95);	
		
		if (button1Pressed) {
			SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_pass.png", buttonX, buttonY);
		}else {
			SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", buttonX, buttonY);
		}
		
		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_guang.png", -25, 137);
		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_guang.png", 214, 137);

		SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_xikaliaoteman.png", 121, 157);
		SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_xikali.png", 128, 326);
		
		SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_jiahao.png", 236, 237);
		SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_car1.png", 171, 157, 0.5F);
		SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_saiche.png", 364, 326);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_bg2.png", 496, 155);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_huojian.png", 536, 167);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti7.png", 578, 176);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png", 646, 177);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_shandian.png", 536, 212);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti8.png", 578, 224);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png", 646, 225);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_chongci.png", 536, 259);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti9.png", 578, 272);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png", 646, 273);
		
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_jinbi.png", 536, 302);
    	SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti10.png", 578, 310);
    	SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti11.png", 623, 310);
    
    	SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_song.png", 476, 135);
    	frameCount++;
    	// The buy button cycles through five images, each held for ten frames, and is drawn at 0.9
    	// scale while buyHighlight is set.
    	if(buyHighlight) {
    		SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_goumaiO" + String.valueOf(frameCount / 10 % 5 + 1) + ".png", panelX + 435 - 60, panelY + 270, 0.9f);
    	}else {
    		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_goumaiO" + String.valueOf(frameCount / 10 % 5 + 1) + ".png", panelX + 435 - 60, panelY + 270);
    	}
    	// The label pulses: 15 frames at 1.05 scale, then 15 at normal size.
    	if((frameCount / 15) % 2 == 0) {
    		SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_zitiO1.png", panelX + 420, panelY + 305, 1.05f);
    	}else {
    		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_zitiO1.png", panelX + 420, panelY + 305);
    	}
    	
    	SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti_yuanjia.png", 148, 375);
		SpriteDrawer.drawCharTextures(frameBuffer, "108", 215, 379, "car4_erci_shuzi", 16);
		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti_yuan.png", 269, 377);
		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti_xianjia.png", 302, 375);
		SpriteDrawer.drawCharTextures(frameBuffer, "50", 405, 377, "car4_erci_shuzi", 16);
		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti_yuan.png", 446, 377);
		SpriteDrawer.drawSpriteSized(frameBuffer, "car4_erci_ziti_xian.png", 168, 379, 140, 26);
    }
	/**
	 * Entry point for a race described by the caller: levelIndex 1 stores the race setup in the
	 * shared statics and switches BattleScene to its idle stage with GameView.mode 1; any other
	 * levelIndex only records levelName and posts message 11 to gameHandler.
	 */
	public static void startGame(int levelIndex, String levelName, List props, double playerSpeed, double paceSpeed, int paceId, List aiAction, double level, int playerBlood, int paceBlood) {
		if (levelIndex == 1) {
			itemListA = props;
			BaseScreen.playerSpeed = playerSpeed;
			BaseScreen.opponentSpeed = paceSpeed;
	        enemyList = aiAction;
	        baseSpeed = level;
	        itemCountB = playerBlood;
	        userBlood = paceBlood;
	        System.out.println("Player_Speed" + BaseScreen.playerSpeed);
	        System.out.println("PalelSpeed" + BaseScreen.opponentSpeed);
	        System.out.println("UserBlood" + BaseScreen.userBlood);
			int stage = BattleScene.stateIdle;
			
			// Logs and restarts the load timer just before the stage switch, so the next
			// logLoadTime measures from here.
			logLoadTime("gogame");
			BattleScene.setStage(stage);
			GameView.mode = 1;
			BattleScene.paused = false;
		}else {
			BaseScreen.gameName = levelName;
			gameHandler.sendEmptyMessage(11);
		}
	}
	/**
	 * Dismisses open dialogs and, for paceId 1, starts a one- or ten-spin wheel animation with the
	 * given results; other list sizes and other paceIds change nothing after the dismissal.
	 */
	public static void handleReward(int paceId, List aiAction) {
		menuState.dismissAll();
		if (paceId == 1 ) {
			if (aiAction.size() == 1) {
				applyGiftList(1, aiAction);
			}else if (aiAction.size() == 10) {
				applyGiftList(10, aiAction);
			}
		}
	}
    /**
     * Stores both lists at once and marks them ready, so readers never see listReady set with only
     * one list replaced.
     */
    public static void setLists(int lottery, List allGiftList, int lotteryIs, List aLotteryMode) {
        listType = lottery;
        primaryList = allGiftList;
        rewardList = aLotteryMode;
        listReady = true;
    }
    /**
     * Starts a wheel draw and asks GameFacade for the results itself, unlike applyGiftList which
     * receives them; paceId 1 is one spin and 10 is ten spins shown one after another.
     */
    public static void loadRewards(int paceId, boolean rewardType) {
        dialogOpen2 = true;
        MusicPlayer.playEffectThrottled(SoundEffectLoader.shujushengSound);
        if (paceId == 1) {
        	giftListReady = false;
	        for (int i = 0; i < 10; i++) {
				slotFlags[i] = false;
			}
	        GameFacade.getInstance();
	        giftList = GameFacade.drawLottery(1, rewardType);
	        // Slots left to finish the lap from the old stop. With the old stop 0 and a new item
	        // at position 5 (slot 4), the spin covers 16 + 4 + 16 = 36 slots, which at scrollSpeed
	        // 0.5 is 72 frames and leaves animTime at 4 after wrapping.
	        int gap = 16 - giftIndex;
	        singleDrawing = true;
	        giftIndex = ((LotteryItem)giftList.get(0)).getPosition() - 1;
	        // Odd slots add two full laps and even slots one, so the spin length varies with the
	        // result while still stopping on it.
	        scrollTarget = (int)((gap + giftIndex + ((giftIndex % 2) + 1) * 16) * (1.0F / scrollSpeed));
        } else if (paceId == 10) {
           giftListReady = false;
           for (int i = 0; i < 10; i++) {
				slotFlags[i] = false;
			}
           GameFacade.getInstance();
           giftList = GameFacade.drawLottery(10, false);
           // The ten-draw replaces the wheel's sixteen item images with this set before spinning;
           // applyGiftList installs its own set.
           DuobaoScreen.itemImageNames[0] = "car-duobao-daoju8.png";
           DuobaoScreen.itemImageNames[1] = "car4_duobao_tubiao_huojiandan.png";
           DuobaoScreen.itemImageNames[2] = "car-duobao-daoju5.png";
           DuobaoScreen.itemImageNames[3] = "car4_duobao_tubiao_jinbi.png";
           DuobaoScreen.itemImageNames[4] = "car-duobao-daoju9.png";
           DuobaoScreen.itemImageNames[5] = "car-duobao-daoju11.png";
           DuobaoScreen.itemImageNames[6] = "car4_duobao_tubiao_shandian.png";
           DuobaoScreen.itemImageNames[7] = "car-duobao-daoju3.png";
           DuobaoScreen.itemImageNames[8] = "car-duobao-daoju7.png";
           DuobaoScreen.itemImageNames[9] = "car4_duobao_tubiao_jinbi.png";
           DuobaoScreen.itemImageNames[10] = "car4_duobao_tubiao_jinbi.png";
           DuobaoScreen.itemImageNames[11] = "car-duobao-daoju10.png";
           DuobaoScreen.itemImageNames[12] = "car4_duobao_tubiao_jinbi.png";
           DuobaoScreen.itemImageNames[13] = "car4_duobao_tubiao_jinbi.png";
           DuobaoScreen.itemImageNames[14] = "car_duobao_maikesi2.png";
           DuobaoScreen.itemImageNames[15] = "car-duobao-daoju4.png";
           // Each result's wheel slot is its position minus 1; the first becomes the stop of spin
           // 1, and drawMode counts spins from 1.
           for (int i = 0; i < 10; i++) {
        	rewardIndexes[i] = ((LotteryItem)giftList.get(i)).getPosition() - 1;
           }
           drawMode = 1;
           int gap = 16 - giftIndex;
           giftIndex = rewardIndexes[0];
           multiDrawing = true;
           // Unlike the single draw, the first ten-draw spin adds no extra lap for an even slot
           // and one for an odd slot.
           scrollTarget = (int)((gap + giftIndex + (giftIndex % 2) * 16) * (1.0F / scrollSpeed));
        }     
        // The car roster is synced after every draw request, whichever branch ran.
        NetworkSync.getInstance().syncCars(CarManager.getInstance().getRoster());
    }

    /**
     * Unlike setLists, replaces only one list: rewardList when ready is true, primaryList
     * otherwise.
     */
    public static void setListMode(int lottery, boolean ready, List list) {
        listReady = ready;
        if (ready) {
            rewardList = list;
        } else {
            primaryList = list;
        }
        listType = lottery;
    }

    /**
     * Prints milliseconds since the previous call or since lastLoadTime was last reset, then
     * restarts the timer, so consecutive calls measure consecutive stages of a load.
     */
    public static void logLoadTime(String label) {
        System.out.println("load_text:" + label + "----" + (System.currentTimeMillis() - lastLoadTime));
        lastLoadTime = System.currentTimeMillis();
    }

    /**
     * The list is handed to RewardStore before setState(13), so it is in place when that screen
     * takes over.
     */
    public static void openRewardList(List list) {
        RewardStore.getInstance().setItems(list);
        setState(13);
    }

    /**
     * The notices that come with the daily login: the main scene's load shows them (the
     * compensation pages, screen 18) before the garage.
     */
    public static void showNotices(List notices) {
        GameState.achievementList = notices;
    }

    /**
     * The offer is handed to RewardStore before setState(20) switches to the ranking screen.
     */
    public static void openRewardOffer(List list, String title, String message, String extra, int mode) {
        RewardStore.getInstance().setOffer(list, title, message, extra, mode);
        setState(20);
    }

    /**
     * Race setup read by the battle code: items, enemy actions, base speed and item count, written
     * by either startGame.
     */
    public static List itemListA = new ArrayList();
    public static List enemyList = new ArrayList();
    public static Double baseSpeed;
    public static Double opponentSpeed;
    public static int itemCountB = 0;
	public static int userBlood = 0;

    /**
     * Per-coin counters for drawCoins: frameTimers counts frames up to 2 and frameCounters is the
     * coin's image 0 to 5.
     */
    public static int[] frameTimers = new int[5];
	public static int frameCounters[] = new int[5]; 

	/**
	 * Cleared when a coin reaches y 3 or less, after which drawCoins skips it.
	 */
	public static boolean coinActive[] = new boolean[5]; 

	/**
	 * Pixels a coin moves per frame; coinScale below is the coins' start y, used as the full-size
	 * reference.
	 */
	public static int coinSpeed = 0;
	public static int coinTick = 0;
	public static int coinScale = 0;

	/**
	 * Arms the coin flight of drawCoins: all five coins start at (x, y), count is capped at 5, y
	 * becomes the size reference and coinTick restarts, so the coins leave 6 frames apart.
	 */
	public static void initSlots(int x, int y, int spd, int count) {
		coinTick = 0;
		for (int i = 0; i < 5; i++) {
			frameTimers[i] = 0;
			frameCounters[i] = 0;
			coinX[i] = x;
			coinY[i] = y;
			coinActive[i] = true;
		}
		coinSpeed = spd;
		coinCount = count > 5 ? 5 : count;
		coinScale = y;
	}

	/**
	 * Close button of the purchase overlays; the stuck-overlay touch code tests a box 41 by 38
	 * pixels around it, and sub-states 35 to 37 a wider 62 by 56 box.
	 */
	public static int buttonX = 649;
	public static int buttonY = 93;
	public static boolean button1Pressed = false;
    /**
     * 2D backdrop created by drawScene's main-scene load; setState and showMainScreen show or hide
     * it.
     */
    private static SceneOverlay background = null;
	/**
	 * Dialog manager dismissed by initSurface and handleReward.
	 */
	public static DialogManager menuState = new DialogManager();
	public static double lastLoadTime = 0.0;
	/**
	 * Bonus tier from prepareLevel's star thresholds; starts at 5.
	 */
	public static int levelBonus = 5;
	/**
	 * With this starting value, panels that add bonusOffsetY begin fully above the screen: 60 -
	 * 480 = -420, and a 208-high panel ends at -212.
	 *
     * bonusOffsetY is the slide offset of the panel, with -480 fully out and 0 fully in. bonusMode
     * 1 slides in, -1 slides out and 0 is idle. At slideStep 30, a full slide takes 16 frames.
	 */
	public static int bonusOffsetY = -480;
	/**
	 * Pressed state of the second button in sub-states 34 and 37.
	 */
	public static boolean confirmOpen = false;
	/**
	 * Top-left of the current dialog panel; setState(18) resets these and the button positions
	 * below for the chosen sub-state, and drawScreen and touchDown offset every part of the panel
	 * from them.
	 */
	public static int panelX2 = 150;
	public static int panelY2 = 60;
  /**
   * Equals panelY2 plus the 50-pixel top frame, so the top and middle pieces abut.
   */
	public static int rowY = 110;
	public static int panelWidth = 547;
	/**
	 * Height of the stretchable middle part of a dialog; most confirm hit boxes sit at rowY +
	 * panelHeight, so changing it moves the buttons too.
	 */
	public static int panelHeight = 60;
	public static int closeButtonX = 620;
	private int spacing = 20;

	// Draws the dialog for the current sub-state on top of the screen behind it
	private void drawScreen(GL10 gl) {

// Each branch draws the screen the dialog covers, then the black_bg dim, then the panel;
// sub-states 0 and 3, and those with no branch here, draw nothing over the 3D scene.
if (subState == 0||subState == 3) {
			// nothing to draw
	
}
		else if (subState == 6) { // exit confirmation
			// Drawn over the garage; the panel is built from top, middle and bottom slices all
			// offset by scrollOffset, and the text appears only once the slide has reached exactly
			// 0.
			CarShopScreen.drawShop(gl);
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			// updateSlide runs before the slices are drawn, so this frame already uses the new
			// offset and may already have changed screens.
			updateSlide();
			
			SpriteDrawer.drawSpriteColored(frameBuffer, "car4_guanyu_bg1.png", panelX2, panelY2+scrollOffset, panelWidth, 50, 255, false, null);
			// The bottom slice is drawn before the middle so the middle covers their 3-pixel
			// overlap: with panelY2 130 and panelHeight 100 the middle spans 175 to 275 and the
			// bottom starts at 272.
			SpriteDrawer.drawSpriteColored(frameBuffer, "car4_guanyu_bg3.png", panelX2, panelY2+45-3+panelHeight+scrollOffset, panelWidth, 55, 255, false, null);
			SpriteDrawer.drawSpriteColored(frameBuffer, "car4_guanyu_bg2.png", panelX2, panelY2+45+scrollOffset, panelWidth, panelHeight, 255, false, null);// BG
		SpriteDrawer.drawSprite(frameBuffer, "car4_tishi_ziti.png", panelX2+10, panelY2+5+scrollOffset);

			if(scrollOffset == 0){
				
			TextRenderer.drawGLText(gl, "您确定退出游戏吗", panelX2+170, panelY2+45+40 , 25, 0xFFFFFFFF);
			}

			// The button image is the same in both states; only the 0.9 scale marks the press.
			if (confirmTapped) {
				
				SpriteDrawer.drawTextureScaled(frameBuffer, "car4_shangcheng_button_green2.png",okButtonX,panelY2+45-3+panelHeight+scrollOffset,0.9f);// button

				if(scrollOffset == 0){
				TextRenderer.drawGLText(gl, "确定", okButtonX+40, panelY2+45-3+panelHeight+15+scrollOffset , 25, 0xFFFFFFFF);
				}
			} else {
				
				SpriteDrawer.drawTexture(frameBuffer, "car4_shangcheng_button_green2.png",okButtonX,panelY2+45-3+panelHeight+scrollOffset);
				if(scrollOffset == 0){
				TextRenderer.drawGLText(gl, "确定", okButtonX+40, panelY2+45-3+panelHeight+15+scrollOffset , 25, 0xFFFFFFFF);
				}
			}

			if (backTapped) {
			
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_confirm_close.png", closeButtonX, panelY2+4 + scrollOffset, 0.9f);// Close

				} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", closeButtonX, panelY2+4 + scrollOffset);// Close

			}
		}
		else if (subState == 8) { // 19元礼包
		
			// Sub-states 8 and 9 differ only in the screen behind them and one image; neither
			// slides, and okButtonX is recomputed every frame from panelX2, 114 + 204 = 318 after
			// setState.
			ShopScreen2.draw(gl);
		
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_bg.png",panelX2,panelY2);// BG
			SpriteDrawer.drawSprite(frameBuffer, "car-19yuan-biaotou.png",panelX2+182,panelY2+4);

			SpriteDrawer.drawSprite(frameBuffer, "car-libao-dikuang.png", panelX2+33,panelY2+80);// BG
			
			SpriteDrawer.drawSprite(frameBuffer, "car-libao-meizi.png",panelX2+7,panelX2+8);

			SpriteDrawer.drawSprite(frameBuffer, "car-19yuan-xiaozi.png", panelX2+150,panelY2+120);

			SpriteDrawer.drawSprite(frameBuffer, "car-19yuan-wu1.png", panelX2+180,panelY2+173);

			  okButtonX = panelX2+204;
			if (confirmTapped) {
				
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car-shijia-queding1.png",okButtonX,panelY2+317,0.9f);// button
			} else {
				
				SpriteDrawer.drawSprite(frameBuffer, "car-shijia-queding0.png",okButtonX,panelY2+317);// button
			}
	
		}else if (subState == 9) { // 19元礼包
		
			CarUpgradeScreen.drawMainScreen(gl);
		
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_bg.png",panelX2,panelY2);// BG
			SpriteDrawer.drawSprite(frameBuffer, "car-19yuan-biaotou.png",panelX2+182,panelY2+4);

			SpriteDrawer.drawSprite(frameBuffer, "car-libao-dikuang.png", panelX2+33,panelY2+80);// BG
			
			SpriteDrawer.drawSprite(frameBuffer, "car-libao-meizi.png",panelX2+7,panelX2+8);

			SpriteDrawer.drawSprite(frameBuffer, "car-19yuan-xiaozi.png", panelX2+150,panelY2+120);

			SpriteDrawer.drawSprite(frameBuffer, "car-19yuan-wu0.png", panelX2+180,panelY2+173);

			  okButtonX = panelX2+204;
			if (confirmTapped) {
				
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car-shijia-queding1.png",okButtonX,panelY2+317,0.9f);// button
			} else {
				
				SpriteDrawer.drawSprite(frameBuffer, "car-shijia-queding0.png",okButtonX,panelY2+317);// button
			}
	
		}else if (subState == 13) { // skill 1 gift pack
			// Skill pack dialog over the item shop: panelY2 is forced to 60 every frame, replacing
			// the 55 setState chose, while the confirm button stays at rowY 300 - 10 = 290 plus
			// the slide.
			drawShopScreen();
	
			panelY2 = 60;
			SpriteDrawer.drawSpriteColored(frameBuffer, "black_bg", 0, 0, 800, 480, 125, false, null);

			updateSlide();
			
			// Three slices 512 wide: the top is 50 high at panelY2, the middle 185 at +49 and the
			// bottom 56 at +228, so the bottom overlaps the middle by 6 pixels.
			SpriteDrawer.drawSpriteColored(frameBuffer, "c_tankuang_1_lite", panelX2, panelY2+scrollOffset, 512, 50, 255, false, null);
			SpriteDrawer.drawSpriteColored(frameBuffer, "c_tankuang_2_lite", panelX2, panelY2+ 49+scrollOffset, 512, 185, 255, false, null);// BG
			SpriteDrawer.drawSpriteColored(frameBuffer, "c_tankuang_3_lite", panelX2, panelY2+50+ 178 + scrollOffset, 512, 56, 255, false, null);
		
			SpriteDrawer.drawSpriteColored(frameBuffer, "props_gift_packs_lite", panelX2+185, panelY2+8 + scrollOffset, 0, 0, 255, false, null);
			SpriteDrawer.drawSpriteColored(frameBuffer, "props_gift_packs_bk", panelX2+12, panelY2+36 + scrollOffset, 486, 184, 255, false, null);

			SpriteDrawer.drawSpriteColored(frameBuffer, "jineng_fanhudun_lite", panelX2+200, panelY2+150 + scrollOffset, 0, 0, 255, false, null);
    SpriteDrawer.drawSpriteColored(frameBuffer, "diamond_200", panelX2+340,panelY2+ 180 + scrollOffset, 0, 0, 255, false, null);
		SpriteDrawer.drawSpriteColored(frameBuffer, "text_multiply_ten_lite", panelX2+265,panelY2+190 + scrollOffset, 0, 0, 255, false, null);

			SpriteDrawer.drawSpriteColored(frameBuffer, "skill_1_introduce_lite", panelX2+195, panelY2+65 + scrollOffset, 0, 0, 255, false, null);
			
			if (confirmTapped) {
				
				SpriteDrawer.drawSpriteColored(frameBuffer, "c_btn_queding_2_lite", okButtonX, rowY-10 + scrollOffset, 0, 0, 255, false, null);

			} else {
				
SpriteDrawer.drawSpriteColored(frameBuffer, "c_btn_queding_1_lite", okButtonX, rowY-10 + scrollOffset, 0, 0, 255, false, null);

			}
			// Both branches draw the same close image at the same place, so the close button shows
			// no press.
			if (backTapped) {
				
				SpriteDrawer.drawSpriteColored(frameBuffer, "set_closed_lite", closeButtonX, panelY2 +10+ scrollOffset, 0, 0, 255, false, null);
				} else {
				
				SpriteDrawer.drawSpriteColored(frameBuffer, "set_closed_lite", closeButtonX, panelY2 +10+ scrollOffset, 0, 0, 255, false, null);
			}
		} else if (subState == 14) { // skill 2 gift pack
			drawShopScreen();
			panelY2 = 60;
			SpriteDrawer.drawSpriteColored(frameBuffer, "black_bg", 0, 0, 800, 480, 125, false, null);

			updateSlide();
			SpriteDrawer.drawSpriteColored(frameBuffer, "c_tankuang_1_lite", panelX2, panelY2+scrollOffset, 512, 50, 255, false, null);
			SpriteDrawer.drawSpriteColored(frameBuffer, "c_tankuang_2_lite", panelX2, panelY2+ 49+scrollOffset, 512, 185, 255, false, null);// BG
			SpriteDrawer.drawSpriteColored(frameBuffer, "c_tankuang_3_lite", panelX2, panelY2+50+ 178 + scrollOffset, 512, 56, 255, false, null);
		
			SpriteDrawer.drawSpriteColored(frameBuffer, "props_gift_packs_lite", panelX2+185, panelY2+8 + scrollOffset, 0, 0, 255, false, null);
			SpriteDrawer.drawSpriteColored(frameBuffer, "props_gift_packs_bk", panelX2+12, panelY2+36 + scrollOffset, 486, 184, 255, false, null);

			SpriteDrawer.drawSpriteColored(frameBuffer, "jineng_shandian_lite", panelX2+200, panelY2+150 + scrollOffset, 0, 0, 255, false, null);
    SpriteDrawer.drawSpriteColored(frameBuffer, "diamond_350", panelX2+340,panelY2+ 180 + scrollOffset, 0, 0, 255, false, null);
		SpriteDrawer.drawSpriteColored(frameBuffer, "text_multiply_ten_lite", panelX2+265,panelY2+190 + scrollOffset, 0, 0, 255, false, null);

			SpriteDrawer.drawSpriteColored(frameBuffer, "skill_2_introduce_lite", panelX2+195, panelY2+65 + scrollOffset, 0, 0, 255, false, null);
			
			if (confirmTapped) {
				
				SpriteDrawer.drawSpriteColored(frameBuffer, "c_btn_queding_2_lite",okButtonX,rowY- 10+ scrollOffset, 0, 0, 255, false, null);

			} else {
				
SpriteDrawer.drawSpriteColored(frameBuffer, "c_btn_queding_1_lite",okButtonX,rowY- 10+ scrollOffset, 0, 0, 255, false, null);

			}
			if (backTapped) {
			
				SpriteDrawer.drawSpriteColored(frameBuffer, "set_closed_lite", closeButtonX, panelY2+10+ scrollOffset, 0, 0, 255, false, null);

				} else {
				
				SpriteDrawer.drawSpriteColored(frameBuffer, "set_closed_lite", closeButtonX, panelY2+10+ scrollOffset, 0, 0, 255, false, null);

			}
			
		} else if (subState == 15) {
		
			// Sub-state 15 draws the same kind of dialog through drawSkillDialog, which also
			// advances the slide.
			drawShopScreen();
			drawSkillDialog();
		
		} else if (subState == 22) {
		
			// Three-box offer over the car screen; its parts are drawn first and updateSlide runs
			// last, so this frame's drawing uses the offset from before the step.
			CarUpgradeScreen.drawMainScreen(gl);
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			SpriteDrawer.drawSprite(frameBuffer, "pay_mm_car_tanchuang_bg.png",
					panelX2, panelY2+scrollOffset);// BG
			SpriteDrawer
					.drawSprite(frameBuffer, "car4_huodong_ziti2.png", panelX2+128,
							panelY2+11+scrollOffset);
			SpriteDrawer
					.drawSprite(frameBuffer, "car4_huodong_ziti1.png", panelX2+176,
							panelY2+107+scrollOffset);
			SpriteDrawer
			.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2+539, panelY2+7+scrollOffset);

			SpriteDrawer.drawSprite(frameBuffer, "car4_huodong_kuang_15_nomal.png", panelX2+85,panelY2+162+scrollOffset);
			SpriteDrawer.drawSprite(frameBuffer, "car4_huodong_kuang_29_pass.png", panelX2+233,panelY2+157+scrollOffset);
			SpriteDrawer.drawSprite(frameBuffer, "car4_huodong_kuang_19_nomal.png", panelX2+377,panelY2+162+scrollOffset);

			updateSlide();
		
	} else if (subState == 23) {
		
			// Sub-state 23 is the item shop itself, drawn entirely by ShopScreen with no dim.
			ShopScreen.drawShop(gl);
	} else if (subState == 24) {
			drawShopScreen();
			drawExchangeDialog();

	} else if (subState == 27) { // bounty race entry prompt
			// A fixed panel with no slide; the coin icon and the button label use absolute
			// positions, so they stay put if panelX2 or panelY2 change.
			ShopScreen.drawShop(gl);
		SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_gerenxinxi_bg.png",
					panelX2, panelY2, panelWidth, 208);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_tishi_ziti.png", panelX2 + 5, panelY2 + 2, 90,
					20);
			// Close icon
			if (backTapped) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_confirm_close.png", panelX2 + 498, panelY2 + 7, 0.9f);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2 + 498,
						panelY2 + 7);
			}
			TextRenderer.drawGLText(gl, "您是否使用", panelX2 + 50, panelY2 + 80, 28,
						0xffffffff);
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-jingbi22.png", 313, 208);
			SpriteDrawer.drawCharSprites(frameBuffer, "x20",panelX2+218,panelY2+86, "car4_duobao_shuzi_", 14);
			TextRenderer.drawGLText(gl, "进入赏金赛?",panelX2+277,panelY2+80, 28,
						0xffffffff);
			if (confirmTapped) {
				SpriteDrawer.drawTextureScaled(frameBuffer,
						"car4_shangcheng_button_green2.png", panelX2 + 207, panelY2 + 144, 0.9f);
			} else {
				SpriteDrawer.drawTexture(frameBuffer, "car4_shangcheng_button_green2.png",
						panelX2 + 207, panelY2 + 144);// button
			}
			TextRenderer.drawGLText(gl, "确 定", 370, 283, 22,
					0xffffffff);
	}else if (subState == 28) { // gold exchange prompt
			// The screen behind the exchange prompt is chosen by returnScreen; any other value
			// leaves only the 3D scene under the dim.
			if(returnScreen == 19){
				DuobaoScreen.draw(gl);
			}else if(returnScreen == 22){
				CarShopScreen.drawShop(gl);
			}else if(returnScreen == 18){
				ShopScreen.drawShop(gl);
			}else if(returnScreen == 7){
				BossPrepScreen.draw(gl);
			}else if(returnScreen == 6){
				CarUpgradeScreen.drawMainScreen(gl);
			}
		SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_gerenxinxi_bg.png",
					panelX2, panelY2+bonusOffsetY, panelWidth, 208);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_tishi_ziti.png", panelX2 + 5, panelY2 + 2+bonusOffsetY, 90,
					20);
			// Close icon
			if (backTapped) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_confirm_close.png", panelX2 + 498, panelY2 + 7+bonusOffsetY, 0.9f);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2 + 498,
						panelY2 + 7+bonusOffsetY);
			}
			// Text and numbers appear only once bonusOffsetY has reached 0, while the panel and
			// buttons move with it.
			if(bonusOffsetY>=0){
				TextRenderer.drawGLText(gl, "您是否使用", panelX2 + 50, panelY2 + 80+bonusOffsetY, 28,
						0xffffffff);
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-jingbi22.png", 310, bonusOffsetY+208);
			SpriteDrawer.drawCharSprites(frameBuffer, "x3000",panelX2+215,panelY2+80+bonusOffsetY, "car-duihuan-shuzi",16);
			TextRenderer.drawGLText(gl, "兑换", panelX2 + 307, panelY2 + 80+bonusOffsetY, 28,
						0xffffffff);
				SpriteDrawer.drawCharSprites(frameBuffer, "210w", panelX2 + 363, panelY2+80+bonusOffsetY,
									"car-duihuan-shuzi",16);
			TextRenderer.drawGLText(gl, "金币?", panelX2 + 450, panelY2 + 80+bonusOffsetY, 28,
					0xffffffff);
			}
			if (confirmTapped) {
				SpriteDrawer.drawTextureScaled(frameBuffer,
						"car4_shangcheng_button_green2.png", panelX2 + 207, panelY2 + 144+bonusOffsetY, 0.9f);
			} else {
				SpriteDrawer.drawTexture(frameBuffer, "car4_shangcheng_button_green2.png",
						panelX2 + 207, panelY2 + 144+bonusOffsetY);// button
			}
			TextRenderer.drawGLText(gl, "确 定", 370, 283+bonusOffsetY, 22,
					0xffffffff);
	} else if (subState == 29) { // diamond purchase prompt
		
			// Sub-state 29 draws only the dim and a fixed panel, with no screen behind it and no
			// slide.
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_gerenxinxi_bg.png",
					panelX2, panelY2, panelWidth, 208);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_tishi_ziti.png", panelX2+5, panelY2+2, 90,
					20);
			// Close icon
			if (backTapped) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_confirm_close.png", panelX2 + 498, panelY2 + 7, 0.9f);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2 + 498,
						panelY2 + 7);
			}
				TextRenderer.drawGLText(gl, "您是否花费", panelX2 + 50, panelY2 + 80, 28,
						0xffffffff);

				SpriteDrawer.drawCharSprites(frameBuffer, "29y",panelX2+218-40,panelY2+80,
									"car-duihuan-shuzi",16);
			TextRenderer.drawGLText(gl, "购买", panelX2 + 297-60, panelY2 + 80, 28,
						0xffffffff);
			SpriteDrawer.drawCharSprites(frameBuffer, "3688", panelX2 + 353-60, panelY2+80,
									"car-duihuan-shuzi",16);
			TextRenderer.drawGLText(gl, "钻石?", panelX2 + 450-60, panelY2 + 80, 28,
					0xffffffff);

			if (confirmTapped) {
				SpriteDrawer.drawTextureScaled(frameBuffer,
						"car4_shangcheng_button_green2.png", panelX2 + 207, panelY2 + 144, 0.9f);
			} else {
				SpriteDrawer.drawTexture(frameBuffer, "car4_shangcheng_button_green2.png",
						panelX2 + 207, panelY2 + 144);// button
			}
		TextRenderer.drawGLText(gl, "确 定", 370, 283, 22,
					0xffffffff);
	} else if (subState == 30) { // car purchase prompt
		
			// Shown when a car must be bought first; the panel slides with bonusOffsetY over the
			// car screen.
			CarUpgradeScreen.drawMainScreen(gl);
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_gerenxinxi_bg.png",
					panelX2, panelY2+bonusOffsetY, panelWidth, 208);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_tishi_ziti.png", panelX2+5, panelY2+2+bonusOffsetY, 90,
					20);
			// Close icon
			if (backTapped) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_confirm_close.png", panelX2 + 498, panelY2 + 7+bonusOffsetY, 0.9f);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2 + 498,
						panelY2 + 7+bonusOffsetY);
			}
			if(bonusOffsetY>=0){
				TextRenderer.drawGLText(gl, "你没有此辆车，是否现在购买使用?", panelX2 + 50, panelY2 + 80+bonusOffsetY, 28,
						0xffffffff);
			
			}
			// Purchase button
			if (confirmTapped) {

				SpriteDrawer.drawTextureScaled(frameBuffer,
						"car-shangcheng-goumai2.png", panelX2 + 207,
						panelY2 + 144+bonusOffsetY, 0.9f);
			} else {

				SpriteDrawer.drawTexture(frameBuffer,
						"car-shangcheng-goumai02.png", panelX2 + 207,
						panelY2 + 144+bonusOffsetY);// button
			}
			
	} else if (subState == 31) {
			// The screen behind depends on lastScreen, 6 or 22; any other value leaves only the 3D
			// scene.
			if(lastScreen==6){
				CarUpgradeScreen.drawMainScreen(gl);
			}else if(lastScreen==22){
				CarShopScreen.drawShop(gl);
			}
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			updateSlide();
			SpriteDrawer.drawSpriteSized(frameBuffer, "car_jifeitanchuang_diban1.png", panelX2-35, panelY2+scrollOffset, 637, 364);// BG

SpriteDrawer.drawCharSprites(frameBuffer, "g3",panelX2+70,panelY2+scrollOffset+200,
					"car_jifeitanchuang_shub_",18);
			SpriteDrawer.drawCharSprites(frameBuffer, "g3",panelX2+195,panelY2+scrollOffset+200,
					"car_jifeitanchuang_shub_",18);
SpriteDrawer.drawCharSprites(frameBuffer, "g3",panelX2+320,panelY2+scrollOffset+200,
					"car_jifeitanchuang_shub_",18);
SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_0.1_zuanshi.png", panelX2+415,panelY2+scrollOffset+158);
SpriteDrawer.drawCharSprites(frameBuffer, "g100",panelX2+420,panelY2+scrollOffset+200,
					"car_jifeitanchuang_shub_",18);
				if (backTapped) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,"car4_erci_button_cha_pass.png", panelX2 + 535, panelY2 + 55+scrollOffset, 0.9f);// Close
				} else {
					SpriteDrawer.drawSprite(frameBuffer,"car4_erci_button_cha_nomal.png", panelX2 + 535, panelY2 + 55+scrollOffset);// Close
				}
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_0.1_biaotou.png", panelX2 + 176, panelY2 + 7+scrollOffset);// 头标
SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_0.1.png", panelX2 + 178, panelY2 + 90+scrollOffset);
SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_0.1_wenzi.png", panelX2 + 95, panelY2 + 243+scrollOffset);
// frameCount also animates this buy button through image (frameCount / 10) % 5 + 1.
frameCount++;
				// Purchase button with animated highlight effect
				if (confirmTapped) {
					
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car_jifeitanchuang_goumaism"+String.valueOf((frameCount/10)%5+1)+".png", panelX2 + 435-60, panelY2 + 268+scrollOffset, 0.9f);
				} else {
					
					SpriteDrawer.drawSprite(frameBuffer,
							"car_jifeitanchuang_goumaism"+String.valueOf((frameCount/10)%5+1)+".png", panelX2 + 435-60, panelY2 + 268+scrollOffset);// button
				}
			
	} else if (subState == 32) { // Ultraman purchase prompt
			CarShopScreen.drawShop(gl);
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			// Slides with bonusOffsetY; touchUp accepts its confirm tap only once bonusMode is
			// back to 0.
			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_gerenxinxi_bg.png",
					panelX2, panelY2+bonusOffsetY, panelWidth, 208);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_tishi_ziti.png", panelX2+5, panelY2+2+bonusOffsetY, 90,
					20);
			// Close icon
			if (backTapped) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_confirm_close.png", panelX2 + 498, panelY2 + 7+bonusOffsetY, 0.9f);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2 + 498,
						panelY2 + 7+bonusOffsetY);
			}
			if(bonusOffsetY>=0){
				TextRenderer.drawGLText(gl, "你没有此奥特曼，是否现在购买使用?", panelX2 + 50, panelY2 + 80+bonusOffsetY, 28,
						0xffffffff);
			}
			// purchase button
			if (confirmTapped) {
				
				SpriteDrawer.drawTextureScaled(frameBuffer,
						"car-shangcheng-goumai2.png", panelX2 + 207,
						panelY2 + 144+bonusOffsetY, 0.9f);
			} else {
				
				SpriteDrawer.drawTexture(frameBuffer,
						"car-shangcheng-goumai02.png", panelX2 + 207,
						panelY2 + 144+bonusOffsetY);// 按钮
			}
	} else if (subState == 33) { // limited-time offer with countdown
			// Limited offer over the garage, sliding with scrollOffset; its countdown restarts
			// from the current time whenever the remaining time runs out.
			CarShopScreen.drawShop(gl);
			updateSlide();
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSprite(frameBuffer, "car_xianshi_diban.png", panelX2, panelY2+scrollOffset);// BG
			// Close icon
			if (backTapped) {
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_confirm_close.png", panelX2+628, panelY2+30+scrollOffset, 0.9f);// Close
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2+628, panelY2+30+scrollOffset);// Close
			}
			
			SpriteDrawer.drawCharSprites(frameBuffer, "3788z",panelX2+203,panelY2+340+scrollOffset, "car_xianshi_shuzhong",21);
			SpriteDrawer.drawCharSprites(frameBuffer, "4",panelX2+401,panelY2+336+scrollOffset, "car_xianshi_shuda",29);
SpriteDrawer.drawCharSprites(frameBuffer, "1600",panelX2+458,panelY2+335+scrollOffset, "car_xianshi_shuda",26);
			// the countdown restarts every hour
			long endTime = 60*60*1000 - (System.currentTimeMillis()-startTime);
			if(endTime<=0){
				startTime = System.currentTimeMillis();// init start time
				endTime = 60*60*1000 - (System.currentTimeMillis()-startTime);
			}
			// Minutes and seconds are truncated, not rounded: 2,725,000 ms left shows 45 minutes
			// 25 seconds, each padded to two digits.
			long min = (int)((endTime)/1000/60.0);// minute
			long second = (int)(((endTime))/1000.0)%60;
			if(scrollOffset>=0){
				TextRenderer.drawGLText(gl, "离活动结束:", panelX2 + 126, panelY2 + 387+scrollOffset , 17, 0xFFFFFFFF);
				String timeStr = second>=10?""+second:"0"+second;
				timeStr = (min>=10?""+min:"0"+min)+"分"+timeStr+"秒";
				TextRenderer.drawGLText(gl, timeStr, panelX2 + 126, panelY2 + 409+scrollOffset , 17, 0xFFFFFFFF);
			}
			// purchase button
			if (confirmTapped) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car_xianshi_goumai0.png", panelX2 + 277, panelY2 + 378+scrollOffset,0.9f);// BUT
			} else {
				SpriteDrawer.drawSprite(frameBuffer,
						"car_xianshi_goumai1.png", panelX2 + 277,
						panelY2 + 378+scrollOffset);// BUTTON
			}
			
	}else if (subState == 34) {
			updateSlide();
			// The screen behind is the shop when its mode is 12, else the boss preparation screen
			// when its stage index is 7, else nothing.
			if(ShopScreen.mode == 12){
				ShopScreen.drawShop(gl);
			}else{
				if(BossPrepScreen.stageIndex == 7){
					BossPrepScreen.draw(gl);
			}
			}
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_bg2.png", 40,42+bonusOffsetY);// BG
			
			// While pressed, the buy and continue buttons are drawn without bonusOffsetY, so they
			// jump to their resting place if pressed mid-slide.
			if (buyHighlight) {
				
				SpriteDrawer.drawSpriteScaled(frameBuffer, "jalrolin_new_anniu_goumai.png",panelX+435-340,panelY+270, 0.9f);
			} else {
				
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_anniu_goumai.png",panelX+435-340,panelY+270+bonusOffsetY);
			}
			if (confirmOpen) {
				
				SpriteDrawer.drawSpriteScaled(frameBuffer, "jalrolin_new_anniu_jixu.png",panelX+435-100,panelY+270, 0.9f);
				
			} else {
				
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_anniu_jixu.png",panelX+435-100,panelY+270+bonusOffsetY);
				
			}
			
		} else if (subState == 35) {
			// Offers 35 and 36 slide with bonusOffsetY over the car screen; touchUp for them only
			// acts on the close button and the buy area.
			CarUpgradeScreen.drawMainScreen(gl);
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_bg2.png",496,120+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_huojian.png",536,132+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti7.png",578,141+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png",646,142+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_shandian.png",536,177+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti8.png",578,189+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png",646,190+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_chongci.png",536,224+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti9.png",578,237+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png",646,238+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_jinbi.png",536,267+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti10.png",578,275+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti11.png",623,275+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_song.png",476,115+bonusOffsetY);

			frameCount++;
			if (buyHighlight) {
				
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_goumaiO"+String.valueOf((frameCount/10)%5+1)+".png", panelX + 440-60, panelY + 275-30+bonusOffsetY,0.9f);// BUT
				
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_goumaiO"+String.valueOf((frameCount/10)%5+1)+".png", panelX + 440-60, panelY + 275-30+bonusOffsetY);// BUT
			}
			
				// pulsing label on the buy button
				if(frameCount/15%2 == 0)
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_zitiO1.png", panelX + 465-40, panelY + 290-10+bonusOffsetY,1.05f);// EFF
				else
					SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_zitiO1.png", panelX + 465-40, panelY + 290-10+bonusOffsetY);// EFF
					
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_2.png", 208,340+bonusOffsetY);
		} else if (subState == 36) {
			CarUpgradeScreen.drawMainScreen(gl);
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_bg.png", 40,42+bonusOffsetY);// BG
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_5.png", 86, 50+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_star1.png", 161, 50+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_star2.png", 549, 55+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_4.png", 260, 50+bonusOffsetY);
			if (button1Pressed) {
				SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_pass.png", buttonX, buttonY-25+bonusOffsetY);// Close
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", buttonX, buttonY-25+bonusOffsetY);// Close
			}
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti14.png",135,135+bonusOffsetY);
			SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_car4.png",75,131+bonusOffsetY, 0.9f);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_3.png", 101,306+bonusOffsetY);

			// two-frame blink animation
			animTick++;
			// First image for ticks below 30, second from 30; the counter resets only after it
			// passes 60.
			if(animTick<30)
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_xkl1.png", 358,303+bonusOffsetY);
			else{
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_xkl2.png", 358,303+bonusOffsetY);
				if(animTick>60){
					animTick=0;
				}
			}

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_bg2.png",496,120+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_huojian.png",536,132+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti7.png",578,141+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti19.png",646,142+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_shandian.png",536,177+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti8.png",578,189+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti19.png",646,190+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_chongci.png",536,224+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti9.png",578,237+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti19.png",646,238+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_jinbi.png",536,267+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti10.png",578,275+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti18.png",623,275+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_song.png",476,115+bonusOffsetY);

			frameCount++;
			if (buyHighlight) {
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_goumaiO"+String.valueOf((frameCount/10)%5+1)+".png", panelX + 440-60, panelY + 275-30+bonusOffsetY, 0.9f);// BUT
				
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_goumaiO"+String.valueOf((frameCount/10)%5+1)+".png", panelX + 440-60, panelY + 275-30+bonusOffsetY);// BUT
			}

				// pulsing label on the buy button
				if(frameCount/15%2 == 0)
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_zitiO1.png", panelX + 465-40, panelY + 290-10+bonusOffsetY, 1.05f);// EFF
				else
					SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_zitiO1.png", panelX + 465-40, panelY + 290-10+bonusOffsetY);// EFF
					
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_6.png", 208,340+bonusOffsetY);
		} else if (subState == 37) {
			// Offer shown over the level screen; closing it slides out and then returns to screen
			// 11.
			LevelSelectScreen.drawScreen(gl);
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_bg.png", 40,42+bonusOffsetY);// BG
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_1.png", 86, 50+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_9.png", 230, 50+bonusOffsetY);
			
			if (button1Pressed) {
				SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_pass.png", buttonX, buttonY-25);// Close
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", buttonX, buttonY-25+bonusOffsetY);// Close
			}
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti3.png",135,135+bonusOffsetY);
			SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_car1.png",75,131+bonusOffsetY, 0.9f);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_8.png", 101,306+bonusOffsetY);

			// two-frame blink animation
			animTick++;
			if(animTick<30)
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_mks1.png", 168,306+bonusOffsetY);
			else{
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_mks2.png", 168,306+bonusOffsetY);
				if(animTick>60){
					animTick=0;
				}
			}

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_bg2.png",496,120+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_huojian.png",536,132+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti7.png",578,141+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png",646,142+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_shandian.png",536,177+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti8.png",578,189+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png",646,190+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_chongci.png",536,224+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti9.png",578,237+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png",646,238+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_jinbi.png",536,267+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti10.png",578,275+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti11.png",623,275+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_song.png",476,115+bonusOffsetY);

			if (buyHighlight) {
				
				SpriteDrawer.drawSpriteScaled(frameBuffer, "jalrolin_new_anniu_goumai.png",panelX+435-140,panelY+280, 0.9f);// BUTTONS
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_anniu_goumai.png",panelX+435-140,panelY+280+bonusOffsetY);
				
			}
			if (confirmOpen) {
				SpriteDrawer.drawSpriteScaled(frameBuffer, "jalrolin_new_anniu_jixu.png",panelX+435+20,panelY+280, 0.9f);
				
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_anniu_jixu.png",panelX+435+20,panelY+280+bonusOffsetY);
			}

			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_7.png", 208,340+bonusOffsetY);
	
	}
	
	}

	/**
	 * Returns the current screen id; setState changes it.
	 */
	public static int getState() {
		return screenId;
	}

	/**
	 * Turns a score into rewards: score / 100 plus GameFacade's power gives a total, each full 10
	 * becomes a free lottery draw and the remainder is set as gold. For score 2350 and power 3 the
	 * total is 26, giving 2 draws and gold 6.
	 */
	public static void showScore(int score) {
		GameFacade.getInstance();
		int singleScore = (score/100) + GameFacade.getPower();
		int multiScore = singleScore /10;
		if(multiScore>0){
			GameFacade.getInstance();
			GameFacade.addFreeLotteryTimes(multiScore);
			GameFacade.getInstance();
			GameFacade.setGold(singleScore%10);
			return;
		}
		GameFacade.getInstance();
		GameFacade.setGold(singleScore);
	}

	public static boolean isLevelReached(int level) {
		return com.game.core.ServerSession.getInstance().getUserInfo().getLevel() >= level;
	}

	/**
	 * Returns 0 when gold covers level, 1 when it does not but the user level times 1000 exceeds
	 * it, else 2. With gold 500 and user level 3, asking 2000 gives 1 and asking 3000 gives 2.
	 */
	public static int checkLevelStatus(int level) {
		return com.game.core.ServerSession.getInstance().getUserInfo().getGold() >= level ? 0
				: ((com.game.core.ServerSession.getInstance().getUserInfo().getLevel() * 1000) > level ? 1 : 2);
	}

	/**
	 * Changes the visible screen to type. lastScreen is recorded first, the switch runs the
	 * target's setup while screenId still holds the screen being left, and only afterwards are
	 * previousState and screenId updated.
	 */
	public static void setState(int type) {
		System.out.println("render_menu-setstates: " + type);
		// The button sound plays only once sounds are loaded.
		if (com.jallatro.sound.MusicPlayer.soundIds != null) {
			com.jallatro.tools.MathUtils.refresh();
			com.jallatro.sound.MusicPlayer.playEffectWithInterval(
					com.jallatro.sound.SoundEffectLoader.openButtonSound, Long.valueOf(0));
		}
		// After the main scene has loaded, every change shows the 2D background, leaves both 3D
		// roots visible (each hide is followed by a show), redraws the racer slot with -1, and
		// clears the rotation of the current car if it is visible.
		if (loaded) {
			background.setVisibility(true);
			if (com.jallatro.actor.ModelManager.instance == null) {
				com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
			}
			com.jallatro.actor.ModelManager.instance.getSceneRoot().setVisibility(false);
			if (com.jallatro.actor.ModelManager.instance == null) {
				com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
			}
			com.jallatro.actor.ModelManager.instance.getSceneRoot().setVisibility(true);
			if (com.jallatro.actor.ModelManager.instance == null) {
				com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
			}
			com.jallatro.actor.ModelManager.instance.getBackgroundRoot().setVisibility(false);
			if (com.jallatro.actor.ModelManager.instance == null) {
				com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
			}
			com.jallatro.actor.ModelManager.instance.getBackgroundRoot().setVisibility(true);
			com.jallatro.garage.CarShopScreen.showRacerSlot(-1, 1);
			if (com.jallatro.actor.ModelManager.instance == null) {
				com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
			}
			if (com.jallatro.actor.ModelManager.instance.getCars()[currentIndex].getVisibility()) {
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}
				com.jallatro.actor.ModelManager.instance.getCars()[currentIndex].clearRotation();
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}
				com.jallatro.actor.ModelManager.instance.getCars()[currentIndex].setCulling(true);
			}
		}
		// lastScreen records the screen being left, except that MainActivity.flagX forces 6 once
		// and a pending resume sync leaves it untouched.
		if (MainActivity.flagX) {
			MainActivity.flagX = false;
			lastScreen = 6;
		} else if (!MainActivity.needsResumeSync) {
			lastScreen = screenId;
		}
		switch (type) {
			case 1:
				// Entering the shop from another screen records where it came from in
				// ShopScreen2.pageIndex.
				if (screenId != 1) {
					com.jallatro.garage.ShopScreen2.pageIndex = screenId;
				}
				break;
			case 2:
				com.jallatro.payflow.EventLogger.getInstance(MainActivity.globalContext);
				com.jallatro.payflow.EventLogger.logEvent(MainActivity.globalContext, com.jallatro.tools.UiKeys.index);
				break;
			case 3:
				// Info screens 3 to 5 show the 2D background and hide the 3D scene root.
				background.setVisibility(true);
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}
				com.jallatro.actor.ModelManager.instance.getSceneRoot().setVisibility(false);
				break;
			case 4:
				background.setVisibility(true);
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}
				com.jallatro.actor.ModelManager.instance.getSceneRoot().setVisibility(false);
				break;
			case 5:
				background.setVisibility(true);
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}
				com.jallatro.actor.ModelManager.instance.getSceneRoot().setVisibility(false);
				break;
			case 6:
				showMainScreen();
				break;
			case 7:
				com.jallatro.payflow.EventLogger.getInstance(MainActivity.globalContext);
				playerReady = false;
				break;
			case 11:
				// The level screen resets BattleScene to its idle stage before prepareLevel
				// recomputes the page.
				BattleScene.setStage(BattleScene.stateIdle);
				prepareLevel();
				break;
			case 13:
				BattleScene.setStage(BattleScene.MODE_ENDLESS);
				com.jallatro.payflow.EventLogger.getInstance(MainActivity.globalContext);
				break;
			case 18:
				// Dialog layout: defaults first, then per-sub-state overrides. rowY is only
				// assigned for sub-states 0 and 13 to 15, so the others keep the last value set.
				scrollOffset = -400;
				panelX2 = 127;
				panelY2 = 77;
				okButtonX = 330;
				closeButtonX = 610;
				// Sub-state 0 also loads selectedCard from the saved avatar image.
				if (subState == 0) {
					panelY2 = 110;
					rowY = 160;
					panelHeight = 140;
					selectedCard = GameDataSaver.getInstance().getListener().getAvatarImg();
				}
				if (subState == 1) {
					panelHeight = 200;
				}
				if (subState == 2) {
					panelHeight = 200;
				}
				if (subState == 3) {
					panelHeight = 160;
				}
				if (subState == 4) {
					panelHeight = 80;
				}
				if (subState == 5) {
					panelHeight = 180;
				}
				if (subState == 6) {
					panelX2 = 127;
					panelY2 = 130;
					scrollOffset = -400;
					panelHeight = 100;
					backRequested = false;
				}
				if (subState == 7) {
					// Sub-states 7 and 24 preselect option 1 in altFlag.
					altFlag = 1;
					panelHeight = 180;
				}
				if (subState == 8) {
					panelHeight = 200;
					panelX2 = 114;
					panelY2 = 61;
				}
				if (subState == 9) {
					panelHeight = 200;
					panelX2 = 114;
					panelY2 = 61;
				}
				// Sub-state 10 moves confirm to x 440 and close to x 200, both on the confirm row.
				if (subState == 10) {
					okButtonX = 440;
					closeButtonX = 200;
					panelHeight = 200;
				}
				if (subState == 11) {
					panelHeight = 130;
				}
				if (subState == 12) {
					// The exchange dialog always opens on its first page.
					subPageIndex = 0;
					panelHeight = 190;
				}
				if (subState == 13 || subState == 14 || subState == 15) {
					panelY2 = 55;
					okButtonX = 345;
					rowY = 300;
				}
				// Compensation dialogs 16 to 19 and several others share a 180-pixel middle.
				if (subState == 16) {
					panelHeight = 180;
				} else if (subState == 17) {
					panelHeight = 180;
				} else if (subState == 18) {
					panelHeight = 180;
				} else if (subState == 19) {
					panelHeight = 180;
				} else if (subState == 21) {
					panelHeight = 180;
				} else if (subState == 22) {
					panelHeight = 180;
					panelX2 = 120;
					panelY2 = 73;
				} else if (subState == 24) {
					altFlag = 1;
					panelHeight = 180;
				} else if (subState == 23) {
					com.jallatro.payflow.EventLogger.getInstance(MainActivity.globalContext);
					com.jallatro.payflow.EventLogger.logEvent(MainActivity.appContext, "f_item");
				} else if (subState == 27) {
					panelX2 = 125;
					panelY2 = 126;
				} else if (subState == 28) {
					// Sub-state 28 starts the bonusOffsetY slide-in from its current value, which
					// is -480 after any completed slide-out.
					bonusMode = 1;
					panelX2 = 125;
					panelY2 = 126;
				} else if (subState == 29) {
					panelX2 = 125;
					panelY2 = 126;
				} else if (subState != 30 && subState != 32) {
					if (subState == 31) {
						panelX2 = 113;
						panelY2 = 61;
						scrollOffset = -400;
						backRequested = false;
					} else if (subState == 33) {
						panelX2 = 55;
						panelY2 = 22;
						scrollOffset = -400;
						backRequested = false;
					} else if (subState == 34 || subState == 35 || subState == 36 || subState == 37) {
						bonusOffsetY = -480;
						bonusMode = 1;
					}
				} else {
					panelY2 = 126;
				}
				// Opening a dialog from the garage hides the 3D scene and shows the 2D background
				// behind it.
				if (screenId == 22) {
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}
					com.jallatro.actor.ModelManager.instance.getSceneRoot().setVisibility(false);
					background.setVisibility(true);
				}
				break;
			case 19:
				// Entering the lottery resets the wheel to slot 0 and loads the free draw count.
				giftIndex = 0;
				scrollTarget = 0;
				animTime = 0.0F;
				animTimeCopy = 0.0F;
				GameFacade.getInstance();
				com.jallatro.garage.DuobaoScreen.drawChances = GameFacade.getFreeLotteryTimes();
				break;
			case 21:
				CarTaskScreen.scrollOffset = 121;
				CarTaskScreen.buttonY = 140;
				// One claimed flag per item in the store at the moment the screen opens.
				CarTaskScreen.claimedFlags =
						new boolean[com.game.core.manager.ItemStore.getInstance().getItems().size()];
				break;
			case 22:
				updateLayout();
				break;
			case 23:
				showCarModel(currentIndex);
				break;
			case 24:
				com.jallatro.payflow.EventLogger.getInstance(MainActivity.globalContext);
				com.jallatro.payflow.EventLogger.logEvent(MainActivity.globalContext,
						com.jallatro.tools.UiKeys.index);
				break;
			default:
				break;
		}
		// Screens 18 and 16 are never stored as previousState, so updateSlide's default branch
		// returns to the screen underneath them.
		if (screenId != 18 && screenId != 16) {
			previousState = screenId;
		}
		// While MainActivity.needsResumeSync is set the screen id stays the same even though the
		// setup above has run.
		if (!MainActivity.needsResumeSync) {
			screenId = type;
		}
		// With enough tickets, a pending start on screen 6 jumps straight to the lottery screen
		if (pendingStart && screenId == 6 && canStart && com.jallatro.tools.GameState.ticketCount >= 1000) {
			// pendingStart is cleared before the nested call, so the jump happens once; the nested
			// setState(19) records 6 as lastScreen.
			pendingStart = false;
			pendingState = 0x2;
			setState(19);
		}
	}

	/**
	 * Finds the first tier, from 1 up, whose track reward can still be claimed and whose star
	 * threshold (5, 15, 30, 60, 90, 120) totalScore reaches, and stores it in vipLevel. A lower
	 * claimable tier wins even if a higher one also qualifies; with none, vipActive becomes false
	 * and vipLevel is unchanged.
	 */
	public static boolean checkMembership() {
		vipActive = false;
		if (com.jalrolin.prefs.TrackPrefs.getInstance().canClaimPveTrackReward(1) && totalScore >= 5) {
			vipActive = true;
			vipLevel = 1;
		} else if (com.jalrolin.prefs.TrackPrefs.getInstance().canClaimPveTrackReward(2) && totalScore >= 15) {
			vipActive = true;
			vipLevel = 2;
		} else if (com.jalrolin.prefs.TrackPrefs.getInstance().canClaimPveTrackReward(3) && totalScore >= 30) {
			vipActive = true;
			vipLevel = 3;
		} else if (com.jalrolin.prefs.TrackPrefs.getInstance().canClaimPveTrackReward(4) && totalScore >= 60) {
			vipActive = true;
			vipLevel = 4;
		} else if (com.jalrolin.prefs.TrackPrefs.getInstance().canClaimPveTrackReward(5) && totalScore >= 90) {
			vipActive = true;
			vipLevel = 5;
		} else if (com.jalrolin.prefs.TrackPrefs.getInstance().canClaimPveTrackReward(6) && totalScore >= 120) {
			vipActive = true;
			vipLevel = 6;
		}
		return vipActive;
	}

	/**
	 * Starts a payment for a tip index: 0 to 5 map to pay actions 0 to 5 through the static
	 * startPay, 6 and 7 map to 15 and 16 through requestPay on the instance. Other indexes use
	 * action 0, via startPay below 6 and requestPay otherwise; product type 0 is used in every
	 * case.
	 */
	public static void showTip(int index) {
		int payAction;
		switch (index) {
			case 0:
				payAction = 0;
				break;
			case 1:
				payAction = 1;
				break;
			case 2:
				payAction = 2;
				break;
			case 3:
				payAction = 3;
				break;
			case 4:
				payAction = 4;
				break;
			case 5:
				payAction = 5;
				break;
			case 6:
				payAction = 15;
				break;
			case 7:
				payAction = 16;
				break;
			default:
				payAction = 0;
				break;
		}
		if (index < 6) {
			if (com.jallatro.payflow.PayManager.instance == null) {
				com.jallatro.payflow.PayManager.instance = new com.jallatro.payflow.PayManager();
			}
			com.jallatro.payflow.PayManager.startPay("", payAction, com.jallatro.payflow.ProductConfig.productTypes[0]);
		} else {
			if (com.jallatro.payflow.PayManager.instance == null) {
				com.jallatro.payflow.PayManager.instance = new com.jallatro.payflow.PayManager();
			}
			com.jallatro.payflow.PayManager.instance.requestPay("", payAction, com.jallatro.payflow.ProductConfig.productTypes[0]);
		}
	}

	/**
	 * True when none of car ids 5, 6 and 7 has an entry in CarManager and slotsFree is set.
	 */
	protected static boolean isFreeSlotAvailable() {
		return com.game.core.manager.CarManager.getInstance().getEntryById(0x5) == null
				&& com.game.core.manager.CarManager.getInstance().getEntryById(0x6) == null
				&& com.game.core.manager.CarManager.getInstance().getEntryById(0x7) == null && slotsFree;
	}

	// Advances the lottery wheel by one frame and settles the result when it stops
	public static void updateSpin() {
		// Each frame spends one unit of scrollTarget and moves animTime by scrollSpeed; when
		// scrollTarget is 0 the current spin ends on the next call, so a spin of n frames ends on
		// call n + 1.
		if (singleDrawing) {
			if (scrollTarget > 0) {
				scrollTarget--;
				animTimeCopy = animTime += scrollSpeed;
			} else {
				// End of a single draw: the results become showable, Back is accepted again on
				// screen 19 and the ticket count is reset.
				singleDrawing = false;
				spinEnded = true;
				animPhase = 0;
				giftListReady = true;
				spinStartFlag = true;
				dialogOpen2 = false;
				com.jallatro.tools.GameState.ticketCount = 0;
			}
		} else if (multiDrawing) {
			if (scrollTarget > 0) {
				scrollTarget--;
				animTimeCopy = animTime += scrollSpeed;
			} else {
				// End of one spin of a ten-draw: spin drawMode's result is marked shown. The tenth
				// spin shows the result screen; earlier ones schedule a GameTimerTask on
				// retryTimer 600 ms later.
				slotFlags[drawMode - 1] = true;
				multiDrawing = false;
				spinEnded = true;
				animPhase = 0;
				com.jallatro.sound.MusicPlayer.playEffectThrottled(com.jallatro.sound.SoundEffectLoader.zhuanOutSound);
				if (drawMode == 10) {
					com.jallatro.garage.DuobaoScreen.showingResult = true;
				}
				if (drawMode < 10) {
					retryTimer.schedule(new GameTimerTask(), 600L);
				}
			}
		}
		// animTime wraps at 16, the number of wheel slots, so it always stays a slot position.
		if (animTime >= 16.0F) {
			animTime = 0.0F;
			animTimeCopy = 0.0F;
		}
	}

	/**
	 * Starts a race for carId behind a loading dialog; the callers here pass pageIndex * 10 +
	 * rowIndex + 1. armed tells showMainScreen later that a race was entered, and
	 * BattleScene.acceleration picks sendCarUpdate with the multiplier instead of sendCarRecord.
	 */
	public static void enterRace(int carId) {
		com.jallatro.ui.LoadingDialog.showLoading(MainActivity.appContext, "\u52a0\u8f7d\u4e2d...");
		System.out.println("-------------------------IsTryCar" + BattleScene.acceleration);
		armed = true;
		if (BattleScene.acceleration) {
			GameFacade.getInstance();
			GameFacade.sendCarUpdate(carId, BattleScene.multiplier);
		} else {
			GameFacade.getInstance();
			GameFacade.sendCarRecord(carId);
		}
	}

	/**
	 * Same spin setup as loadRewards but with results supplied by handleReward; 1 starts a single
	 * spin, 10 a ten-draw, and any other count only plays the sound, sets dialogOpen2 and syncs
	 * the roster.
	 */
	private static void applyGiftList(int rewardIndex, List items) {
		dialogOpen2 = true;
		com.jallatro.sound.MusicPlayer.playEffectThrottled(com.jallatro.sound.SoundEffectLoader.shujushengSound);
		if (rewardIndex == 1) {
			giftListReady = false;
			for (int i1 = 0; i1 < 10; ++i1) {
				slotFlags[i1] = false;
			}
			giftList = items;
			// Same length rule as loadRewards: slots to finish the lap, plus the new slot, plus
			// one or two extra laps depending on the slot's parity.
			int scrollDistance = -giftIndex + 16;
			singleDrawing = true;
			giftIndex = ((LotteryItem) giftList.get(0)).getPosition() - 1;
			scrollTarget = (int) (1.0F / scrollSpeed * (giftIndex + scrollDistance + 16 * (1 + giftIndex % 2)));
		} else if (rewardIndex == 10) {
			giftListReady = false;
			for (int i1 = 0; i1 < 10; ++i1) {
				slotFlags[i1] = false;
			}
			giftList = items;
			System.out.println("listGiftdiamon: " + giftList.toString());
			// Installs this draw's own sixteen wheel images before the first spin.
			com.jallatro.garage.DuobaoScreen.itemImageNames[0] = "car4_duobao_tubiao_jinbi.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[1] = "car-duobao-daoju3.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[2] = "car-duobao-daoju10.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[3] = "car-duobao-daoju8.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[4] = "car-duobao-daoju4.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[5] = "car4_duobao_tubiao_huojiandan.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[6] = "car-duobao-daoju9.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[7] = "car4_duobao_tubiao_jinbi.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[8] = "car-duobao-daoju7.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[9] = "car4_duobao_tubiao_shandian.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[10] = "car4_duobao_tubiao_huojiandan.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[11] = "car-duobao-daoju6.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[12] = "car4_duobao_tubiao_jinbi.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[13] = "car4_duobao_tubiao_shandian.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[14] = "car-duobao-daoju3.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[15] = "car-duobao-daoju5.png";
			for (int i1 = 0; i1 < 10; ++i1) {
				rewardIndexes[i1] = ((LotteryItem) giftList.get(i1)).getPosition() - 1;
				System.out.println("TenIndex[i]" + rewardIndexes[i1]);
			}

			drawMode = 1;
			int scrollDistance = -giftIndex + 16;
			multiDrawing = true;
			giftIndex = rewardIndexes[0];
			scrollTarget = (int) (1.0F / scrollSpeed * (giftIndex + scrollDistance + 16 * (giftIndex % 2)));
		}
		com.jallatro.gamedata.NetworkSync.getInstance().syncCars(com.game.core.manager.CarManager.getInstance().getRoster());
	}

	/**
	 * Starts the next spin of a ten-draw from where the previous one stopped, then advances
	 * drawMode. From stop 7 to slot 2 that is 9 + 2 + 16 = 27 slots, or 54 frames; every later
	 * spin adds one or two laps, like a single draw.
	 */
	public static void rollNextItem() {
		com.jallatro.sound.MusicPlayer.playEffectThrottled(com.jallatro.sound.SoundEffectLoader.shujushengSound);
		int scrollDistance = 16 - giftIndex;
		giftPending = false;
		multiDrawing = true;
		giftIndex = rewardIndexes[drawMode];
		scrollTarget = (int) (1.0F / scrollSpeed * (giftIndex + scrollDistance + 16 * (1 + giftIndex % 2)));
		++drawMode;
	}

	/**
	 * Selects carId only when CarManager has an entry for currentIndex, and stops matchmaking
	 * after selecting.
	 */
	public static void setCarSlot(int carId) {
		if (com.game.core.manager.CarManager.getInstance().getEntryById(currentIndex) != null) {
			com.game.core.manager.CarManager.getInstance().selectById(carId);
			GameFacade.getInstance();
			GameFacade.stopMatch();
		}
	}

	/**
	 * Applies the 1600-diamond offer: spends the diamonds, adds 10 each of props 0, 2 and 1,
	 * 150000 gold and car 3, shows car 3, then selects it if an entry exists for the previously
	 * shown car.
	 */
	public static void startNewGame() {
		GameFacade.getInstance();
		GameFacade.addDiamond(-1600);
		GameFacade.getInstance();
		GameFacade.addProp(0, 10);
		GameFacade.getInstance();
		GameFacade.addProp(2, 10);
		GameFacade.getInstance();
		GameFacade.addProp(1, 10);
		GameFacade.getInstance();
		GameFacade.addGold(150000);
		GameFacade.getInstance();
		GameFacade.addCar(3);
		showCarModel(3);
		if (com.game.core.manager.CarManager.getInstance().getEntryById(currentIndex) != null) {
			com.game.core.manager.CarManager.getInstance().selectById(3);
			GameFacade.getInstance();
			GameFacade.stopMatch();
		}
		// currentIndex is switched only after the selection check above, which therefore uses the
		// old index.
		currentIndex = 3;
		// The roster is synced and the offer marked as taken before moving to screen 22.
		com.jallatro.gamedata.NetworkSync.getInstance().syncCars(com.game.core.manager.CarManager.getInstance().getRoster());
		GameFacade.getInstance();
		GameFacade.resetDaily();
		setState(22);
	}
	public int defaultCarId = 40;
	/**
	 * Requests the lottery jump at the end of setState; cleared when the jump happens.
	 */
	public static boolean pendingStart = false;
	protected static float animTimeCopy = 0.0F;
	private static int animPhase = 0;
	/**
	 * Result of the last checkMembership; true until that first runs.
	 */
	protected static boolean vipActive = true;
	/**
	 * Set to 2 by setState's lottery jump.
	 */
	private static int pendingState = 0;
	/**
	 * Current screen, starting on the splash screen (2); only setState assigns it in this class.
	 */
	public static int screenId = 2;

	/**
	 * Set once the main scene's textures and car models are loaded; setState's scene adjustments
	 * and drawScene's model rotation run only afterwards.
	 */
	public static boolean loaded = false;

	public static boolean spinEnded = false;

	public static boolean spinStartFlag = false;

	/**
	 * Runs the delayed task between the spins of a ten-draw.
	 */
	static Timer retryTimer = new Timer();
	/**
	 * Option chosen in the exchange dialog, 0 or 1, passed to exchangeGold: 1 gives 1000 gold and
	 * any other value 500.
	 */
	public static int altFlag = 0;
	public static int subPageIndex = 0;

	static boolean tutorialActive = false;
    static StatsResult currentProduct;
    public static boolean button3Pressed = false;
    /**
     * Reset to 480 by resetStage.
     */
    public static int screenWidth = 480;
    public static int pendingAction = 10;
    protected static boolean stageReady = false;
    public static CardInfo cardInfo = null;
    public static CardInfoAlt cardInfoAlt = null;
    public static int totalCoins = 0;
    public static boolean skipRequested = false;
    public static boolean exchangeDone = false;
    /**
     * Wall-clock time of the last recordStartTime call.
     */
    public static long startTime2 = 0L;
    public int buttonWidth = 120;

    /**
     * Buys the car at carIndex in the racer list. The diamond cars are chosen by currentIndex, not
     * carIndex: 2, 4 and 6 start payments for products 6, 7 and 8 with result codes 40 to 42.
     * Other cars are paid from the balance, or a remaining-amount payment is started when it is
     * short.
     */
    public static void buyCar(int carIndex) {
        System.out.println("UpdateBuyCar+执行买车上传方法: " + carIndex);
        boolean isDiamond = (currentIndex == 2) || (currentIndex == 4) || (currentIndex == 6);
        if (isDiamond) {
            if (currentIndex == 2) {
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.instance.startPayWithCallback("", 6, ProductConfig.productTypes[6], PayResultHandler.getInstance(), 40);
            } else if (currentIndex == 4) {
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.instance.startPayWithCallback("", 7, ProductConfig.productTypes[7], PayResultHandler.getInstance(), 41);
            } else if (currentIndex == 6) {
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.instance.startPayWithCallback("", 8, ProductConfig.productTypes[8], PayResultHandler.getInstance(), 42);
            }
        } else {
            // Price and id come from the racer list at carIndex, so carIndex must be a valid list
            // index.
            int carCost = ((Car) GameDataSaver.getInstance().getRacerList().get(carIndex)).getMasonry();
            boolean enoughMoney = ServerSession.getInstance().getUserInfo().getBalance() >= carCost;
            if (enoughMoney) {
                LoadingDialog.showLoading(MainActivity.appContext, "加载中");
                int carId = ((Car) GameDataSaver.getInstance().getRacerList().get(carIndex)).getCarId();
                // Car id 5 with a free slot is unlocked and charged a fixed 1900 coins. Every
                // other affordable car is bought through the car-buy request (64).
                if (carId == 5 && isFreeSlotAvailable()) {
                    GameFacade.getInstance().addCar(carId);
                    GameFacade.getInstance().addGold(-1900);
                } else {
                    GameFacade.getInstance().sendAction(carId);
                }
                EventConstants.postMessage("2", "b_car" + carIndex + "_update", "", "0");
            } else {
                // When the price fits within diamondCounts[5], the shortfall payment carries
                // result code carIndex + 3.
                if (GameView.mode == 1) {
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
                        // Outside mode 1, a price above diamondCounts[5] uses the plain
                        // remaining-amount payment.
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
     * Makes carIndex the only visible car: every car is hidden, the chosen one shown and rescaled,
     * the camera aimed at the scene, the color regions taken from the table and the change-car
     * sound played.
     */
    protected static void showCarModel(int carIndex) {
        modelLoading = true;
        int index = 0;
        // The loop reads the car array length fresh on each pass, after making sure a ModelManager
        // exists.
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
        // Scaling uses the model at carIndex for both the divisor and the ranges row.
        model.scale(1f / ModelManager.instance.getCars()[carIndex].getScale());
        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }
        // The model is first scaled by the reciprocal of its reported scale and then by the table
        // factor; with multiplying scales, a model at 2 with factor 1.5 ends at 2 × 0.5 × 1.5 =
        // 1.5, whatever earlier selections did.
        ModelManager.instance.getCars()[carIndex].scale(GameTables.ranges[carIndex][1]);
        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }
        BaseScreen.polygonManager = ModelManager.instance.getCars()[carIndex].getPolygonManager();
        GameState.addEnergy(1);
        // Camera placement is skipped if it throws, for example while camera is still null, so the
        // color regions and the sound below still apply.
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
        // carColorIndex now refers to the same array as GameTables.regions[carIndex], so writes
        // through either are seen by both.
        BaseScreen.carColorIndex = GameTables.regions[carIndex];
        MusicPlayer.playEffectWithInterval(SoundEffectLoader.changeCarSound, Long.valueOf(0L));
    }

    /**
     * True only with a network connection and a non-zero SIM operator type.
     */
    protected static boolean isOnlineFeatureAvailable() {
        return ServerSession.getInstance().isNetworkConnected() && DeviceInfo.getSimOperatorType(appContext) != 0
                && ServerSession.getInstance().isNetworkConnected();
    }

    /**
     * subState is set before setState(18) because the case 18 layout reads it; sub-state 8 places
     * the panel at 114, 61.
     */
    public static void openShop() {
        BaseScreen.subState = 8;
        BaseScreen.setState(18);
        EventConstants.postMessage("3", EventConstants.lsShopdVip, "1900", "0");
    }

    /**
     * Handles keyCode 4, Android's KEYCODE_BACK; other codes are ignored. Each screen either moves
     * to its parent screen or consumes the key.
     */
    public static void handleKeyAction(int keyCode) {
        switch(keyCode) {
            case 4: {
                // On screen 6, back leaves for state 22 only once teachState is at least 2.
                if(BaseScreen.screenId == 6) {
                    if(GameState.teachState >= 2) {
                        BaseScreen.setState(22);
                    }

                    break;
                }

                if(BaseScreen.screenId == 11) {
                    BaseScreen.setState(6);
                    break;
                }

                if(BaseScreen.screenId == 24) {
                    // The check-in screen returns to the screen stored in
                    // CheckInScreen.currentSlot.
                    BaseScreen.setState(CheckInScreen.currentSlot);
                    break;
                }

                if(BaseScreen.screenId == 22) {
                    // On the garage, once past the tutorial and outside shop states -1 and -2, the
                    // first Back sets CarShopScreen.stateFlag and a later one refreshes the pay
                    // manager's UI; otherwise Back does nothing here.
                    if(CarShopScreen.screenState != -1 && CarShopScreen.screenState != -2 && GameState.teachState > 2) {
                        if(CarShopScreen.stateFlag) {
                            DuokuPayManager.getInstance(MainActivity.instance).refreshUi();
                        }
                        else {
                            CarShopScreen.stateFlag = true;
                        }

                        return;
                    }

                    return;
                }

                if(BaseScreen.screenId == 19) {
                    // On the lottery screen Back waits while a draw runs, first closes a shown
                    // result, and only then leaves for screen 6.
                    if(BaseScreen.dialogOpen2) {
                        return;
                    }

                    if(DuobaoScreen.showingResult) {
                        DuobaoScreen.resetBonusAnimations();
                        return;
                    }

                    BaseScreen.setState(6);
                    break;
                }

                // Besides the screens above, only screen 13 is left with Back; every other screen
                // ignores it.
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

    /**
     * Starts an endless-mode race from a prepared round: gameMode 1 takes speeds from
     * StateSnapshot, gameMode 2 takes speeds, item count, item list and enemy list from RoundCache
     * for UpgradeReadyScreen.tier.
     */
    public static void startGame() {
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

            BaseScreen.cardInfoAlt = RoundCache.getInstance().prepareRound(UpgradeReadyScreen.tier, BaseScreen.isOnline);
            BaseScreen.playerSpeed = BaseScreen.cardInfoAlt.getPlayerSpeed();
            BaseScreen.baseSpeed = BaseScreen.cardInfoAlt.getBaseSpeed();
            BaseScreen.opponentSpeed = BaseScreen.cardInfoAlt.getOpponentSpeed();
            BaseScreen.itemCountB = BaseScreen.cardInfoAlt.getItemCount();
            BaseScreen.itemListA = BaseScreen.cardInfoAlt.getItemListA();
            BaseScreen.enemyList = BaseScreen.cardInfoAlt.getEnemyList();
        }

        // Then the pending flag is cleared, the load timer logged and the battle stage set, with
        // GameView.mode 1 and BattleScene unpaused.
        BaseScreen.loadPending = false;
        int stage = BattleScene.MODE_ENDLESS;
        BaseScreen.logLoadTime("gogame");
        BattleScene.setStage(stage);
        GameView.mode = 1;
        BattleScene.paused = false;
    }

    /**
     * Gold exchange: when the balance covers GameState.hitCount, that many diamonds are spent
     * through spendDiamondsForGold, the shop sub-state or returnScreen is reopened, a short toast
     * shown and exchangeDone set for the screen 17 fireworks. Otherwise a remaining-amount payment
     * for price starts when price is within the chosen product's diamond count.
     */
    private static void buyGoldForSkill(int price) {
        System.out.println("BuyGoldForSkill" + price);
        if(ServerSession.getInstance().getUserInfo().getBalance() >= GameState.hitCount ? true : false) {
            GameFacade.getInstance().spendDiamondsForGold(GameState.hitCount);
            // From exchange dialog 24 it goes back to the shop sub-state 23 without a setState, so
            // no slide runs.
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

        // The product index comes from GameState.copyItmeLeft, or is 3 when scoreBonus is 1.
        int productIndex = GameState.copyItmeLeft;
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

    /**
     * Clears the pause and preview flags, marks the stage ready and enters the race for level
     * pageIndex * 10 + rowIndex + 1; page 1 row 4 gives 15.
     */
    public static void resetStage() {
        BaseScreen.paused = false;
        BaseScreen.screenWidth = 480;
        BaseScreen.showingDialog = false;
        BaseScreen.showingCarPreview = false;
        BaseScreen.stageReady = true;
        BaseScreen.enterRace(BaseScreen.pageIndex * 10 + BaseScreen.rowIndex + 1);
    }

    /**
     * Spends 200 diamonds for gold (1000 for type 1, 500 otherwise) through
     * spendDiamondsForStrength when the balance allows, then slides the dialog out; with less than
     * 200 it starts a 200 payment and leaves the dialog open.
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
            GameFacade.getInstance().spendDiamondsForStrength(200, goldAmount);
            Toast.makeText(MainActivity.appContext, "兑换成功！", 0).show();
            // Coming from screen 13 the sub-state is kept; otherwise the sub-state the dialog was
            // opened from is restored before the slide-out.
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
        // Base prices are 5, 1 and 10 for items 0, 1 and 2; from 1000 coins they are multiplied by
        // totalCoins / 1000 + 1, so 2500 coins makes item 0 cost 5 × 3 = 15. Any other item costs
        // 0.
        int price = 0;
        if(BaseScreen.totalCoins >= 1000) {
            switch(item) {
                case 0: {
                    price = 5;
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

    /**
     * Finishes a car choice: in battle mode 1 the selection comes from BattleScene.multiplier, 5
     * of each of props 0 to 2 are added and the battle flags updated; otherwise the current car is
     * selected, screen 6 opened with skipRequested and the upgrade beams started.
     */
    public static void nextStage() {
        if(GameView.mode == 1) {
            // The roster is synced before the selection changes, in both branches.
            NetworkSync.getInstance().syncCars(CarManager.getInstance().getRoster());
            // In mode 1 the selection is taken from BattleScene.multiplier, and items 0 to 2 get
            // 5 more each before the car is selected.
            BaseScreen.currentIndex = BattleScene.multiplier;
            GameFacade.getInstance().addProp(0, 5);
            GameFacade.getInstance().addProp(1, 5);
            GameFacade.getInstance().addProp(2, 5);
            int selected = BaseScreen.currentIndex;
            if(CarManager.getInstance().getEntryById(BaseScreen.currentIndex) != null) {
                CarManager.getInstance().selectById(selected);
                GameFacade.getInstance().stopMatch();
            }

            BattleScene.carSelectPending = false;
            BattleScene.carSelected = true;
        }
        else {
            NetworkSync.getInstance().syncCars(CarManager.getInstance().getRoster());
            int selected = BaseScreen.currentIndex;
            if(CarManager.getInstance().getEntryById(BaseScreen.currentIndex) != null) {
                CarManager.getInstance().selectById(selected);
                GameFacade.getInstance().stopMatch();
            }

            BaseScreen.setState(6);
            BaseScreen.skipRequested = true;
            CarUpgradeScreen.startUpgradeBeams();
        }
    }

    /**
     * Starts the end-stage race with speeds from CarRepository.computeStats.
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
     * Buys a pack of 10 for dialogs 13, 14 and 15 (strength, gold and prop packs) when the balance
     * is at least 200, then returns to the shop sub-state 23 through setState(18); with less it
     * starts a 200 payment. Other values do nothing.
     */
    private static void buyItemForSkill(int item) {
        switch(item) {
            case 13: {
                if(ServerSession.getInstance().getUserInfo().getBalance() >= 200 ? true : false) {
                    System.out.println("买导弹");
                    GameFacade.getInstance().buyStrengthPack(10);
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
                    GameFacade.getInstance().buyGoldPack(10);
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
                    GameFacade.getInstance().buyPropPack(10);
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

    /**
     * Logs the start event and stores the wall-clock start time in startTime2.
     */
    public static void recordStartTime() {
        EventLogger.getInstance(MainActivity.appContext);
        EventLogger.getInstance(MainActivity.appContext).logEvent(MainActivity.appContext, "f_start");
        BaseScreen.startTime2 = System.currentTimeMillis();
    }

    // Coins fly one after another toward the counter at (228, 2), shrinking as they go.
    private static void drawCoins() {
        // coinTick counts frames since initSlots; coin i starts once coinTick reaches 6 × i, so
        // the five coins leave 6 frames apart.
        ++BaseScreen.coinTick;
        int index;
        for(index = 0; index < BaseScreen.coinCount; ++index) {
            if(BaseScreen.coinTick >= index * 6 && BaseScreen.coinActive[index]) {
                // A coin's image advances every second frame and cycles 0 to 5.
                ++BaseScreen.frameTimers[index];
                if(BaseScreen.frameTimers[index] >= 2) {
                    ++BaseScreen.frameCounters[index];
                    BaseScreen.frameTimers[index] = 0;
                    if(BaseScreen.frameCounters[index] > 5) {
                        BaseScreen.frameCounters[index] = 0;
                    }
                }

                // dx and dy are measured before moving; the move is coinSpeed pixels along the
                // line to the counter, truncated to int. A coin at (28, 402) with speed 10 has dx
                // 200, dy 400 and distance about 447, so it moves to (32, 393).
                int dx = 228 - BaseScreen.coinX[index];
                int dy = BaseScreen.coinY[index] - 2;
                double distance = Math.sqrt(((double)(dx * dx + dy * dy)));
                BaseScreen.coinX[index] += dx * BaseScreen.coinSpeed / distance;
                BaseScreen.coinY[index] -= BaseScreen.coinSpeed * dy / distance;
                // Size follows dy relative to coinScale, the start y, with a floor at half: a coin
                // starting at y 402 is drawn 52 by 55 at first and never smaller than 26 by 27.
                if(dy <= BaseScreen.coinScale / 2) {
                    dy = BaseScreen.coinScale / 2;
                }

                SpriteDrawer.drawSpriteSized(BaseScreen.frameBuffer, "car-jinbi-" + BaseScreen.frameCounters[index] + ".png", BaseScreen.coinX[index], BaseScreen.coinY[index] + 6, dy * 52 / BaseScreen.coinScale, dy * 55 / BaseScreen.coinScale);
                // Once its y is 3 or less the coin stops and is no longer drawn.
                if(BaseScreen.coinY[index] <= 3) {
                    BaseScreen.coinActive[index] = false;
                }
            }
        }
    }

    /**
     * Draws the sub-state 15 skill pack dialog with the same slices and buttons as 13 and 14,
     * advancing the slide through updateSlide.
     */
    private static void drawSkillDialog() {
        BaseScreen.panelY2 = 60;
        SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "black_bg", 0, 0, 800, 480, 125, false, null);
        BaseScreen.updateSlide();
        SpriteDrawer.drawSpriteColored(BaseScreen.frameBuffer, "c_tankuang_1_lite", BaseScreen.panelX2, BaseScreen.panelY2 + BaseScreen.scrollOffset, 512, 50, 255, false, null);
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
  /**
   * When set on screen 11, a finished slide-out only clears it instead of changing screens.
   */
  protected static boolean pendingAction2 = false;
  /**
   * Pressed state of drawShopScreen's back button.
   */
  public static boolean backPressed = false;

  /**
   * Draws exchange dialog 24 from rowY and a panelHeight of 180, which it writes every frame, so
   * touchDown and touchUp for sub-state 24 use the same height.
   */
  private static void drawExchangeDialog() {
    int top_height = 50;
    panelHeight = 180;

    // The button row sits 3 pixels below the middle: with rowY 110 the middle spans 110 to 290,
    // the bottom starts at 289 and the button at 293.
    int okY = rowY + panelHeight + 3;

    SpriteDrawer.drawSpriteColored(
        frameBuffer, "black_bg", 0, 0, 800, 480, 0xFF, false, null);

    updateSlide(); // 更新下滑偏移

    // 上框
    SpriteDrawer.drawSpriteColored(
        frameBuffer, "c_tankuang_1", panelX2, panelY2 + scrollOffset, 512, top_height, 0xFF, false, null);

    // 中间自适应区
    SpriteDrawer.drawSpriteColored(
          frameBuffer, "c_tankuang_2", panelX2, rowY + scrollOffset, 512, panelHeight, 0xFF, false, null);

    // 底部
    SpriteDrawer.drawSpriteColored(
        frameBuffer,
        "c_tankuang_3",
        panelX2,
        rowY + panelHeight - 1 + scrollOffset,
        512,
        55,
        0xFF,
        false,
        null);

    SpriteDrawer.drawSpriteColored(
            frameBuffer, "text_duihuan", panelX2 + 200, panelY2 + 10 + scrollOffset, 0, 0, 0xFF, false, null);

    SpriteDrawer.drawSpriteColored(
        frameBuffer,
        "dh_jinbuduihuandiban",
        panelX2 + 8,
        panelY2 + 5 + 53 + scrollOffset,
        502,
        237,
        0xFF,
        false,
        null);

    // ===== 右上角：× =====

    int topClose_y = panelY2 + 10;
    SpriteDrawer.drawSpriteColored(
            frameBuffer, "set_closed", topClose_x, topClose_y + scrollOffset,
            0, 0, 0xFF, false, null);

    // OK
    if (confirmTapped)
      SpriteDrawer.drawSpriteColored(frameBuffer, "btn_duihuan2_2", okX, okY + scrollOffset, 0, 0, 0xFF, false, null);
    else SpriteDrawer.drawSpriteColored(frameBuffer, "btn_duihuan2_1", okX, okY + scrollOffset, 0, 0, 0xFF, false, null);
  }

  /**
   * Draws the item shop panel: row backgrounds 70 pixels apart from y 84, upgrade buttons with
   * level digits or a max mark, fixed price and description text, and the back and start buttons.
   */
  private void drawShopScreen() {

    SpriteDrawer.drawSpriteColored(
            frameBuffer, "goumaidaoju_bk", 0, 0, 800, 480, 0xFF, false, null);
    SpriteDrawer.drawSpriteColored(
            frameBuffer, "goumaidaoju_kuang", 22, 35, 420, 410, 0xFF, false, null);
    BattleScene.isReady();
    ItemBag.getInstance().getCount(3);
    ItemBag.getInstance().getCount(4);
    ItemBag.getInstance().getCount(5);

    ItemBag bag = ItemBag.getInstance();

      // Normal layout: rows 1 to 3 use one background and rows 4 and 5 another, at y 84, 154, 224,
      // 294 and 364.
      if (!upgradeMode) {

        for (int i = 0; i < 5; i++) {
         if (i < 3) {
          SpriteDrawer.drawSpriteColored(
              frameBuffer, "goumaidaoju_diamond", 37, 84 + i * 70, 390, 64, 0xFF,false,null);
          }
          else  {
            SpriteDrawer.drawSpriteColored(
                    frameBuffer, "goumaidaoju_gold", 37, 84 + i * 70, 390, 64, 0xFF,false,null);
          }
        }

        for (int i = 0; i < 3; i++) {
            SpriteDrawer.drawSpriteColored(
                    frameBuffer, "daojuqianghua_gold", 432, 84 + i * 70, 297, 50, 0xFF,false,null);
        }

        // An item at max level shows the grey button and the max mark; otherwise the upgrade
        // button and its level number.
        if (bag != null && bag.getItem(0).isMaxLevel()) {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "daojuqianghua_qianghua_grey", 703, 77, 77, 64, 0xFF,false,null);
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "daojuqianghua_max", 485, 66, 0, 0, 0xFF, false, null);
        } else {
          if (upgradePressed1) {
            SpriteDrawer.drawSpriteColored(
                    frameBuffer, "daojuqianghua_qianghua1", 703, 77, 77, 64, 0xFF,false,null);
          } else {
            SpriteDrawer.drawSpriteColored(
                    frameBuffer, "daojuqianghua_qianghua", 703, 77, 77, 64, 0xFF,false,null);
          }
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "daojuqianghua_lv", 485, 86, 0, 0, 0xFF, false,null);
          SpriteDrawer.drawCharTextures(
                  frameBuffer, "" + bag.getItem(0).getLevel(), 527, 90, "daojuqianghua_", 13);
        }

      if (bag.getItem(1).isMaxLevel()) {

        SpriteDrawer.drawSpriteColored(
                frameBuffer, "daojuqianghua_qianghua_grey", 703, 147, 77, 64, 0xFF,false,null);
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "daojuqianghua_max", 485, 136, 0, 0, 0xFF, false, null);
      } else {
        if (upgradePressed2) {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "daojuqianghua_qianghua1", 703, 147, 77, 64, 0xFF,false,null);
        } else {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "daojuqianghua_qianghua", 703, 147, 77, 64, 0xFF,false,null);
        }
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "daojuqianghua_lv", 485, 156, 0, 0, 0xFF, false, null);
        SpriteDrawer.drawCharTextures(
                frameBuffer, "" + bag.getItem(1).getLevel(), 527, 160, "daojuqianghua_", 13);
      }

      if (bag.getItem(2).isMaxLevel()) {

        SpriteDrawer.drawSpriteColored(
                frameBuffer, "daojuqianghua_qianghua_grey", 703, 217, 77, 64, 0xFF,false,null);
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "daojuqianghua_max", 485, 206, 0, 0, 0xFF, false, null);
      } else {
        if (active) {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "daojuqianghua_qianghua1", 703, 217, 77, 64, 0xFF,false,null);
        } else {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "daojuqianghua_qianghua", 703, 217, 77, 64, 0xFF,false,null);
        }
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "daojuqianghua_lv", 485, 226, 0, 0, 0xFF, false, null);
        SpriteDrawer.drawCharTextures(
                frameBuffer, "" + bag.getItem(2).getLevel(), 527, 230, "daojuqianghua_", 13);
      }
      SpriteDrawer.drawSpriteColored(
              frameBuffer, "jineng_fanhudun", 44, 88, 55, 55, 0xFF,false,null);
      SpriteDrawer.drawSpriteColored(
              frameBuffer, "jineng_shandian", 44, 158, 55, 55, 0xFF,false,null);
      SpriteDrawer.drawSpriteColored(
              frameBuffer, "jineng_chongci", 44, 228, 55, 55, 0xFF,false,null);
      SpriteDrawer.drawCharTextures(
              frameBuffer, "5", 72, 123, "number_game_0", 12);

      // Effect values and texts come from the bag for items 0 to 2; prices and descriptions are
      // fixed strings.
      TextRenderer.drawTextScaled(frameBuffer, "" + bag.getItem(0).getEffectValue(), 605, 98, 0xFFFFFFFF, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "" + bag.getItem(1).getEffectValue(), 605, 168, 0xFFFFFFFF, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "" + bag.getItem(2).getEffectValue(), 605,238, 0xFFFFFFFF, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, bag.getItem(0).getEffectText(), 485, 120, 0xFF444444, 12.0F);
      TextRenderer.drawTextScaled(frameBuffer, bag.getItem(1).getEffectText(), 485, 190, 0xFF444444, 12.0F);
      TextRenderer.drawTextScaled(frameBuffer, bag.getItem(2).getEffectText(), 485, 260, 0xFF444444, 12.0F);

      TextRenderer.drawTextScaled(frameBuffer, "200", 145, 96, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "200", 145,166, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "200", 145, 236, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "30000", 145, 306, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "30000", 145, 376, 0xFF000000, 18.0F);

      TextRenderer.drawTextScaled(frameBuffer, "发射火箭弹攻击前方的敌人", 118, 127, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "使用闪电霹雳攻击敌人", 118, 197, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "瞬间提高赛车的速度", 118, 267, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "发车时，启动一次超级冲刺", 118, 337, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "提高赛车的速度和加速度", 118, 407, 0xFF000000, 18.0F);

      if (buyPressed1) {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy1", 327, 96, 90, 40, 0xFF,false,null);
      } else {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy", 327, 96, 90, 40, 0xFF,false,null);
      }

      if (buyPressed2) {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy1", 327, 166, 90, 40, 0xFF,false,null);
      } else {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy", 327, 166, 90, 40, 0xFF,false,null);
      }

      if (buyPressed3) {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy1", 327, 236, 90, 40, 0xFF,false,null);
      } else {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy", 327, 236, 90, 40, 0xFF,false,null);
      }

        // Rows 4 and 5 can be bought only once LevelStore reports level five; before that they
        // show lock images instead of buy buttons.
        if (LevelStore.getInstance().hasLevelFive()) {

          if (buy1Disabled) {
            SpriteDrawer.drawSpriteColored(
                    frameBuffer, "goumaidaoju_buy_grey", 327, 306, 90, 40, 0xFF,false,null);
          } else {
            if (buyPressed4) {
              SpriteDrawer.drawSpriteColored(
                      frameBuffer, "goumaidaoju_buy1", 327, 306, 90, 40, 0xFF,false,null);
            } else {
              SpriteDrawer.drawSpriteColored(
                      frameBuffer, "goumaidaoju_buy", 327, 306, 90, 40, 0xFF,false,null);
            }
          }

          if (buy2Disabled) {
            SpriteDrawer.drawSpriteColored(
                    frameBuffer, "goumaidaoju_buy_grey", 327, 376, 90, 40, 0xFF,false,null);
          } else {
            if (buyPressed5) {
              SpriteDrawer.drawSpriteColored(
                      frameBuffer, "goumaidaoju_buy1", 327, 376, 90, 40, 0xFF,false,null);
            } else {
              SpriteDrawer.drawSpriteColored(
                      frameBuffer, "goumaidaoju_buy", 327, 376, 90, 40, 0xFF,false,null);
            }
          }

          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_qidong", 44, 298, 55, 55, 0xFF,false,null);
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_yinqing", 44, 368, 55, 55, 0xFF,false,null);
        }
        else {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_qidong", 44, 298, 55, 55, 0xFF,false,null);
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_jiesuo", 327, 306, 90, 40, 0xFF,false,null);
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_yinqing", 44, 368, 55, 55, 0xFF,false,null);
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_jiesuo", 327, 376, 90, 40, 0xFF,false,null);
        }
    }

    else
    {
      // Upgrade layout: three gold rows, each with a grey button while its buyNDisabled flag is
      // set.
      for (int i = 0; i < 3; i++) {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_gold", 37, 84 + i * 70, 390, 64, 0xFF,false,null);
      }

       TextRenderer.drawTextScaled(frameBuffer, "30000", 145, 96, 0xFF000000, 18.0F);
       TextRenderer.drawTextScaled(frameBuffer, "30000", 145,166, 0xFF000000, 18.0F);
       TextRenderer.drawTextScaled(frameBuffer, "30000", 145, 236, 0xFF000000, 18.0F);

       TextRenderer.drawTextScaled(frameBuffer, "发车时，启动一次超级冲刺", 118, 127, 0xFF000000, 18.0F);
       TextRenderer.drawTextScaled(frameBuffer, "提高赛车的速度和加速度", 118, 197, 0xFF000000, 18.0F);
       TextRenderer.drawTextScaled(frameBuffer, "降低冲刺所需的能量消耗", 118, 267, 0xFF000000, 18.0F);

      if (buy1Disabled) {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy_grey", 327, 96, 90, 40, 0xFF,false,null);
      } else {
        if (buyPressed1) {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_buy1", 327, 96, 90, 40, 0xFF,false,null);
        } else {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_buy", 327, 96, 90, 40, 0xFF,false,null);
        }
      }

      if (buy2Disabled) {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy_grey", 327, 166, 90, 40, 0xFF,false,null);
      } else {
        if (buyPressed2) {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_buy1", 327, 166, 90, 40, 0xFF,false,null);
        } else {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_buy", 327, 166, 90, 40, 0xFF,false,null);
        }
      }

      if (buy3Disabled) {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy_grey", 327, 236, 90, 40, 0xFF,false,null);
      } else {
        if (buyPressed3) {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_buy1", 327, 236, 90, 40, 0xFF,false,null);
        } else {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_buy", 327, 236, 90, 40, 0xFF,false,null);
        }
      }

      SpriteDrawer.drawSpriteColored(
              frameBuffer, "goumaidaoju_qidong", 44, 88, 55, 55, 0xFF,false,null);
      SpriteDrawer.drawSpriteColored(
              frameBuffer, "goumaidaoju_yinqing", 44, 158, 55, 55, 0xFF,false,null);
      SpriteDrawer.drawSpriteColored(
              frameBuffer, "goumaidaoju_danqi", 44, 228, 55, 55, 0xFF,false,null);
    }

    // 返回按钮：按下时显示缩小图
    if (backPressed) {
      SpriteDrawer.drawSpriteColoredScaled(
              frameBuffer,
              "car_xuanguan_button_fanhui",
              backButtonX,
              backButtonY,
              0,0,
              0xFF, false,
              null,
              0.9f);
    } else {
      SpriteDrawer.drawSpriteColored(
          frameBuffer, "car_xuanguan_button_fanhui", backButtonX, backButtonY,0,0,0xFF,false,null);
    }
    // 开始按钮
    if (paused) {
      // The start button is drawn at 0.9 scale while paused is set, at ScreenConfig.menuX, menuY.
      SpriteDrawer.drawSpriteColoredScaled(
              frameBuffer,
              "car_xuanguan_button_kaishi",
              ScreenConfig.menuX,
              ScreenConfig.menuY,
              0,0,
              0xFF, false,
              null,
              0.9f);
    } else {
      SpriteDrawer.drawSpriteColored(
              frameBuffer,
              "car_xuanguan_button_kaishi",
              ScreenConfig.menuX,
              ScreenConfig.menuY,
              0,0,
              0xFF, false,
              null);
    }
  }

  /**
   * Grey out the matching buy buttons in drawShopScreen.
   */
  protected static boolean buy2Disabled = false;
  protected static boolean buy3Disabled = false;
  protected static boolean buy1Disabled = false;
  public static int okX = 330; // 确定按钮 X
  public static int topClose_x = 620; // 右上角×的 X

  // 更新弹框的滑动偏移；滑出结束后切换界面
  private static void updateSlide() {
    // Runs once per drawn frame from the dialogs that use scrollOffset. Sliding out moves 20
    // pixels a frame, so from 0 it takes 20 frames to reach -400; if backRequested is set while
    // the panel is already at -400, nothing moves and the flag stays set.
    if (backRequested) {
      // 向上滑出（-400）
      if (scrollOffset > -400) {
        scrollOffset -= 20; // 滑动速度
        if (scrollOffset <= -400) {
          // Exit routes: screen 11 with pendingAction2 only clears it; dialogs 6, 20 and 33 go to
          // the garage; 12 goes to 13 or reopens 18; 21 goes to 20; 22 and 31 go back to
          // lastScreen; the skill and exchange dialogs reopen the shop sub-state 23; anything else
          // goes to previousState.
          if (BaseScreen.screenId == 11 && pendingAction2) {
            pendingAction2 = false;
          }
          else if (screenId == 18 && (subState == 6 || subState == 20))
          {
            setState(22);
          }
          else if (screenId == 18 && subState == 12) {
            if (lastState == 13)
              setState(13);
            else
              setState(18);
          }
          else if (screenId == 18 && subState == 21)
          {
            setState(20);
          }
          else if (screenId == 18 && subState == 22)
          {
            // Before returning from the three-box offer, the target screen is told where it came
            // from: isBuyMode for screen 6, isDialogShown for screen 1.
            if(lastScreen==6)
              GameState.isBuyMode = true;
            else if(lastScreen == 1) {
              GameState.isDialogShown = true;
            }
            System.out.println("overDuoBei: "+lastScreen);
            setState(lastScreen);

          }
          else if (screenId == 18 && (subState==13||subState==14||subState==15||subState==24))
          {
            // 0x17 is 23, the shop sub-state, and setState(18) runs its layout again.
            subState=0x17;
            setState(screenId);
          }
          else if (screenId == 18 && subState==31)
          {
            System.out.println("stateOld11: "+lastScreen);
            rewardDone = false;
            setState(lastScreen);
          }
          else if (screenId == 18 && subState == 33) {
            setState(22);
          }
          else
            setState(previousState); // 回到上一个界面
          System.out.println("overDuoBei111: "+lastScreen);
          // backRequested is cleared only after the new screen has been set.
          backRequested = false;
        }
      }
    } else {
      // 向下滑入（回到 0）
      if (scrollOffset < 0) {
        scrollOffset += 20;
      }
    }
  }

  /**
   * Surface size changes are ignored; drawing here uses fixed coordinates laid out for an 800 by
   * 480 screen.
   */
  @Override
  public final void layoutSurface(GL10 gl, int width, int height) {}
    /**
     * Buy button of the stuck-state purchase overlay; touchDown and touchUp test a 222 by 95 box
     * from here.
     */
    public static int button2X = 549;
    public static int button2Y = 326;
    public static boolean button2Pressed = false;
    /**
     * Image 1 to 5 of that buy button, advanced every 10 frames by drawScene.
     */
    public static int buyButtonFrame = 1;
    public static int buyFrameTick = 0;
    /**
     * Blink counter 0 to 59 for the overlay's first-purchase label, 30 frames per image.
     */
    public static int shouciBlinkTick = 0;
    /**
     * Start the two-part camera move on screen 6; drawScene clears each flag when its move ends.
     */
    public static boolean cameraMoveForward = false;
    public static boolean cameraMoveBackward = false;
    /**
     * Makes message 3 go out only on the first garage frame after loading, for the life of the
     * process.
     */
    private static boolean loadMessageSent = false;
    /**
     * Amplitude and per-frame step of the tutorial back-and-forth of layoutX.
     */
    public static int scrollRange = 20;
    public static int scrollStep = 1;
    public static boolean scrollDirectionUp = false;
    /**
     * Frames drawn since lastFpsTime.
     */
    public int frameCount2 = 0;
    /**
     * Chooses the alternate start image on screen 17.
     */
    public boolean pvpStartAlt = false;

    // Draws one frame; when a load is pending, loads the main scene instead of drawing.
    @Override
    public final void drawScene(GL10 gl) {
        // The load path returns without rendering or calling display, so the frame that loads
        // shows nothing new; loadPending2 is cleared first, so each request triggers one load
        // attempt.
        if (loadPending2) {
            loadPending2 = false;
            if (!loaded) {

                logLoadTime("loadMain_Assert");
                EventLogger.getInstance(MainActivity.globalContext);
                TextureLoader.loadTextures(appContext);

                // The 2D background overlay is created here, so code that toggles background must
                // run after this load.
                background = new SceneOverlay(world, 0, 0, 800, 512, 500, "car4_cheshou_bg");


                if (ModelManager.instance == null) ModelManager.instance = new ModelManager();
                ModelManager.instance.loadCarModels(appContext.getResources());

                // The shown car starts as the active entry's car id, or 0 when there is none.
                if (CarManager.getInstance().getActiveEntry() == null) {
                    currentIndex = 0;
                } else {
                    currentIndex = CarManager.getInstance().getActiveEntry().getCarId();
                }
                showCarModel(currentIndex);

                if (ModelManager.instance == null) ModelManager.instance = new ModelManager();
                // Man nodes 1 to 3 are made visible; node 0 keeps its state.
                ModelManager.instance.manNodes[1].setVisibility(true);
                if (ModelManager.instance == null) ModelManager.instance = new ModelManager();
                ModelManager.instance.manNodes[2].setVisibility(true);
                if (ModelManager.instance == null) ModelManager.instance = new ModelManager();
                ModelManager.instance.manNodes[3].setVisibility(true);

                CarShopScreen.showRacerSlot(CarShopScreen.racerIndex, 3);

                // loaded is set before setState so its scene adjustments already run for this
                // first change.
                loaded = true;
                //系统补偿
                if (GameState.achievementList.size() != 0) {
                    // The first pending compensation picks the dialog: types 1 to 4 open
                    // sub-states 16 to 19 on screen 18, and another type keeps the current
                    // sub-state. Without compensation the garage opens.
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
                    // The resume flag is cleared before setState(22), since setState keeps the old
                    // screen id while it is set.
                    if (MainActivity.needsResumeSync) {
                        MainActivity.needsResumeSync = false;
                    }
                    setState(22);
                    System.out.println("loadOver111:  " + screenId);
                }
            }
        } else {
            try {
                // Normal frame: the world is recreated if missing, the buffer cleared with
                // GameState.backgroundColor and the scene rendered before any 2D layer.
                if (world == null) {
                    world = new World();
                }
                camera = world.getCamera();
                frameBuffer.clear(GameState.backgroundColor);
                world.renderScene(frameBuffer);
                if (loaded) {
                    if (ModelManager.instance == null) ModelManager.instance = new ModelManager();
                    // The display rotation runs only when exactly eight car models exist: the
                    // shown car's carRotations entry grows by 0.5, the background root turns
                    // 0.0008726646 rad (0.05°) and the scene root 0.0017453292 rad (0.1°) per
                    // frame, a full scene turn every 3600 frames.
                    if (ModelManager.instance.getCars().length == 8) {

                        if (carRotations[currentIndex] >= 360) {
                            carRotations[currentIndex] = 0;
                        }
                        carRotations[currentIndex] += 0.5f;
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
                // drawInProgress is false while the screen layer is drawn and true afterwards.
                drawInProgress = false;
                // Each screen id draws its own 2D layer; 18 draws the dialog through drawScreen,
                // and ids without a case draw only the 3D scene.
                switch (screenId) {
                    case 1:
                        ShopScreen2.draw(gl);
                        break;
                    case 2:
                        SplashScreen.drawSplash(gl);
                        break;
                    case 3:
                        CarShopScreen.drawShop(gl);
                        InfoScreen.draw(gl, 2);
                        break;
                    case 4:
                        CarShopScreen.drawShop(gl);
                        InfoScreen.draw(gl, 0);
                        break;
                    case 5:
                        CarShopScreen.drawShop(gl);
                        InfoScreen.draw(gl, 1);
                        break;
                    case 6:
                        CarUpgradeScreen.drawMainScreen(gl);
                        if (cameraMoveForward) {

                            // The forward move at 2 ticks per frame: 9 frames of moveCamera(6, 2),
                            // one moveCamera(5, 40) at tick 20, 11 frames of moveCamera(6, 2) for
                            // ticks 22 to 42, nothing at 44 and the reset at 46, giving 40 units
                            // with mode 6 and 40 with mode 5.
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
                        // The backward move follows the same schedule with modes 5 and 6 swapped.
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
                        // Screen 17 is drawn inline; pvpX and pvpY place the whole panel.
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
                            // Firework images 0 to 5 are shown 5 ticks each for ticks 10 to 39;
                            // tick 40 draws nothing and tick 41 ends the effect and clears
                            // exchangeDone.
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
                        // Message 3 is posted once, on the first garage frame after the main scene
                        // has loaded.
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

                // The purchase overlay is drawn over any screen while GameState.isStuck is set,
                // and touchDown and touchUp test only its buttons until it closes.
                if (GameState.isStuck) {
                    SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
                    SpriteDrawer.drawSprite(frameBuffer, "car_erci_diban01.png", 110, 79);

                    // The first-purchase label is shown only when cache entry 5 is absent or the
                    // player is not banned, and the player holds no ticket.
                    if (GameFacade.getInstance().getCacheEntry(5) == null || !GameFacade.getInstance().isBanned()) {
                        if (!GameFacade.getInstance().hasTicket()) {
                            GameState.isSoundEnabled = true;
                        } else {
                            GameState.isSoundEnabled = false;
                        }
                    } else {
                        GameState.isSoundEnabled = false;
                    }
                    // deathCount chooses the offer shown; values without a case draw only the
                    // backdrop and the buttons below.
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
                            // For deathCount 3 to 5, spawnCount 1 switches to an alternate panel
                            // without the blinking label.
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
                            SpriteDrawer.drawCharSprites(frameBuffer, "0.1", 323, 342, "car4_erci_shuzi_", 38);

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

                    // The buy image advances every 10 frames through 1 to 5; during images 4 and 5
                    // the label shrinks to 0.85.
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
                    // The pressed buy button is drawn at 0.8 instead of 0.9.
                    if (button2Pressed) {
                        SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_goumai" + buyButtonFrame + ".png", button2X, button2Y, 0.8f);
                    } else {
                        SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_goumai" + buyButtonFrame + ".png", button2X, button2Y, 0.9f);
                    }
                    if (buyButtonFrame >= 4) {
                        SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_ziti1.png", 576, 343, 0.85f);
                    } else {
                        SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_ziti1.png", 576, 343, 0.9f);
                    }
                } else {
                    // Without the overlay, during the early tutorial layoutX moves by scrollStep
                    // between layoutY - 21 and layoutY + 1: with layoutY 310 it falls from 310 to
                    // 289, climbs to 311 and turns again.
                    if (GameState.teachState <= 2 || GameFacade.getInstance().isUserGuideNotDone(GameState.stateRest)) {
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

                // The coin flight is drawn only on screen 1.
                if (screenId == 1) {
                    drawCoins();
                }
                // Once per second the frame count is printed and kept in lastFrameCount.
                if (System.currentTimeMillis() - lastFpsTime >= 1000) {
                    System.out.println(frameCount2);
                    lastFrameCount = frameCount2;
                    frameCount2 = 0;
                    lastFpsTime = System.currentTimeMillis();
                }
                frameCount2++;

                //是否滑入
                switch (bonusMode) {
                    // Slide-in adds slideStep until bonusOffsetY is no longer negative, then
                    // clamps it to 0 and stops; from -480 at step 30, bonusMode returns to 0 on
                    // the 17th frame.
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
                        // Slide-out ends the same way at -480 and then runs the exit route for the
                        // screen and sub-state showing.
                        if (bonusOffsetY > -480) {
                            bonusOffsetY -= slideStep;
                        } else {
                            bonusOffsetY = -480;
                            bonusMode = 0;
                            // The exchange prompt goes back to returnScreen, reopening the shop
                            // sub-state 23 when that is screen 18.
                            if (screenId == 18 && subState == 28) {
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
                                // racerIndex is saved around setState(22), because entering the
                                // garage resets it to the active slot in updateLayout, and the
                                // saved racer is then shown again.
                                int k = CarShopScreen.racerIndex;
                                setState(22);
                                CarShopScreen.racerIndex = k;
                                CarShopScreen.showRacerSlot(k, 0);
                            } else if (screenId == 18 && (subState == 35 || subState == 36)) {
                                // The offers over the car screen return to it and set its next
                                // scene to the garage.
                                setState(6);
                                CarUpgradeScreen.nextScene = 22;
                            } else if (screenId == 18 && subState == 37) {
                                setState(11);
                            }
                        }
                        break;

                }
                // The frame is shown only if nothing above threw; an exception skips display for
                // that frame and is logged instead.
                frameBuffer.display();
                frameBuffer.isInitialized();

            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("Drawing thread terminated!", 2);
            }
        }
    }
	/**
	 * Written by touchDown and read by touchMove on screen 17, so drag offsets are measured from the
	 * last press or move.
	 */
	static float lastTouchX = 0;
    /**
     * Updated by touchDown and, on screen 17, by touchMove only inside the list area.
     */
    static float lastTouchY = 0;
    /**
     * Chooses which boxes sub-state 20 tests: the close box at x 330..470, y 300..350 when set,
     * otherwise the confirm bar and the tab boxes.
     */
    boolean inSubmenu = false;
    /**
     * Screen 17's button box uses dialogX and dialogHeight as its corner and is 60 by 45;
     * sub-states 1 and 2 use dialogX + 90 and dialogY - 20 for a 50 by 50 box.
     */
    public int dialogX = 462;
    public int dialogY = 90;
    public int dialogHeight = 75;
    /**
     * Pressed state of that button, set by touchDown and cleared by touchUp.
     */
    public static boolean dialogOpen = false;
    /**
     * Requests to scroll the screen 17 car list, set by touchMove; scrollIndex is compared with
     * the car count minus 7.
     */
    public boolean scrollDown = false;
    public boolean scrollUp = false;
    public int scrollIndex = 0;

	/**
	 * Screen ids with no branch here fall through to touchDown, so on those screens every move event
	 * acts as a new press.
	 */
	public void touchMove(float x, float y) {
		// Screens 11 and 6 ignore moves; 23, 20, 21 and 24 pass them to their own drag handlers.
		if(screenId == 11||screenId == 6){
			// these screens ignore drags
		}else if(screenId == 23){
			CarUpgradeScreen2.onTouchMove(x, y);
		}else if(screenId == 17){
			// On screen 17, only moves inside x 0..500, y 130..450 count. A vertical step over 30
			// pixels since the last recorded point scrolls up unless scrollIndex is 0, and a step
			// below -30 scrolls down when there are more than 7 cars and scrollIndex is below
			// their count minus 7.
			if(x > 0 && y > 130 && x < 500 && y < 450){
				float dragOffset = y - lastTouchY;
				lastTouchY = y;
				if(dragOffset > 30){
					if(scrollIndex > 0){
						scrollUp = true;
					}
				}else if(dragOffset < -30){
					if(PlayerData.getInstance().getCars().size() > 7){
						if(scrollIndex < PlayerData.getInstance().getCars().size() - 7){
							scrollDown = true;
						}
					}
				}
			}
		}else if(screenId == 20){
			RankScreen.onDrag(x, y);
		}else if(screenId ==21){
			CarTaskScreen.onDrag(x, y);
		}else if(screenId == 24){
			CheckInScreen.onDrag(x, y);
		}else{
			touchDown(x, y);
		}
	}

	/**
	 * Builds the menu's 3D world when the surface is created, unless MainActivity.pendingActivity
	 * is set: full ambient light, camera from the new world, optional textures, the menu music at
	 * 0.8 volume, dialogs dismissed and message 27 posted.
	 */
	@Override
	public void initSurface(GL10 gl) {
		if (MainActivity.pendingActivity == null) {
            logLoadTime("sload+surfaceCreated");
            DebugLog.warn("step", "menu_creat");
            lastLoadTime = System.currentTimeMillis();
            BaseScreen.world = new World();
            BaseScreen.world.setAmbientLight(255, 255, 255);
            BaseScreen.camera = BaseScreen.world.getCamera();
            TextureLoader.loadOptionalTextures(BaseScreen.appContext);
            MusicPlayer.playMusicFile("bg_main.ogg");
            MusicPlayer.getMediaPlayer().setVolume(0.8f, 0.8f);
            BaseScreen.menuState.dismissAll();
            BaseScreen.mainHandler.sendEmptyMessage(27);
        }
	}

	/**
	 * Records a press: it stores the point for touchMove and sets the pressed flag of the button
	 * under it without acting; touchUp performs the action. touchMove also calls it for screens
	 * that have no drag handler.
	 */
	public void touchDown(float x, float y){

		if(inputLocked ){
			return;
		}
		lastTouchX = x;
        lastTouchY = y;
        // While the purchase overlay is up, only its three boxes are tested: close, buy and a
        // third box reaching 55 pixels above buy; where the buy and third boxes overlap, buy wins.
        if(GameState.isStuck){
        	if(x > buttonX-5 && x < buttonX + 36 && y > buttonY - 3 && y < buttonY + 35){
	        	button1Pressed = true;
			}else if(x > button2X &&  x < button2X + 222 && y > button2Y && y < button2Y + 95){
				button2Pressed = true;
			}else if(x > button2X && x < button2X + 222 && y > button2Y - 55 && y < button2Y + 40){
				button3Pressed = true;
			}
        }
        else{
		        	// Screens 6, 23, 3 to 5, 7, 21 and 1 are handed to their screens; screen 11 is
		        	// tested separately, then the remaining screens.
		        	if(screenId == 6){
						CarUpgradeScreen.pressScreen(x, y);
					}else if(screenId == 23){
						CarUpgradeScreen2.onTouchDown(x, y);
					}
					else if(screenId == 4){
						InfoScreen.onTouchDown(x, y, 0);
					}else if(screenId == 5){
						InfoScreen.onTouchDown(x, y, 1);
					}else if(screenId == 3){
						InfoScreen.onTouchDown(x, y, 2);
					}else if(screenId == 7){
						BossPrepScreen.handleTouchDown(x, y);
					}else if(screenId == 21){
						CarTaskScreen.onPress(x, y);
					}else if(screenId == 1){
						ShopScreen2.onTouchDown(x, y);
					}
		        	if(screenId == 11){
		        		LevelSelectScreen.onTouchDown(x, y);
		        	}
		        	if(screenId == 13){
		        		 StageSelectScreen.handleTouchDown(x,y);
		        	}else if(screenId == 14){
		        		UpgradeReadyScreen.handlePress(x, y);
		        	}else if(screenId == 20){
		        		RankScreen.onPress(x, y);
		        	}else if(screenId == 16){
						PersonalInfoPanel.updateBackHover(x, y);
					}else if(screenId == 17){
						if(x > dialogX&& x < dialogX + 60 && y >dialogHeight && y < dialogHeight + 45){
							dialogOpen = true;
						}else{
							dialogOpen = false;
						}
					}else if(screenId == 2){
						SplashScreen.handleTouchDown(x, y);
					}else if(screenId == 24){
						CheckInScreen.onPress(x, y);
					}else if(screenId == 18){
						// Sub-state hit boxes ignore scrollOffset and bonusOffsetY, so they match
						// the drawn buttons only once a panel has slid in. With sub-state 0's
						// layout (rowY 160, panelHeight 140) the confirm box is x 330..450, y
						// 300..350.
						if(subState == 0){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120&&y>=panelY2+10&&y <=panelY2+10+50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
						}else if(subState ==1||subState ==2){
							if(x >= dialogX+90&& x <= dialogX+90+50&&y>=dialogY-20&&y <=dialogY-20+50){
								dialogOpen = true;
							}else{
								dialogOpen = false;
							}
						}else if(subState ==3){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight+5&&y <=rowY+panelHeight+5+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120&&y>=panelY2+10&&y <=panelY2+10+50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==4){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight+20&&y <=rowY+panelHeight+20+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120&&y>=rowY+panelHeight+20&&y <=rowY+panelHeight+20+50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==5){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight+20&&y <=rowY+panelHeight+20+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= okButtonX + 230&& x <= okButtonX + 230 +120&&y>=rowY+panelHeight+20&&y <=rowY+panelHeight+20+50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==6){
	        				// With sub-state 6's layout (panelY2 130, panelHeight 100) the confirm
	        				// box is x 330..456, y 272..327, and the close box is 32 pixels square
	        				// at 610, 134.
	        				if(x >= okButtonX&& x <= okButtonX+126&&y>=panelY2+45-3+panelHeight&&y <=panelY2+45-3+panelHeight+55){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+32 &&y>=panelY2+4&&y <=panelY2+4 +32){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==7){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120 &&y>=panelY2+10&&y <=panelY2+10 +50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==8){
	        				if(x >= okButtonX&& x <= okButtonX+160&&y>=panelY2+317&&y <=panelY2+317+55){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        			}else if(subState ==9){
	        				if(x >= okButtonX&& x <= okButtonX+160&&y>=panelY2+317&&y <=panelY2+317+55){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        			}else if(subState ==10){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120 &&y>=rowY+panelHeight&&y <=rowY+panelHeight +50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==11){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120 &&y>=panelY2+10&&y <=panelY2+10 +50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==12){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120 &&y>=panelY2 +10&&y <=panelY2+10 +50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==13){
	        				// The skill dialogs test their button row at rowY - 10, where
	        				// drawScreen draws it.
	        				if(x >= okButtonX&& x <= okButtonX+130&&y>=rowY-10&&y <=rowY-10 +40){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+130 &&y>=panelY2+10&&y <=panelY2+10 +40){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==14){
	        				if(x >= okButtonX&& x <= okButtonX+130&&y>=rowY-10&&y <=rowY-10 +40){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+130 &&y>=panelY2+10&&y <=panelY2+10+40){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==15){
	        				if(x >= okButtonX&& x <= okButtonX+130&&y>=rowY-10&&y <=rowY-10 +40){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+130 &&y>=panelY2+10&&y <=panelY2+10 +40){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==16){
	        				if(x >= okButtonX &&x<= okButtonX+120 && y>=rowY+panelHeight&&y<=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        			}else if(subState ==17){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        			}
						else if(subState ==18){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        			}
	        			else if(subState ==19){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
						}else if(subState ==20){
							// Sub-state 20 uses fixed screen coordinates, not the panel position.
							if(inSubmenu){
								if(x>=330&&x<=470&&y>=300&&y<=350){
									confirmTapped = true;
								}
							}else{
								if(x>=330&&x<=490&&y>=355&&y<=385){
									confirmTapped = true;
								}else{
									int type = listType+1;
		        				if(type ==1||type==2||type==3||type==4||type==5||type==6||type >=7){
		        				}else{
		        					confirmTapped = false;	
		        				}
								}
							}
						}
						else if(subState ==21){
	        				if(x >= okButtonX&& x <= okButtonX+130&&y>=rowY+panelHeight+5&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+40 &&y>=panelY2+10&&y <=panelY2+10 +40){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==23){
							ShopScreen.onTouchDown(x, y);
						}
	        			else if(subState == 24){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120 &&y>=panelY2+10&&y <=panelY2+10 +50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}
						else if(subState ==27||subState ==28||subState ==29||subState ==30){
		        			// Prompts 27 to 30 share one layout: a 30-pixel close at panelX2 + 498
		        			// and a 126 by 55 confirm at panelX2 + 207, panelY2 + 151; with the
		        			// panel at 125, 126 that confirm is x 332..458, y 277..332.
		        			if(x >= panelX2+498&& x <= panelX2+498+30&&y>=panelY2+7&&y <=panelY2+7+30){
	        					backTapped = true;
	        				}else if(x >= panelX2+207&& x <= panelX2+207+126&&y>=panelY2+151&&y <=panelY2+151+55){
	        					confirmTapped = true;
	        				}
						}

						else if(subState ==22){
							// The three-box offer accepts presses only after its slide-in has
							// finished.
							if(scrollOffset >= 0){

		        				if(x >= panelX2 + 539&& x <= panelX2 +539+ 30 && y>=panelY2+7&&y <=panelY2+7+30){
		        					backTapped = true;
		        				}else if(x>=0&&x<=476&&y>=390&&y<=480){
		        					bottomTapped = true;
		        				}
							}
						}else if(subState == 33){
								if(x >= panelX2 + 628&& x <= panelX2 + 628 + 30&&y>=panelY2+30&&y <=panelY2+59){
			        					backTapped = true;
			        			}else if(x >= panelX2 + 277&& x <= panelX2 + 277 + 126&&y>=panelY2+378&&y <=panelY2+378+55){
			        					confirmTapped = true;
			        			}
						}else if(subState == 31){
							if(x >= panelX2 + 535&& x <= panelX2 +535+30&&y>=panelY2+55&&y <=panelY2+55+30){
    						backTapped = true;
    						}else if(x >= panelX2 + 375&& x <= panelX2 +375+223&&y>=panelY2+265&&y <=panelY2+265+135){
    							confirmTapped = true;
    						}else if(x >= 93&& x <= 193&&y>=365&&y <=365+45){
    							bottomTapped = true;
    						}
						}
						else if(subState == 34){
							if(x >= panelX + 95&& x <= panelX + 95 + 150&&y>=panelY+265&&y <=panelY+265+55){
								buyHighlight = true;
							}else if(x >= panelX + 335&& x <= panelX + 335 + 150&&y>=panelY+265&&y <=panelY+265+55){
								confirmOpen = true;
							}
						}else if(subState ==35||subState ==36){
							// Sub-states 35 to 37 test a wider close box; presses in x 93..193, y
							// 345..387 are taken by an empty branch so they highlight nothing.
							if(x >= buttonX - 18&& x <= buttonX+26+18&&y>=buttonY-22 &&y <=buttonY+34){
    							button1Pressed = true;
    						}
    						else if(x >= 93&& x <= 193&&y>=345&&y <=345+42){
    							// taps in this area are swallowed
    						}else if(x >= panelX+335&& x <= panelX+652&&y>=panelY+225&&y <=panelY+352){
    							buyHighlight = true;
    						}
						}else if(subState == 37){
							if(x >= buttonX - 18&& x <= buttonX+26+18&&y>=buttonY-22 &&y <=buttonY+34){
    							button1Pressed = true;
    						}
    						else if(x >= 93&& x <= 193&&y>=345&&y <=345+42){
    							// taps in this area are swallowed
    						}else if(x >= panelX+295&& x <= panelX+295+148&&y>=panelY+280&&y <=panelY+280+56){
    							buyHighlight = true;
    						}else if(x >= panelX+455&& x <= panelX+455+145&&y>=panelY+280&&y <=panelY+280+56){
    							confirmOpen = true;
    						}
						}
					}else if(screenId == 19){
						DuobaoScreen.onPress(x, y);
					}else if(screenId == 22){
						CarShopScreen.onPress(x, y);
					}
        }
    }
	/**
	 * Set together with confirmed when a sub-state 20 selection is confirmed.
	 */
	protected static boolean selectionMade = false;
	public static int stateFlag = 0;
	boolean confirmed = false;
	private boolean paused2 = false;
	/**
	 * Horizontal distance between the four sub-state 0 tabs.
	 */
	public int tabGap = 90;

	// Handles a touch release on the current screen and its popups.
	public final void touchUp(float x, float y)
	{
		// Releases act only inside the same boxes touchDown tests; highlight flags are cleared on
		// release whether or not it lands on a button.
		if(!this.inputLocked)
		{
			// Overlay release: close dismisses it, buy dismisses it and starts a payment for
			// GameState.deathCount, and any other point, including the third box, returns with the
			// overlay still up.
			if(GameState.isStuck)
			{

				if(this.button1Pressed)
				{
					this.button1Pressed = false;
				}

				if(this.button2Pressed)
				{
					this.button2Pressed = false;
				}

				if(this.button3Pressed)
				{
					this.button3Pressed = false;
				}

				if(x > this.buttonX - 5 && x < this.buttonX + 36 && y > this.buttonY - 3 && y < this.buttonY + 35)
				{
					GameState.isStuck = false;
				}else
				{
					if(!(x > this.button2X && x < this.button2X + 222 && y > this.button2Y && y < this.button2Y + 95))
					{
						return;
					}

					GameState.isStuck = false;
					EventLogger.getInstance(MainActivity.appContext);
					Context context = MainActivity.appContext;
					String eventCode = UiKeys.buyConfirmClick;
					// rewardLimit 1 uses the callback payment with GameState.adHandler and
					// rewardAmount; any other value uses the plain startPay.
					if(GameState.rewardLimit == 1)
					{
						if(PayManager.instance == null)
						{
							PayManager.instance = new PayManager();
						}

						PayManager payManager = PayManager.instance;
						PayManager.startPayWithCallback("", GameState.deathCount, GameState.playerName, GameState.adHandler, GameState.rewardAmount);
					}else
					{
						if(PayManager.instance == null)
						{
							PayManager.instance = new PayManager();
						}

						PayManager payManager = PayManager.instance;
						PayManager.startPay("", GameState.deathCount, GameState.playerName);
					}
				}

				// isActive is set after either the close or the buy release.
				GameState.isActive = true;
			}else
			{
				DebugLog.warn("", x + "" + y);
				// The splash screen's release goes to GameView.hud rather than SplashScreen.
				if(screenId == 2)
				{
					GameView.hud.onTouchUp(x, y);
				}else
				{
					int i;
					if(screenId == 23)
					{
						CarUpgradeScreen2.onTouchUp(x, y);
					}else if(screenId == 7)
					{
						BossPrepScreen.handleTouchUp(x, y);
					}else if(screenId == 24)
					{
						CheckInScreen.onRelease(x, y);
					}else if(screenId == 21)
					{
						CarTaskScreen.onRelease(x, y);
					}else if(screenId == 5)
					{
						InfoScreen.onTouchUp(x, y, 1);
					}else if(screenId == 4)
					{
						InfoScreen.onTouchUp(x, y, 0);
					}else if(screenId == 3)
					{
						InfoScreen.onTouchUp(x, y, 2);
					}else if(screenId == 6)
					{
						CarUpgradeScreen.releaseScreen(x, y);
					}else if(screenId == 1)
					{
						ShopScreen2.onTouchUp(x, y);
					}else if(screenId == 13)
					{
						StageSelectScreen.handlePress(x, y);
					}else if(screenId == 14)
					{
						UpgradeReadyScreen.handleRelease(x, y);
					}else if(screenId == 20)
					{
						RankScreen.onRelease(x, y);
					}else if(screenId == 16)
					{
						PersonalInfoPanel.onTouch(x, y);
					}else if(screenId == 17)
					{
						// Screen 17's button opens screen 13 on release.
						if(x > this.dialogX && x < this.dialogX + 60 && y > this.dialogHeight && y < this.dialogHeight + 45)
						{
							this.setState(13);
							this.dialogOpen = false;
						}else
						{
							this.dialogOpen = false;
						}

					}else if(screenId == 11)
					{
						LevelSelectScreen.handleTap(x, y);
					}else if(screenId == 18)
					{
						int tabIndex;
						if(subState == 0)
						{
							// Sub-state 0 tabs sit tabGap apart from tabX, each 70 square at tabY:
							// tab 2 spans x 402..472, y 190..260.
							for(tabIndex = 0; tabIndex < 4; ++tabIndex)
							{
								if(x >= this.tabX + this.tabGap * tabIndex && x <= this.tabX + this.tabGap * tabIndex + 70 && y >= this.tabY && y <= this.tabY + 70)
								{
									confirmTapped = false;
									carLevel = tabIndex;
								}
							}

							if(x >= this.okButtonX && x <= this.okButtonX + 120 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
							{
								this.confirmTapped = false;
								if(subState == 0)
								{
									DialogManager dialogManager = BaseScreen.menuState;
									LoadingDialog.showLoading(MainActivity.appContext, "");
									GameFacade.getInstance().sendAction(carLevel);
								}
							}else
							{
								this.confirmTapped = false;
							}

							if(x >= this.closeButtonX && x <= this.closeButtonX + 120 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 50)
							{
								this.backTapped = false;

								this.setState(16);
							}else
							{
								this.backTapped = false;
							}
						}else
						{
							if(subState != 1 && subState != 2)
							{
								if(subState == 3)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 120 && y >= this.rowY + this.panelHeight + 5 && y <= this.rowY + this.panelHeight + 5 + 50)
									{
										this.confirmTapped = false;
										buyCar(this.currentIndex);
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 120 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 50)
									{
										this.backTapped = false;

										this.setState(6);
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 6)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 126 && y >= this.panelY2 + 45 - 3 + this.panelHeight && y <= this.panelY2 + 45 - 3 + this.panelHeight + 55)
									{
										this.confirmTapped = false;
										MainActivity.exit_All();
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 32 && y >= this.panelY2 + 4 && y <= this.panelY2 + 4 + 32)
									{
										this.backTapped = false;
										this.backRequested = true;
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 7)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 120 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 60)
									{
										this.confirmTapped = false;
										buyGoldForSkill(getItemPrice(this.selectedCard));
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 120 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 50)
									{
										this.backTapped = false;
										this.backRequested = true;
									}else
									{
										this.backTapped = false;
									}

									for(i = 0; i < 3; ++i)
									{
										if(x > this.panelX2 + 20 + i * 145 && x < this.panelX2 + 150 + i * 145 && y > this.panelY2 + 75 && y < this.panelY2 + 75 + 150)
										{
											this.selectedCard = i;
										}
									}
								}else if(subState == 8)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 160 && y >= this.panelY2 + 317 && y <= this.panelY2 + 317 + 55)
									{
										this.confirmTapped = false;
										BaseScreen.this.setState(1);
									}else
									{
										this.confirmTapped = false;
									}
								}else if(subState == 9)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 160 && y >= this.panelY2 + 317 && y <= this.panelY2 + 317 + 55)
									{
										this.confirmTapped = false;
										GameFacade.getInstance().claimReward();
										CarUpgradeScreen.nextScene = 22;
										BaseScreen.this.setState(6);
									}else
									{
										this.confirmTapped = false;
									}
								}else if(subState == 10)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 120 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										this.confirmTapped = false;
										GameFacade.getInstance().claimReward();
										this.setState(6);
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 120 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										this.backTapped = false;

										this.setState(6);
										if(PayManager.instance == null)
										{
											PayManager.instance = new PayManager();
										}

										PayManager payManager = PayManager.instance;
										PayManager.startPay("", 14, ProductConfig.productTypes[14]);
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 11)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 120 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										this.confirmTapped = false;
										Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
										MainActivity.appContext.startActivity(intent);
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 120 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 50)
									{
										this.backTapped = false;

										this.setState(6);
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 12)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 120 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										this.confirmTapped = false;
										exchangeGold(this.altFlag);
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 120 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 50)
									{
										this.backTapped = false;
										if(this.lastState == 13)
										{
											this.backRequested = true;
										}else
										{
											subState = this.defaultScreen;
											this.backRequested = true;
										}
									}else
									{
										this.backTapped = false;
									}

									for(i = 0; i < 2; ++i)
									{
										if(x > this.panelX2 + 60 + i * 230 && x < this.panelX2 + 180 + i * 230 && y > this.panelY2 + 75 && y < this.panelY2 + 75 + 150)
										{
											this.altFlag = i;
										}
									}
								}else if(subState == 13)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY - 10 && y <= this.rowY - 10 + 40)
									{
										this.confirmTapped = false;
										buyItemForSkill(subState);
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 130 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 40)
									{
										this.backTapped = false;
										this.backRequested = true;
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 14)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY - 10 && y <= this.rowY - 10 + 40)
									{
										this.confirmTapped = false;
										buyItemForSkill(subState);
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 130 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 40)
									{
										this.backTapped = false;
										this.backRequested = true;
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 15)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY - 10 && y <= this.rowY - 10 + 40)
									{
										this.confirmTapped = false;
										buyItemForSkill(subState);
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 130 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 40)
									{
										this.backTapped = false;
										this.backRequested = true;
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 16)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										for(i = 0; i < GameState.achievementList.size(); ++i)
										{
											System.out.println(subState + ((CompensateInfo)GameState.achievementList.get(i)).toString());
										}

										if(GameState.achievementList.size() >= 2)
										{
											GameState.achievementList.remove(0);
											switch(((CompensateInfo)GameState.achievementList.get(0)).type)
											{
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
											}
										}else
										{
											this.setState(6);
										}

										this.confirmTapped = false;
									}else
									{
										this.confirmTapped = false;
									}
								}else if(subState == 17)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										for(i = 0; i < GameState.achievementList.size(); ++i)
										{
											System.out.println(subState + ((CompensateInfo)GameState.achievementList.get(i)).toString());
										}

										if(GameState.achievementList.size() >= 2)
										{
											GameState.achievementList.remove(0);
											switch(((CompensateInfo)GameState.achievementList.get(0)).type)
											{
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
											}
										}else
										{
											this.setState(6);
										}

										this.confirmTapped = false;
									}else
									{
										this.confirmTapped = false;
									}
								}else if(subState == 18)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										for(i = 0; i < GameState.achievementList.size(); ++i)
										{
											System.out.println(subState + ((CompensateInfo)GameState.achievementList.get(i)).toString());
										}

										if(GameState.achievementList.size() >= 2)
										{
											GameState.achievementList.remove(0);
											switch(((CompensateInfo)GameState.achievementList.get(0)).type)
											{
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
											}
										}else
										{
											this.setState(6);
										}

										this.confirmTapped = false;
									}else
									{
										this.confirmTapped = false;
									}
								}else if(subState == 19)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										for(i = 0; i < GameState.achievementList.size(); ++i)
										{
											System.out.println(subState + ((CompensateInfo)GameState.achievementList.get(i)).toString());
										}

										if(GameState.achievementList.size() >= 2)
										{
											GameState.achievementList.remove(0);
											switch(((CompensateInfo)GameState.achievementList.get(0)).type)
											{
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
											}
										}else
										{
											this.setState(6);
										}

										this.confirmTapped = false;
									}else
									{
										this.confirmTapped = false;
									}

								}else if(subState == 20)
								{
									if(this.inSubmenu)
									{
										if(x >= 330.0F && x <= 470.0F && y >= 300.0F && y <= 350.0F)
										{
											this.backRequested = true;
											this.inSubmenu = false;
											this.confirmTapped = false;
										}
									}else if(x >= 330.0F && x <= 490.0F && y >= 355.0F && y <= 385.0F)
									{
										this.confirmTapped = false;
										selectionMade = true;
										this.confirmed = true;
									}else
									{
										int tab = listType + 1;
										if(tab == 1)
										{
											if(x >= 230.0F && x <= 300.0F && y >= 115.0F && y <= 215.0F)
											{
												this.confirmTapped = false;
												selectionMade = true;
												this.confirmed = true;
											}
										}else if(tab == 2)
										{
											if(x >= 330.0F && x <= 400.0F && y >= 115.0F && y <= 215.0F)
											{
												this.confirmTapped = false;
												selectionMade = true;
												this.confirmed = true;
											}
										}else if(tab == 3)
										{
											if(x >= 430.0F && x <= 500.0F && y >= 115.0F && y <= 215.0F)
											{
												this.confirmTapped = false;
												selectionMade = true;
												this.confirmed = true;
											}
										}else if(tab == 4)
										{
											if(x >= 530.0F && x <= 600.0F && y >= 115.0F && y <= 215.0F)
											{
												this.confirmTapped = false;
												selectionMade = true;
												this.confirmed = true;
											}
										}else if(tab == 5)
										{
											if(x >= 270.0F && x <= 340.0F && y >= 225.0F && y <= 325.0F)
											{
												this.confirmTapped = false;
												selectionMade = true;
												this.confirmed = true;
											}
										}else if(tab == 6)
										{
											if(x >= 380.0F && x <= 450.0F && y >= 225.0F && y <= 325.0F)
											{
												this.confirmTapped = false;
												selectionMade = true;
												this.confirmed = true;
											}
										}else if(tab >= 7)
										{
											if(x >= 490.0F && x <= 560.0F && y >= 225.0F && y <= 325.0F)
											{
												this.confirmTapped = false;
												selectionMade = true;
												this.confirmed = true;
											}
										}else
										{
											this.confirmTapped = false;
										}
									}
								}else if(subState == 21)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY + this.panelHeight + 5 && y <= this.rowY + this.panelHeight + 50)
									{
										this.confirmTapped = false;
										if(ServerSession.getInstance().getUserInfo().getGold() >= 200)
										{
											GameFacade.getInstance().addGold( -200);
											LogPrefs.getInstance().logEvent("24", 200);
											i = BattleScene.stateEnd;
											BaseScreen.this.logLoadTime("gogame");
											BattleScene.setStage(i);
											GameView.mode = 1;
											BattleScene.paused = false;
										}else
										{
											if(PayManager.instance == null)
											{
												PayManager.instance = new PayManager();
											}

											PayManager payManager = PayManager.instance;
											PayManager.payRemainingSimple(200);
										}
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 40 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 40)
									{
										this.backTapped = false;
										this.backRequested = true;
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 22)
								{
									if(scrollOffset >= 0)
									{
										if(this.backTapped)
										{
											this.backTapped = false;
										}

										if(this.bottomTapped)
										{
											this.bottomTapped = false;
										}

										if(x >= this.panelX2 + 539 && x <= this.panelX2 + 569 && y >= this.panelY2 + 7 && y <= this.panelY2 + 37)
										{
											this.backRequested = true;
										}else if(x >= this.panelX2 + 90 && x <= this.panelX2 + 250 && y >= this.panelY2 + 165 && y <= this.panelY2 + 325)
										{
											GameState.spawnCount = 1;
											BaseScreen.this.showTip(3);
										}else if(x >= this.panelX2 + 238 && x <= this.panelX2 + 398 && y >= this.panelY2 + 157 && y <= this.panelY2 + 317)
										{
											GameState.spawnCount = 1;
											BaseScreen.this.showTip(5);
										}else if(x >= this.panelX2 + 382 && x <= this.panelX2 + 542 && y >= this.panelY2 + 165 && y <= this.panelY2 + 325)
										{
											GameState.spawnCount = 1;
											BaseScreen.this.showTip(4);
										}
									}
								}else if(subState == 23)
								{
									ShopScreen shopScreen = GameView.stage;
									ShopScreen.onTouchUp(x, y);
								}else if(subState == 24)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 120 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 60)
									{
										this.confirmTapped = false;
										buyGoldForSkill(getItemPrice(this.selectedCard));
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 120 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 50)
									{
										this.backTapped = false;
										this.backRequested = true;
									}else
									{
										this.backTapped = false;
									}

									for(i = 0; i < 3; ++i)
									{
										if(x > this.panelX2 + 20 + i * 145 && x < this.panelX2 + 150 + i * 145 && y > this.panelY2 + 75 && y < this.panelY2 + 75 + 150)
										{
											this.selectedCard = i;
										}
									}
								}else if(subState == 25)
								{
									SpringAwards.onTouchAward(x, y);
								}else if(subState == 26)
								{
									SpringAwards.onLoginClick(x, y);
								}else if(subState == 27)
								{
									if(this.backTapped)
									{
										this.backTapped = false;
									}

									if(this.confirmTapped)
									{
										this.confirmTapped = false;
									}

									if(x >= this.panelX2 + 498 && x <= this.panelX2 + 528 && y >= this.panelY2 + 7 && y <= this.panelY2 + 37)
									{
										subState = 23;
									}else if(x >= this.panelX2 + 207 && x <= this.panelX2 + 333 && y >= this.panelY2 + 151 && y <= this.panelY2 + 206)
									{
										if(ServerSession.getInstance().getUserInfo().getGold() >= 20)
										{
											GameFacade.getInstance().addGold( -20);
											this.loadPending = false;
											startGame();
										}else
										{
											if(PayManager.instance == null)
											{
												PayManager.instance = new PayManager();
											}

											PayManager payManager = PayManager.instance;
											PayManager.payRemainingSimple(20);
										}
									}
								}else if(subState == 28)
								{
									if(this.backTapped)
									{
										this.backTapped = false;
									}

									if(this.confirmTapped)
									{
										this.confirmTapped = false;
									}

									if(x >= this.panelX2 + 498 && x <= this.panelX2 + 528 && y >= this.panelY2 + 7 && y <= this.panelY2 + 37)
									{
										bonusMode = -1;
									}else if(x >= this.panelX2 + 207 && x <= this.panelX2 + 333 && y >= this.panelY2 + 151 && y <= this.panelY2 + 206 && bonusMode == 0)
									{
										if(ServerSession.getInstance().getUserInfo().getDiamond() >= 3000)
										{
											GameFacade.getInstance().addGold(2100000);
											GameFacade.getInstance().addDiamond( -3000);
											bonusMode = -1;
										}else
										{
											if(PayManager.instance == null)
											{
												PayManager.instance = new PayManager();
											}

											PayManager payManager = PayManager.instance;
											PayManager.payRemainingSimple(3000);
										}
									}
								}else if(subState == 29)
								{
									;
								}else if(subState == 30)
								{
									if(this.backTapped)
									{
										this.backTapped = false;
									}

									if(this.confirmTapped)
									{
										this.confirmTapped = false;
									}

									if(x >= this.panelX2 + 498 && x <= this.panelX2 + 528 && y >= this.panelY2 + 7 && y <= this.panelY2 + 37)
									{
										bonusMode = -1;
									}else if(x >= this.panelX2 + 207 && x <= this.panelX2 + 333 && y >= this.panelY2 + 151 && y <= this.panelY2 + 206 && bonusMode == 0)
									{
										bonusMode = -1;
										buyCar(this.currentIndex);
									}
								}else if(subState == 31)
								{
									if(this.backTapped)
									{
										this.backTapped = false;
									}

									if(this.confirmTapped)
									{
										this.confirmTapped = false;
									}

									if(this.bottomTapped)
									{
										this.bottomTapped = false;
									}

									if(x >= this.panelX2 + 535 && x <= this.panelX2 + 565 && y >= this.panelY2 + 55 && y <= this.panelY2 + 85)
									{
										this.backRequested = true;
									}else if(x >= this.panelX2 + 275 && x <= this.panelX2 + 598 && y >= this.panelY2 + 215 && y <= this.panelY2 + 400)
									{
										PayManager.getInstance();
										PayManager.startPay("", 9, ProductConfig.productTypes[9]);
									}
								}else if(subState == 32)
								{
									if(this.backTapped)
									{
										this.backTapped = false;
									}

									if(this.confirmTapped)
									{
										this.confirmTapped = false;
									}

									if(x >= this.panelX2 + 498 && x <= this.panelX2 + 528 && y >= this.panelY2 + 7 && y <= this.panelY2 + 37)
									{
										bonusMode = -1;
									}else if(x >= this.panelX2 + 207 && x <= this.panelX2 + 333 && y >= this.panelY2 + 151 && y <= this.panelY2 + 206 && bonusMode == 0)
									{
										bonusMode = -1;
										int carId = GroupCache.getInstance().getGroup(CarShopScreen.racerIndex).getPrice();
										if(ServerSession.getInstance().getUserInfo().getDiamond() >= carId)
										{
											GameFacade.getInstance().buyRacer(CarShopScreen.racerIndex, false);
											EventConstants.postMessage("4", "st_buyracer" + CarShopScreen.racerIndex, "", "0");
											CarShopScreen.setScreenState(2);
										}else
										{
											PayManager.getInstance();
											PayManager.payRemainingSimple(carId);
										}
									}
								}else if(subState == 33)
								{
									if(this.backTapped)
									{
										this.backTapped = false;
									}

									if(this.confirmTapped)
									{
										this.confirmTapped = false;
									}

									if(x >= this.panelX2 + 628 && x <= this.panelX2 + 658 && y >= this.panelY2 + 30 && y <= this.panelY2 + 59)
									{
										this.backRequested = true;
									}else if(x >= this.panelX2 + 277 && x <= this.panelX2 + 403 && y >= this.panelY2 + 378 && y <= this.panelY2 + 433)
									{
										if(canAfford(1600))
										{
											startNewGame();
											this.backRequested = true;
										}else
										{
											PayManager.getInstance();
											PayManager.payRemaining(1600, PayResultHandler.getInstance(), 29);
										}
									}
								}else if(subState == 34)
								{
									if(this.buyHighlight)
									{
										this.buyHighlight = false;
									}

									if(this.confirmOpen)
									{
										this.confirmOpen = false;
									}

									if(x >= this.panelX + 95 && x <= this.panelX + 245 && y >= this.panelY + 265 && y <= this.panelY + 320)
									{
										if(canAfford(1900))
										{
											this.currentIndex = 5;
											bonusMode = -1;
											BaseScreen.this.setCarSlot(5);
											buyCar(5);
											resetStage();
										}else
										{
											PayManager.getInstance();
											PayManager.startPayWithCallback("", 5, ProductConfig.productTypes[0], PayResultHandler.getInstance(), 43);
										}
									}else if(x >= this.panelX + 335 && x <= this.panelX + 485 && y >= this.panelY + 265 && y <= this.panelY + 320)
									{
										BaseScreen.this.enterRace(this.pageIndex * 10 + this.rowIndex + 1);
									}
								}else if(subState == 35)
								{
									if(this.button1Pressed)
									{
										this.button1Pressed = false;
									}

									if(this.bottomTapped)
									{
										this.bottomTapped = false;
									}

									if(this.buyHighlight)
									{
										this.buyHighlight = false;
									}

									if(x >= this.buttonX - 18 && x <= this.buttonX + 44 && y >= this.buttonY - 22 && y <= this.buttonY + 34)
									{
										bonusMode = -1;
									}else if((!(x >= 93.0F) || !(x <= 193.0F) || !(y >= 345.0F) || !(y <= 387.0F)) && x >= this.panelX + 335 && x <= this.panelX + 652 && y >= this.panelY + 225 && y <= this.panelY + 352)
									{
										PayManager.getInstance();
										PayManager.startPayWithCallback("", 13, ProductConfig.productTypes[13], PayResultHandler.getInstance(), 25);
									}
								}else if(subState == 36)
								{
									if(this.button1Pressed)
									{
										this.button1Pressed = false;
									}

									if(this.bottomTapped)
									{
										this.bottomTapped = false;
									}

									if(this.buyHighlight)
									{
										this.buyHighlight = false;
									}

									if(x >= this.buttonX - 18 && x <= this.buttonX + 44 && y >= this.buttonY - 22 && y <= this.buttonY + 34)
									{
										bonusMode = -1;
									}else if((!(x >= 93.0F) || !(x <= 193.0F) || !(y >= 345.0F) || !(y <= 387.0F)) && x >= this.panelX + 435 && x <= this.panelX + 652 && y >= this.panelY + 275 && y <= this.panelY + 352)
									{
										PayManager.getInstance();
										PayManager.startPayWithCallback("", 12, ProductConfig.productTypes[12], PayResultHandler.getInstance(), 26);
									}
								}else if(subState == 37)
								{
									if(this.button1Pressed)
									{
										this.button1Pressed = false;
									}

									if(this.bottomTapped)
									{
										this.bottomTapped = false;
									}

									if(this.buyHighlight)
									{
										this.buyHighlight = false;
									}

									if(this.confirmOpen)
									{
										this.confirmOpen = false;
									}

									if(x >= this.buttonX - 18 && x <= this.buttonX + 44 && y >= this.buttonY - 22 && y <= this.buttonY + 34)
									{
										bonusMode = -1;
										this.itemSelected = false;
									}else if(!(x >= 93.0F) || !(x <= 193.0F) || !(y >= 345.0F) || !(y <= 387.0F))
									{
										if(x >= this.panelX + 295 && x <= this.panelX + 443 && y >= this.panelY + 280 && y <= this.panelY + 336)
										{
											PayManager.getInstance();
											PayManager.startPayWithCallback("", 13, ProductConfig.productTypes[13], PayResultHandler.getInstance(), 25);
										}else if(x >= this.panelX + 455 && x <= this.panelX + 600 && y >= this.panelY + 280 && y <= this.panelY + 336)
										{
											this.itemSelected = false;
											i = LevelStore.getInstance().nextLevelId() - 1;
											this.rowIndex = i % 10;
											this.pageIndex = i / 10;
											if(((RoundInfo)DrawCache.getInstance().getRounds().get(this.pageIndex * 10 + this.rowIndex)).getState() == 2)
											{
												this.setState(7);
											}else
											{
												subState = 23;
												ShopScreen.mode = 7;
												this.setState(18);
											}
										}
									}
								}
							}else
							{
								if(x >= this.dialogX + 90 && x <= this.dialogX + 90 + 50 && y >= this.dialogY - 20 && y <= this.dialogY - 20 + 50)
								{
									if(subState == 1)
									{
										difficulty = 2;
									}else if(subState == 2)
									{
										difficulty = 2;
									}

									this.dialogOpen = false;
								}else
								{
									this.dialogOpen = false;
								}

								if(x >= this.okButtonX + 70 && x <= this.okButtonX + 230 && y >= this.rowY + this.panelHeight + 15 && y <= this.rowY + this.panelHeight + 15 + 30)
								{
									if(GameDataSaver.getInstance().getListener().getCoins() >= 100)
									{
										if(GameDataSaver.getInstance().getListener().getLevel() > 10)
										{
											if(GameState.adPlayer == null)
											{
												GameState.adPlayer = new StageConfig();
											}
										}else
										{
											Toast.makeText(MainActivity.appContext, "\u9700\u8981\u5927\u5e08\u7ec4\u624d\u80fd\u6311\u6218", 0).show();
										}
									}else
									{
										this.lastState = 18;
										this.defaultScreen = subState;
										subState = 12;
										this.setState(18);
									}
								}
							}
						}
					}else if(screenId == 19)
					{
						DuobaoScreen.release(x, y);
					}else if(screenId == 22)
					{
						CarShopScreen.onRelease(x, y);
					}
				}

			}
		}
	}
}

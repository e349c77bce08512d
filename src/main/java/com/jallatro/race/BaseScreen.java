package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;

import com.game.core.GameFacade;
import com.game.data.stats.StatsGroup;
import com.game.data.stats.StatsItem;
import com.game.data.stats.StatsResult;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Shared state for the game's screens. Nearly every field is static, so all instances read and
 * write the same values, and those values live as long as the class stays loaded rather than as
 * long as any one screen.
 */
public class BaseScreen extends GameTimer {
	static int stateCode;
	static ExchangeDialog exchangeDialog;
	static ScaleDialog uiPanel;
	public static String gameName;
	static DoubleAlertDialog doubleDialog;
	public static int startupStep;
	/**
	 * Boxed Double, so these are null until something assigns them. Unboxing one earlier, through
	 * arithmetic or a comparison, throws NullPointerException.
	 */
	public static Double playerSpeed;
	public static Double playerDistance;
	public static Double playerTime;
	static StatsResult statsResult;
	static PlainScaleDialog plainDialog;
	static NoticeWebDialog noticeDialog;
	/**
	 * Static and written by every constructor call, so the newest instance replaces the context
	 * for all of them.
	 */
	protected static Context appContext;
	public static World world;
	public static LoadingDialog2 loadingDialog;
	public static Camera camera;
	public static PolygonManager polygonManager;
	public static int slotCount = 6;
	public static int extraCount = 0;
	public static boolean introPending = true;
	public static FrameBuffer frameBuffer = null;
	public static DialogManager dialogManager = new DialogManager();
	private static GameScene scene = null;
	public static boolean firstRun = true;
	public static boolean sceneReady = false;
	public static int sceneState = 0;
	/**
	 * Starts at -1 rather than 0.
	 */
	public static long startTime = -1L;
	static float speedFactor = 0.0f;
	/**
	 * Eleven entries, indices 0 to 10. carUpgrades below has the same length, so an index valid
	 * for one is valid for the other.
	 */
	public static float[] carRotations = {0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f};
	static int frameCount = 0;
	protected static boolean paused = false;
	public static boolean listReady = false;
	public static int listType = 0;
	/**
	 * These two lists start as null, while rankList, friendList and messageList start empty.
	 * Callers must check these two for null before use.
	 */
	public static List primaryList = null;
	public static List rewardList = null;
	protected static boolean upgradeMode = false;
	protected static boolean giftPending = false;
	public static boolean autoPlay = true;
	public static boolean cameraLocked = false;
	public static int cameraMoveTick = 0;
	public static int callCount = 0;
	public static int bonusMode = 0;
	/**
	 * -480 is the negative of the default screenHeight of 480.
	 */
	public static int menuOffsetY = -480;
	public static int slideCount = 0;
	public static int slideStep = 30;
	public static int slideIndex = 0;
	public static int selectedSlot = 0;
	public static boolean pageDirty = true;
	/**
	 * The five slot arrays are parallel and each holds five entries, so a slot index must stay in
	 * 0..4 even though slotCount is initialised to 6.
	 */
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
	public static int defaultScreen = 1;
	public static int returnScreen = 0;
	public static int lastState = 0;
	protected static int scrollOffset = -400;
	public static boolean backRequested = false;
	protected static boolean shopOpen = false;
	public static int shopButtonX = 113;
	public static int shopButtonY = 61;
	public static int playButtonX = 562;
	public static int playButtonY = 385;
	public static boolean shopPressed = false;
	public static boolean playPressed = false;
	public static boolean backTapped = false;
	public static boolean confirmTapped = false;
	public static int totalScore = 0;
	public static int maxLevel = 5;
	protected static boolean musicEnabled = true;
	protected static int vipLevel = 0;
	protected static boolean effectsEnabled = true;
	protected static double elapsedTime = 0.0;
	public static boolean itemSelected = false;
	public static boolean slotsFree = true;
	public static boolean hintVisible = true;
	public static boolean showingDialog = false;
	public static boolean showingCarPreview = false;
	public static int screenHeight = 480;
	public static boolean rewardSent = false;
	public static boolean rewardDone = false;
	public static boolean colorChanged = false;
	public static boolean rewardClaimed = false;
	public static int popupX = 700;
	public static int popupY = 220;
	public static int popupWidth = 70;
	public static int popupHeight = 60;
	public static int tipX = 10;
	public static int tipY = 390;
	public static int tipLines = 2;
	/**
	 * -1 lies outside every array index, so it cannot be mistaken for a real entry. listSelection,
	 * panelSelection and lastIndex start at -1 in the same way.
	 */
	public static int dragTarget = -1;
	static float touchX = 0.0f;
	static float touchY = 0.0f;
	protected static boolean rewardReady = false;
	protected static boolean rewardHold = false;
	protected static boolean dataLoading = false;
	protected static boolean selectionLocked = false;
	public static boolean exitRequested = false;
	public static boolean exitConfirmed = false;
	public static int gameMode = 0;
	public static StatsItem statsItem = null;
	public static StatsGroup statsGroup = null;
	public static boolean armed = false;
	public static boolean selectedCard = false;
	public static boolean carBought = false;
	public static boolean playerReady = false;
	public static int carLevel = 0;
	public static int currentIndex = 0;
	public static boolean purchasePending = false;
	public static boolean firstShow = true;
	protected static boolean slideLocked = false;
	private static int previousState = 0;
	protected static float animTime = 0.0f;
	protected static float animOffset = 0.0f;
	private static int loadStep = 0;
	public static int cardSpacing = 17;
	public static int cardHeight = 55;
	public static int[] carColorIndex = {0,0,0,0};
	private static boolean modelLoading = false;
	public static int dropIndex = 0;
	public static int dragIndex = 0;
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
	public static int difficulty = 1;
	public static int lotteryIndex = 0;
	private static int tickCount = 0;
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
	/**
	 * Twelve flags, indices 0 to 11. Every entry starts false.
	 */
	public static boolean[] achievementFlags = {false,false,false,false,false,false,false,false,false,false,false,false};
	public static int achievementIndex = 0;
	public static int achievementCount = 0;
	public static float pulseScale = 0.5f;
	public static int pulseTick = 0;
	/**
	 * A raw List, so elements come back as Object and each reader must cast them to the type it
	 * expects.
	 */
	public static List messageList = new ArrayList<>();
	/**
	 * A java.util.Timer starts its own non-daemon thread when constructed. Here that happens
	 * during class initialisation, and the thread keeps running until cancel() is called.
	 */
	static Timer timer = new Timer();
	public static int[] carUpgrades = {0,0,0,0,0,0,0,0,0,0,0};
	public static int selectedCar = 0;
	public static int titleX = 150;
	public static int titleY = 60;
	public static int titleWidth = 110;
	public static int coinX = 547;
	public static int coinY = 60;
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
	static boolean loadPending2 = false;
	private static boolean resourcesLoaded = false;
	public static boolean pauseRequested = false;
	public static boolean ruleEnabled = false;
	static boolean soundMuted = false;
	/**
	 * Created during static initialisation, so it is built on whichever thread first touches
	 * BaseScreen, not in any constructor.
	 */
	public static Handler mainHandler = new UiMessageHandler();
	/**
	 * The reward and confirm listeners are single static objects, shared by every instance and by
	 * every view they are attached to.
	 */
	public static View.OnClickListener rewardOneClick = new RewardClaimOneListener();
	public static View.OnClickListener rewardTwoClick = new RewardClaimTwoListener();
	public static View.OnClickListener rewardThreeClick = new RewardClaimThreeListener();
	public static View.OnClickListener rewardFourClick = new RewardClaimFourListener();
	public static View.OnClickListener rewardFiveClick = new RewardClaimFiveListener();
	public static Handler gameHandler = new ToastHandler();
	public static boolean inputLocked = false;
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
	public static View.OnClickListener confirmOkClick = new ConfirmOkListener();
	public static View.OnClickListener confirmCancelClick = new ConfirmCancelListener();
	public static int topBarX = 706;
	public static int topBarY = 0;
	public static boolean topBarShown = false;
	public static int layoutX = 0;
	public static int layoutY = 0;
	public static int layoutStep = 20;
	public static int layoutScale = 1;
	public static boolean topBarPressed = false;
	public static boolean layoutDirty = false;
	/**
	 * Not assigned anywhere in this class, so it is null until something outside sets it.
	 */
	GameFacade facade;
	/**
	 * The four vectors start as null and must be assigned before any vector method is called on
	 * them.
	 */
	SimpleVector vecX = null;
	SimpleVector vecY = null;
	SimpleVector vecZ = null;
	SimpleVector selectionVector = null;
	/**
	 * Each of these arrays holds exactly two floats, so only indices 0 and 1 are valid.
	 */
	float[] offsetA = new float[] {0.0f,0.0f};
	float[] offsetB = new float[] {0.0f,0.0f};
	float[] offsetC = new float[] {0.0f,0.0f};
	float[] touchPoint = new float[] {0.0f,0.0f};
	public int counter = 0;
	/**
	 * Read when the instance is created, so the first interval measured against it runs from
	 * construction time.
	 */
	public long lastFpsTime = System.currentTimeMillis();
	boolean drawInProgress = false;
	long lastTickTime = 0L;
	boolean loadPending = false;
	int textureWidth = 1024;
	int textureHeight = 1024;
	boolean isOnline = false;
	private boolean buyPressed1 = false;
	private boolean buyPressed2 = false;
	private boolean buyPressed3 = false;
	private boolean buyPressed4 = false;
	private boolean buyPressed5 = false;
	private boolean upgradePressed1 = false;
	private boolean upgradePressed2 = false;
	private boolean upgradePressed3 = false;
	/**
	 * From here on the fields are per-instance, so each screen keeps its own copy, unlike the
	 * static fields above.
	 */
	public boolean active = false;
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
	private int closeIconX = 655;
	private int closeIconY = 70;
	/**
	 * The three tool buttons share x = 703 and are stacked at y = 73, 120 and 163.
	 */
	private int toolTopX = 703;
	private int toolTopY = 73;
	private int toolMiddleX = 703;
	private int toolMiddleY = 120;
	private int toolBottomX = 703;
	private int toolBottomY = 163;
	private boolean sideMenuPressed = false;
	private boolean sideItemPressed = false;
	private boolean closeIconPressed = false;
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
	public int fireworkTick = 0;
	public int fireworkFrame = 0;
	public int fireworkCount = 0;
	public int engineState = 0;
	public boolean engineMoving = false;
	public boolean engineRunning = false;
	public float engineRpm = 0.0f;
	public float engineRpmStep = 0.08f;
	public boolean[] gearPressed = new boolean[6];
	/**
	 * The four gear positions share y = 432 and are 90 apart in x: -12, 78, 168, 258. The first
	 * starts at a negative x.
	 */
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
	public int panelX = 410;
	public int panelY = 140;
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
	public boolean lotteryRunning = false;
	public int giftX = 100;
	public int giftY = 0;
	public int giftCloseX = 655;
	public int giftCloseY = 25;
	public int giftWidth = 120;
	public int giftHeight = 100;
	public int giftSpacing = 38;
	public int giftIndex = 0;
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
	/**
	 * Fourteen flags, indices 0 to 13. All start false.
	 */
	public boolean[] signInFlags = {false,false,false,false,false,false,false,false,false,false,false,false,false,
			false};
	/**
	 * Parallel with rewardPosX and rewardPosY. All three hold ten entries, and entry i of each
	 * describes the same reward, so the three must grow or shrink together.
	 */
	public int[] rewardAmounts = {2,6,10,15,19,29,60,200,500,192};
	/**
	 * The first nine positions form a three-by-three grid. Columns are at x = 120, 270, 415 and
	 * rows at y = 88, 212, 335. The tenth entry sits apart at (560, 95).
	 */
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
	public int backButtonX = 710;
	public int backButtonY = 15;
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
	 * The no-argument Handler binds to the Looper of the thread running the constructor. Creating
	 * an instance on a thread without a Looper throws RuntimeException.
	 */
	protected Handler uiHandler = new Handler();
	/**
	 * Field initialisers run before the constructor body. So when LoginPollTask receives this,
	 * resources is still null, and appContext still holds whatever the previous instance stored,
	 * or null on the first.
	 */
	protected Runnable loginPoll = new LoginPollTask(this);
	private Resources resources;

	/**
	 * Only two things happen here: the context is published to the shared static field, and this
	 * instance's Resources is taken from it. Everything else is already set by the field
	 * initialisers.
	 */
	public BaseScreen(Context context, GameView view) {
		BaseScreen.appContext = context;
		// Taken from the context passed in, not from appContext. A later instance replacing
		// appContext does not change this instance's resources.
		resources = context.getResources();
	}
}

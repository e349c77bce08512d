package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import com.game.data.player.Opponent;
import com.game.data.reward.RewardRecord;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.actor.Character;
import com.jallatro.actor.DangerWindEffect;
import com.jallatro.actor.GoldManager;
import com.jallatro.actor.ParticleEmitter;
import com.jallatro.actor.SpeedEffect;
import com.jallatro.skill.Skill;
import com.jallatro.skill.SkillManager;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.GameOverGiftOneBDialog;
import com.jallatro.ui.GameOverGiftOneDialog;
import com.jallatro.ui.GameOverGiftTwoBDialog;
import com.jallatro.ui.GameOverGiftTwoDialog;
import com.jallatro.ui.LoadingDialog2;
import com.jallatro.ui.PurchaseDialog;
import com.jallatro.ultraman.baidu.StageConfig;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class BattleScene extends GameTimer {
	static PurchaseDialog hud;
	private static Object3D bodyModel;
	public static StageConfig stageManager;
	public static Object3D playerModel;
	public static int raceResult;
	// Current scene state; states 1 and 3 make the floating models bob.
	public static int phase;
	static String lastText;
	static boolean initialized;
	/**
	 * Unlike the other Long timers, this one starts as null. It must be assigned before it is
	 * unboxed, or the unboxing throws NullPointerException.
	 */
	static Long pauseTime;
	protected static int pauseReason;
	public static Context context;
	static int selectedCar;
	public static FrameBuffer frameBuffer;
	public static World world;
	public static Camera camera;
	public static Character playerCar;
	public static Character bossEntity;
	public static Character[] cars;
	public static Object3D[] bossPortraits;
	static int[] coinTimer;
	protected static float fadeLevel;
	static String lastMessage;
	public static String musicName;
	static int laneOffset;
	static int trackIndex;
	public static float lapProgress;
	public static boolean raceOver;
	public static float shakeAmount;
	public static boolean cameraLocked;
	public static int chainCount;
	public static int comboCount;
	public static long raceStartTime;
	public static long raceEndTime;
	public static int lapTotal;
	public static int lapCurrent;
	public static Opponent inputSource;
	public static LinkedList effectQueue;
	public static LinkedList pendingQueue;
	public static LinkedList dropQueue;
	public static List rewardList;
	static LoadingDialog2 hud2;
	public static SimpleVector cameraPosition;
	private static float floatOffset;
	public static boolean bonusReady = true;
	public static Object3D background = null;
	public static float cameraDamping = 0.2f;
	public static int cameraOffset = -480;
	public static int overlayOffsetY = -400;
	public static int stage = 0;
	public static int frameDelay = 30;
	public static RewardRecord rewardRecord = null;
	static DialogManager menuPanel = new DialogManager();
	public static int cursor = 0;
	public static boolean bossDefeated = false;
	public static int levelIndex = 0;
	public static boolean bossAlerted = false;
	public static boolean canRestart = false;
	public static int modeIndex = 0;
	protected static int effectType = 7;
	public static Object3D targetObject = null;
	/**
	 * This is set once, when the class is first initialized, not each time a scene is created.
	 */
	public static long createdMillis = System.currentTimeMillis();
	public static int battleId = 0;
	static int menuIndex = 0;
	static int spawnInterval = 10;
	static int frameRate = 24;
	public static float accelerate = 0.0f;
	protected static boolean pause = false;
	protected static int laneCount = 8;
	static int laneWidth = 8;
	public static int state_race_Time = 1;
	public static int MODE_ENDLESS = 2;
	public static int state_race_end = 3;
	public static CollisionManager carController = null;
	public static SkillManager skillManager = null;
	public static boolean speedBoosted = false;
	public static boolean bombArmed = false;
	public static boolean accelerating = false;
	protected static boolean bePause = false;
	public static boolean debugFlag = false;
	public static RGBColor textColor = new RGBColor(255, 255, 255, 255);
	protected static float fadeAlpha = 0.0f;
	static boolean pressed = false;
	static boolean fastActive = false;
	/**
	 * These timers are boxed Longs, so comparing two of them with == compares references, not
	 * values. Compare them through longValue() or equals instead.
	 */
	public static Long durationMs = 1000L;
	static Long elapsedMs = 0L;
	public static Long speedTimeMs = 0L;
	static boolean easingFlipped = false;
	static boolean introPlayed = false;
	static long lastFrameTime = 0L;
	public static int itemCount = 0;
	public static int bonusCount = 0;
	public static int shieldCharge = 0;
	protected static Long pauseStartMs = 0L;
	public static boolean boostActive = false;
	public static boolean cameraMoving = false;
	public static boolean isPaused = false;
	public static boolean needsDispose = false;
	public static boolean exitConfirmed = false;
	public static boolean dialogArmed = false;
	public static Long jumpTimeMs = 0L;
	static int animTick = 0;
	static Long accumTime = 0L;
	/**
	 * The −1 start value sets this timer apart from the others, which start at 0. Any check that
	 * relies on that difference must keep the −1.
	 */
	public static Long bestScoreMs = -1L;
	static Long lastUpdateMs = 0L;
	public static Long bestTimeMs = 0L;
	public static Long bonusTimer = 0L;
	public static Long jumpTimer = 0L;
	public static int selectedCarId = 0;
	public static Long fastTimer = 0L;
	public static boolean bonusActive = false;
	public static int frameLimit = 120;
	public static boolean raceStarted = false;
	public static boolean finishedRace = false;
	public static int maxFrames = 120;
	public static boolean countdownDone = false;
	public static float introTimer = 15.0f;
	public static Long effectStartMs = 0L;
	public static Long effectDelay = 1000L;
	static Long delayMs = 200L;
	static float fillLevel = 0.0f;
	public static int frameCounter = 0;
	public static float shakeOffset = 0.0f;
	static float decelerate = 0.0f;
	public static boolean bossSpawned = false;
	public static boolean resultShown = false;
	public static boolean rewardTaken = false;
	public static boolean giftShown = false;
	public static int coinTotal = 0;
	public static int scoreTotal = 0;
	static double angle = 0.0;
	public static boolean lapWon = false;
	static int lapTicks = 0;
	static int bonusTicks = 0;
	static int fps = 0;
	public static boolean bossDefeatedShown = false;
	/**
	 * countdown is an int frame or tick value, while the other timers here are Long millisecond
	 * values. Do not mix the two when comparing them.
	 */
	public static int countdown = 280;
	public static SimpleVector cameraTarget = null;
	public static int activeLane = 0;
	static boolean hidePaths = false;
	static boolean showGuide = false;
	static boolean showTips = false;
	public static float jitterX = 0.0f;
	public static float jitterY = 0.0f;
	public static float jitterZ = 0.0f;
	public static float swayAngle = 0.0f;
	public static float swayAmount = 0.0f;
	public static float rollAngle = 0.0f;
	public static float pitchAngle = 0.0f;
	/**
	 * The lane arrays have three entries, while laneCount is 8. Any index into laneOffsets,
	 * laneBlocked or laneTargets must stay in the range 0 to 2.
	 */
	public static float[] laneOffsets = { 10.0f, 10.0f, 10.0f };
	public static boolean[] laneBlocked = { false, false, false };
	public static int[] laneTargets = { 0, 0, 0 };
	public static int laneIndex = 0;
	static float turnSpeed = 0.15f;
	static float turnLimit = 0.5f;
	public static int trailCount = 10;
	/**
	 * The literal 10 must stay equal to trailCount, because the sibling trail arrays are sized
	 * from trailCount. Those arrays read trailCount correctly only because it is declared above
	 * them: static fields initialize in source order.
	 */
	public static float[] trailX = new float[10];
	public static float[] trailY = new float[BattleScene.trailCount];
	public static float[] trailZ = new float[BattleScene.trailCount];
	public static float[] trailAlpha = new float[BattleScene.trailCount];
	public static float[][] trailData;
	public static boolean[] trailActive;
	public static long trailStartTime;
	public static long trailEndTime;
	public static final String[] speedFlowImages;
	protected static boolean speedFlowShown;
	protected static boolean speedFlowFading;
	static int selectedIndex;
	private static boolean coinsVisible;
	private static boolean coinsFlying;
	public static boolean raceEnded;
	public static boolean rewardPending;
	public static int dropCount;
	public static int dropIndex;
	public static boolean dropActive;
	public static boolean dropDone;
	public static List dropList;
	public static List coinList;
	private static int coinCount;
	public static boolean[] coinActive;
	static int[] coinSize;
	static int[] coinX;
	static int[] coinY;
	static int[] coinTargetY;
	static int[] coinFrame;
	static int coinSpeed;
	static int coinStartX;
	static int coinStartY;
	static int coinFlyCount;
	public static boolean coinsCollected;
	public static boolean musicOn;
	public static boolean soundOn;
	public static int shakeFrames;
	public static float shakeStrength;
	public static boolean shakeEnabled;
	public static boolean flashActive;
	public static float alpha;
	static boolean fadingOut;
	static float fadeSpeed;
	static int touchStartX;
	static int touchStartY;
	static int touchLastX;
	static int touchLastY;
	static int touchDeltaX;
	static int touchDeltaY;
	public static int titleOffsetX;
	public static int titleOffsetY;
	private static int titleX;
	private static int titleY;
	private static float titleRotation;
	public static int bgY;
	public static int bgX;
	private static int subX;
	private static int subY;
	private static float subRotation;
	public static int carX;
	private static int hudX;
	private static int hudY;
	private static float hudRotation;
	private static int lapLabelX;
	private static int lapLabelY;
	private static float lapLabelRotation;
	private static boolean showText;
	public static int panelOffsetX;
	public static int panelOffsetY;
	public static int slideOffset;
	public static int slideTarget;
	public static int panelX;
	public static int panelY;
	public static int continueX;
	public static int continueY;
	public static boolean continueHighlight;
	public static float continueAlpha;
	public static boolean continueVisible;
	public static int slotIndex;
	private static int boxOneX;
	private static int boxOneY;
	private static int boxTwoX;
	private static int boxTwoY;
	public static float alphaLevel;
	public static float alphaStep;
	public static float maxAlpha;
	public static float minAlpha;
	protected static boolean bonusConfirmPressed;
	private static String[] bonusIconNames;
	private static int[] bonusItemIds;
	private static int[] bonusItemCounts;
	public static boolean bonusShown;
	static GameOverGiftOneDialog giftOneDialog;
	static GameOverGiftOneBDialog giftOneBDialog;
	static GameOverGiftTwoDialog giftTwoDialog;
	static GameOverGiftTwoBDialog giftTwoBDialog;
	private static int bonusFadeIn;
	private static int bonusFadeMax;
	private static int bonusScroll;
	private static int bonusScrollMax;
	private static boolean bonusScrolling;
	protected static boolean bonusExpanded;
	protected static boolean bonusClosing;
	static boolean bobbing;
	static float scaleX;
	static float scaleY;
	static float scaleZ;
	static float bounceDamping;
	static float bounceX;
	static float bounceY;
	static float bounceZ;
	public static int purchaseIndex;
	public static int purchaseCount;
	public static int purchasePrice;
	public static String[] purchaseIcons;
	public static int purchaseX;
	public static int purchaseY;
	public static final float[][] shakeTable;
	public static GoldManager effectLayer;
	public static int dialogX;
	public static int dialogY;
	public static boolean dialogOpen;
	public static int buttonX;
	public static int buttonY;
	public static boolean buttonPressed;
	public static boolean buttonReleased;
	public static int itemLevel;
	public static int buttonTouch0;
	public static int buttonTouch1;
	static int rankIndex;
	static int rankOffset;
	static int[] rankRewards;
	static ArrayList rankList;
	static ArrayList rewardItems;
	static Random random;
	protected static int idleFrames;
	public static HashMap cache;
	public static float cameraOffsetZ;
	public static boolean rankShown;
	public static boolean rankDone;
	public static int rankCount;
	public static boolean loadingShown;
	public static int loadingProgress;
	public static boolean guideShown;
	public static boolean guideDone;
	public static boolean tipShown;
	public static boolean tipDone;
	public static int guideStep;
	public static int guidePage;
	protected static int guideX;
	protected static int guideY;
	static boolean guideTouched;
	public static int arrowX;
	public static int arrowY;
	public static int arrowSize;
	public static int tipX;
	public static int tipY;
	public static int handX;
	public static int handY;
	public static int confirmX;
	public static int confirmY;
	public static boolean confirmShown;
	public static boolean confirmPressed;
	public static boolean cancelPressed;
	public static int cancelX;
	public static int cancelY;
	public static boolean scoreShown;
	public static boolean scoreDone;
	public static int scoreX;
	public static int scoreY;
	public static int scoreHeight;
	public static Handler handler;
	private static boolean firstFrame;
	public static boolean exitRequested;
	public static int pointerId;
	public static int pointerX;
	public static int pointerY;
	public static int pointerAction;
	public static int touchMode;
	public static int dragX;
	public static int dragY;
	public static int centerX;
	public static int centerY;
	int frameIndex;
	public boolean loaded;
	ArrayList objectList;
	public Resources resources;
	int bgIndex;
	int textureIndex;
	// Resting heights of the guide arrows.
	private float[] baseHeights;
	Matrix rotationMatrix;
	Matrix translationMatrix;
	Matrix cameraMatrix;
	Matrix tempMatrix;
	Object3D carModel = null;
	int dragLimit = 40;
	int pathLength = 650;
	int pathSegments = 29;
	SimpleVector[] pathPoints = new SimpleVector[400];
	boolean pathBuilt = false;
	Polyline pathLineA = null;
	Polyline pathLineB = null;
	private Object3D shadowObject = null;
	private Object3D markerObject = null;
	boolean dirty = false;
	int selectIndex = 0;
	int playerIndex = 0;
	int dirLeft = 1;
	int dirRight = 2;
	Long[] lapTimes = new Long[10];
	int lapCounter = 0;
	int scoreIndex = 0;
	boolean touchDown = false;
	boolean touchMoved = false;
	long blinkInterval = 1000L;
	long lastBlink = 0L;
	int animFrame = 0;
	int animDirection = 1;
	private boolean firstUpdate = true;
	public SpeedEffect speedEffect = null;
	private DangerWindEffect dangerWindEffect = null;
	public ParticleEmitter particleEmitter = null;
	float[][] layoutA = { { 1.02f, 1.0f, -10.0f, 100.0f }, { 0.95f, 0.95f, -10.0f, 80.0f }, { 0.9f, 0.9f, -10.0f, 50.0f },
			{ 0.8f, 0.5f, -50.0f, 50.0f }, { 0.7f, 0.5f, -50.0f, 50.0f }, { 0.6f, 0.5f, -50.0f, 50.0f },
			{ 0.5f, 0.5f, -50.0f, 50.0f } };
	float[][] layoutB = { { 1.05f, 1.05f, 5.0f, 100.0f }, { 0.95f, 0.98f, 5.0f, 80.0f }, { 0.9f, 0.9f, 5.0f, 50.0f },
			{ 0.8f, 0.8f, -50.0f, 50.0f }, { 0.7f, 0.7f, -50.0f, 50.0f }, { 0.6f, 0.6f, -50.0f, 50.0f },
			{ 0.5f, 0.5f, -50.0f, 50.0f } };
	float[][] layoutC = { { 1.08f, 1.05f, 5.0f, 50.0f }, { 0.95f, 1.0f, 5.0f, 50.0f }, { 0.9f, 0.92f, 5.0f, 50.0f },
			{ 0.8f, 0.8f, -50.0f, 50.0f }, { 0.7f, 0.7f, -50.0f, 50.0f }, { 0.6f, 0.6f, -50.0f, 50.0f },
			{ 0.5f, 0.5f, -50.0f, 50.0f } };
	float moveStep = 1.0f;
	public float gravity = 0.3f;
	double bobAngle = 90.0;
	float bobOffset = 0.0f;
	float bobPhase = 10.0f;
	float bobSpeed = 0.02f;
	int bobTick = 0;
	int labelWidth = 105;
	public boolean gameOverShown = false;
	public boolean gameOverClosed = false;
	public GameView gameView;

	static {
		// This builds a float[trailCount][7] array, the same as new float[trailCount][7]. It is
		// sized once, during class initialization, so changing trailCount later does not resize
		// trailData, trailActive or the trail arrays.
		int[] dims = { trailCount, 7 };
		trailData = (float[][]) Array.newInstance(float.class, dims);
		trailActive = new boolean[trailCount];
		trailStartTime = 0L;
		trailEndTime = 0L;
		speedFlowImages = new String[] { "car_speed_flow_front.png", "car_speed_flow_inner.png", "car_speed_flow_outer.png" };
		speedFlowShown = false;
		speedFlowFading = false;
		selectedIndex = -1;
		coinsVisible = false;
		coinsFlying = false;
		raceEnded = false;
		rewardPending = false;
		dropCount = 0;
		dropIndex = 0;
		dropActive = false;
		dropDone = false;
		dropList = new ArrayList<>();
		coinList = new ArrayList<>();
		// coinCount must be assigned before the coin arrays below it, or they would be sized from
		// the default 0. coinActive uses the literal 20, so it has to be kept equal to coinCount
		// by hand.
		coinCount = 20;
		coinActive = new boolean[20];
		coinSize = new int[coinCount];
		coinX = new int[coinCount];
		coinY = new int[coinCount];
		coinTargetY = new int[coinCount];
		coinFrame = new int[coinCount];
		coinSpeed = 8;
		coinStartX = 0;
		coinStartY = 0;
		coinFlyCount = 0;
		coinsCollected = false;
		musicOn = true;
		soundOn = true;
		shakeFrames = 0;
		shakeStrength = 0.0f;
		shakeEnabled = false;
		flashActive = false;
		alpha = 1.0f;
		fadingOut = false;
		fadeSpeed = 0.0f;
		touchStartX = 0;
		touchStartY = 0;
		touchLastX = 0;
		touchLastY = 0;
		touchDeltaX = 0;
		touchDeltaY = 0;
		titleOffsetX = -224;
		titleOffsetY = -344;
		titleX = 192;
		titleY = 115;
		titleRotation = 0.0f;
		bgY = 482;
		bgX = 0;
		subX = 0;
		subY = 480;
		subRotation = 0.0f;
		carX = 807;
		hudX = 458;
		hudY = 110;
		hudRotation = 0.0f;
		lapLabelX = 478;
		lapLabelY = 76;
		lapLabelRotation = 0.0f;
		showText = false;
		panelOffsetX = -480;
		panelOffsetY = 0;
		slideOffset = -400;
		slideTarget = 0;
		panelX = 165;
		panelY = 55;
		continueX = 458;
		continueY = 265;
		continueHighlight = false;
		continueAlpha = 0.0f;
		continueVisible = false;
		slotIndex = 0;
		boxOneX = 145;
		boxOneY = 179;
		boxTwoX = 480;
		boxTwoY = 179;
		alphaLevel = 0.0f;
		alphaStep = 0.03f;
		maxAlpha = 20.0f;
		minAlpha = 0.8f;
		bonusConfirmPressed = false;
		bonusIconNames = new String[] { "car4_duobao_tubiao_jinbi.png", "car-duobao-daoju0.png", "car4_duobao_tubiao_huojiandan.png",
				"car4_duobao_tubiao_shandian.png", "car-duobao-daoju3.png" };
		bonusItemIds = null;
		bonusItemCounts = null;
		bonusShown = false;
		giftOneDialog = null;
		giftOneBDialog = null;
		giftTwoDialog = null;
		giftTwoBDialog = null;
		bonusFadeIn = 20;
		bonusFadeMax = 60;
		bonusScroll = 60;
		bonusScrollMax = 60;
		bonusScrolling = false;
		bonusExpanded = false;
		bonusClosing = false;
		bobbing = false;
		scaleX = 0.3f;
		scaleY = 0.3f;
		scaleZ = 0.3f;
		bounceDamping = 0.8f;
		bounceX = 0.0f;
		bounceY = 0.0f;
		bounceZ = 0.0f;
		purchaseIndex = 0;
		purchaseCount = 0;
		purchasePrice = 0;
		purchaseIcons = new String[] { "car4_daojugoumai_tubiao_11.png", "car4_daojugoumai_tubiao_21.png",
				"car4_daojugoumai_tubiao_51.png" };
		purchaseX = 0;
		purchaseY = 0;
		shakeTable = new float[][] { { 0.0f, 0.0f }, { 5.0f, 0.567f }, { 15.0f, -0.567f }, { 25.0f, 0.567f }, { 35.0f, -0.567f },
				{ 45.0f, 0.567f }, { 55.0f, -0.667f }, { 65.0f, 0.567f } };
		effectLayer = null;
		dialogX = 649;
		dialogY = 93;
		dialogOpen = false;
		buttonX = 549;
		buttonY = 326;
		buttonPressed = false;
		buttonReleased = false;
		itemLevel = 1;
		buttonTouch0 = 0;
		buttonTouch1 = 0;
		rankIndex = 0;
		rankOffset = 43;
		rankRewards = new int[] { 0, 0, 0, 0, 0, 0, 4, 4, 4 };
		rankList = null;
		rewardItems = null;
		random = null;
		idleFrames = 0;
		cache = null;
		cameraOffsetZ = 150.0f;
		rankShown = false;
		rankDone = false;
		rankCount = 0;
		loadingShown = false;
		loadingProgress = 0;
		guideShown = false;
		guideDone = false;
		tipShown = false;
		tipDone = false;
		guideStep = 0;
		guidePage = 1;
		guideX = 405;
		guideY = 90;
		guideTouched = false;
		arrowX = 150;
		arrowY = 50;
		arrowSize = 100;
		tipX = 547;
		tipY = 60;
		handX = 113;
		handY = 61;
		confirmX = 562;
		confirmY = 385;
		confirmShown = false;
		confirmPressed = false;
		cancelPressed = false;
		cancelX = 330;
		cancelY = 620;
		scoreShown = false;
		scoreDone = false;
		scoreX = 140;
		scoreY = 190;
		scoreHeight = 80;
		handler = new SceneHandler();
		firstFrame = true;
		exitRequested = false;
		pointerId = 0;
		pointerX = 0;
		pointerY = 0;
		pointerAction = 0;
		touchMode = 1;
		dragX = 0;
		dragY = 0;
		centerX = 320;
		centerY = 200;
	}

	public BattleScene(Context ctx, GameView gameView) {
		// Only the context and view are set here. Every static field keeps its value from the
		// previous scene, so a new BattleScene does not reset race state. Each new instance also
		// replaces the shared static context.
		context = ctx;
		this.gameView = gameView;
	}

	// Bobs the floating models up and down while in state 1 or 3.
	private void A() {
		// These literals equal the current values of state_race_Time (1) and state_race_end (3).
		// Those fields are not final, so changing them does not change this check.
		if (phase == 3 || phase == 1) {
			// Math.sin takes radians, so the starting value of 90.0 is radians, not degrees. Each
			// call adds 0.08, so one full up-and-down cycle takes about 2π / 0.08 ≈ 79 calls.
			bobAngle += 0.08f;
			for (int i = 0; i < bossPortraits.length; i++) {
				// translate is relative, so each call adds a small step to the previous position
				// and the steps add up into a wave. The swing is roughly ±0.035 / 0.08 ≈ ±0.44
				// units for the portraits and ±0.015 / 0.08 ≈ ±0.19 units for the body model.
				// Every element of bossPortraits must be non-null here.
				bossPortraits[i].translate(new SimpleVector(0.0, Math.sin(bobAngle) * 0.035, 0.0));
			}
			// bodyModel must be set before phase reaches 1 or 3, or this call throws
			// NullPointerException.
			bodyModel.translate(new SimpleVector(0.0, Math.sin(bobAngle) * 0.015, 0.0));
		}
	}

	// Moves the guide arrows between their resting height and 2 units above it,
	// and swaps their texture every half second so they blink.
	private void B() {
		// When the list is null or empty, nothing is moved and baseHeights is never read.
		if (Skill.arrows != null && Skill.arrows.size() > 0) {
			// The same index i is used for Skill.arrows and baseHeights, so baseHeights must have
			// at least as many entries as the arrow list. Otherwise this loop throws
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < Skill.arrows.size(); i++) {
				SimpleVector transformedCenter = ((Object3D) Skill.arrows.get(i)).getTransformedCenter();
				// jPCT's y axis points down, so a smaller y is higher. Once an arrow has risen 2
				// units above its resting height (y at or below base - 2), it turns downward. Once
				// it is back at or below its resting height (y at or above base), it turns upward.
				// Between the two bounds, the direction set earlier carries over.
				if (transformedCenter.y <= baseHeights[i] - 2.0f) {
					Skill.arrowMotion = Skill.arrowMovingDown;
				} else if (transformedCenter.y >= baseHeights[i] - 0.0f) {
					Skill.arrowMotion = Skill.arrowMovingUp;
				}
				// Skill.arrowMotion is one shared static value, not a per-arrow one. When there
				// are several arrows, the bound check of one arrow sets the direction used by
				// every arrow after it in the same pass.
				if (Skill.arrowMotion == Skill.arrowMovingDown) {
					((Object3D) Skill.arrows.get(i)).translate(0.0f, 0.1f, 0.0f);
				} else if (Skill.arrowMotion == Skill.arrowMovingUp) {
					((Object3D) Skill.arrows.get(i)).translate(0.0f, -0.1f, 0.0f);
				}
				// The texture depends on the wall clock, not on a per-arrow timer, so all arrows
				// switch together. Milliseconds 0 to 500 of each second show obj_jiantou1 and 501
				// to 999 show obj_jiantou, so the two halves last 501 ms and 499 ms.
				if (System.currentTimeMillis() % 1000L > 500L) {
					((Object3D) Skill.arrows.get(i)).setTexture("obj_jiantou");
				} else {
					((Object3D) Skill.arrows.get(i)).setTexture("obj_jiantou1");
				}
			}
		}
	}
}

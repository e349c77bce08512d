/*
 * Runs a race on a jPCT World and draws its 2D screens over it. While paused is false, drawScene
 * loads textures and calls initRace, which rebuilds the track, the player, the opponents and, in
 * phase 2, a boss, and then sets paused. Later frames render the world and draw the countdown,
 * overlays, dialogs and result page, and from tick 0 they call updateTimer and updateFrame. Nearly
 * all state is static and shared with screens such as RaceScene, GameScreen and TrackRenderer.
 * phase picks the kind of race, while phase2, changed only by setGameState, is play (1), loss (2),
 * win (3) or paused behind a dialog (5).
 */
package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import com.a.gift.Gift;
import com.a.racer.RacerInfo;
import com.game.data.prefs.ProgressPrefs;
import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.manager.CarManager;
import com.game.core.manager.CarRepository;
import com.game.core.manager.ItemBag;
import com.game.manager.data.DrawCache;
import com.game.manager.data.RoundCache;
import com.game.model.reward.RewardRecord;
import com.game.model.round.RoundInfo;
import com.game.model.stage.Opponent;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Loader;
import com.threed.jpct.Logger;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.Polyline;
import com.threed.jpct.Primitives;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.actor.Character;
import com.jallatro.actor.DangerWindEffect;
import com.jallatro.actor.GoldManager;
import com.jallatro.actor.ModelManager;
import com.jallatro.actor.ParticleEmitter;
import com.jallatro.actor.SpeedEffect;
import com.jallatro.actor.TextureLoader;
import com.jallatro.gamedata.GameDataSaver;
import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.garage.RaceHud;
import com.jallatro.garage.RaceScreen;
import com.jallatro.garage.ShopScreen;
import com.jallatro.log.DebugLog;
import com.jallatro.payflow.EventLogger;
import com.jallatro.payflow.PayManager;
import com.jallatro.payflow.PayResultHandler;
import com.jallatro.payflow.ProductConfig;
import com.jallatro.skill.Skill;
import com.jallatro.skill.SkillManager;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.tools.AssetLoader;
import com.jallatro.tools.BulletModelCache;
import com.jallatro.tools.BulletPool;
import com.jallatro.tools.GameState;
import com.jallatro.tools.MathUtils;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.TrackNode;
import com.jallatro.tools.TrackRoute;
import com.jallatro.tools.UiKeys;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.GameOverGiftOneBDialog;
import com.jallatro.ui.GameOverGiftOneDialog;
import com.jallatro.ui.GameOverGiftTwoBDialog;
import com.jallatro.ui.GameOverGiftTwoDialog;
import com.jallatro.ui.LoadingDialog2;
import com.jallatro.ui.PurchaseDialog;
import com.jallatro.ultraman.baidu.EventConstants;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.StageConfig;
import com.jalrolin.prefs.TrackPrefs;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import javax.microedition.khronos.opengles.GL10;

/**
 * 核心游戏场景 - 赛车竞速战斗场景
 *
 * Scene state is held in static fields shared across the class. update and the draw methods read
 * them directly.
 *
 * Most race state is static so other screens read and write it directly; initRace has to reset
 * every field a previous race may have changed.
 *
 * All battle state is static, so it is shared by every instance. Expiry times are compared against
 * gameTime.
 *
 * All scene state is static and shared, so one battle scene exists at a time and every touch,
 * spawn and panel call reads and writes the same fields.
 */
public class BattleScene extends GameTimer {
	static PurchaseDialog hud;
	/**
	 * Billboard portrait plane above the player car, built by initRace only for phase 1 or 3.
	 * floatObjects moves it in those phases, so it must be built before they run.
	 */
	private static Object3D bodyModel;
	/**
	 * Stage chosen by initRace from GameState.adPlayer. Its getWidth value picks the waypoint
	 * file, the scene model folder, the scene part count, the start line scale and the marker
	 * segment.
	 */
	public static StageConfig stageManager;
	/**
	 * Holds the merged start line mesh from start_line.3ds, not a car. updateView turns it to
	 * match track node 0 and moves it onto that node.
	 */
	public static Object3D playerModel;
	public static int raceResult;
	// Current scene state; states 1 and 3 make the floating models bob.
	public static int phase;
	/**
	 * Result banner key chosen once by drawResult: new_win_ followed by the place (1 to 3) on a
	 * win, new_lost otherwise. initRace clears it.
	 */
	static String lastText;
	/**
	 * Guards drawResult's one-time work (stopping music, uploading the result, awarding gold). It
	 * is set on the first result frame, and initRace clears it so every race reports exactly once.
	 */
	static boolean initialized;
	static Long pauseTime;
	protected static int pauseReason;
	/**
	 * Set together with appContext by the constructor.
	 */
	public static Context context;
	static int selectedCar;
	/**
	 * Target of every sprite and text call and of the 3D render. It is not assigned in this class,
	 * so it must be set before drawScene runs.
	 */
	public static FrameBuffer frameBuffer;
	// 3D渲染世界对象，负责所有3D图形的管理和渲染
	public static World world;
	// 摄像机
	public static Camera camera;
	/**
	 * Recreated by initRace from ModelManager.createCar each race, after resetCar has detached the
	 * parts of the previous car. Nearly every update, draw and touch path reads it.
	 */
	public static Character playerCar;
	/**
	 * Pickup model created once from effectModels[16] and kept across races. In the armed boss
	 * fight updateFrame places it 90 track points ahead, and when the player comes within 4 units
	 * it takes bossSpeedTier from bossHpStart.
	 */
	public static Character bossEntity;
	/**
	 * Opponents, sized by initRace: 4 in phase 2, none in phase 4, effectType otherwise. In phase
	 * 2 it is replaced by an empty array when the player finishes lap 1.
	 */
	public static Character[] cars;
	/**
	 * One billboard plane per opponent, with the same length as cars, built only in phase 1 or 3.
	 * floatObjects moves every entry.
	 */
	public static Object3D[] bossPortraits;
	/**
	 * Per coin slot, the frames since the coin's animation frame last changed. updateCoins
	 * advances the frame every 2 frames.
	 */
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
	/**
	 * Side of the current swipe as given to startSwipe: -1 for the left half, 1 for the right.
	 * resetStage and initRace set it back to 0.
	 */
	public static int chainCount;
	public static int comboCount;
	public static long raceStartTime;
	public static long raceEndTime;
	public static int lapTotal;
	public static int lapCurrent;
	/**
	 * Level record for this race from DrawCache. In stateIdle it is level pageIndex * 10 +
	 * rowIndex + 1 and supplies phase and the lap target. Later code reads its type, time limit,
	 * targets and boss settings.
	 */
	public static Opponent inputSource;
	/**
	 * Queues created fresh by initRace in phases 1, 3 and 6.
	 */
	public static LinkedList effectQueue;
	public static LinkedList pendingQueue;
	public static LinkedList dropQueue;
	/**
	 * Reward list from the settled round. drawResult reads entries 0 and 1 for battleId 2, so that
	 * layout needs at least two gifts.
	 */
	public static List rewardList;
	static LoadingDialog2 hud2;
	/**
	 * Point set by updateFocus five track points ahead of the player, at y -10. After a win in
	 * phase 0 or 1, drawScene parks the camera here.
	 */
	public static SimpleVector cameraPosition;
	private static float floatOffset;
	/**
	 * Chooses how drawBonusHud turns the shadow's remaining time into a level. True (set by
	 * resetStage for levels 11 and up) divides by 150 ms, false by 350 ms. drawBonusHud clears it
	 * once the level is 0.
	 */
	public static boolean bonusReady = true;
	public static Object3D background = null;
	/**
	 * Changed by 0.2 with debug keys 8 and 9 in onKeyDown.
	 */
	public static float cameraDamping = 0.2f;
	// vertical offset of the sliding gift pack panel
	public static int cameraOffset = -480;
	/**
	 * Vertical offset of the countC 6 offer panel. drawScene moves it 25 px a frame between -400
	 * (hidden) and 0, together with cameraOffset.
	 */
	public static int overlayOffsetY = -400;
	public static int stage = 0;
	public static int frameDelay = 30;
	public static RewardRecord rewardRecord = null;
	static DialogManager menuPanel = new DialogManager();
	public static int cursor = 0;
	public static boolean bossDefeated = false;
	public static int levelIndex = 0;
	/**
	 * Set the first time updateVehicles runs in phase 2, after it hides the bullets and coins, so
	 * that happens once per race. initRace clears it.
	 */
	public static boolean bossAlerted = false;
	/**
	 * True while an item offer opened by openPanel is up. handleTouch and onTouchUp then send
	 * touches to that panel. Buying an item or finishing the slide-out clears it.
	 */
	public static boolean canRestart = false;
	public static int modeIndex = 0;
	/**
	 * Opponent count outside phases 2 and 4: 7, or 5 in stateEnd when enabled is true. initRace
	 * also sets laneLimit and laneCount to effectType + 1.
	 */
	protected static int effectType = 7;
	/**
	 * Road model loaded from lu.ser in the stage folder and added to the world with a white tint.
	 */
	public static Object3D targetObject = null;
	/**
	 * Start of the current one-second window in which drawScene counts frames to get fps.
	 */
	public static long createdMillis = System.currentTimeMillis();
	/**
	 * Selects the reward layout drawResult draws for an endless phase 2 race, and is passed to
	 * RoundCache.startRound.
	 */
	public static int battleId = 0;
	static int menuIndex = 0;
	static int spawnInterval = 10;
	static int frameRate = 24;
	public static float accelerate = 0.0f;
	protected static boolean pause = false;
	/**
	 * Holds the player's race place during a race: updateFrame sets it each frame from
	 * SpriteDrawer.rankAmong. drawResult, the phase 0 finish and the next-stage buttons treat
	 * values under 4 as a top-three finish. initRace first sets it to 8, or 2 in endless.
	 */
	protected static int laneCount = 8;
	static int laneWidth = 8;
	public static int state_race_Time = 1;
	/**
	 * gameMode value for endless races. Those branches read BaseScreen.cardInfo and cardInfoAlt
	 * instead of the level list.
	 */
	public static int MODE_ENDLESS = 2;
	public static int state_race_end = 3;
	/**
	 * Collision helper rebuilt by initRace. Its bombs list holds the player and every opponent,
	 * and updateFrame scans that list for hits.
	 */
	public static CollisionManager carController = null;
	public static SkillManager skillManager = null;
	public static boolean speedBoosted = false;
	/**
	 * Set when the boss intro slide finishes. From then on updateFrame runs the boss attack cycle,
	 * the pickup and the bullets and calls update(), and a finished hurt animation in updateUnit
	 * sets bombPending instead of exploding.
	 */
	public static boolean bombArmed = false;
	public static boolean accelerating = false;
	protected static boolean bePause = false;
	/**
	 * Used by drawScene as a first-build marker: while it is false, drawScene also loads the
	 * effect models before initRace and sets it true afterwards. initRace adds energy 5 when it is
	 * false and 2 per scene part when it is true.
	 */
	public static boolean debugFlag = false;
	public static RGBColor textColor = new RGBColor(255, 255, 255, 255);
	/**
	 * Scale of the intro title image. It grows 0.25 a frame over four frames, reaching 1.0.
	 */
	protected static float fadeAlpha = 0.0f;
	static boolean pressed = false;
	static boolean fastActive = false;
	/**
	 * Milliseconds per second, used to turn second counts into ms; a 45 s limit becomes 45000.
	 */
	public static Long durationMs = 1000L;
	/**
	 * gameTime until which the message named by nameKey is current. It is set to gameTime +
	 * effectDelay at the same time as nameKey.
	 */
	static Long elapsedMs = 0L;
	public static Long speedTimeMs = 0L;
	// 标记是否已经反转缓
	static boolean easingFlipped = false;
	static boolean introPlayed = false;
	static long lastFrameTime = 0L;
	/**
	 * Charge level kept from the last swipe by resetStage. drawBonusHud recounts the level from
	 * the shadow timer only while this is above 0.
	 */
	public static int itemCount = 0;
	public static int bonusCount = 0;
	/**
	 * Fill of the shield guide image. drawOverlay raises it each frame while that guide shows.
	 */
	public static int shieldCharge = 0;
	protected static Long pauseStartMs = 0L;
	/**
	 * True from startSwipe until resetStage. While it is set, updateFrame steers the player and
	 * drawBonusHud grows the level with hold time.
	 */
	public static boolean boostActive = false;
	public static boolean cameraMoving = false;
	public static boolean isPaused = false;
	public static boolean needsDispose = false;
	public static boolean exitConfirmed = false;
	/**
	 * When set, offer panel 0 is drawn with an extra confirmation layer on top.
	 */
	public static boolean dialogArmed = false;
	/**
	 * 90 s limit set for stateEnd races, 0 otherwise.
	 */
	public static Long jumpTimeMs = 0L;
	static int animTick = 0;
    /**
     * gameTime in ms before which item use waits. initRace sets it to 0.
     */
    protected static Long accumTime = 0L;
	public static Long bestScoreMs = -1L;
	static Long lastUpdateMs = 0L;
	public static Long bestTimeMs = 0L;
	public static Long bonusTimer = 0L;
	public static Long jumpTimer = 0L;
	public static int selectedCarId = 0;
	public static Long fastTimer = 0L;
	public static boolean bonusActive = false;
	/**
	 * Frames left for the taunt panel in phase 2. drawScene counts it down and ends the taunt at
	 * 0.
	 */
	public static int frameLimit = 120;
	public static boolean raceStarted = false;
	public static boolean finishedRace = false;
	/**
	 * Frame countdown for the phase 2 intro cutscene: 120 at race start, set to 130 when the
	 * cutscene ends.
	 */
	public static int maxFrames = 120;
	public static boolean countdownDone = false;
	/**
	 * Countdown for sliding the player's two side nodes apart after the cutscene. 15 minus 0.4 a
	 * frame lasts 38 frames, moving each node about 7.6 units.
	 */
	public static float introTimer = 15.0f;
	public static Long effectStartMs = 0L;
	/**
	 * How long, in ms of gameTime, a message set through nameKey stays current.
	 */
	public static Long effectDelay = 1000L;
	static Long delayMs = 200L;
	static float fillLevel = 0.0f;
	public static int frameCounter = 0;
	public static float shakeOffset = 0.0f;
	static float decelerate = 0.0f;
	/**
	 * True while no pickup is on the track. updateFrame places one and clears the flag, then sets
	 * it again when the player touches or passes the pickup.
	 */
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
	 * Set to 100 by initRace. Each tap on the result page takes 30 off, and the gift panel and
	 * notice wait for it to reach 0 or less; four taps give 70, 40, 10, -20. updateVehicles runs
	 * only while it is above 0.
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
	 * Per-star scale, starting at 10 and shrinking to 1.
	 */
	public static float[] laneOffsets = { 10.0f, 10.0f, 10.0f };
	/**
	 * Per star, whether its landing sound and shake have already been started.
	 */
	public static boolean[] laneBlocked = { false, false, false };
	public static int[] laneTargets = { 0, 0, 0 };
	public static int laneIndex = 0;
	static float turnSpeed = 0.15f;
	static float turnLimit = 0.5f;
	public static int trailCount = 10;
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
	/**
	 * Number of coin slots. The coin arrays below are sized from it, while coinActive uses a
	 * literal 20, so the two must agree.
	 */
	private static int coinCount;
	// coins
	public static boolean[] coinActive;
	/**
	 * Start size of each coin (240). updateCoins scales the drawn size by the remaining vertical
	 * distance over this value.
	 */
	static int[] coinSize;
	static int[] coinX;
	static int[] coinY;
	static int[] coinTargetY;
	static int[] coinFrame;
	/**
	 * Pixels each coin moves per frame toward its target.
	 */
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
	/**
	 * Vertical offset of the guide panel: -400 is hidden and 0 is fully shown. drawOverlay moves
	 * it 20 px a frame, 20 frames each way, and draws the guide text only at 0.
	 */
	public static int slideOffset;
	public static int slideTarget;
	public static int panelX;
	public static int panelY;
	public static int continueX;
	public static int continueY;
	public static boolean continueHighlight;
	public static float continueAlpha;
	public static boolean continueVisible;
	/**
	 * Next coin slot for spawnGold, wrapping to 0 after 19.
	 */
	public static int slotIndex;
	/**
	 * Top-left corner of the two 180 by 180 difficulty boxes in the first tutorial step.
	 */
	private static int boxOneX;
	private static int boxOneY;
	private static int boxTwoX;
	private static int boxTwoY;
	/**
	 * Scale of the result ribbon, grown by alphaStep each frame until it reaches 1. From 0 at 0.03
	 * that takes 34 frames.
	 */
	public static float alphaLevel;
	public static float alphaStep;
	/**
	 * Scale of the result title image. drawResult multiplies it by minAlpha each frame once the
	 * ribbon is in. From 20 at 0.8 it drops under 1 after 14 frames (20 × 0.8^14 ≈ 0.88), is then
	 * pinned to 1, and that starts the particles.
	 */
	public static float maxAlpha;
	public static float minAlpha;
	protected static boolean bonusConfirmPressed;
	/**
	 * Icons indexed by the values in bonusItemIds.
	 */
	private static String[] bonusIconNames;
	/**
	 * Icon indexes of the stage reward, filled by setGameState on a qualifying win.
	 */
	private static int[] bonusItemIds;
	/**
	 * Counts matching bonusItemIds. Length 4 means gold then three props; length 5 means diamonds,
	 * gold, then three props, the order in which applyComboKeys grants them.
	 */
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
	// 弹跳阻尼系数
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
	/**
	 * Eight rows of two values. keyframes points at this same array, so editing it moves the start
	 * grid.
	 */
	public static final float[][] shakeTable;
	/**
	 * GoldManager layer created in initRace except in phases 3 and 6, and updated each frame with
	 * the player car.
	 */
	public static GoldManager effectLayer;
	public static int dialogX;
	public static int dialogY;
	public static boolean dialogOpen;
	/**
	 * Close button of the stuck dialog. The hit box runs from x - 5 to x + 36 and from y - 3 to y
	 * + 35.
	 */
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
	/**
	 * Created in spawnStageItems to shuffle the card items.
	 */
	static Random random;
	protected static int idleFrames;
	public static HashMap cache;
	/**
	 * Depth offset of the distant boss in type 10 levels. updateFrame lowers it so the boss
	 * approaches, and resets it to 100 or 150 outside the approach window.
	 */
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
	/**
	 * Same MessageHandler object as uiHandler. Both names post the numbered messages this class
	 * sends.
	 */
	public static Handler handler;
	/**
	 * Lets the automatic use of item 3 at tick 0 happen only once per race. initRace sets it back
	 * to true.
	 */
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
    public static List objectList;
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
	/**
	 * Frame-rate gate for steering. At or below this fps every move counts; above it only frames
	 * where frameCounter % (60 / dragLimit) is 0 count. With 40 the integer division gives 1, so
	 * every frame passes.
	 */
	int dragLimit = 40;
	int pathLength = 650;
	int pathSegments = 29;
	SimpleVector[] pathPoints = new SimpleVector[400];
	boolean pathBuilt = false;
	/**
	 * Path lines that initRace removes from the world when present.
	 */
	Polyline pathLineA = null;
	Polyline pathLineB = null;
	private Object3D shadowObject = null;
	private Object3D markerObject = null;
	boolean dirty = false;
	int selectIndex = 0;
	int playerIndex = 0;
	/**
	 * Side codes that onHorizontalDrag stores in indexBg so steering alternates between sides.
	 */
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
	/**
	 * Opponent tuning for stages 0 to 5, read by computeSpeedFactor, one row per |car index - 6|.
	 * The columns are the ratio for perspective indexDj, the ratio for other perspectives, tile
	 * laps and tile count.
	 */
	float[][] layoutA = { { 1.02f, 1.0f, -10.0f, 100.0f }, { 0.95f, 0.95f, -10.0f, 80.0f }, { 0.9f, 0.9f, -10.0f, 50.0f },
			{ 0.8f, 0.5f, -50.0f, 50.0f }, { 0.7f, 0.5f, -50.0f, 50.0f }, { 0.6f, 0.5f, -50.0f, 50.0f },
			{ 0.5f, 0.5f, -50.0f, 50.0f } };
	/**
	 * Same columns as layoutA, for stages 6 to 15.
	 */
	float[][] layoutB = { { 1.05f, 1.05f, 5.0f, 100.0f }, { 0.95f, 0.98f, 5.0f, 80.0f }, { 0.9f, 0.9f, 5.0f, 50.0f },
			{ 0.8f, 0.8f, -50.0f, 50.0f }, { 0.7f, 0.7f, -50.0f, 50.0f }, { 0.6f, 0.6f, -50.0f, 50.0f },
			{ 0.5f, 0.5f, -50.0f, 50.0f } };
	/**
	 * Same columns as layoutA, for stages 16 and up.
	 */
	float[][] layoutC = { { 1.08f, 1.05f, 5.0f, 50.0f }, { 0.95f, 1.0f, 5.0f, 50.0f }, { 0.9f, 0.92f, 5.0f, 50.0f },
			{ 0.8f, 0.8f, -50.0f, 50.0f }, { 0.7f, 0.7f, -50.0f, 50.0f }, { 0.6f, 0.6f, -50.0f, 50.0f },
			{ 0.5f, 0.5f, -50.0f, 50.0f } };
	/**
	 * Camera step for the debug movement keys in onKeyDown.
	 */
	float moveStep = 1.0f;
	public float gravity = 0.3f;
	/**
	 * Angle in radians that floatObjects advances by 0.08 a frame.
	 */
	double bobAngle = 90.0;
	float bobOffset = 0.0f;
	/**
	 * Phase of the type 2 boss's vertical bob. It advances 0.043 a frame, a full cycle about every
	 * 146 frames.
	 */
	float bobPhase = 10.0f;
	/**
	 * Boss animation step. It is set to 0.01 when an attack starts and raised to 0.026, 0.023 or
	 * 0.03, by boss type, once the attack animation completes.
	 */
	float bobSpeed = 0.02f;
	int bobTick = 0;
	int labelWidth = 105;
	public boolean gameOverShown = false;
	public boolean gameOverClosed = false;
	public GameView gameView;
    public static boolean acceleration = false;
    public static boolean finished = false;
    public static List bonusList = new ArrayList();
    // set to spawn the flash effect on the next update
    public static boolean flashPending;
    // set to spawn the missile effect on the next update
    public static boolean missilePending;
    /**
     * Y of the intro title image, lowered 26 px a frame for four frames (115 to 11).
     */
    private static int counter;
    private static float touchX;
    /**
     * Y of the last intro image, lowered 19 px a frame for four frames (76 to 0).
     */
    private static int timer;
    /**
     * Set by checkResult when it chooses an offer. onTouchUp then tests that offer's close and buy
     * boxes.
     */
    public static boolean failOpen;
    /**
     * Offer chosen by checkResult, 0 to 3. drawPurchasePanel draws by it and handleTouch picks the
     * product by it.
     */
    public static int failIndex;
    /**
     * Offer panel origin and size, set by drawPurchasePanel to 113, 61, 562 and 385. The other
     * panels and their hit boxes are placed relative to it.
     */
    public static int panelX2;
    public static int panelY2;
    public static int panelWidth;
    public static int panelHeight;
    /**
     * The close button of an offer is held, so its image is drawn at 0.9 scale.
     */
    public static boolean cardSelected;
    /**
     * Boss kind, 0 to 4. It chooses the missile offset, the attack cycle in updateFrame, the boss
     * sounds and the boss height in updateView.
     */
    public static int bossType;
    /**
     * Amount each boss attack takes from bossHpStart.
     */
    public static int bossLevel;
    /**
     * Despite its name, boss attacks and pickups drain this value (applyHit, update, updateFrame),
     * and at 1 or below the race ends with state 2. initRace starts it from the pvp card's boss hp
     * in endless, or from BaseScreen.userBlood otherwise.
     */
    public static int bossHpStart;
    /**
     * 比赛模式 (stateIdle / MODE_ENDLESS / stateEnd)
     */
    public static int gameMode;
    /**
     * gameTime when the result page first draws. It is sent with the stateIdle record.
     */
    static Long lapTime;
    /**
     * Lap target. drawScene flags the final lap at cullDistance - 1, and phase 0 ends at
     * cullDistance. updateVehicles keeps an opponent visible only while its distance is below it.
     */
    protected static int cullDistance;
    public static Context appContext;
    public static boolean enabled = true;
    /**
     * Phase 3 targets (high, mid, low) that drawResult compares with the kill count to choose the
     * place.
     */
    static int[] bonusCounts;
    protected static float bobAmount;
    /**
     * Key of the message shown until elapsedMs.
     */
    static String nameKey;
    public static float boostSpeed;
    /**
     * Level a new swipe starts counting from. drawBonusHud copies the shown level into it while no
     * swipe is held.
     */
    public static int bonusBase;
    /**
     * Slide direction of the exit dialog and offer panels: 1 in, -1 out, 0 still. drawScene resets
     * it to 0 when the slide ends.
     */
    public static int offsetX = 0;
    /**
     * Pixels per frame that cameraOffset moves; going from -480 to 0 takes 16 frames.
     */
    public static int cooldownFrames = 30;
    public static RewardRecord baseSpeed = null;
    /**
     * Lowest fps seen between 11 and this value, tracked by drawScene.
     */
    static int gravityLevel = 10;
    /**
     * Latest fps seen above gravityLevel, up to 60.
     */
    static int jumpFrames = 24;
    /**
     * True once initRace has built the race. drawScene rebuilds through initRace while it is
     * false, so clearing it restarts the race.
     */
    protected static boolean paused = false;
    static int laneLimit = 8;
    public static int stateIdle = 1;
    public static int stateEnd = 3;
    // 效果管理器
    public static SkillManager effectManager = null;
    public static boolean extraMode = false;
    /**
     * Counts of items 0, 1 and 2 at race start. initRace copies them into bombLevel, bonusB and
     * bonusC.
     */
    public static int bombCountA = 0;
    public static int bombCountB = 0;
    public static int bombCountC = 0;
    public static Long boostTimer = 0L;
    static int comboStep = 0;
    static Long lastSparkMs = 0L;
    static Long bonusMs = 0L;
    public static Long comboTimeMs = 0L;
    public static boolean bonusUsed = false;
    public static Long lastTime = 0L;
    public static boolean warnShown = false;
    public static boolean boostShown = false;
    public static boolean shieldShown = false;
    public static boolean rescueShown = false;
    /**
     * Set when the tutorial's first item use applies its effect. Until the player's shadow expires
     * it blocks resetStage's effect and the player's top-speed easing.
     */
    public static boolean cameraLocked2 = false;
    static int indexA = 0;
    static int indexB = 0;
    static int indexC = 0;
    public static long startMs;
    public static long endMs;
    /**
     * Whether item 4 was used for this race, which gives the player 1.5 times the base speed.
     */
    protected static boolean speedBoostUsed;
    /**
     * X of the last intro image, reset to 478 after the cutscene.
     */
    private static int lapIndex;
    private static float offsetY;
    public static int pendingSpawns;
    /**
     * Easing speeds of the three result banner images, all 0.3 at race start. drawResultBanner
     * damps each one by bounceDamping on overshoot and moves to the next image once it is 0.05 or
     * less.
     */
    static float ambientR;
    static float ambientG;
    static float ambientB;
    // 圆圈缩放比例
    static float circleScale;
    /**
     * Current scales of the banner's second and third images, eased toward 1 by drawResultBanner.
     */
    static float lightY;
    static float lightZ;
    public static int currentTrackId;
    /**
     * Gold collected during the race through addDistance. drawResult adds it to the shown totals
     * and passes it to GameFacade.addGold.
     */
    public static int accumulatedDistance;
    public static boolean raceFinished;
    private static boolean justReset;
    /**
     * Boss hit points, reduced by damageBoss; at 1 or below the race is won. It starts from the
     * configured boss blood, raised to at least 1.
     */
    public static int bossHp;
    /**
     * Amount a pickup contact takes from bossHpStart.
     */
    public static int bossSpeedTier;
    public static int bossHp2;
    public static int bossHpCurrent;
    int stateFrame;
    int laneSlot;
    int textIndex;
    Matrix carMatrix;
    Object3D roadModel = null;
    private Object3D instanceModel = null;
    int frameCounter2 = 0;
    int idleTicks = 0;
    int animTicks = 0;
    boolean skillPending = false;
    boolean skillActive = false;
    long lastFrameMs = 0L;
    /**
     * Perspective arguments for computeSpeedFactor. A equals indexDj (0), so it takes column 0 and
     * never falls below the car's own rate. B takes column 1 and never rises above it.
     */
    int speedCurveA = 0;
    int speedCurveB = 1;
    /**
     * Particle emitter on the player, shown while braking.
     */
    public ParticleEmitter hudPanel = null;
    /**
     * Effect attached behind the player as its power-up, rotated about half a turn and scaled 0.6.
     */
    private DangerWindEffect inputHandler = null;
    /**
     * Speed effect attached to the player as its listener and scaled 1.2.
     */
    public SpeedEffect renderer = null;
    public boolean bossIntroShown = false;
    public boolean bossIntroDone = false;
	// 全局Handler
	public static Handler uiHandler;
	/**
	 * Play state, changed only by setGameState: 1 running, 2 lost, 3 won, 5 paused behind a dialog
	 * or guide.
	 */
	public static int phase2 = 0;
	/**
	 * Reward fields copied from the settled round by settleBattle and shown by drawResult.
	 */
	public static int baseReward;
	public static int indexS;
	public static int goldReward;
	static int coinTargetX;
	static int coinFloorY;
	/**
	 * Set to 30 when a boss attack lands.
	 */
	public static int countX;
	public static boolean finished2;
	public static float progress;
	public static final float[][] keyframes;
	/**
	 * Position of track node 1120, the anchor for the distant boss in type 10 levels.
	 */
	public static SimpleVector cameraOffset2;
	public static int boxGiftType;
	/**
	 * The exit dialog is open. requestExit sets it; it is cleared when the dialog slides out or
	 * its confirm is tapped.
	 */
	public static boolean busy;
	/**
	 * Held state of the exit dialog's confirm button and of the offers' buy buttons.
	 */
	public static boolean buyEnabled;
	public static boolean armedHint;
    static PurchaseDialog dialog;
    /**
     * Multiplier applied to every opponent's speedRatio each frame. updateUnit resets it to 1 for
     * the player when no hit flag or lock is set.
     */
    public static float cameraZoom;
    /**
     * Set when the player's hurt animation ends during the armed boss fight.
     */
    public static boolean bombPending;
    public static boolean targetHit;
    public static boolean brakeActive;
    public static RGBColor flashColor = new RGBColor(255, 255, 255, 255);
    ArrayList<Character> nearbyCars;
    protected static int tick = 0;
	int indexDj=0;
	static ArrayList cardPoolList;
    // -1 slides the guide panel out, 1 slides it in, 0 keeps it hidden
    public static float arrowOffset;
    /**
     * Direction of the guide arrow's bounce. It flips when arrowOffset passes 0 or 50.
     */
    public static boolean arrowUp;
	public static boolean stageFinished;
	public static boolean backRequested = false;
	/**
	 * Pressed states of the result page buttons, set by onTouchUp and cleared by handleTouch.
	 */
	public static boolean flagE = false;
	public static boolean flagF = false;
	public static boolean flagG = false;
	// Top-left of the result button row that RaceScene and GameScreen hit-test; pointX + 444 is
	// the x of the next and retry buttons that drawResult draws at 523, 404.
	public static int pointX = 79, pointY = 404;
	/**
	 * Coin fly target that spawnGold chooses for the current phase.
	 */
	static int goldsX1, goldsY1;
	/**
	 * Guide slide state: -1 slides the panel out and then advances the tutorial, 1 slides it in, 0
	 * holds it hidden.
	 */
	public static int resultPending;
	protected static boolean noticeShown, noticeConfirmed;
	public static boolean closeButtonDown;
	/**
	 * Buy button of the stuck dialog, a 222 by 95 box.
	 */
	public static int panelX3, panelY3;
	public static boolean secondButtonDown, confirmButtonDown;
	/**
	 * Offer panel chosen by openPanel. Values 0 to 5 share three layouts; 6 is the larger panel.
	 */
	public static int countC;
	/**
	 * Sends touches to the failure offer branch of handleTouch.
	 */
	public static boolean failDialogOpen;
	public static int pendingScreen;
	public static boolean closeHighlighted, buyHighlighted, skipHighlighted;
	public static int confirmButtonX, backX;
	public static boolean exitHighlighted, backHighlighted;
	public static boolean skipConfirmShown;
	public static float animValue5 = 0.0F;
	public static float animValue6 = 0.0F;
	public static float animValue7 = 0.0F;
	public static float animValue4 = 0.0F;
	static boolean flagCF = false;
	/**
	 * Per star, the frames left of its landing shake.
	 */
	public static int[] laneCounts = { 0, 0, 0 };
	private static Object3D sceneModel;
	/**
	 * Place copy used for stars: 4 - lapCount stars are drawn. A loss turns places under 4 into 10
	 * so that no stars are drawn.
	 */
	static int lapCount;
	public static boolean flag = false;
	static boolean flagCG = false;
	static boolean flagCH = false;
	public static float animValue1 = 0.0F;
	public static float animValue2 = 0.0F;
	public static float animValue3 = 0.0F;
	/**
	 * Step of the four-frame shake pattern, 0 to 3.
	 */
	public static int index = 0;
	/**
	 * Shrink factor for landing stars. From 10 a star goes 5, 2.5, 1.25 and then clamps to 1.
	 */
	static float maxSpeed = 0.5F;
	/**
	 * The particle slot is free; updateParticles refills free slots.
	 */
	public static boolean[] frameFlags = new boolean[10];
	private static float fadeValue;
	protected static boolean showGiftPanel;
	private static int panelFadeTick;
	private static int panelFadeTicks;
	private static int panelScaleTick;
	private static int panelScaleTicks;
	private static boolean giftAnimating;
	protected static boolean giftExpanded;
	public static String[] giftIconNames;
	public static boolean showPurchasePanel;
	private static Object3D selectedObject;
	static int initialCount = 10;
	/**
	 * gameTime in ms at the start of the current swipe. boostStartTime is measured from it.
	 */
	public static long raceStartNanos;
	/**
	 * Steering amount for the held swipe: a random value from 0 to 0.4, positive for the left side
	 * and negative for the right.
	 */
	private static float bonusTimer2;
	/**
	 * Number of particle slots. The history arrays are sized from it, while historyA uses a
	 * literal 10, so they must agree.
	 */
	public static int historySize = 10;
	/**
	 * x step of each particle on its second arc, -5 a frame.
	 */
	public static float[] historyA = new float[10];
	public static float[] historyX = new float[BattleScene.historySize];
	public static float[] historyY = new float[BattleScene.historySize];
	public static float[] historyZ = new float[BattleScene.historySize];
	/**
	 * Per particle: x, y, variant, scale, arc, y limit and start delay.
	 */
	public static float[][] frameTable = new float[BattleScene.historySize][];
	private static int currentIndex;
	private static float currentScale;
	private static int currentStep;
	/**
	 * The stage reward panel is open on the result page.
	 */
	protected static boolean bonusPanelOpen;
	static int[] cardPool;
	private static boolean flagGS;
	public static boolean backPressed;
	static ArrayList pendingObjects;
    /**
     * Charge level shown by drawBonusHud, 0 to 15.
     */
    public static int bonusLevel;
    /**
     * Milliseconds the current swipe has been held.
     */
    public static long boostStartTime;
    /**
     * Scale on opponents' movement in updateVehicles: 1, or 40 / fps when fps is between 11 and
     * 39.
     */
    public static float fpsScale = 0.0F;
    /**
     * Item counts 0, 1 and 2 for the HUD, refreshed after a purchase.
     */
    public static int bombLevel = 0;
    public static int bonusB = 0;
    public static int bonusC = 0;
	private Object3D leftModel = null;
	public static boolean flagCa = false;
	public static boolean flagCd = false;
	/**
	 * Set when the player passes the pickup without touching it.
	 */
	public static boolean crashed;
	/**
	 * Set when the player touches the pickup.
	 */
	public static boolean hitFlag;
	/**
	 * Positions of the first two intro images.
	 */
	public static int bgOffsetY;
	public static int bgOffsetX;
	int runnerCount;
	int eventCount = 0;
	public GameView callback;
	float offsetGm = 0.0F;
	int frameTick = 0;
	/**
	 * How many track points ahead of the player the boss is placed. Charges pull it in, and the
	 * end of an attack animation lets it back out.
	 */
	int bossSegmentOffset = 105;
	/**
	 * A boss charge is under way.
	 */
	public boolean charging = false;
	/**
	 * The attack animation has finished and the boss is backing off.
	 */
	public boolean complete = false;
	// Frames between the boss's attacks, as centerY (200) is between its pickups.
	public static int bounceInterval = 200;
    
    /**
     * Model textures have been reloaded once after the first build.
     */
    public static boolean secondaryInitDone=false;
	
	public static boolean bossStage=false;
    /**
     * The taunt panel may be shown in phase 2.
     */
    public static boolean tauntActive=false;
	/**
	 * Pressed states of the stuck dialog's close and buy buttons.
	 */
	public static boolean buttonOnePressed;
	public static boolean buyButtonPressed;
	/**
	 * Frame of the stuck dialog's buy button, 1 to 5, advanced every 10 frames.
	 */
	public static int buyFrame;
	public static int buyFrameTimer;
	/**
	 * Frame count from 0 to 59 for the stuck dialog's hint blink; the image switches at 30.
	 */
	public static int blinkTimer;
	public static int dialogAlpha;
	public static int dialogHeight;
	Polyline trackLine = null;
	/**
	 * Last countdown tick whose sound has played.
	 */
	int lastTick = 0;
	Long[] timeSlots = new Long[10];
	/**
	 * The final-lap message has been set.
	 */
	boolean finalLapMarked = false;
	/**
	 * The phase 2 boss stage has been entered.
	 */
	boolean bossStageStarted = false;
	/**
	 * Last steering side in onHorizontalDrag.
	 */
	int indexBg;
	/**
	 * Lets onHorizontalDrag steer again on the same side.
	 */
	protected static boolean paused2 = false;
	public static boolean backTapped;
	public static boolean flagFA;
	public static boolean hintConfirmed;
	public static boolean flagFI;

	public static boolean item1Bought;
	public static boolean item2Bought;
	public static boolean item3Bought;
	public static boolean purchaseDialogShown;
	public static boolean lapChanged;
	public static int multiplier;
	public static boolean carSelectPending;
	public static boolean carSelected;
	static int modeCounter;

	static {
		// trailData is a trailCount by 7 table built through reflection, which allocates every row
		// up front.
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
		coinCount = 20;
		coinActive = new boolean[20];
		coinSize = new int[coinCount];
		coinX = new int[coinCount];
		coinY = new int[coinCount];
		coinTargetY = new int[coinCount];
		coinTimer = new int[coinCount];
		coinFrame = new int[coinCount];
		coinSpeed = 8;
		coinStartX = 0;
		coinStartY = 0;
		coinFlyCount = 0;
		coinsCollected = false;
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
		// Start positions of the intro cutscene images. updateFrame slides them while maxFrames
		// counts down and restores most of them when the cutscene ends.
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
		// alphaStep, maxAlpha and minAlpha drive the result ribbon's scale-in and the title's
		// shrink in drawResult.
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
		// The start grid that initRace reads as keyframes: row 0 the player, rows 1 to 7 the cars.
		keyframes = shakeTable;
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
		handler = uiHandler = new MessageHandler();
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

	/**
	 * Keeps the context in both context and appContext. The world is created in initSurface and
	 * the race on the first drawScene.
	 */
	public BattleScene(Context ctx, GameView gameView) {
		context = appContext = ctx;
		this.gameView = gameView;
	}

	// Bobs the floating models up and down while in state 1 or 3.
	private void floatObjects() {
		if (phase == 3 || phase == 1) {
			// bobAngle grows 0.08 rad a frame, and each translate is relative, so the planes move
			// by the running sum of the sines. That sum stays bounded, a swing of about 0.875
			// units for the portraits and 0.375 for the player's plane over a cycle of about 78
			// frames.
			bobAngle += 0.08f;
			for (int i = 0; i < bossPortraits.length; i++) {
				bossPortraits[i].translate(new SimpleVector(0.0, Math.sin(bobAngle) * 0.035, 0.0));
			}
			bodyModel.translate(new SimpleVector(0.0, Math.sin(bobAngle) * 0.015, 0.0));
		}
	}

	// Moves the guide arrows between their resting height and 2 units above it,
	// and swaps their texture every half second so they blink.
	private void animateArrows() {
		if (Skill.trackObjects != null && Skill.trackObjects.size() > 0) {
			// The same index i is used for Skill.trackObjects and baseHeights, so baseHeights must have
			// at least as many entries as the arrow list. Otherwise this loop throws
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < Skill.trackObjects.size(); i++) {
				SimpleVector transformedCenter = ((Object3D) Skill.trackObjects.get(i)).getTransformedCenter();
				// An arrow 2 units below its rest y sets the shared flag to arrowMovingDown, which
				// adds 0.1 to y each frame; at or above rest it sets arrowMovingUp, which
				// subtracts 0.1. Each leg takes about 20 frames. Skill.arrowMotion is one static
				// flag, so the last arrow tested decides the direction for the arrows after it.
				if (transformedCenter.y <= baseHeights[i] - 2.0f) {
					Skill.arrowMotion = Skill.arrowMovingDown;
				} else if (transformedCenter.y >= baseHeights[i] - 0.0f) {
					Skill.arrowMotion = Skill.arrowMovingUp;
				}
				if (Skill.arrowMotion == Skill.arrowMovingDown) {
					((Object3D) Skill.trackObjects.get(i)).translate(0.0f, 0.1f, 0.0f);
				} else if (Skill.arrowMotion == Skill.arrowMovingUp) {
					((Object3D) Skill.trackObjects.get(i)).translate(0.0f, -0.1f, 0.0f);
				}
				// The texture choice uses wall-clock milliseconds, the first texture in the second
				// half of each second, so the blink rate does not depend on frame rate.
				if (System.currentTimeMillis() % 1000L > 500L) {
					((Object3D) Skill.trackObjects.get(i)).setTexture("obj_jiantou");
				} else {
					((Object3D) Skill.trackObjects.get(i)).setTexture("obj_jiantou1");
				}
			}
		}
	}

    /**
     * Boss fight effects, run from updateFrame only in phase 2 once bombArmed is set. It animates
     * visible coins, moves the boss's thrown node B toward the player, builds the flash or missile
     * effect requested through flashPending or missilePending, and animates or expires the boss's
     * linked target.
     */
    private static void update() {
        // bonusList holds the ten hidden coin models from initRace; only the visible ones animate.
        for (int i2 = 0; i2 < bonusList.size(); i2++) {
            if (((Character) bonusList.get(i2)).getVisibility()) {
                ((Character) bonusList.get(i2)).animateTimed(0.08f, 0, 1);
            }
        }
        // Every ModelManager.instance use in this class is preceded by this lazy create, so the
        // manager exists even when nothing created it before the race.
        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }
        // Node B moves only while its speed is above zero. A hit sets the speed to 0, and
        // that stops it on later frames.
        if (ModelManager.instance.currentBoss.getLinkedNodeB().getSpeed() > 0.0f) {
            Character character = playerCar;
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            float distanceTo = character.distanceTo(ModelManager.instance.currentBoss.getLinkedNodeB().getTransformedCenter());
            // Within 10 units node B is spent: speed 0 stops the chase branch on later frames, and
            // it is hidden and moved 50 units on y.
            if (distanceTo < 10.0f) {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                ModelManager.instance.currentBoss.getLinkedNodeB().setSpeed(0.0f);
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                ModelManager.instance.currentBoss.getLinkedNodeB().setVisibility(false);
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                ModelManager.instance.currentBoss.getLinkedNodeB().translateOffset(0.0f,-50.0f,0.0f);
                // The hit costs bossLevel from bossHpStart only while the player's guard effect is
                // hidden. Reaching 1 or less clamps it to 1 and switches to state 2; for example
                // 10 with bossLevel 3 leaves 7. A bomb is then placed on the player.
                if (!playerCar.getGuardEffect().getVisibility()) {
                    bossHpStart = bossHpStart - bossLevel;
                    if (bossHpStart <= 1) {
                        bossHpStart = 1;
                        setGameState(2);
                    }
                    CollisionManager.placeBomb(playerCar);
                }
            }else {
                // Steers node B at the player: the normalized player-minus-node vector is scaled
                // by the node's speed and added, so the node homes in each frame while spinning on
                // all three axes.
                SimpleVector transformedCenter = playerCar.getTransformedCenter();
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                SimpleVector normalize = transformedCenter.calcSub(ModelManager.instance.currentBoss.getLinkedNodeB().getTransformedCenter()).normalize();
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                Character linedNodeB = ModelManager.instance.currentBoss.getLinkedNodeB();
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                float pauseValue = ModelManager.instance.currentBoss.getLinkedNodeB().getSpeed();
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                // The step is stored as the current value plus the hit radius before the direction
                // is scaled, because scalarMul reads getSpeed back. For example, a value
                // of 2 and a radius of 1 give a step of 3 units, then 4 on the next frame if the
                // value reads back as stored.
                linedNodeB.setSpeed(pauseValue + ModelManager.instance.currentBoss.getLinkedNodeB().getHitRadius());
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                normalize.scalarMul(ModelManager.instance.currentBoss.getLinkedNodeB().getSpeed());
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                ModelManager.instance.currentBoss.getLinkedNodeB().translate(normalize);
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                ModelManager.instance.currentBoss.getLinkedNodeB().rotateX(0.2f);
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                ModelManager.instance.currentBoss.getLinkedNodeB().rotateY(0.1f);
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                ModelManager.instance.currentBoss.getLinkedNodeB().rotateZ(0.3f);
            }
        }
        // Replaces the boss's linked target with a flash cloned from effectModels[10]. The old
        // target is hidden, cleared and removed from the world if present. The new one is scaled 4
        // times, tinted white, made a child mesh, added to the world, moved -10 on y and 18 units
        // along the boss's negative Z axis, and set to expire 3000 ms of gameTime later.
        if (flashPending) {
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().setVisibility(false);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().clearObject();
            World world2 = world;
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            if (world2.getObjectByName(ModelManager.instance.currentBoss.getLinkedTarget().getName()) != null) {
                World world3 = world;
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                world3.removeObject(ModelManager.instance.currentBoss.getLinkedTarget());
            }
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            Character currentBoss = ModelManager.instance.currentBoss;
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            Object3D object3D = ModelManager.instance.effectModels[10].cloneObject();
            int wingLength = GameState.frameCounter;
            currentBoss.setRangeNode(new Character(object3D, wingLength, "flash"));
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().scale(4.0f);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().setAdditionalColor(255, 255, 255);

            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().setBonusLevel(0);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            Character meshOwner = ModelManager.instance.currentBoss;
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            meshOwner.addChildMesh(ModelManager.instance.currentBoss.getLinkedTarget());
            World world4 = world;
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            world4.addObject(ModelManager.instance.currentBoss.getLinkedTarget());
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().resetAnimTime(0.0f);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().translate(0.0f, -10.0f, 0.0f);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            SimpleVector normalize2 = ModelManager.instance.currentBoss.getZAxis().normalize();
            normalize2.scalarMul(-18.0f);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().translate(normalize2);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().setExpireAt(3000L + gameTime);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().setVisibility(true);



            // The same flash step also hides, clears and removes the player's hurt effect.
            playerCar.getHurtEffect().setVisibility(false);
            playerCar.getHurtEffect().clearObject();
            if (world.getObjectByName(playerCar.getHurtEffect().getName()) != null) {
                world.removeObject(playerCar.getHurtEffect());
            }
            // Cleared last so the effect is built only once per request.
            flashPending = false;
        }
        // Same replacement with the effect cloned from effectModels[9], tinted yellow, at bonus
        // level 2, and placed by bossType instead of along the Z axis.
        if (missilePending) {
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().setVisibility(false);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().clearObject();
            World world5 = world;
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            if (world5.getObjectByName(ModelManager.instance.currentBoss.getLinkedTarget().getName()) != null) {
                World world6 = world;
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                world6.removeObject(ModelManager.instance.currentBoss.getLinkedTarget());
            }
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            Character currentBoss2 = ModelManager.instance.currentBoss;
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            Object3D object3D2 = ModelManager.instance.effectModels[9].cloneObject();
            int wingLength2 = GameState.frameCounter;
            currentBoss2.setRangeNode(new Character(object3D2, wingLength2, "missle"));

            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().setAdditionalColor(255, 255, 0);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().setBonusLevel(2);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            Character meshOwner2 = ModelManager.instance.currentBoss;
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            meshOwner2.addChildMesh(ModelManager.instance.currentBoss.getLinkedTarget());
            World world7 = world;
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            world7.addObject(ModelManager.instance.currentBoss.getLinkedTarget());
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().resetAnimTime(0.0f);
            // Offsets by type: 0 uses -25 on y and -150 on z, 2 uses -35 and -150, and 1, 3 and 4
            // use -35 and +50. Other types get no offset.
            switch (bossType) {
                case 0:
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    ModelManager.instance.currentBoss.getLinkedTarget().translate(0.0f, -25.0f, -150.0f);
                    break;
                case 1:
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    ModelManager.instance.currentBoss.getLinkedTarget().translate(0.0f, -35.0f, 50.0f);
                    break;
                case 2:
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    ModelManager.instance.currentBoss.getLinkedTarget().translate(0.0f, -35.0f, -150.0f);
                    break;
                case 3:
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    ModelManager.instance.currentBoss.getLinkedTarget().translate(0.0f, -35.0f, 50.0f);
                    break;
                case 4:
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    ModelManager.instance.currentBoss.getLinkedTarget().translate(0.0f, -35.0f, 50.0f);
                    break;
            }
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().setExpireAt(3000L + gameTime);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().setVisibility(true);
            missilePending = false;
        }

            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            // Expiry pass for the linked target. While its expireAt is ahead of gameTime it
            // animates, slowly (0.02) at shield level 2 and faster (0.2) otherwise. Once expired
            // it is hidden, cleared and removed from the world.
            if (ModelManager.instance.currentBoss.getLinkedTarget().getVisibility()) {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                if (ModelManager.instance.currentBoss.getLinkedTarget().getExpireAt() > gameTime) {
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    if (ModelManager.instance.currentBoss.getLinkedTarget().getShieldLevel() == 2) {
                       if (ModelManager.instance == null) {
                           ModelManager.instance = new ModelManager();
                       }
                       ModelManager.instance.currentBoss.getLinkedTarget().animateTimed(0.02f, 1, 1);
                   }else {
                       if (ModelManager.instance == null) {
                           ModelManager.instance = new ModelManager();
                       }
                       ModelManager.instance.currentBoss.getLinkedTarget().animateTimed(0.2f, 10, 1);
                   }
                }else {
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    ModelManager.instance.currentBoss.getLinkedTarget().setVisibility(false);
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    ModelManager.instance.currentBoss.getLinkedTarget().clearObject();
                    World world2 = world;
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    if (world2.getObjectByName(ModelManager.instance.currentBoss.getLinkedTarget().getName()) != null) {
                        World world3 = world;
                        if (ModelManager.instance == null) {
                            ModelManager.instance = new ModelManager();
                        }
                        world3.removeObject(ModelManager.instance.currentBoss.getLinkedTarget());
                    }
                }
            }
    }

    /**
     * Draws one of three item offers that drawScreen picks through countC; this panel and the next
     * two differ only in their two item images. Every element is shifted by cameraOffset, so the
     * panel slides with the offset drawScene animates from -480 to 0. cardSelected shrinks the
     * close button and buyHighlighted swaps the buy texture.
     */
    private static void drawLibaoPanel() {
        SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
        SpriteDrawer.drawSpriteSized(frameBuffer, "car4_qiandao_bg.png", panelX2, panelY2 + cameraOffset, panelWidth, panelHeight);
        if (cardSelected) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_confirm_close.png", panelX2 + 525, panelY2 + 24 + cameraOffset,0.9f);
        } else {
            SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2 + 525, panelY2 + 24 + cameraOffset);
        }
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-daojulibao.png", panelX2 + 166, panelY2 + 7 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-dikuang.png", panelX2 + 14, panelY2 + 76 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-meizi.png", panelX2 + 7, panelY2 + 52 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-shandian0.png", panelX2 + 178, panelY2 + 101 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-shandian1.png", panelX2 + 182, panelY2 + 197 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-shoujia.png", panelX2 + 418, panelY2 + 266 + cameraOffset);
        if (buyHighlighted) {
            SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-goumai2.png", panelX2 + 202, panelY2 + 315 + cameraOffset);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-goumai02.png", panelX2 + 202, panelY2 + 315 + cameraOffset);
        }
    }

    /**
     * Same layout as drawLibaoPanel with another pair of item images; countC 0 and 3 select it.
     */
    private static void drawHuojianPanel() {
        SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
        SpriteDrawer.drawSpriteSized(frameBuffer, "car4_qiandao_bg.png", panelX2, panelY2 + cameraOffset, panelWidth, panelHeight);
        if (cardSelected) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_confirm_close.png", panelX2 + 525, panelY2 + 24 + cameraOffset,0.9f);
        } else {
            SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2 + 525, panelY2 + 24 + cameraOffset);
        }
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-daojulibao.png", panelX2 + 166, panelY2 + 7 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-dikuang.png", panelX2 + 14, panelY2 + 76 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-meizi.png", panelX2 + 7, panelY2 + 52 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-huojian0.png", panelX2 + 178, panelY2 + 101 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-huojian1.png", panelX2 + 182, panelY2 + 197 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-shoujia.png", panelX2 + 418, panelY2 + 266 + cameraOffset);
        if (buyHighlighted) {
            SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-goumai2.png", panelX2 + 202, panelY2 + 315 + cameraOffset);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-goumai02.png", panelX2 + 202, panelY2 + 315 + cameraOffset);
        }
    }

    /**
     * Same layout as drawLibaoPanel with the third pair of item images; countC 2 and 5 select it.
     */
    private static void drawChongciPanel() {
        SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
        SpriteDrawer.drawSpriteSized(frameBuffer, "car4_qiandao_bg.png", panelX2, panelY2 + cameraOffset, panelWidth, panelHeight);
        if (cardSelected) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_confirm_close.png", panelX2 + 525, panelY2 + 24 + cameraOffset,0.9f);
        } else {
            SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2 + 525, panelY2 + 24 + cameraOffset);
        }
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-daojulibao.png", panelX2 + 166, panelY2 + 7 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-dikuang.png", panelX2 + 14, panelY2 + 76 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-meizi.png", panelX2 + 7, panelY2 + 52 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-chongci0.png", panelX2 + 178, panelY2 + 101 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-chongci1.png", panelX2 + 182, panelY2 + 197 + cameraOffset);
        SpriteDrawer.drawSprite(frameBuffer, "car-libao-shoujia.png", panelX2 + 418, panelY2 + 266 + cameraOffset);
        if (buyHighlighted) {
            SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-goumai2.png", panelX2 + 202, panelY2 + 315 + cameraOffset);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-goumai02.png", panelX2 + 202, panelY2 + 315 + cameraOffset);
        }
    }

    // Chooses which offer panel to open (failIndex) and marks it open.
    private static void checkResult() {
        // This tests the sum of the page and row indexes, so 0+2, 2+0 and 1+1 all skip the check.
        if (BaseScreen.pageIndex + BaseScreen.rowIndex == 0 || BaseScreen.pageIndex + BaseScreen.rowIndex == 2) {
            return;
        }
        // carHP is the number of cars in the roster, not a hit point count. With six or more cars
        // the only possible offer is 3, and only when slot 1 is empty.
        int carHP = CarManager.getInstance().getRoster().size();
        if (carHP >= 6) {
            if (CarRepository.getInstance().getSlotById(1) == null) {
                failIndex = 3;
                failOpen = true;
                return;
            }
            return;
        }
        // With fewer than six cars the first match wins. An unfinished stateTimeout guide gives
        // offer 0 and marks the guide done, so it shows once. A pending acceleration flag gives
        // offer 1 and is cleared. Otherwise fewer than four cars gives 2 and four or five gives 1;
        // three cars with the guide done and no flag gives failIndex 2.
        GameFacade.getInstance();
        if (GameFacade.isUserGuideNotDone(GameState.stateTimeout)) {
            GameFacade.getInstance();
            GameFacade.markUserGuideDone(GameState.stateTimeout);
            failIndex = 0;
            failOpen = true;
        } else if (acceleration) {
            acceleration = false;
            failIndex = 1;
            failOpen = true;
        } else if (carHP < 4) {
            failIndex = 2;
            failOpen = true;
        } else if (carHP < 6) {
            failIndex = 1;
            failOpen = true;
        }


    }

    // Resets all race state and builds the scene, the player car and the opponents for the current mode.
    private void initRace() {
        // Compacting before the loads below frees memory kept from the previous race. It runs
        // again after the start line is loaded and after all objects are built.
        MemoryHelper.compact();
        // With the guide on (flagG, as at login) the guide step comes from the session, otherwise
        // GameState.teachDone; endless and end modes overwrite it with teachDone further down.
        if (MainActivity.flagG) {
            GameState.teachState = ServerSession.getInstance().getUserInfo().getTeachStatus();
        } else {
            GameState.teachState = GameState.teachDone;
        }
        if (GameState.teachState == 2) {
            GameState.teachStep = 0;
        }
        // From here to the mode checks the shared statics are reset, because they are static and
        // keep the values the previous race left.
        TrackRenderer.shownTotal = 0;
        BonusTracker.stage = 0;
        BaseScreen.menuShown = false;
        BattleScene.resultShown = false;
        accumulatedDistance = 0;
        justReset = true;
        boostSpeed = 0.0F;
        chainCount = 0;
        // All 20 coin slots are freed so no coin from the last race is drawn.
        for (int i = 0; i < coinActive.length; i++) {
            coinActive[i] = false;
        }
        pendingSpawns = 0;
        easingFlipped = false;
        ambientR = 0.3F;
        ambientG = 0.3F;
        ambientB = 0.3F;
        circleScale = 0.0F;
        lightY = 0.0F;
        lightZ = 0.0F;
        MathUtils.aimX = 0.0F;
        MathUtils.aimY = 0.0F;
        PurchaseScreen.scrollY = -480;
        canRestart = false;
        SpriteDrawer.offsetX = 0.0F;
        SpriteDrawer.offsetY = 0.0F;
        bossDefeated = false;
        // A new SkillManager is bound to the current world; the racers, route and items are added
        // to it further down.
        effectManager = null;
        effectManager = new SkillManager(world);
        cameraLocked2 = false;
        introPlayed = false;
        firstFrame = true;
        countdown = 100;
        bossAlerted = false;
        GameState.isAdClicked = false;
        Long startTime = System.currentTimeMillis();
        lastTime = 0L;
        decelerate = 0.0F;
        lastFrameMs = 0L;
        GameState.volumeLevel = 1.5F;

        // Level lookup per mode. stateIdle uses level page * 10 + row + 1 (page 1 row 3 reads
        // level 14) and takes phase and the lap target from it. Endless uses level 10 with phase 4
        // when BaseScreen.gameMode is 1, or the pvp card's track with phase 2 when it is 2.
        // stateEnd uses level 6 and one lap.
        if (gameMode == stateIdle) {
            inputSource = DrawCache.getInstance().getLevel(BaseScreen.pageIndex * 10 + BaseScreen.rowIndex + 1);
            cullDistance = inputSource.getCircleNum();
            phase = inputSource.getMode();
        } else if (gameMode == MODE_ENDLESS) {
            if (BaseScreen.gameMode == 1) {
                EventConstants.postMessage("4", EventConstants.stPlayAct, "", "0");
                inputSource = DrawCache.getInstance().getLevel(10);
                phase = 4;
            } else if (BaseScreen.gameMode == 2) {
                phase = 2;
                inputSource = DrawCache.getInstance().getLevel(BaseScreen.cardInfoAlt.getTrackId());
                EventConstants.postMessage("4", "st_playpvp" + RaceScreen.pvpIndex, "", "0");
            }
        } else if (gameMode == stateEnd) {
            cullDistance = 1;
            inputSource = DrawCache.getInstance().getLevel(6);
            EventConstants.postMessage("4", EventConstants.stPlayShangjin, "", "0");
        }
        TrackRenderer.layoutReady = false;
        selectedIndex = -1;

        // Endless and stateEnd always run without the tutorial, whatever the guide step was above.
        if (gameMode == MODE_ENDLESS || gameMode == stateEnd) {
            GameState.teachState = GameState.teachDone;
        }

        // Both branches read the same item counts; stateEnd also clears its three indexes and
        // start and end times.
        if (gameMode == stateEnd) {
            bombCountA = ItemBag.getInstance().getCount(0);
            bombCountB = ItemBag.getInstance().getCount(1);
            bombCountC = ItemBag.getInstance().getCount(2);
            indexA = 0;
            indexB = 0;
            indexC = 0;
            startMs = 0L;
            endMs = 0L;
        } else {
            bombCountA = ItemBag.getInstance().getCount(0);
            bombCountB = ItemBag.getInstance().getCount(1);
            bombCountC = ItemBag.getInstance().getCount(2);
        }
        // Working copies of items 0, 1 and 2 that handlePurchase refreshes after a buy.
        bombLevel = bombCountA;
        bonusB = bombCountB;
        bonusC = bombCountC;
        accumTime = 0L;
        skillPending = false;
        skillActive = false;
        bombArmed = false;
        bonusReady = false;
        maxFrames = 120;
        bonusUsed = false;
        introTimer = 15.0F;
        laneOffset = 240;
        warnShown = false;
        boostShown = false;
        shieldShown = false;
        rescueShown = false;

        if (GameState.pendingList == null) {
            GameState.pendingList = GameDataSaver.getInstance().getSkillList();
        }
        cameraLocked = false;
        cameraMoving = false;
        lastFrameTime = 0L;
        idleTicks = 0;
        raceFinished = false;

        // tick is the countdown counter in seconds. drawScene adds 1 per second while in state 1,
        // and the race starts at 0. Phase 2 starts at -12 for a longer intro; other phases and
        // stateEnd start at -6.
        if (phase == 2) {
            tick = -12;
        } else {
            tick = -6;
        }
        if (gameMode == stateEnd) {
            tick = -6;
        }

        // GameTimer fields are cleared so the race clock restarts at zero.
        pauseStart = -1L;
        playStart = 0L;
        gameTime = 0;
        minutes = 0;
        seconds = 0;
        lastPhase = -1;
        lapTime = 0L;
        elapsedMs = 0L;
        bestTimeMs = 0L;
        nameKey = "";
        musicName = "";
        textIndex = 0;
        boostTimer = 0L;
        comboStep = 0;
        lastSparkMs = 0L;
        bestScoreMs = -1L;
        bonusMs = 0L;
        animTicks = 5;
        speedTimeMs = 0L;
        bonusTimer = 0L;
        // Star targets stay zero except in phase 3, which loads them from the level below.
        bonusCounts = new int[]{0, 0, 0};
        comboCount = 0;
        jumpTimeMs = 0L;
        // 10 seconds in ms.
        comboTimeMs = 10L * durationMs;
        effectType = 7;
        bobAmount = 0.0F;

        // Per-mode timers and lap targets. Endless phase 3 uses the card's limit and 100, endless
        // phase 2 the pvp card's limit and 1, endless phase 4 45 s and 3. stateEnd forces phase 6
        // with 90 s and 100. Other races follow the level's phase. A card limit of 60 gives 60000
        // ms.
        if (gameMode == MODE_ENDLESS) {
            if (phase == 3) {
                speedTimeMs = BaseScreen.cardInfo.getTimeLimit() * durationMs;
                cullDistance = 100;
                RaceScene.updateCoins();
                RaceScene.trackHits(0);
                RaceScene.settleBattle(0);
                RaceScene.setComboDeadline(Long.valueOf(0L));
                RaceScene.handleItemPurchase(0);
                RaceScene.setComboExpireTime(Long.valueOf(0L));
            } else if (phase == 2) {
                cullDistance = 1;
                BonusTracker.bossHits = 0;
                BonusTracker.bossRound = 1;
                boostTimer = (BonusTracker.timeLimit = BaseScreen.cardInfoAlt.getTimeLimit()) * durationMs;
                RaceScreen.settleBattle(0);
            } else if (phase == 4) {
                cullDistance = 3;
                speedTimeMs = 45L * durationMs;
            }
        } else if (gameMode == stateEnd) {
            if (enabled) {
                effectType = 5;
            } else {
                effectType = 7;
            }
            cullDistance = 100;
            phase = 6;
            jumpTimeMs = 90L * durationMs;
            comboCount = 0;
        } else if (phase == 1) {
            GameScreen.reset();
            boostTimer = GameScreen.scoreA * durationMs;
            lastSparkMs = GameScreen.scoreE * durationMs;
            cullDistance = GameScreen.scoreH;
        } else if (phase == 3) {
            speedTimeMs = inputSource.getTimeLimit() * durationMs;
            bonusCounts = new int[]{inputSource.getTargetHigh(), inputSource.getTargetMid(), inputSource.getTargetLow()};
            cullDistance = 1000;
            RaceScene.updateCoins();
            RaceScene.trackHits(0);
            RaceScene.settleBattle(0);
            RaceScene.setComboDeadline(Long.valueOf(0L));
            RaceScene.handleItemPurchase(0);
            RaceScene.setComboExpireTime(Long.valueOf(0L));
        } else if (phase == 2) {
            BonusTracker.reset();
            boostTimer = BonusTracker.timeLimit * durationMs;
            RaceScreen.settleBattle(0);
        }

        // Racer count including the player: 7 opponents give 8. laneCount is set again after the
        // player car is built.
        laneLimit = laneCount = effectType + 1;

        // The world is emptied before loading, and bonusList and a new objectList are rebuilt to
        // match it.
        world.removeAll();
        bonusList.clear();
        objectList = new ArrayList();
        objectList.clear();

        // boss mode: coins and debris are created hidden up front
        if (phase == 2) {
            for (int i = 0; i < 10; i++) {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                Object3D coinModel = ModelManager.instance.effectModels[8].cloneObject();
                Character coin = new Character(coinModel);
                coin.scale(0.2F);
                coin.setVisibility(false);
                world.addObject(coin);
                bonusList.add(coin);
            }
            for (int i = 0; i < 10; i++) {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                Object3D itemModel = ModelManager.instance.effectModels[11].cloneObject();
                Character item = new Character(itemModel);
                // Each debris model gets a random scale between 0.5 and 2.0.
                item.scale(0.5F + MathUtils.randomFloat(0.0F, 1.5F));
                item.setVisibility(false);
                world.addObject(item);
                objectList.add(item);
            }
        }

        // The arrow list is replaced with an empty one. baseHeights is sized from whatever the
        // list holds at the end of this method, so animateArrows only works with arrows added
        // before then.
        if (Skill.trackObjects != null) {
            Skill.trackObjects.clear();
        }
        Skill.trackObjects = null;
        Skill.trackObjects = new ArrayList<>();

        // pathLineA and pathLineB are removed together, so both must be set whenever pathLineA is.
        if (pathLineA != null) {
            world.removePolyline(pathLineA);
            world.removePolyline(pathLineB);
        }
        world.setFogging(0);

        // Stage by mode: endless uses the card's stage, the pvp track id or 10 according to phase;
        // stateEnd uses stage 0; other races use the stage id of the pendingList entry at page *
        // 10 + row, also stored as GameState.adRewardVideo. Phase 6 always ends up on stage 0.
        if (gameMode == MODE_ENDLESS) {
            if (GameState.adPlayer == null) {
                GameState.adPlayer = new StageConfig();
            }
            if (phase == 3) {
                stageManager = GameState.adPlayer.selectStage(BaseScreen.cardInfo.getStageId());
            } else if (phase == 2) {
                stageManager = GameState.adPlayer.selectStage(BaseScreen.cardInfoAlt.getTrackId());
            } else if (phase == 4) {
                stageManager = GameState.adPlayer.selectStage(10);
            }
        } else if (gameMode == stateEnd) {
            if (GameState.adPlayer == null) {
                GameState.adPlayer = new StageConfig();
            }
            stageManager = GameState.adPlayer.selectStage(0);
        } else {
            if (GameState.adPlayer == null) {
                GameState.adPlayer = new StageConfig();
            }
            stageManager = GameState.adRewardVideo = GameState.adPlayer.selectStage(((Opponent) GameState.pendingList
                    .get(BaseScreen.pageIndex * 10 + BaseScreen.rowIndex)).getStageId());
        }
        if (phase == 6) {
            stageManager = GameState.adPlayer.selectStage(0);
        }

        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }

        // way points of the track
        int mapId = stageManager.getWidth();
        // The width value names the waypoint file; width 1 builds the route with 24 as the second
        // argument, every other width with 35.
        if (mapId == 1) {
            InputStream stream = AssetLoader.openAsset("wayPoint/wayPoint_" + mapId + ".txt");
            ModelManager.helper = new TrackRoute(stream, 24);
        } else {
            InputStream stream = AssetLoader.openAsset("wayPoint/wayPoint_" + mapId + ".txt");
            ModelManager.helper = new TrackRoute(stream, 35);
        }

        targetObject = null;
        // Road model loaded from the stage folder.
        targetObject = Loader.loadSerializedObject(
                AssetLoader.openAsset("models/sd/sd" + stageManager.getWidth() + "/" + "lu.ser"));
        stateFrame = 0;
        lastText = "";
        initialized = false;

        RGBColor color = new RGBColor(255, 255, 255, 255);
        targetObject.setAdditionalColor(color);
        world.addObject(targetObject);

        roadModel = null;
        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }
        // The scene part count comes from stageCounts at the stage's width, and the first part is
        // the root the others are attached to.
        Object3D[] sceneParts = ModelManager.instance.loadModels("models/sd/sd" + stageManager.getWidth() + "/" + "changjing",
                stageManager.stageCounts[stageManager.getWidth()]);
        roadModel = sceneParts[0];
        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }
        ModelManager.attachChildren(roadModel, stageManager.getWidth(), sceneParts);

        // Each part is tinted, compressed, compiled, unculled and built, and strip runs last,
        // after build, before the part is added to the world.
        for (int i = 0; i < sceneParts.length; i++) {
            sceneParts[i].setAdditionalColor(color);
            sceneParts[i].getMesh().compress();
            sceneParts[i].compile();
            sceneParts[i].setCulling(false);
            sceneParts[i].build();
            sceneParts[i].translate(new SimpleVector(0.0F, 0.0F, 0.0F));
            sceneParts[i].strip();
            world.addObject(sceneParts[i]);
            if (debugFlag) {
                GameState.addEnergy(2);
            }
        }

        // Start line mesh, loaded at scale 0.4 and merged into one object.
        playerModel = Object3D.mergeAll(Loader.load3DS(AssetLoader.openAsset("models/sd/start_line.3ds"), 0.4F));
        playerModel.setAdditionalColor(color);
        playerModel.setTexture("start_line");
        MemoryHelper.compact();

        // The old collision helper's lists are cleared before it is replaced.
        if (carController != null) {
            carController.clearAll();
        }
        carController = null;
        carController = new CollisionManager();

        // The old player car's parts are detached before the reference is dropped.
        if (playerCar != null) {
            resetCar(playerCar);
        }
        playerCar = null;

        // A stateIdle race with acceleration set builds car 6 and posts the try-car event; every
        // other race builds the selected car.
        if (gameMode == stateIdle) {
            if (acceleration) {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                playerCar = ModelManager.instance.createCar(6, world, stageManager, 1);
                EventConstants.postMessage("4", EventConstants.stGameIsTryCar, "", "0");
            } else {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                playerCar = ModelManager.instance.createCar(BaseScreen.selectedCar, world, stageManager, 1);
            }
        } else {
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            playerCar = ModelManager.instance.createCar(BaseScreen.selectedCar, world, stageManager, 1);
        }

        // portrait above the player car
        if (phase == 3 || phase == 1) {
            bodyModel = null;
            bodyModel = Primitives.getPlane(1, 7.0F);
            bodyModel.setAdditionalColor(new RGBColor(255, 255, 255));
            // Portrait texture chosen by the active car slot's id plus 1.
            bodyModel.setTexture("jalrolin_touxiang_play" + (CarRepository.getInstance().getActiveSlot().getId() + 1));
            bodyModel.setTransparency(255);
            SimpleVector center = playerCar.getTransformedCenter();
            bodyModel.translate(center.x, -2.0F, center.z);
            bodyModel.setScale(0.15F);
            bodyModel.setBillboarding(true);
            world.addObject(bodyModel);
            playerCar.addChild(bodyModel);
        }

        // Boss fight setup: the pickup, the bullets and the boss are created hidden.
        if (phase == 2) {
            bossSpawned = true;
            bossIntroShown = false;
            bossIntroDone = false;
            if (bossEntity == null) {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                Object3D bossModel = ModelManager.instance.effectModels[16];
                bossEntity = new Character(bossModel);
                bossEntity.setVisibility(false);
            }
            bossEntity.setVisibility(false);
            world.addObject(bossEntity);

            // The bullet pool is filled with 20 bullets only when it is empty; each race just
            // re-adds them to the new world.
            if (BulletPool.getInstance().getBullets().size() == 0) {
                BulletPool.getInstance().initBullets(20, BulletModelCache.bulletFile0);
            }
            BulletPool.getInstance().addBulletsToWorld();

            if (gameMode == MODE_ENDLESS) {
                // A random type is remapped so that 0 becomes 2 and 3 becomes 4, leaving only 1, 2
                // and 4 possible in endless.
                if ((bossType = MathUtils.randomInt(0, 4)) == 0) {
                    bossType = 2;
                } else if (bossType == 3) {
                    bossType = 4;
                }
                bossHp2 = BaseScreen.cardInfoAlt.getBossBlood();
                bossLevel = BaseScreen.cardInfoAlt.getBossLevel();
                bossSpeedTier = BaseScreen.cardInfoAlt.getBossSpeed();
                // A configured boss blood of 0 is raised to 1.
                if (bossHp2 == 0) {
                    bossHp2 = 1;
                }
                // Endless mode takes the start hp from the pvp info; other modes from
                // BaseScreen.userBlood.
                bossHpCurrent = bossHpStart = BaseScreen.cardInfoAlt.getBossHp();
                bossHp = bossHp2;
            } else {
                bossType = inputSource.getBossType();
                bossHp2 = inputSource.getBossBlood();
                bossLevel = inputSource.getBossLevel();
                bossSpeedTier = inputSource.getBossSpeed();
                if (bossHp2 == 0) {
                    bossHp2 = 1;
                }
                System.out.println("trackInfo.getBossBlood()" + inputSource.toString());
                bossHpCurrent = bossHpStart = BaseScreen.userBlood;
                bossHp = bossHp2;
            }

            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.createBoss(world, bossType);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.setVisibility(false);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedNodeB().setVisibility(false);
        } else if (inputSource != null && inputSource.getStageId() == 10) {
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.createBoss(world, 2);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.scale(3.0F);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.setVisibility(true);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedNodeB().setVisibility(false);
        }

        BonusTracker.ready = 0;
        RaceScreen.elapsedSeconds = 0;
        GameScreen.achievedCount = 0;
        RaceScene.hudIndex = 0;

        cameraMatrix = null;
        carMatrix = null;
        rotationMatrix = null;
        tempMatrix = null;
        cameraMatrix = new Matrix();
        carMatrix = new Matrix();
        rotationMatrix = new Matrix();
        tempMatrix = new Matrix();

        // Player counters and health, energy and shield are reset to the car's base value.
        playerCar.clearRotation();
        playerCar.lapCount = 0;
        playerCar.setJumpParams(0);
        playerCar.setStunTimer(0);
        playerCar.setComboCount(0);
        playerCar.setMagnetParams(0);
        playerCar.setHealth(playerCar.baseValue);
        playerCar.setEnergy(playerCar.baseValue);
        playerCar.setShield(playerCar.baseValue);
        BaseScreen.playerSpeed.doubleValue();

        // stateEnd sets speed, top speed and hit radius straight from BaseScreen values, with no
        // item bonus.
        if (gameMode == stateEnd) {
            float speed = (float) BaseScreen.playerSpeed.doubleValue();
            playerCar.setBaseSpeed(speed);
            playerCar.setSpeed(playerCar.getBaseSpeed());
            playerCar.setMaxSpeed(playerCar.getBaseSpeed());
            float accel = (float) BaseScreen.baseSpeed.doubleValue();
            playerCar.setHitRadius(accel);
            playerCar.setSpeed(playerCar.getBaseSpeed());
            playerCar.setMaxSpeed(playerCar.getBaseSpeed());
        } else {
            float speed = (float) BaseScreen.playerSpeed.doubleValue();
            System.out.println(speed + "myplayer_speed_restart");
            // speed item: player starts 1.5 times faster
            if (ItemBag.getInstance().getCount(4) > 0) {
                GameFacade.getInstance();
                GameFacade.sendQuery(4);
                playerCar.setBaseSpeed(speed * 1.5F);
                speedBoostUsed = true;
            } else {
                playerCar.setBaseSpeed(speed);
                speedBoostUsed = false;
            }
            System.out.println("log1");
            float accel = (float) BaseScreen.baseSpeed.doubleValue();
            playerCar.setHitRadius(accel);
            playerCar.setSpeed(playerCar.getBaseSpeed());
            playerCar.setMaxSpeed(playerCar.getBaseSpeed());

            // Item 5 in endless sends its query, marks fastActive and sets
            // DefaultConfig.defaultValue to 160 instead of 200.
            fastActive = false;
            DefaultConfig.defaultValue = 200;
            if (gameMode == MODE_ENDLESS && ItemBag.getInstance().getCount(5) > 0) {
                GameFacade.getInstance();
                GameFacade.sendQuery(5);
                fastActive = true;
                DefaultConfig.defaultValue = 160;
            }
        }
        // The player is registered with the new effect manager before the opponents.
        effectManager.addRacer(playerCar);

        // Phases 3 and 6 reset RaceScene's tip state, and phase 1 resets GameScreen's
        // achievements. Each of the three also gets new queues.
        if (phase == 3) {
            effectQueue = new LinkedList();
            pendingQueue = new LinkedList();
            dropQueue = new LinkedList();
            for (int i = 0; i < RaceScene.tipFlags.length; i++) {
                RaceScene.tipFlags[i] = false;
            }
            RaceScene.tipStartTime = 0L;
            RaceScene.lastHitTime = 0L;
            RaceScene.streakTipIndex = 0;
            RaceScene.quickTipIndex = 0;
            RaceScene.hitTipIndex = 0;
        } else if (phase == 6) {
            effectQueue = new LinkedList();
            pendingQueue = new LinkedList();
            dropQueue = new LinkedList();
            for (int i = 0; i < RaceScene.tipFlags.length; i++) {
                RaceScene.tipFlags[i] = false;
            }
            RaceScene.tipStartTime = 0L;
            RaceScene.lastHitTime = 0L;
            RaceScene.streakTipIndex = 0;
            RaceScene.quickTipIndex = 0;
            RaceScene.hitTipIndex = 0;
        } else if (phase == 1) {
            effectQueue = new LinkedList();
            pendingQueue = new LinkedList();
            dropQueue = new LinkedList();
            for (int i = 0; i < GameScreen.achievedFlags.length; i++) {
                GameScreen.achievedFlags[i] = false;
            }
            GameScreen.lastAchieveTime = 0L;
            GameScreen.lastHitTime = 0L;
        }

        // Player settings: max HP 11 (the value useLightning tests for), HP 0, boost 8, and timers
        // of 60 s, 60 s and 30 s in ms.
        playerCar.setJumpHeight(5000);
        playerCar.setSpread(5000);
        playerCar.setMaxHp(11);
        playerCar.setHp(0);
        playerCar.setBoostLevel(8);
        playerCar.setBaseTimer(Long.valueOf(60000L));
        playerCar.setTimerC(Long.valueOf(60000L));
        playerCar.setStartTimer(Long.valueOf(30000L));
        carController.bombs.add(playerCar);
        playerCar.setAdditionalColor(color);
        playerCar.isPlayer = true;
        playerCar.track = ModelManager.helper;
        playerCar.getOwner().track = ModelManager.helper;
        playerCar.createGlow();
        playerCar.addToWorld(world);

        // laneCount is 8 here, or 2 in endless, until updateFrame replaces it with the player's
        // place.
        laneCount = 8;
        if (gameMode == MODE_ENDLESS) {
            playerCar.paused = false;
            laneCount = 2;
        }

        if (phase == 3 || phase == 1) {
            bossPortraits = null;
            bossPortraits = new Object3D[effectType];
        }

        // Phase 2 always has 4 opponents and phase 4 none.
        cars = null;
        if (phase == 2) {
            cars = new Character[4];
        } else if (phase == 4) {
            cars = new Character[0];
        } else {
            cars = new Character[effectType];
        }

        // Endless builds each opponent as a boss car in phase 2 (type 1 or 4, since draws 0 and 2
        // both map to 4) or as createCar(i) otherwise. It then sets timers of 4e9 and speeds from
        // the lists in phase 2, or a fixed 1.0 and 0.05.
        for (int i = 0; i < cars.length; i++) {
            if (gameMode == MODE_ENDLESS) {
                if (phase == 2) {
                    int carType = MathUtils.randomInt(0, 2);
                    if (carType == 0) {
                        carType = 4;
                    } else if (carType == 2) {
                        carType = 4;
                    }
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    cars[i] = ModelManager.instance.createBossCar(carType, world, stageManager, true);
                } else {
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    cars[i] = ModelManager.instance.createCar(i, world, stageManager, 2);
                }
                cars[i].clearRotation();
                cars[i].setJumpHeight(5000);
                cars[i].setSpread(0);
                cars[i].setHealth(0);
                cars[i].setMaxHp(9);
                cars[i].setHp(-1);
                cars[i].setBoostLevel(-1);
                cars[i].setBaseTimer(Long.valueOf(4000000000L));
                cars[i].setTimerC(Long.valueOf(4000000000L));
                cars[i].setStartTimer(Long.valueOf(15000L));
                if (phase == 2) {
                    float speed = (float) ((Double) BaseScreen.itemListA.get(i)).doubleValue();
                    cars[i].setBaseSpeed(speed);
                    float accel = (float) ((Double) BaseScreen.enemyList.get(i)).doubleValue();
                    cars[i].setHitRadius(accel);
                } else {
                    cars[i].setBaseSpeed(1.0F);
                    cars[i].setHitRadius(0.05F);
                }
                cars[i].setSpeed(cars[i].getBaseSpeed());
                cars[i].setMaxSpeed(cars[i].getBaseSpeed());
            } else {
                // Outside endless the model comes from MathUtils.remapFrameIndex of the slot and
                // stage; phases 2 and 6 use boss cars of type 1 or 4 instead.
                int carIndex = MathUtils.remapFrameIndex(i, BaseScreen.pageIndex * 10 + BaseScreen.rowIndex);
                if (phase == 2) {
                    int carType = MathUtils.randomInt(0, 2);
                    if (carType == 0) {
                        carType = 4;
                    } else if (carType == 2) {
                        carType = 4;
                    }
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    cars[i] = ModelManager.instance.createBossCar(carType, world, stageManager, false);
                } else if (phase == 6) {
                    int carType = MathUtils.randomInt(0, 2);
                    if (carType == 0) {
                        carType = 4;
                    } else if (carType == 2) {
                        carType = 4;
                    }
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    cars[i] = ModelManager.instance.createBossCar(carType, world, stageManager, false);
                } else {
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    cars[i] = ModelManager.instance.createCar(carIndex, world, stageManager, 2);
                }
                // Timers of 1e12 ms keep these opponents' timed effects from coming due during a
                // race.
                cars[i].setBaseTimer(Long.valueOf(1000000000000L));
                cars[i].setTimerC(Long.valueOf(1000000000000L));
                cars[i].setStartTimer(Long.valueOf(1000000000000L));
            }
            effectManager.addRacer(cars[i]);

            // stateIdle opponents take speed and hit radius from BaseScreen's lists, scaled by the
            // level's speed factor in phase 3. Spread and jump boost come from computeSpeedFactor
            // with the two perspectives.
            if (gameMode == stateIdle) {
                float speed = (float) ((Double) BaseScreen.itemListA.get(i)).doubleValue();
                cars[i].setBaseSpeed(speed);
                float accel = (float) ((Double) BaseScreen.enemyList.get(i)).doubleValue();
                cars[i].setHitRadius(accel);
                if (phase == 3) {
                    cars[i].setBaseSpeed(cars[i].getBaseSpeed() * (float) inputSource.getSpeedFactor());
                }
                cars[i].setSpeed(cars[i].getBaseSpeed());
                cars[i].setMaxSpeed(cars[i].getBaseSpeed());
                cars[i].setSpread(computeSpeedFactor(speedCurveA, i, BaseScreen.pageIndex * 10 + BaseScreen.rowIndex));
                cars[i].setJumpBoost(computeSpeedFactor(speedCurveB, i, BaseScreen.pageIndex * 10 + BaseScreen.rowIndex));
                DebugLog.warn("speed", "" + cars[i].getBaseSpeed());
            } else if (gameMode == stateEnd) {
                if (i < 4) {
                    cars[i].setBaseSpeed(MathUtils.randomFloat(0.85F, 0.95F));
                } else if (i < 6) {
                    cars[i].setBaseSpeed(MathUtils.randomFloat(0.85F, 0.95F));
                } else if (BaseScreen.selectedCar >= 4) {
                    cars[i].setBaseSpeed((float) ((11 - BaseScreen.selectedCar) * 0.1 * BaseScreen.playerSpeed.doubleValue()));
                } else {
                    cars[i].setBaseSpeed((float) (BaseScreen.playerSpeed.doubleValue() * 0.9800000190734863));
                }
                cars[i].setSpeed(cars[i].getBaseSpeed());
                cars[i].setHitRadius(0.03F);
            }

            // The lateral offset is a random float from 0 up to a random bound of 0 or 1, made
            // negative when a second draw is 4 or more.
            float sideOffset = MathUtils.randomFloat(0.0F, (float) MathUtils.randomInt(0, 1));
            if (MathUtils.randomInt(0, 8) >= 4) {
                sideOffset = -sideOffset;
            }
            cars[i].laneOffset = sideOffset;
            // Opponents start paused; the hit rules in updateUnit and updateFrame check this flag.
            cars[i].isPlayer = false;
            cars[i].paused = true;
            cars[i].setAdditionalColor(color);
            carController.bombs.add(cars[i]);

            // portrait above each opponent
            if (phase == 3 || phase == 1) {
                // Portrait texture 1 to 5 chosen at random.
                int portrait = (int) (Math.random() * 5.0) + 1;
                bossPortraits[i] = Primitives.getPlane(1, 7.0F);
                bossPortraits[i].setAdditionalColor(new RGBColor(255, 255, 255));
                bossPortraits[i].setTexture("jalrolin_touxiang_boss" + portrait);
                bossPortraits[i].setTransparency(255);
                SimpleVector center = cars[i].getTransformedCenter();
                bossPortraits[i].translate(center.x, -2.2F, center.z);
                bossPortraits[i].setScale(0.2F);
                bossPortraits[i].setBillboarding(true);
                world.addObject(bossPortraits[i]);
                cars[i].addChild(bossPortraits[i]);
            }
            cars[i].track = ModelManager.helper;
        }
        effectManager.route = ModelManager.helper;
        // raceMusic starts here, and bg_boss.ogg is started near the end of this method at 0.8
        // volume.
        MusicPlayer.playMusicFile(SoundEffectLoader.raceMusic);

        // The track id comes from the pendingList entry at page * 10 + row in every mode. Endless
        // outside phase 2 replaces it with the card's track, and phase 2 stores 0 as
        // currentTrackId.
        int trackId = ((Opponent) GameState.pendingList.get(BaseScreen.pageIndex * 10 + BaseScreen.rowIndex)).getTrackId();
        background = Loader.loadSerializedObject(AssetLoader.openAsset("models/item/jiasudai.ser"));
        if (gameMode == stateIdle) {
            effectManager.placeItems(trackId,
                    ((Opponent) GameState.pendingList.get(BaseScreen.pageIndex * 10 + BaseScreen.rowIndex)).getItemCount());
            // Inside the stateIdle branch this reduces to phase 1. Bean item i goes between 30 %
            // and 40 % of the route times (i + 1); with 1000 points, item 0 lands at 300 to 400
            // and item 1 at 600 to 800.
            if (gameMode == 1 && phase == 1) {
                for (int i = 0; i < GameScreen.scoreF; i++) {
                    int distance = MathUtils.randomInt((int) (playerCar.track.pointCount * 0.3F * (i + 1)),
                            (int) (playerCar.track.pointCount * 0.4F * (i + 1)));
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    effectManager.addItem(distance, 1, 9, ModelManager.instance.effectModels[17]);
                }
            }
        } else if (gameMode == stateEnd) {
            // stateEnd resets TrackRenderer's race, deals cards when flagY is set, and seeds
            // idleFrames with the player's segment.
            TrackRenderer.resetRace();
            if (MainActivity.flagY) TrackRenderer.dealCards();
            TrackRenderer.idleFrames = playerCar.segmentIndex;
        } else if (gameMode == MODE_ENDLESS) {
            if (phase != 2) {
                trackId = BaseScreen.cardInfo.getTrackId();
            }
            DrawCache.getInstance();
            // Endless takes its item count from entry 5 of a random draw.
            effectManager.placeItems(trackId, ((Integer) DrawCache.randomDraw().get(5)).intValue());
        }

        // Stage widths 10, 0 and 1 each get a marker at a fixed segment.
        if (stageManager.getWidth() == 10) {
            effectManager.addMarker(1089, 7, true);
        } else if (stageManager.getWidth() == 0) {
            effectManager.addMarker(1162, 7, true);
        } else if (stageManager.getWidth() == 1) {
            effectManager.addMarker(784, 7, true);
        } else if (stageManager.getWidth() == 1) {
            effectManager.addMarker(1169, 7, true);
        }
        currentTrackId = phase == 2 ? 0 : trackId;

        // Rotation and translation are cleared so updateView can place the start line from
        // scratch.
        playerModel.clearRotation();
        playerModel.clearTranslation();

        if (!debugFlag) {
            GameState.addEnergy(5);
        }

        // Everything added so far is built and compiled in one pass before the camera is set.
        world.buildAllObjects();
        world.compileAllObjects();
        MemoryHelper.compact();

        camera = null;
        // The camera starts aligned with the player car at FOV 3.
        camera = world.getCamera();
        camera.align(playerCar);
        camera.setFOV(3.0F);
        // updateView places the start line and every racer on the grid and then calls updateFocus,
        // so the camera point matches the new positions.
        updateView();
        updateFocus();

        world.addObject(playerModel);
        // Phase 2 starts the camera 40 to the side of the boss, 3 up and 30 back, looking at it.
        if (phase == 2) {
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            float bossX = ModelManager.instance.currentBoss.getTransformedCenter().x + 40.0F;
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            float bossY = ModelManager.instance.currentBoss.getTransformedCenter().y - 3.0F;
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            camera.setPosition(bossX, bossY, ModelManager.instance.currentBoss.getTransformedCenter().z - 30.0F);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            camera.lookAt(ModelManager.instance.currentBoss.getTransformedCenter());
        } else {
            // stateIdle levels of type 1 use a different corner and offsets than other races for
            // the start camera.
            if (gameMode == stateIdle) {
                if (inputSource.getType() == 1) {
                    camera.setPosition(MathUtils.boxCorners(playerCar, 8.0F)[5].x + 34.0F,
                            MathUtils.boxCorners(playerCar, 4.0F)[5].y - 10.0F,
                            MathUtils.boxCorners(playerCar, 12.0F)[5].z);
                } else {
                    camera.setPosition(MathUtils.boxCorners(playerCar, 22.0F)[4].x,
                            MathUtils.boxCorners(playerCar, 6.0F)[4].y - 10.0F,
                            MathUtils.boxCorners(playerCar, 22.0F)[4].z);
                }
            } else {
                camera.setPosition(MathUtils.boxCorners(playerCar, 22.0F)[4].x,
                        MathUtils.boxCorners(playerCar, 6.0F)[4].y - 10.0F,
                        MathUtils.boxCorners(playerCar, 22.0F)[4].z);
            }
            camera.lookAt(playerCar.getTransformedCenter());
        }

        String[] musicFiles = new String[]{"bg_boss.ogg"};
        MusicPlayer.playMusicFile(musicFiles[0]);
        MusicPlayer.getMediaPlayer().setVolume(0.8F, 0.8F);

        for (int i = 0; i < cars.length; i++) {
            DebugLog.warn("npcSpeed", cars[i].getSpeed() + "--" + cars[i].getBaseSpeed() + "--" + cars[i].getHealth());
        }
        DebugLog.warn("playerSpeed", playerCar.getSpeed() + "--" + playerCar.getBaseSpeed() + "--" + playerCar.getHealth());

        // paused true tells drawScene the race is built, so later frames take the
        // render-and-update branch instead of calling initRace again. setGameState(1) then starts
        // play.
        paused = true;
        setGameState(1);
        DebugLog.warn("mTime", "" + (System.currentTimeMillis() - startTime.longValue()));

        // From progress 6 onward, a stateIdle race that starts with any of items 0, 1 or 2 at zero
        // opens offer panel 6, and only when MainActivity.gameReady is set.
        if (gameMode == stateIdle && ProgressPrefs.getInstance().getProgress() >= 6
                && (bombCountC <= 0 || bombCountB <= 0 || bombCountA <= 0) && MainActivity.gameReady) {
            openPanel(6);
        }

        EventLogger.getInstance(MainActivity.globalContext);
        EventLogger.logEvent(MainActivity.appContext, "f_run");
        // No GoldManager layer in phases 3 and 6.
        if (phase != 3 && phase != 6) {
            effectLayer = new GoldManager(this);
            effectLayer.loadLayout("test");
        }

        hudPanel = null;
        if (hudPanel == null) {
            hudPanel = new ParticleEmitter();
        }
        hudPanel.init(world, 1.5F, 8, playerCar);

        // The effect is added to the world, made a child of the player and registered as its
        // power-up, so updateUnit can hide it when the shadow expires.
        inputHandler = null;
        if (inputHandler == null) {
            Resources res = appContext.getResources();
            inputHandler = new DangerWindEffect(res);
            inputHandler.addToWorld(world);
            playerCar.addChild(inputHandler);
            inputHandler.rotateY(3.14F);
            inputHandler.setScale(0.6F);
            inputHandler.translate(0.02F, 0.6F, -1.5F);
            inputHandler.setCulling(false);
            playerCar.setPowerUp(inputHandler);
            DangerWindEffect.setFrameBuffer(frameBuffer);
        }

        // The speed effect becomes the player's listener and child.
        renderer = null;
        if (renderer == null) {
            Resources res = appContext.getResources();
            renderer = new SpeedEffect(res);
            renderer.addToWorld(world);
            playerCar.setListener(renderer);
            playerCar.addChild(renderer);
            renderer.rotateY(3.14F);
            renderer.setScale(1.2F);
        }

        // remember the initial height of every track object
        baseHeights = new float[Skill.trackObjects.size()];
        for (int i = 0; i < Skill.trackObjects.size(); i++) {
            baseHeights[i] = ((Object3D) Skill.trackObjects.get(i)).getTransformedCenter().y;
        }
        // A new race's charge starts from 0.
        bonusBase = 0;
        bonusExpanded = false;
    }

	
	/**
	 * Places everything on the start grid. In phase 2 the boss goes 39 track points ahead of the
	 * player, at height 22 for type 1 and 25 otherwise. In a level whose state is 10 the boss is
	 * anchored on node 1120. Then the start line is turned to node 0, and the player and opponents
	 * are placed from keyframes rows, first value as distance and second times screenWidth as
	 * lateral offset.
	 */
	private static void updateView () {
		if (phase == 2) {
			int playerIdx = playerCar.segmentIndex;
			int sectionLen = 39;
			int trackCount = playerCar.track.pointCount;
			// Adding trackCount before the modulo keeps the index in range; with 500 points and
			// the player at 480, (480 + 39 + 500) % 500 = 19.
			int idx = (playerIdx + sectionLen + trackCount) % trackCount;
      SimpleVector bossV3= ((TrackNode) playerCar.track.get(idx)).position;
      if (ModelManager.instance == null) {
         ModelManager.instance = new ModelManager();
      }
      ModelManager.instance.currentBoss.setVisibility(true);
      if (bossType == 1) {
         if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.translate(bossV3.x, 22.0F, bossV3.z);
      } else {         
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.translate(bossV3.x, 25.0F, bossV3.z);
      }
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.setScale(0.3F);
			// The player's two side nodes start 2.7 to either side, 1.5 on y and -4.2 on z.
			playerCar.getNextNode().translateOffset(2.7F, 1.5F, -4.2F);
			playerCar.getPrevNode().translateOffset(-2.7F, 1.5F, -4.2F);
		} else if (inputSource != null && inputSource.getState() == 10) {
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.setVisibility(true);
			cameraOffset2 = ((TrackNode) playerCar.track.get(1120)).position;
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.clearTranslation();
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.translate(cameraOffset2.x, -80.0F, cameraOffset2.z + cameraOffsetZ);
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.rotateY(-0.6F);
		}
		SimpleVector pos = ((TrackNode) playerCar.track.get(0)).position;
		playerModel.setTransparency(255);
		playerModel.clearRotation();
		// Turns the start line by π/2 minus node 0's curvature plus π.
		playerModel.rotateY((float) (1.5707963267948966D - ((TrackNode) playerCar.track.get(0)).curvature + Math.PI));
		if (stageManager.getWidth() == 1) {
			playerModel.setScale(0.6F);
		}
		playerModel.translate(pos.x, pos.y - 0.004F, pos.z);
		playerCar.resetRun();
		// Row 0 of keyframes places the player at 0, 0.
		playerCar.placeOnTrack(keyframes[0][0], keyframes[0][1] * playerCar.track.screenWidth, 0.0F);
     // When teachState is 2 and teachStep is 0, the first three cars start together at distance
     // 2950, across the centre and at plus and minus 0.65 of the track width. Later cars use
     // keyframes[i - 2] instead of keyframes[i + 1].
     for (int i = 0; i < cars.length; i++) {
         cars[i].resetRun();
         if(GameState.teachState == 2 && GameState.teachStep == 0){
        	 switch (i) {
				case 0:cars[i].placeOnTrack(2950.0F, 0.0F*playerCar.track.screenWidth, 0.0F);
					break;
				case 1:cars[i].placeOnTrack(2950.0F, 0.65F*playerCar.track.screenWidth, 0.0F);
					break;
				case 2:cars[i].placeOnTrack(2950.0F, -0.65F*playerCar.track.screenWidth, 0.0F);
					break;
				default:cars[i].placeOnTrack(keyframes[i + 1 - 3][0], keyframes[i + 1 - 3][1]* playerCar.track.screenWidth, 0.0F);
					break;
				}
         }
			else
            cars[i].placeOnTrack(keyframes[i + 1][0], keyframes[i + 1][1] * playerCar.track.screenWidth, 0.0F);
		}
		updateFocus();
	}

	
	/**
	 * Puts cursor five track points ahead of the player, wrapping as updateView does, and stores
	 * that node's local point at (0, -10), with y forced to -10, as cameraPosition.
	 */
	private static void updateFocus () {
		int cursorStart = 5;
		int trackCount = playerCar.track.pointCount;
		cursor = (playerCar.segmentIndex + cursorStart + trackCount) % trackCount;
		cameraPosition = ((TrackNode) playerCar.track.get(cursor)).transformLocal(0.0F, -10.0F);
		cameraPosition.set(cameraPosition.x, -10.0F, cameraPosition.z);
	}

	
	/**
	 * Opens the exit dialog. It does nothing in states 5, 3 and 2. Otherwise, and only while the
	 * window has focus, it sets state 5, shows the dialog through busy and starts it sliding in
	 * with offsetX 1.
	 */
	private static void requestExit () {
		if (phase2 == 5 || phase2 == 3 || phase2 == 2) {
			return;
		}
		if (MainActivity.windowFocused) {
			setGameState(5);
			busy = true;
			if (MainActivity.needsResumeSync) {
				MainActivity.needsResumeSync = false;
			}
			offsetX = 1;
		}
	}

	
	/**
	 * Draws the offer chosen by failIndex at fixed coordinates, which also fix the hit boxes that
	 * handleTouch and onTouchUp test. Cases 0 and 1 draw the same images, and 2 and 3 swap in
	 * other sets. Each case advances animTick, so the buy button cycles through five images, one
	 * every 10 frames, a full cycle in 50 frames.
	 */
	private static void drawPurchasePanel () {
		panelX2 = 113;
		panelY2 = 61;
		panelWidth = 562;
		panelHeight = 385;
		
		switch (failIndex) {
			case 0:
				SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
				SpriteDrawer.drawSpriteSized(frameBuffer, "car_jifeitanchuang_diban0.png", panelX2 - 42, panelY2 + 1, 637, 364);
				if (cardSelected) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_cha_pass.png", panelX2 + 528, panelY2 + 56, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", panelX2 + 528, panelY2 + 56);
				}
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29_biaotou.png", panelX2 + 159, panelY2 + 8);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zhifu.png", panelX2 + 51, panelY2 + 92);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29.png", panelX2 + 403, panelY2 + 86);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29_mingzi.png", panelX2 + 11, panelY2 + 122);
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_29_che.png", panelX2 + 1, panelY2 + 117, 0.9F);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29_wenzi.png", panelX2 + 23, panelY2 + 254);
				SpriteDrawer.drawCharSprites(frameBuffer, "g25", panelX2 + 388, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g25", panelX2 + 463, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g25", panelX2 + 388, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g50w", panelX2 + 459, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zensong.png", panelX2 + 490, panelY2 + 91);
				animTick++;
				if (buyEnabled) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 269, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 269);
				}
				
				// With dialogArmed, offer 0 also draws a confirmation layer whose button pulses
				// between 1.05 and 0.95 every 15 frames unless armedHint holds it at 0.9.
				if (dialogArmed) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
					SpriteDrawer.drawSprite(frameBuffer, "car4_shijia_bg.png", 55, 55);
					if (armedHint) {
						SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_shijia_button_shijia.png", 428, 335, 0.9F);
					} else {
						if (animTick / 15 % 2 == 0) {
							SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_shijia_button_shijia.png", 428, 335, 1.05F);
						} else {
							SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_shijia_button_shijia.png", 428, 335, 0.95F);
						}
					}
				}
				break;
			case 1:
				SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
				SpriteDrawer.drawSpriteSized(frameBuffer, "car_jifeitanchuang_diban0.png", panelX2 - 42, panelY2 + 1, 637, 364);
				if (cardSelected) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_cha_pass.png", panelX2 + 528, panelY2 + 56, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", panelX2 + 528, panelY2 + 56);
				}
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29_biaotou.png", panelX2 + 159, panelY2 + 8);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zhifu.png", panelX2 + 51, panelY2 + 92);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29.png", panelX2 + 403, panelY2 + 86);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29_mingzi.png", panelX2 + 11, panelY2 + 122);
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_29_che.png", panelX2 + 1, panelY2 + 117, 0.9F);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_29_wenzi.png", panelX2 + 23, panelY2 + 254);
				SpriteDrawer.drawCharSprites(frameBuffer, "g25", panelX2 + 388, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g25", panelX2 + 463, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g25", panelX2 + 388, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g50w", panelX2 + 459, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zensong.png", panelX2 + 490, panelY2 + 91);
				animTick++;
				if (buyEnabled) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 269, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 1 + 268);
				}
				break;
			case 2:
				SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
				SpriteDrawer.drawSpriteSized(frameBuffer, "car_jifeitanchuang_diban0.png", panelX2 - 42, panelY2 + 1, 637, 364);
				if (cardSelected) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_cha_pass.png", panelX2 + 528, panelY2 + 56, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", panelX2 + 528, panelY2 + 56);
				}
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_19_biaotou.png", panelX2 + 159, panelY2 + 8);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zhifu.png", panelX2 + 51, panelY2 + 92);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_19.png", panelX2 + 403, panelY2 + 86);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_19_mingzi.png", panelX2 + 11, panelY2 + 122);
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_19_che.png", panelX2 + 1, panelY2 + 117, 0.9F);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_19_wenzi.png", panelX2 + 23, panelY2 + 254);
				SpriteDrawer.drawCharSprites(frameBuffer, "g15", panelX2 + 388, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g15", panelX2 + 463, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g15", panelX2 + 388, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g30w", panelX2 + 459, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zensong.png", panelX2 + 490, panelY2 + 91);
				animTick++;
				if (buyEnabled) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 269, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 1 + 268);
				}
				
				break;
			case 3:
				SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
				SpriteDrawer.drawSpriteSized(frameBuffer, "car_jifeitanchuang_diban0.png", panelX2 - 42, panelY2 + 1, 637, 364);
				if (cardSelected) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_cha_pass.png", panelX2 + 528, panelY2 + 56, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", panelX2 + 528, panelY2 + 56);
				}
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_15_biaotou.png", panelX2 + 159, panelY2 + 8);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zhifu.png", panelX2 + 51, panelY2 + 92);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_15.png", panelX2 + 403, panelY2 + 86);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_15_mingzi.png", panelX2 + 11, panelY2 + 122);
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_15_jalrolin.png", panelX2 + 70, panelY2 + 90, 0.82F);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_15_wenzi.png", panelX2 + 23, panelY2 + 254);
				SpriteDrawer.drawCharSprites(frameBuffer, "g15", panelX2 + 388, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g15", panelX2 + 463, panelY2 + 166, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g15", panelX2 + 388, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawCharSprites(frameBuffer, "g15w", panelX2 + 459, panelY2 + 232, "car_jifeitanchuang_shu_", 15);
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_zensong.png", panelX2 + 490, panelY2 + 91);
				animTick++;
				if (buyEnabled) {
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 269, 0.9F);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_goumai" + String.valueOf(animTick / 10 % 5 + 1) + ".png", panelX2 + 373, panelY2 + 1 + 268);
				}
				break;
		}
	}

	
	/**
	 * Moves and draws every active coin. The frame advances every 2 calls through 0 to 5, and the
	 * coin moves coinSpeed px per call along the line toward coinTargetX and coinFloorY.
	 */
	private static void updateCoins () {
		for (int i = 0; i < coinCount; i++) {
			if (coinActive[i]) {
				coinTimer[i]++;
				if (coinTimer[i] >= 2) {
					coinFrame[i]++;
					coinTimer[i] = 0;
					if (coinFrame[i] > 5) {
						coinFrame[i] = 0;
					}
				}
				int dx = coinX[i] - coinTargetX;
				int dy = Math.abs(coinFloorY - coinY[i]);
				double dist = Math.sqrt(dx * dx + (dy * dy));
				coinX[i] = (int) (coinX[i] - (dx * coinSpeed) / dist);
				coinY[i] = (int) (coinY[i] - (coinSpeed * dy) / dist);
				// The drawn size follows the remaining vertical distance, floored at 2/5 of the
				// start size in phase 2 and 3/5 otherwise. With size 240 and 120 px left it draws
				// 26 by 27; at the phase 2 floor of 96 it draws 20 by 22.
				int actualSize = 0;
				if (phase == 2) {
					actualSize = dy <= (coinSize[i] * 2) / 5 ? (coinSize[i] * 2) / 5 : dy;
				} else {
					actualSize = dy <= (coinSize[i] * 3) / 5 ? (coinSize[i] * 3) / 5 : dy;
				}
				SpriteDrawer.drawSpriteSized(frameBuffer, "car-jinbi-" + coinFrame[i] + ".png", coinX[i], coinY[i] + 6, (actualSize * 52) / coinSize[i], (actualSize * 55) / coinSize[i]);
				// A coin is freed once its y reaches the floor.
				if (coinY[i] <= coinFloorY) {
					coinActive[i] = false;
				}
			}
		}
	}

	
	/**
	 * Reports a finished race that is not a stateIdle one. It posts message 4 and treats a result
	 * above 1 as a loss; drawResult passes the place, so only first place counts as a win. In
	 * phase 2 it asks RoundCache.startRound for the round and copies its fields into the reward
	 * statics that drawResult shows. Otherwise it only marks finished2 with no base reward.
	 */
	private static void settleBattle (int gameResult) {
		uiHandler.sendEmptyMessage(4);
		System.out.println("开始pvp上传  结算！");
		boolean rst = true;
		if (gameResult > 1)
			rst = false;
		if (phase == 2) {
				RacerInfo info = RoundCache.getInstance().startRound(battleId, rst);
				System.out.println("pvp结算成功！ ");
				uiHandler.sendEmptyMessage(5);
				finished2 = true;
				baseReward = info.getId();
				
				indexS = info.getRacerId();
				boxGiftType = info.getRank();
				goldReward = info.getCarId();
				rewardList = info.getSkills();
		} else {
			System.out.println("pvp结算成功!");
			uiHandler.sendEmptyMessage(5);
			finished2 = true;

			baseReward = 0;
		}
	}

	
	/**
	 * A boss attack reaching the player. It plays a sound by attack type. Unless the type is 2, or
	 * the guard is up in endless mode, it flags a combo on the renderer, sets countX to 30, stores
	 * flagsA as bonusFlags, and takes bossLevel from bossHpStart, ending the race with state 2 at
	 * 1 or below.
	 */
	private static void applyHit (int hitType, int flagsA, int flagsB) {
		switch (hitType) {
			case 0:
				MusicPlayer.playEffect(SoundEffectLoader.bossScratchSound, 0.8F, 0, 0L);
				break;
			case 1:
				MusicPlayer.playEffect(SoundEffectLoader.bossToothSound, 0.8F, 0, 0L);
				break;
			case 2:
				MusicPlayer.playEffect(SoundEffectLoader.bossScratchSound, 0.8F, 0, 0L);
				break;
			case 3:
				MusicPlayer.playEffect(SoundEffectLoader.bossScratchSound, 0.8F, 0, 0L);
				break;
			case 4:
				MusicPlayer.playEffect(SoundEffectLoader.bossBangSound, 0.8F, 0, 0L);
				break;
		}
		if (gameMode == MODE_ENDLESS && playerCar.getGuardEffect().getVisibility()) {
			return;
		}
		if (hitType == 2) {
			return;
		}
		GameView.renderer.comboLevel = true;
		countX = 30;
		progress = 0.0F;
		GameView.renderer.bonusFlags = flagsA;
		bossHpStart -= bossLevel;
		if (bossHpStart <= 1) {
			bossHpStart = 1;
			setGameState(2);
		}
	}

    /**
     * 更新自定义效果
     *
     * @param car
     */
    private void updateUnit(Character car) {
        // In endless and stateEnd every call turns skills of type 7 and 8 on and 9 and 10 off, so
        // those types hold that state whatever else sets them.
        if (gameMode == MODE_ENDLESS || gameMode == stateEnd) {
            SkillManager sk = effectManager;
            for (int i = 0; i < sk.skills.size(); i++) {
                int t = sk.skills.get(i).getType();
                if (t == 7 || t == 8) {
                    sk.skills.get(i).activate();
                }
                if (t == 10 || t == 9) {
                    sk.skills.get(i).deactivate();
                }
            }
        }
        // The player's front and back linked models animate, the back one taking priority when
        // both are visible.
        if (car.isPlayer) {
            if (car.getPrevLinked().getVisibility()) {
                car.getPrevLinked().animateTimed(0.2f, 1, 1);
            } else if (car.getNextLinked().getVisibility()) {
                car.getNextLinked().animateTimed(0.2f, 1, 1);
            }
        }
        //爆炸逻辑处理
        if (car.getHurtEffect().getVisibility()) {
            // When the hurt animation finishes (animateTimed returns true) the explosion resolves.
            // During an armed boss fight it only sets bombPending and returns, skipping the rest
            // of this car's update for the frame; shield level 3 has no area effect.
            if (car.getHurtEffect().animateTimed(0.04f, 0, 1)) {
                if (phase == 2 && bombArmed) {
                    bombPending = true;
                    return;
                }
                if (car.getHurtEffect().getShieldLevel() != 3) {
                    // findNearby returns the cars caught by the blast. If the exploding car is
                    // running or is the player, phase 3 adds 5 plus the current count to the hits
                    // (3 becomes 8) and a combo of 7, and phase 2 settles 5 plus the coin count.
                    // In endless this happens only while cars[0]'s guard is hidden.
                    nearbyCars = carController.findNearby(car);
                    if (nearbyCars != null) {
                        if (!car.paused || car.isPlayer) {
                            if (nearbyCars.size() >= 0) {
                                if (gameMode == MODE_ENDLESS) {
                                    if (!cars[0].getGuardEffect().getVisibility()) {//护盾
                                        if (phase == 3) {
                                            RaceScene.trackHits(5 + RaceScene.updateVehicles());
                                            RaceScene.addCombo(7, true);
                                        } else if (phase == 2) {
                                            RaceScreen.settleBattle(5 + RaceScreen.updateCoins());
                                        }
                                        elapsedMs = gameTime + effectDelay;
                                        nameKey = "tsh_hengsaoquanchang";
                                    }
                                } else {
                                    if (phase == 3) {
                                        RaceScene.trackHits(5 + RaceScene.updateVehicles());
                                        RaceScene.addCombo(7, true);
                                    } else if (phase == 2) {
                                        RaceScreen.settleBattle(5 + RaceScreen.updateCoins());
                                    }
                                    elapsedMs = gameTime + effectDelay;
                                    nameKey = "tsh_hengsaoquanchang";
                                }
                            }
                        }
                    }
                    if (nearbyCars != null) {
                        // Each caught car, other than the exploder and any car already showing a
                        // linked target, gets a new target by shield level. Level 0 gets a white
                        // flash from model 10 and, in phases 2, 3 and 6, a random pick of 1 to 3.
                        // Level 1 gets ice from model 8. Anything else gets a yellow bomb from
                        // model 9. The target copies the exploder's level and expiry.
                        for (int i = 0; i < nearbyCars.size(); i++) {
                            if (!nearbyCars.get(i).getLinkedTarget().getVisibility() && !car.equals(nearbyCars.get(i))) {
                                switch (car.getHurtEffect().getShieldLevel()) {
                                    case 0://闪光
                                        if (ModelManager.instance == null) {
                                            ModelManager.instance = new ModelManager();
                                        }
                                        nearbyCars.get(i).setRangeNode(new Character(ModelManager.instance.effectModels[10].cloneObject(), GameState.frameCounter, "flash"));
                                        nearbyCars.get(i).getLinkedTarget().setAdditionalColor(255, 255, 255);
                                        if (phase == 3
                                                || phase == 2
                                                || phase == 6) {
                                            nearbyCars.get(i).pick(MathUtils.randomInt(1, 3), Character.MODE_ENEMY);
                                        }
                                        break;
                                    case 1://冰冻
                                        if (ModelManager.instance == null) {
                                            ModelManager.instance = new ModelManager();
                                        }
                                        nearbyCars.get(i).setRangeNode(new Character(ModelManager.instance.effectModels[8].cloneObject(), GameState.frameCounter, "ice"));
                                        break;
                                    default://炸弹
                                        if (ModelManager.instance == null) {
                                            ModelManager.instance = new ModelManager();
                                        }
                                        nearbyCars.get(i).setRangeNode(new Character(ModelManager.instance.effectModels[9].cloneObject(), GameState.frameCounter, "bomb"));
                                        nearbyCars.get(i).getLinkedTarget().setAdditionalColor(255, 255, 0);
                                        break;
                                }
                                nearbyCars.get(i).getLinkedTarget().setBonusLevel(car.getHurtEffect().getShieldLevel());
                                nearbyCars.get(i).addChildMesh(nearbyCars.get(i).getLinkedTarget());
                                world.addObject(nearbyCars.get(i).getLinkedTarget());
                                nearbyCars.get(i).getLinkedTarget().resetAnimTime(0.0f);
                                nearbyCars.get(i).getLinkedTarget().setExpireAt(car.getHurtEffect().getExpireAt());//设置过期时间
                                nearbyCars.get(i).getLinkedTarget().setVisibility(true);
                            }
                        }
                    }
                }
                // The spent hurt effect is removed whether or not it hit anyone.
                car.getHurtEffect().setVisibility(false);
                car.getHurtEffect().clearObject();
                if (world.getObjectByName(car.getHurtEffect().getName()) != null)
                    world.removeObject(car.getHurtEffect());
            }
        }

        // 处理消散逻辑
        if (car.getLinkedTarget().getVisibility()) {
            // Once expired, the target is removed. A level 0 flash in a stateIdle race outside
            // phase 3 then gives the car an expire time the player's coin range beyond now, which
            // triggers the speed rule further down.
            if (car.getLinkedTarget().getExpireAt() <= gameTime) {
                car.getLinkedTarget().setVisibility(false);
                car.getLinkedTarget().clearObject();
                if (car.getLinkedTarget().getShieldLevel() == 0 && gameMode == stateIdle && phase != 3) {
                    car.setExpireTime(playerCar.getCoinRange() + gameTime);
                }
                if (world.getObjectByName(car.getLinkedTarget().getName()) != null)
                    world.removeObject(car.getLinkedTarget());
            } else {
                // Active effects by level. Level 0 stops the car and, in stateIdle outside phase
                // 3, spins it. Level 1 caps speed at 30 % of top speed, so 2.0 gives 0.6. Level 3
                // stops the car. Anything else halves the player's speed or stops and spins an
                // opponent, with the texture cycling every 50 ms over 6 images.
                switch (car.getLinkedTarget().getShieldLevel()) {
                    case 0:
                        car.setSpeed(0.0f);
                        car.getLinkedTarget().animateTimed(0.2f, 100, 1);
                        if (gameMode == stateIdle && phase != 3) {
                            car.rotateYaw50();
                        }
                        break;
                    case 1://冰冻
                        if (car.getSpeed() > (car.getMaxSpeed() * 0.3f)) {
                            car.setSpeed((car.getMaxSpeed() * 0.3f));
                        }
                        car.getLinkedTarget().animateTimed(0.02f, 100, 2);
                        break;
                    case 3:
                        car.setSpeed(0.0f);
                        car.getLinkedTarget().animateTimed(0.04f, 0, 1);
                        break;
                    default://炸弹
                        if (car.isPlayer) {
                            car.setSpeed((playerCar.getMaxSpeed() / 2.0f));
                        } else {
                            car.setSpeed(0.0f);
                        }
                        car.getLinkedTarget().setTexture("car_bomb" + ((System.currentTimeMillis() / 50L) % 6));
                        if (!car.isPlayer) {
                            car.rotateYaw50();
                        }
                        break;
                }
            }
        }

        // 护盾逻辑处理
        if (car.isPlayer) {
            // Level base 1 plays the guard's opening animation and switches to 2 when it
            // completes, and level 2 loops. The guard is removed once its expireAt has passed;
            // values of 1 or less never expire.
            if (car.getGuardEffect().getVisibility()) {
                car.getGuardEffect().animateTimed(car.getGuardEffect().getSpread(), 100, car.getGuardEffect().getLevelBase());
                if (car.getGuardEffect().getLevelBase() == 1) {
                    if (car.getGuardEffect().animateTimed(car.getGuardEffect().getSpread(), 0, car.getGuardEffect().getLevelBase())) {
                        car.getGuardEffect().setVisibility(true);
                        car.resetAnimTime(0.0f);
                        car.getGuardEffect().setLevelBase(2);
                    }
                } else if (car.getGuardEffect().getLevelBase() == 2) {
                    car.getGuardEffect().animateTimed(car.getGuardEffect().getSpread(), 100, car.getGuardEffect().getLevelBase());
                }
                if (car.getGuardEffect().getExpireAt() <= gameTime &&
                        car.getGuardEffect().getExpireAt() > 1) {
                    car.getGuardEffect().setVisibility(false);
                    car.getGuardEffect().clearObject();
                    if (world.getObjectByName(car.getGuardEffect().getName()) != null)
                        world.removeObject(car.getGuardEffect());
                    if (car.isPlayer) {
                        DebugLog.warn("Guard", car.getGuardEffect().getExpireAt() + ":::::" + gameTime);
                    }
                }
            }
        }

        // For a car not mounted on anything: once the shadow's expireAt has passed (and is not
        // negative), the hit flag and shadow are cleared and the player's power-up is hidden.
        // Before that, the shadow shows while the hit flag is set, unless braking, and its texture
        // alternates every 50 ms.
        if (car.getMountedOn() == null) {
            if (car.getShadow().getExpireAt() <= gameTime &&
                    car.getShadow().getExpireAt() >= 0) {
                if (car.hasHitFlag()) {
                    car.getShadow().setVisibility(false);
                    car.clearHitFlag(false);

                    if (car.isPlayer && playerCar.getPowerUp() != null) {
                        car.getPowerUp().hide();
                    }

                }
                if (cameraLocked2) {
                    if (car.isPlayer) {
                        cameraLocked2 = false;
                    }
                }
            } else {
                if (car.hasHitFlag()) {
                    if (brakeActive) {
                        car.getShadow().setVisibility(false);
                    } else {
                        car.getShadow().setVisibility(true);
                    }
                }
                car.getShadow().animateTimed(0.02f, 100, 1);
                car.getShadow().setTexture("penqi" + ((System.currentTimeMillis() / 50) % 2));
            }
        }

        // While the car's expire time is ahead, its speed is its top speed times the player's
        // bonus rate.
        if (car.getExpireTime() >= gameTime) {
            car.setSpeed(car.getMaxSpeed() * playerCar.getBonusRate());
        }

        // The player's owner object moves while its speed is positive. In blinking mode it flies
        // along its own -Z and, within 20 units of the boss, is hidden and deals 10 × carLevel
        // damage (30 at level 3). Otherwise it chases the mount target when visible or moves back
        // along the track. It is hidden and moved 50 units once its expireAt passes.
        if (car.isPlayer) {
            if (car.getOwner().getSpeed() > 0.0f) {
                if (car.getOwner().blinking) {
                    if (car.getOwner().getVisibility()) {
                        MathUtils.faceTarget(car);
                        SimpleVector v = car.getOwner().getZAxis();
                        // Each frame, the owner is pushed back along its own Z axis by its current
                        // speed.
                        v.scalarMul(-car.getOwner().getSpeed());
                        car.getOwner().translate(v);
                        if (ModelManager.instance == null) {
                            ModelManager.instance = new ModelManager();
                        }
                        if (ModelManager.instance.currentBoss.distanceTo(car.getOwner().getTransformedCenter()) < 20) {
                            targetHit = true;
                            car.getOwner().setSpeed(0.0f);
                            car.getOwner().setVisibility(false);
                            car.getOwner().translateOffset(0.0f, -50.0f, 0.0f);
                            damageBoss(10 * BaseScreen.carLevel);
                        }
                        if (car.getOwner().getExpireAt() <= gameTime) {
                            car.getOwner().setSpeed(0.0f);
                            car.getOwner().setVisibility(false);
                            car.getOwner().translateOffset(0.0f, -50.0f, 0.0f);
                        }
                    }
                } else {
                    if (car.getMountTarget() != null && car.getMountTarget().getVisibility()) {
                        car.getOwner().trackTarget(car.getMountTarget(), car.getOwner().getSpeed());
                    } else {
                        car.getOwner().advanceBack(car.getOwner().getSpeed(), car.dashTime);
                        if (car.getOwner().getExpireAt() <= gameTime) {
                            car.getOwner().setSpeed(0.0f);
                            car.getOwner().setVisibility(false);
                            car.getOwner().translateOffset(0.0f, -50.0f, 0.0f);
                        }
                    }
                }
            }
            if (car.getOwner().getVisibility()) {
                car.getOwner().animateTimed(0.04f, 50, 1);
            }
        }

        if (car.isPlayer) {
            if (!car.hasHitFlag() && !cameraLocked2) {
                // Unless jumping, the player's target direction is reset to the first row of
                // dirTable.
                if (!playerCar.jumping) {
                    playerCar.targetDir.set(playerCar.dirTable[0][0], playerCar.dirTable[0][1], playerCar.dirTable[0][2]);
                }
                // Above the base speed, the top speed is lowered by 0.05, so 1.0 gives 0.95.
                // Below it, the top speed is set to the base speed. When they are equal, nothing
                // changes.
                if (car.getMaxSpeed() > car.getBaseSpeed()) {
                    car.setMaxSpeed(car.getMaxSpeed() - 0.05f);
                } else if (car.getMaxSpeed() < car.getBaseSpeed()) {
                    car.setMaxSpeed(car.getBaseSpeed());
                }
                cameraZoom = 1.0f;
            }
        } else {
            // Opponents ease their top speed back to base the same way whenever their hit flag is
            // clear.
            if (!car.hasHitFlag()) {
                if (car.getMaxSpeed() > car.getBaseSpeed()) {
                    car.setMaxSpeed(car.getMaxSpeed() - 0.05f);
                } else if (car.getMaxSpeed() < car.getBaseSpeed()) {
                    car.setMaxSpeed(car.getBaseSpeed());
                }
            }
        }
    }

	/**
	 * Draws the tutorial and first-run guide panels and moves the guide panel's slide; drawScene
	 * calls it every frame after the mode overlays. Panels with a continue button draw it
	 * highlighted from continueHighlight, and text is written only once slideOffset is 0, so a
	 * moving panel shows no text.
	 */
	private static  void drawOverlay(GL10 gl)
	{ 
		// This guide runs only while teachState is 2 and phase2 is 5. teachStep picks the step to
		// draw.
		if (GameState.teachState == 2 && phase2 == 5)
			   {
			     switch (GameState.teachStep) {
			     default:
			       break;
			     case 0:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      TextRenderer.drawTextStyled(frameBuffer, "请选择操作方式:", 293, 108, -1, 35.0F, 100);
			       // Difficulty 0 shows box two highlighted and box one plain; otherwise the
			       // reverse.
			       if (GameState.difficulty == 0)
			       {
			         SpriteDrawer.drawSprite(frameBuffer, "jalrolin_caozuo_kuang1.png", boxOneX, boxOneY);
			         SpriteDrawer.drawSprite(frameBuffer, "jalrolin_caozuo_kuang2_pass.png", boxTwoX, boxTwoY); 
			       }
			       else
			       {
			         SpriteDrawer.drawSprite(frameBuffer, "jalrolin_caozuo_kuang1_pass.png", boxOneX, boxOneY);
			         SpriteDrawer.drawSprite(frameBuffer, "jalrolin_caozuo_kuang2.png", boxTwoX, boxTwoY);
			       }
			      break;
			    case 1:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "使用道具", panelX + 156, panelY + 94, -256, 32.0F, 1);
			        TextRenderer.drawTextStyled(frameBuffer, "点击冲刺，可助您取得领先位置！", panelX + 156, panelY + 94 + 55, -1, 18.0F, 100);

			        int propCount = ItemBag.getInstance().getCount(2);

			        SpriteDrawer.drawSprite(frameBuffer, "tcar-youxinei-chongci0.png", 581, slideOffset + 360);
			        SpriteDrawer.drawCharTextures(frameBuffer, "x" + propCount, 594, slideOffset + 425, "car-youxinei-shuzi", 16);
			       }

			      // The arrow bounces 1 px a frame between 0 and 50, about 51 frames each way.
			      if (arrowUp) {
			        arrowOffset -= 1.0F;
			        if (arrowOffset < 0.0F) arrowUp = false; 
			      } else {
			        arrowOffset += 1.0F;
			        if (arrowOffset > 50.0F) { arrowUp = true;
			        }
			      }
			      SpriteDrawer.drawSprite(frameBuffer, "car_jiesuan_jixujiantou.png", 575, (int)arrowOffset + 200 + slideOffset);
			      break;
			    case 2:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "使用道具", panelX + 156, panelY + 94, -256, 32.0F, 1);
			        TextRenderer.drawTextStyled(frameBuffer, "使用火箭弹,攻击对手,取得优势！", panelX + 156, panelY + 94 + 55, -1, 18.0F, 100);

			        int propCount = ItemBag.getInstance().getCount(0);

			        SpriteDrawer.drawSprite(frameBuffer, "tcar-youxinei-huojian0.png", 5, slideOffset + 257);
			        SpriteDrawer.drawCharTextures(frameBuffer, "x" + propCount, 21, slideOffset + 323, "car-youxinei-shuzi", 16);
			       }

			      if (arrowUp) {
			        arrowOffset -= 1.0F;
			        if (arrowOffset < 0.0F) arrowUp = false; 
			      } else {
			        arrowOffset += 1.0F;
			        if (arrowOffset > 50.0F) arrowUp = true;

			      }
			      SpriteDrawer.drawSprite(frameBuffer, "car_jiesuan_jixujiantou.png", 0, (int)arrowOffset + 110 + slideOffset);
			      break;
			     }
			   }
			// First-run guides are keyed by GameState.currentLevel, which drawScene sets from the
			// guide ids.
			if (GameState.isFirstRun) {
			    switch (GameState.currentLevel) {
			     default:
			      break;
			     case 1:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (continueHighlight) {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu1.png", continueX, continueY + slideOffset);
			       } else {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu0.png", continueX, continueY + slideOffset);
			       }
			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "欢迎来到BOSS战场", panelX + 156, panelY + 94, -256, 32.0F, 1);
			        TextRenderer.drawTextStyled(frameBuffer, "撞击赛道上的小怪兽能获得金币奖励,", panelX + 156, panelY + 94 + 35, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "赶快来试试吧!", panelX + 156, panelY + 94 + 55, -1, 18.0F, 100);
			       }
			      break;
			    case 2:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (continueHighlight) {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu1.png", continueX, continueY + slideOffset);
			       } else {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu0.png", continueX, continueY + slideOffset);
			       }
			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "可恶的BOSS出现了！", panelX + 156, panelY + 94, -256, 32.0F, 1);
			        TextRenderer.drawTextStyled(frameBuffer, "在攻击boss的同时,注意躲避", panelX + 151, panelY + 94 + 45, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "赛道上出现的武器,被击中的话", panelX + 151, panelY + 94 + 65, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "会掉血呦!", panelX + 151, panelY + 94 + 85, -1, 18.0F, 100);
			       }
			      break;
			    case 3:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "干得漂亮", panelX + 156, panelY + 94, -256, 32.0F, 1);
			        TextRenderer.drawTextStyled(frameBuffer, "使用道具能摧毁更多的赛车,", panelX + 156, panelY + 94 + 45, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "快试试吧!", panelX + 156, panelY + 94 + 65, -1, 18.0F, 100); 
			        int propCount = ItemBag.getInstance().getCount(1);

			        SpriteDrawer.drawSprite(frameBuffer, "tcar-youxinei-shandian0.png", 122, slideOffset + 363);
			        SpriteDrawer.drawCharTextures(frameBuffer, "x" + propCount, 136, slideOffset + 430, "car-youxinei-shuzi", 16);
			      }

			      if (arrowUp) {
			        arrowOffset -= 1.0F;
			        if (arrowOffset < 0.0F) arrowUp = false; 
			      } else {
			        arrowOffset += 1.0F;
			        if (arrowOffset > 50.0F) {
			          arrowUp = true;
			        }
			      }
			      SpriteDrawer.drawSprite(frameBuffer, "car_jiesuan_jixujiantou.png", 115, (int)arrowOffset + 190 + slideOffset);
			      break;
			    case 4:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (continueHighlight) {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu1.png", continueX, continueY + slideOffset);
			       } else {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu0.png", continueX, continueY + slideOffset);
			       }
			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "欢迎来到赏金赛道！", panelX + 156, panelY + 94, -256, 32.0F, 1);
			        TextRenderer.drawTextStyled(frameBuffer, "在这里，系统将随机匹配一名对手与您", panelX + 156, panelY + 94 + 45, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "一决高下！", panelX + 156, panelY + 94 + 65, -1, 18.0F, 100);
			       }
			      SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-kuangquanshu.png", 639, slideOffset + 5);
			      SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-kuangquanshu.png", 639, slideOffset + 52);
			      if (slideOffset == 0) {
			        TextRenderer.drawGLText(gl, "敌方KO", 668, 19, 20, -1);
			        // enemyKo is cast to int, so any fractional part is dropped from the
			        // display.
			        TextRenderer.drawGLText(gl, "" + (int)RaceScene.enemyKo, 737, 17, 26, -1);
			        TextRenderer.drawGLText(gl, "我方KO", 668, 66, 20, -1);
			        TextRenderer.drawGLText(gl, "" + RaceScene.koCount, 737, 64, 26, -1);
			       }
			      break;
			    case 5:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (continueHighlight) {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu1.png", continueX, continueY + slideOffset);
			       } else {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu0.png", continueX, continueY + slideOffset);
			       }
			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "您摧毁的赛车数量超越对手越多,", panelX + 156, panelY + 94 + 60, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "获得的赏金越高哦！", panelX + 156, panelY + 94 + 20, -1, 18.0F, 100);
			       }
			      SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-kuangquanshu.png", 639, slideOffset + 5);
			      SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-kuangquanshu.png", 639, slideOffset + 52);
			      if (slideOffset == 0) {
			        TextRenderer.drawGLText(gl, "敌方KO", 668, 19, 20, -1);
			        TextRenderer.drawGLText(gl, "" + (int)RaceScene.enemyKo, 737, 17, 26, -1);
			        TextRenderer.drawGLText(gl, "我方KO", 668, 66, 20, -1);
			        TextRenderer.drawGLText(gl, "" + RaceScene.koCount, 737, 64, 26, -1);
			       }
			      break;
			     case 6:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "怪兽发动了攻击！", panelX + 156, panelY + 94 + 60, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "快使用防护盾！", panelX + 156, panelY + 94 + 80, -1, 18.0F, 100);
			        SpriteDrawer.drawSprite(frameBuffer, "tcar-youxinei-hudun0.png", 581, slideOffset + 360);
			       }
			      if (arrowUp) {
			        arrowOffset -= 1.0F;
			        if (arrowOffset < 0.0F) arrowUp = false; 
			      } else {
			        arrowOffset += 1.0F;
			        if (arrowOffset > 50.0F) arrowUp = true;

			      }
			      SpriteDrawer.drawSprite(frameBuffer, "car_jiesuan_jixujiantou.png", 580, (int)arrowOffset + 200 + slideOffset);
			      break;
			     case 7:
			      // Refilled 400 a frame while this guide shows. The drawn height is charge × 114
			      // / 30000, so it grows from 0 to 114 px in 75 frames.
			      shieldCharge += 400;
			      if (shieldCharge >= 30000) shieldCharge = 30000;
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "注意防护盾有时间冷却！", panelX + 156, panelY + 94 + 60, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "选择护盾的时机很重要哦！", panelX + 156, panelY + 94 + 80, -1, 18.0F, 100);
			        SpriteDrawer.drawSprite(frameBuffer, "car-youxinei-hudun1.png", 646, slideOffset + 360);

			        SpriteDrawer.drawSpriteIfSized(frameBuffer, "tcar-youxinei-hudun0.png", 581, slideOffset + 360, 93, (int)(shieldCharge * 114 / 30000L));
			       }
			      if (arrowUp) {
			        arrowOffset -= 1.0F;
			        if (arrowOffset < 0.0F) arrowUp = false; 
			      } else {
			        arrowOffset += 1.0F;
			        if (arrowOffset > 50.0F) arrowUp = true;

			      }
			      SpriteDrawer.drawSprite(frameBuffer, "car_jiesuan_jixujiantou.png", 580, (int)arrowOffset + 200 + slideOffset);
			      break;
			     case 9:
			      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			      SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", panelX, panelY + slideOffset);

			      if (continueHighlight) {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu1.png", continueX, continueY + slideOffset);
			       } else {
			        SpriteDrawer.drawSprite(frameBuffer, "car-yindao-jixu0.png", continueX, continueY + slideOffset);
			       }
			      if (slideOffset == 0) {
			        TextRenderer.drawTextStyled(frameBuffer, "欢迎来到破坏赛", panelX + 156, panelY + 94, -256, 32.0F, 1);
			        TextRenderer.drawTextStyled(frameBuffer, "驾驶您的赛车撞击赛道内的其他", panelX + 133, panelY + 94 + 35, -1, 18.0F, 100);
			        TextRenderer.drawTextStyled(frameBuffer, "车辆,可将其击毁,快去试试吧!", panelX + 133, panelY + 94 + 55, -1, 18.0F, 100);
			       }
			      
			      break;
			      
			    }
			   }
			
		// Slide the guide panel; once it is fully out, advance the guide step
		if (resultPending == -1) {
			if (slideOffset > -400) {
				slideOffset -= 20;
			} else if (slideOffset <= -400) {
				if (GameState.teachState == 2) {
					// Codes 10, 20 and 30 map to steps 1, 2 and 3. The overlay switch draws
					// nothing for these codes, because they fall to the default case. Only code 30
					// also raises teachState, which ends the teachState == 2 sequence.
					if (GameState.teachStep == 10) {
						GameState.teachStep = 1;
					} else if (GameState.teachStep == 20) {
						GameState.teachStep = 2;
					} else if (GameState.teachStep == 30) {
						GameState.teachStep = 3;
						GameState.teachState++;
					}
				}
				// Closing any guide resumes state 1 and sets resultPending to 0, which pins the
				// panel at -400 on later frames.
				setGameState(1);
				resultPending = 0;
			}
		} else if (resultPending == 1) {
			if (slideOffset < 0) {
				slideOffset += 20;
			}
		} else if (resultPending == 0) {
			slideOffset = -400;
		}

	}

	

	/**
	 * Receives the stateIdle settlement: marks finished2, keeps the record for drawResult's coin
	 * and gift counts, posts message 5 and copies the box gift type. reward must not be null,
	 * because its getters are called at once.
	 */
	public static void onTrackFinished(boolean success, RewardRecord reward) {
		 System.out.println("pve结算成功！ ");
		     finished2 = true;
		     rewardRecord = reward;
		     uiHandler.sendEmptyMessage(5);
		     boxGiftType = reward.getBoxGiftType();
		     System.out.println("trackFinishInfo.getBoxGift().getBoxType()" + reward.getBoxGift().getType());
		     System.out.println(reward.toString());
		 
			

	}

	/**
	 * Says whether a touch at (x, y) may steer. It returns false inside four fixed HUD boxes: the
	 * top strip x 298 to 488 above y 50, two boxes at x 10 to 85 (y 165 to 245 and 265 to 345),
	 * and one at x 700 to 770, y 280 to 340. Everywhere else it returns true.
	 */
	private static boolean isPlaceable(float x, float y) {
		if ((y < 50 && x > 298 && x < 488)|| (x >= 10 && x <= 85&&y>=165&&y<=245)
				||(x >= 10 && x <= 85&&y>=265&&y<=345)||(x >= 700 && x <= 770&&y>=280&&y<=340)) {
			DebugLog.warn("cant", "false");
			return false;
		} else {
			DebugLog.warn("cant", "true");
			return true;
		}
	}

	/**
	 * Picks a table by stage number: 0 to 5 layoutA, 6 to 15 layoutB, 16 and up layoutC.
	 * metricValue must be 0 or more. Row |car index - 6| also sets the car's tile laps and count.
	 * The result is the player's hit pause rate times column 0 (when perspective equals indexDj)
	 * or column 1, then kept at least (or at most) the car's own rate. For car 6 at stage 3,
	 * perspective 0, player rate 2.0 and car rate 2.1: 2.04 rises to 2.1.
	 */
	private float computeSpeedFactor(int perspective, int arrayIndex, int metricValue) {
		float[][] speedTable = null;

		if (metricValue >= 0 && metricValue <= 5) {
			speedTable = layoutA;
		} else if (metricValue >= 6 && metricValue <= 15) {
			speedTable = layoutB;
		} else if (metricValue >= 16) {
			speedTable = layoutC;
		}

		
		float referenceRatio = (perspective == indexDj) ? speedTable[Math.abs(arrayIndex - 6)][0]
				: speedTable[Math.abs(arrayIndex - 6)][1];
				cars[arrayIndex].setTileLaps((int)speedTable[Math.abs(arrayIndex - 6)][2]);
		cars[arrayIndex].setTileCount((int)speedTable[Math.abs(arrayIndex - 6)][3]);
	
		float dynamicRatio = playerCar.getHitPauseRate() * referenceRatio;

		if (perspective == indexDj) {
			if (!(dynamicRatio > cars[arrayIndex].getHitPauseRate())) {
				dynamicRatio = cars[arrayIndex].getHitPauseRate();
			}
		} else {
			if (!(dynamicRatio < cars[arrayIndex].getHitPauseRate())) {
				dynamicRatio = cars[arrayIndex].getHitPauseRate();
			}
		}
		return dynamicRatio;
	}

	/**
	 * Detaches every linked part of a car by setting it to null, so the old player drops those
	 * references before initRace replaces it; nothing is removed from the world here.
	 */
	private static void resetCar(Character car) {
		car.setOwner(null);
		car.setGuardEffect(null);
		car.setShadow(null);
		car.clearMesh(null);
		car.setPrevLinked(null);
		car.setNextLinked(null);
		car.setRangeNode(null);
		car.setPartBack(null);
		car.setMagnetNode(null);
		car.setPartLeft(null);
		car.setPartRight(null);
		car.clearMeshB(null);
		car.setShadowSprite(null);
		car.setHurtEffect(null);
		car.setPrevNode(null);
		car.setNextNode(null);
		
	}

	
	public static boolean isReady() {
		return false;
	}

	
	/**
	 * initRace sets it to 0, and drawResult adds it to the shown totals and to GameFacade.addGold.
	 */
	public static void addDistance(int delta) {
    accumulatedDistance += delta;
  }

    // Activates the next coin slot and picks the coin target for the current phase.
    public static void spawnGold() {
        // Each coin starts at screen centre 400, 240 with size 240, and updateCoins moves it from
        // there. Slots are reused in a ring of 20, so a 21st coin takes slot 0 even if that coin
        // is still flying.
        coinActive[slotIndex] = true;
        coinTimer[slotIndex] = 0;
        coinFrame[slotIndex] = 0;
        coinX[slotIndex] = 400;
        coinY[slotIndex] = 240;
        coinSize[slotIndex] = 240;

        slotIndex++;
        // Target per phase: phases 0 and 1 use 115, 92; phase 2 uses 710, 102 only before the
        // first lap; phase 4 uses 735, 65; other phases keep the previous target.
        if (phase == 0 || phase == 1) {
			BattleScene.goldsX1 = 115;
			BattleScene.goldsY1 = 92;
		}else if (phase == 2) {
			if(playerCar.getLastLapCount() <= 0) {
			BattleScene.goldsX1 = 710;
			BattleScene.goldsY1 = 102;
			}
		}else if (phase == 4) {
			BattleScene.goldsX1 = 735;
			BattleScene.goldsY1 = 65;
		}
        if (slotIndex >= 20) {
            slotIndex = 0;
        }
		System.out.println("goldsXY: " + BattleScene.goldsX1);
 
    }

    /**
     * Acts on a touch. Branches run in priority order: stuck dialog, failure offer, exit dialog,
     * item offer, then the per-mode handlers, the tutorial, countdown taps and finally the result
     * buttons. An open dialog therefore takes the touch from everything below it.
     */
    public static void handleTouch(float touchX, float touchY) {
		// A release ends the swipe that the press started (resetStage applies its boost), and the
		// same touch is then still handled by the branches below.
		if(BattleScene.boostActive) {
			BattleScene.resetStage();
		}
		// In the stuck dialog, held highlights are cleared first. The close box only dismisses;
		// the buy box starts a payment; any other touch returns with the dialog still open.
		if(GameState.isStuck) {
			if(BattleScene.closeButtonDown) {
				BattleScene.closeButtonDown = false;
			}
			if (BattleScene.secondButtonDown) {
				BattleScene.secondButtonDown = false;
			}
			if (BattleScene.confirmButtonDown) {
				BattleScene.confirmButtonDown = false;
			}
			if ((touchX > (float) (buttonX - 5)) && (touchX < (float) (buttonX + 36)) &&
                    (touchY > (float) (buttonY - 3)) && (touchY < (float) (buttonY + 35))) {
				GameState.isStuck = false;
			} else {
				if (!((touchX > (float) BattleScene.panelX3) && (touchX < (float) (BattleScene.panelX3 + 222)) &&
	                    (touchY > (float) BattleScene.panelY3) && (touchY < (float) (BattleScene.panelY3 + 95)))) {
					return;
				}
				GameState.isStuck = false;
				System.out.println("Commons.payTwiceIndex: " + GameState.deathCount);
				EventLogger.getInstance(MainActivity.appContext);
				Context context = MainActivity.appContext;
				String buyConfirmClick = UiKeys.buyConfirmClick;
				// deathCount 11 to 13 always pay through startPayWithCallback, whatever failIndex
				// is, and set GameState.isActive. Otherwise rewardLimit 1 chooses the callback
				// form and any other value plain startPay.
				if (GameState.deathCount == 11 || GameState.deathCount == 12 || 
						GameState.deathCount == 13) {
					if (failIndex == 0) {
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager tmp3 = PayManager.instance;
						PayManager.startPayWithCallback("", GameState.deathCount, GameState.playerName,
								GameState.adHandler, GameState.rewardAmount);
					} else {
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager tmp3 = PayManager.instance;
						PayManager.startPayWithCallback("", GameState.deathCount, GameState.playerName,
								GameState.adHandler, GameState.rewardAmount);
					}
					GameState.isActive = true;
					return;
				}
				if (GameState.rewardLimit == 1) {
					if (PayManager.instance == null) {
						PayManager.instance = new PayManager();
					}
					PayManager tmp2 = PayManager.instance;
					PayManager.startPayWithCallback("", GameState.deathCount, GameState.playerName,
							GameState.adHandler, GameState.rewardAmount);
				} else {
					if (PayManager.instance == null) {
						PayManager.instance = new PayManager();
					}
					PayManager tmp = PayManager.instance;
					PayManager.startPay("", GameState.deathCount, GameState.playerName);
				}
			}
			GameState.isActive = true;
		} else if (failDialogOpen) {
			// While the notice shows and countdown has run out, only the 307 to 499 by 335 to 397
			// button reacts. The first tap claims the stage reward through applyComboKeys and the
			// second hides the notice.
			if (BattleScene.noticeShown && BattleScene.countdown <= 0) {
				if ((touchX >= 307F) && (touchX <= 499F) &&
						(touchY >= 335F) && (touchY <= 397F)) {
					if (BattleScene.noticeConfirmed) {
						BattleScene.noticeShown = false;
					} else {
						BattleScene.noticeConfirmed = true;
						BattleScene.applyComboKeys();
					}
				}
			} else {
				if (BattleScene.confirmButtonDown) {
					BattleScene.confirmButtonDown = false;
				}
				System.out.println("FailConfirm_Index: " + BattleScene.failIndex + "--" + touchX +
						"--" + touchY);
				switch (BattleScene.failIndex) {
				case 0:
					// In offer 0 the close button first opens a skip confirmation. Confirming at
					// 428 to 588 by 335 to 389 closes the panel, sets acceleration so the next
					// stateIdle race builds car 6, sets pendingScreen 6 and records progress for
					// the next stage.
					if (BattleScene.skipConfirmShown) {
						if ((touchX > 428.0F) && (touchX < 588.0F) &&
								(touchY > 335.0F) && (touchY < 389.0F)) {
							BattleScene.skipHighlighted = false;
							BattleScene.failDialogOpen = false;
							BattleScene.acceleration = true;
							BattleScene.skipConfirmShown = false;
							BattleScene.pendingScreen = 6;
							ProgressPrefs.getInstance().setProgress(BaseScreen.pageIndex * 10 + BaseScreen.rowIndex + 1);
							break;
						}
						BattleScene.skipHighlighted = false;
						break;
					}
					if (BattleScene.closeHighlighted) {
						BattleScene.closeHighlighted = false;
					}
					if (BattleScene.buyHighlighted) {
						BattleScene.buyHighlighted = false;
					}
					if ((touchX >= BattleScene.panelX2 + 525) && (touchX <= BattleScene.panelX2 + 555) &&
							(touchY >= BattleScene.panelY2 + 56) && (touchY <= BattleScene.panelY2 + 86)) {
						BattleScene.skipConfirmShown = true;
						break;
					}
					// The buy box of each offer covers panelX2 + 375 to 618 and panelY2 + 269 to
					// 380. Offers 0 and 1 pay for product 13, offer 2 for 12 and offer 3 for 11,
					// each after setting spawnCount to 3.
					if ((touchX >= BattleScene.panelX2 + 375) && (touchX <= BattleScene.panelX2 + 618) &&
							(touchY >= BattleScene.panelY2 + 269) && (touchY <= BattleScene.panelY2 + 380)) {
						GameState.spawnCount = 3;
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager tmp2 = PayManager.instance;
						PayManager.startPayWithCallback("", 13,
								ProductConfig.productTypes[13], PayResultHandler.getInstance(), 25);
					}
					break;
				case 1:
					if (BattleScene.closeHighlighted) {
						BattleScene.closeHighlighted = false;
					}
					if (BattleScene.buyHighlighted) {
						BattleScene.buyHighlighted = false;
					}
					if ((touchX >= BattleScene.panelX2 + 525) && (touchX <= BattleScene.panelX2 + 555) &&
							(touchY >= BattleScene.panelY2 + 56) && (touchY <= BattleScene.panelY2 + 86)) {
						BattleScene.failDialogOpen = false;
						break;
					}
					if ((touchX >= BattleScene.panelX2 + 375) && (touchX <= BattleScene.panelX2 + 618) &&
							(touchY >= BattleScene.panelY2 + 269) && (touchY <= BattleScene.panelY2 + 380)) {
						GameState.spawnCount = 3;
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager tmp2 = PayManager.instance;
						PayManager.startPayWithCallback("", 13,
								ProductConfig.productTypes[13], PayResultHandler.getInstance(), 25);
					}
					break;
				case 2:
					if (BattleScene.closeHighlighted) {
						BattleScene.closeHighlighted = false;
					}
					if (BattleScene.buyHighlighted) {
						BattleScene.buyHighlighted = false;
					}
					if ((touchX >= BattleScene.panelX2 + 525) && (touchX <= BattleScene.panelX2 + 555) &&
							(touchY >= BattleScene.panelY2 + 56) && (touchY <= BattleScene.panelY2 + 86)) {
						BattleScene.failDialogOpen = false;
						break;
					}
					if ((touchX >= BattleScene.panelX2 + 375) && (touchX <= BattleScene.panelX2 + 618) &&
							(touchY >= BattleScene.panelY2 + 269) && (touchY <= BattleScene.panelY2 + 380)) {
						GameState.spawnCount = 3;
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager tmp2 = PayManager.instance;
						PayManager.startPayWithCallback("", 12,
								ProductConfig.productTypes[12], PayResultHandler.getInstance(), 26);
					}
					break;
				case 3:
					if (BattleScene.closeHighlighted) {
						BattleScene.closeHighlighted = false;
					}
					if (BattleScene.buyHighlighted) {
						BattleScene.buyHighlighted = false;
					}
					if ((touchX >= BattleScene.panelX2 + 525) && (touchX <= BattleScene.panelX2 + 555) &&
							(touchY >= BattleScene.panelY2 + 56) && (touchY <= BattleScene.panelY2 + 86)) {
						BattleScene.failDialogOpen = false;
						break;
					}
					if ((touchX >= BattleScene.panelX2 + 375) && (touchX <= BattleScene.panelX2 + 618) &&
							(touchY >= BattleScene.panelY2 + 269) && (touchY <= BattleScene.panelY2 + 380)) {
						GameState.spawnCount = 3;
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager tmp2 = PayManager.instance;
						PayManager.startPayWithCallback("", 11,
								ProductConfig.productTypes[11], PayResultHandler.getInstance(), 27);
					}
					break;
				default:
					break;
				}
				if (!BattleScene.skipConfirmShown && BattleScene.backRequested) {
					BattleScene.backRequested = false;
				}
			}
		} else if (BattleScene.busy) {
			if ((touchX >= BattleScene.backX) && (touchX <= BattleScene.backX + 32) &&
					(touchY >= BattleScene.dialogY + 4) && (touchY <= BattleScene.dialogY + 4 + 32)) {
				BattleScene.backHighlighted = false;
				BattleScene.offsetX = -1;
				setGameState(1);
			} else {
				BattleScene.backHighlighted = false;
			}
			if ((touchX >= BattleScene.confirmButtonX) && (touchX <= BattleScene.confirmButtonX + 126) &&
					(touchY >= BattleScene.dialogY + 45 - 3 + BattleScene.dialogHeight) &&
					(touchY <= BattleScene.dialogY + 45 - 3 + BattleScene.dialogHeight + 55)) {
				BattleScene.exitHighlighted = false;
				BattleScene.busy = false;
				BattleScene.world.removeAll();
				MemoryHelper.compact();
				GameView.mode = 0;
				BattleScene.resumeStage();
			} else {
				BattleScene.exitHighlighted = false;
			}
		} else if (BattleScene.canRestart) {
			if (BattleScene.closeHighlighted) {
				BattleScene.closeHighlighted = false;
			}
			if (BattleScene.buyHighlighted) {
				BattleScene.buyHighlighted = false;
			}
			if (BattleScene.backRequested) {
				BattleScene.backRequested = false;
			}
			if (BattleScene.countC == 6) {
				if ((touchX >= BattleScene.panelX2 + 535) && (touchX <= BattleScene.panelX2 + 565) &&
						(touchY >= BattleScene.panelY2 + 55) && (touchY <= BattleScene.panelY2 + 85)) {
					BattleScene.offsetX = -1;
					setGameState(1);
				} else if ((touchX >= BattleScene.panelX2 + 275) && (touchX <= BattleScene.panelX2 + 598) &&
						(touchY >= BattleScene.panelY2 + 255) && (touchY <= BattleScene.panelY2 + 400)) {
					BattleScene.handlePurchase(BattleScene.countC);
				}
			} else if ((touchX > BattleScene.panelX2 + 525) && (touchX < BattleScene.panelX2 + 555) &&
					(touchY > BattleScene.panelY2 + 24) && (touchY < BattleScene.panelY2 + 54)) {
				BattleScene.offsetX = -1;
				setGameState(1);
			} else if ((touchX > BattleScene.panelX2 + 202) && (touchX < BattleScene.panelX2 + 358) &&
					(touchY > BattleScene.panelY2 + 315) && (touchY < BattleScene.panelY2 + 366)) {
				BattleScene.handlePurchase(BattleScene.countC);
			}
		} else if (BattleScene.gameMode == BattleScene.MODE_ENDLESS) {
			if (BattleScene.phase == 2) {
				GameView.renderer.onRelease(touchX, touchY);
			} else if (BattleScene.phase == 4) {
				com.jallatro.garage.RaceHud.onTouchUp2(touchX, touchY);
			}
		} else if (BattleScene.gameMode == BattleScene.stateEnd) {
			TrackRenderer.onTouchDown(touchX, touchY);
		} else if (BattleScene.phase == 1) {
			GameScreen.dotouchup(touchX, touchY);
		} else if (BattleScene.phase == 2) {
			GameView.renderer.onRelease(touchX, touchY);
		} else if (BattleScene.phase == 3) {
			RaceScene.isPlaceable(touchX, touchY);
		} else if (BattleScene.phase2 == 1) {
			GameView.dialog.onRelease(touchX, touchY);
		} else if ((BattleScene.phase2 != 3) && (BattleScene.phase2 != 2)) {
			if (BattleScene.phase2 == 5) {
				// The tutorial runs only with teachState 2. teachStep 0 picks difficulty (box one
				// gives 1, box two gives 0), 1 applies the effect at most once and jumps to 20,
				// and 2 jumps to 30.
				if ((GameState.teachState == 2) && (GameState.teachStep == 0)) {
					if ((touchX >= BattleScene.boxOneX) && (touchX <= BattleScene.boxOneX + 180) &&
							(touchY >= BattleScene.boxOneY) && (touchY <= BattleScene.boxOneY + 180)) {
						GameState.difficulty = 1;
						GameState.teachStep = 1;
						setGameState(1);
					} else if ((touchX >= BattleScene.boxTwoX) && (touchX <= BattleScene.boxTwoX + 180) &&
							(touchY >= BattleScene.boxTwoY) && (touchY <= BattleScene.boxTwoY + 180)) {
						GameState.difficulty = 0;
						GameState.teachStep = 1;
						setGameState(1);
					}
				} else if ((GameState.teachState == 2) && (GameState.teachStep == 1)) {
					if ((touchX > 571F) && (touchX < 663F) &&
							(touchY > 360F) && (touchY < 474F)) {
						// cameraLocked2 keeps a second tap from applying the effect again.
						// resultPending -1 then slides the guide out, and drawOverlay turns code
						// 20 into step 2.
						if (!cameraLocked2) {
							cameraLocked2 = true;
							playerCar.applyEffect(playerCar.getHp(), playerCar.getJumpHeight());
						}
						GameState.teachStep = 20;
						resultPending = -1;
					}
				} else if ((GameState.teachState == 2) && (GameState.teachStep == 2) &&
						(touchX > 5F) && (touchX < 97F) &&
						(touchY > 272F) && (touchY < 386F)) {
					BattleScene.accumTime = gameTime + 1000L;
					BattleScene.playerCar.applyEffect(8, BattleScene.playerCar.getBoostTimer());
					GameState.teachStep = 30;
					resultPending = -1;
					GameFacade.getInstance();
					GameFacade.updateTeach();
				}
			}
		} else if (BattleScene.countdown > 0) {
			// Taps on the result page count the wait down by 30.
			BattleScene.countdown -= 30;
		} else if (BattleScene.noticeShown && BattleScene.countdown <= 0) {
			if ((touchX >= 307F) && (touchX <= 499F) &&
					(touchY >= 335F) && (touchY <= 397F)) {
				if (BattleScene.noticeConfirmed) {
					BattleScene.noticeShown = false;
				} else {
					BattleScene.noticeConfirmed = true;
					BattleScene.applyComboKeys();
				}
			}
		} else {
			// Result buttons. Phase 2 uses y 421 to 471 with back at x 322 to 442 and the other
			// button at 500 to 620. Other phases use y 404 to 454 with back at 153 to 273 and next
			// at 523 to 643. A win goes to nextStage for stage indexes below 49; otherwise paused
			// is cleared so the next drawScene rebuilds the race through initRace, after
			// advanceToNextLevel.
			if (BattleScene.flagE) {
				BattleScene.flagE = false;
			}
			if (BattleScene.flagF) {
				BattleScene.flagF = false;
			}
			if (BattleScene.flagG) {
				BattleScene.flagG = false;
			}
			if (BattleScene.phase == 2) {
				if ((touchY >= 421F) && (touchY <= 471F)) {
					if ((touchX >= 322F) && (touchX <= 442F)) {
						BattleScene.world.removeAll();
						MemoryHelper.compact();
						GameView.mode = 0;
						BattleScene.resumeStage();
					} else if ((touchX >= 500F) && (touchX <= 620F)) {
						if (BattleScene.phase2 == 3) {
							if ((BaseScreen.pageIndex * 10 + BaseScreen.rowIndex) < 49) {
								BattleScene.nextStage();
							}
						} else {
							BattleScene.paused = false;
							BattleScene.advanceToNextLevel();
						}
					}
				}
			} else if ((touchY >= 404F) && (touchY <= 454F)) {
				if ((touchX >= 153F) && (touchX <= 273F)) {
					BattleScene.world.removeAll();
					MemoryHelper.compact();
					GameView.mode = 0;
					BattleScene.resumeStage();
					EventLogger.getInstance(MainActivity.globalContext);
				} else if ((touchX >= 523F) && (touchX <= 643F)) {
					if (BattleScene.laneCount < 4) {
						if ((BaseScreen.pageIndex * 10 + BaseScreen.rowIndex) < 49) {
							BattleScene.nextStage();
							EventLogger.getInstance(MainActivity.globalContext);
						}
					} else {
						BattleScene.paused = false;
						BattleScene.advanceToNextLevel();
						EventLogger.getInstance(MainActivity.globalContext);
					}
				}
			}
		}
	}

  
  protected static void openPanel(int todo) {
	  if(GameState.teachState != 2) {
			setGameState(5);
			BattleScene.canRestart = true;
			BattleScene.offsetX = 1;
			int mode = BattleScene.gameMode;
			int endState = BattleScene.stateEnd;
			BattleScene.countC = todo;
		}
    
  }

	// Battle scene. drawResult draws the race result page (结算界面): the reward icons and counts,
	// the gift panel, and the win or loss banners.
	public static void drawResult(GL10 gl) {
		// One-time setup on the first result frame, since initRace clears initialized. It resets
		// the star and particle state, stops music, records the place and distance, picks the
		// banner and uploads the result. Everything after this block redraws every frame.
		if (!initialized) {
			animValue1 = 0;
			animValue2 = 0;
			animValue3 = 0;
			animValue5 = 0;
			animValue6 = 0;
			animValue7 = 0;
			animValue4 = 0;
			laneOffsets = new float[] { 10, 10, 10 };
			laneBlocked = new boolean[] { false, false, false };
			laneCounts = new int[] { 0, 0, 0 };
			index = 0;
			// All 10 particle slots are marked free so updateParticles fills them on its first
			// call.
			for (int h = 0; h < frameFlags.length; h++) {
				frameFlags[h] = true;
			}
			flagCF = false;
			flagCH = false;
			flagCG = false;
			alphaLevel = 0;
			maxAlpha = 20;
			initialized = true;
			flag = true;
			lapTime = gameTime;

			MusicPlayer.stopMusic();

			// Snapshot of the place for the star count.
			lapCount = laneCount;
			GameFacade.getInstance().addTaskProgress(9, playerCar.getDistance());

			if (phase2 == 3) {
				if (gameMode == stateIdle) {
					EventConstants.postMessage(
							"4",
							EventConstants.stPveGamemainOver,
							"" + (BaseScreen.pageIndex * 10 + BaseScreen.rowIndex), "0");
				}
				// Phase 3 places by kill count against the targets: at least the high target gives
				// 1, at least the mid target gives 2, anything lower 3. With targets 20, 10, 5, 12
				// kills gives 2.
				if (phase == 3) {
					if (RaceScene.updateVehicles() >= bonusCounts[0]) {
						lastText = "new_win_1";
						lapCount = 1;
						laneCount = 1;
					} else if (RaceScene.updateVehicles() >= bonusCounts[1]
							&& RaceScene.updateVehicles() <= bonusCounts[0]) {
						lastText = "new_win_2";
						lapCount = 2;
						laneCount = 2;
					} else {
						lastText = "new_win_3";
						lapCount = 3;
						laneCount = 3;
					}
				} else {
					// Places 1 to 3 name their banner directly; a larger place still shows
					// new_win_1.
					if (laneCount <= 3) {
						lastText = "new_win_" + laneCount;
					} else {
						lastText = "new_win_1";
					}
				}
				MusicPlayer.playEffect(SoundEffectLoader.musicSuccessSound,
						0.8f, 0, 0l);
				// A win runs checkResult only after a try-car race; a loss runs it only when
				// MainActivity.flagA is set.
				if (gameMode == stateIdle) {
					if (acceleration) {
						checkResult();
					}
				}
			} else {
				lastText = "new_lost";
				// On a loss, places under 4 become 10, so the star loop count 4 - lapCount is
				// negative and no star is drawn.
				if (lapCount < 4) {
					lapCount = 10;
				}
				MusicPlayer.playEffect(SoundEffectLoader.musicFailSound, 0.8f,
						0, 0l);
				if (gameMode == stateIdle) {
					if (MainActivity.flagA) {
						checkResult();
					}
				}
			}

			// stateIdle uploads a record with track id stage + 1, lapTime, the place as stars and
			// the level's gold; other modes settle through settleBattle with the place.
			if (gameMode == stateIdle) {

				int trackId = BaseScreen.pageIndex * 10 + BaseScreen.rowIndex + 1;
				long lapTimeValue = lapTime;
				int starCount = lapCount;
				int goldCount = ((Opponent) GameDataSaver.getInstance().getSkillList().get(BaseScreen.pageIndex * 10 + BaseScreen.rowIndex)).getGold();
				boolean accelerated = acceleration;
				System.out.println("开始pve上传  结算！");
				System.out.println("trackId" + trackId + "trackStar" + starCount
						+ "trackGold" + goldCount);

				uiHandler.sendEmptyMessage(4);

				GameFacade.getInstance().sendRecord(trackId, lapTimeValue, starCount,
						goldCount, accelerated);
			} else {
				settleBattle(laneCount);
			}

			// Gold collected during the race is added once, here.
			GameFacade.getInstance().addGold(accumulatedDistance);

			EventLogger.getInstance(MainActivity.globalContext);
			EventLogger.logEvent(MainActivity.appContext, "f_over");
		}

		SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
		SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_bg.png", 0, 168);
		if (gameMode == MODE_ENDLESS) {
			if (phase == 2) {
				SpriteDrawer.drawAnimFrame(frameBuffer,
						"car4_boss_jiesuan_huan1.png", 26, 150, 0, 0, 255,
						false, null, 250);
				SpriteDrawer.drawAnimFrame(frameBuffer,
						"car4_boss_jiesuan_huan2.png", 26, 150, 0, 0, 255,
						false, null, -250);

				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_ziti1.png", 523, 181);
				if (phase2 == 3) {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_jalrolin.png", 5, 67);
					// battleId picks the layout. 1 shows four rows and 2 adds two gift rows from
					// rewardList. 3 shows only gold and indexS, and others three rows. The coin
					// total is baseReward + coinCount2 × 10 + accumulatedDistance: 100, 5 and 30
					// give 180.
					if (battleId == 1) {
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_duobao_tubiao_jinbi.png", 525, 217, 37, 26);//金币

						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 229, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 229, 13, 0xffffffff);

						TextRenderer.drawGLText(gl, "X"
								+ (baseReward + RaceScreen.coinCount2 * 10 + accumulatedDistance),
								664, 231, 13, 0xffffffff);

						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao2.png", 526, 258, 32,
								30);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 265, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 266, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + boxGiftType, 664, 268, 13,
								0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao3.png", 526, 299, 33,
								21);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 301, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 302, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + indexS, 664, 304, 13,
								0xffffffff);
						SpriteDrawer.drawTextureSized(frameBuffer,
								"car-zhujiemian-zuanshi.png", 526, 340, 32, 23);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 342, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 343, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + goldReward, 664, 345, 13,
								0xffffffff);
					} else if (battleId == 2) {
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_duobao_tubiao_jinbi.png", 523, 217, 37, 26);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 229, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 229, 13, 0xffffffff);

						TextRenderer.drawGLText(gl, "X"
								+ (baseReward + RaceScreen.coinCount2 * 10 + accumulatedDistance),
								664, 231, 13, 0xffffffff);

						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao2.png", 526, 258, 32,
								30);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 265, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 266, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + boxGiftType, 664, 268, 13,
								0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao3.png", 526, 299, 33,
								21);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 301, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 302, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + indexS, 664, 304, 13,
								0xffffffff);
						SpriteDrawer.drawTextureSized(frameBuffer,
								"car-zhujiemian-zuanshi.png", 528, 340, 32, 23);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 342, 184, 18);
						TextRenderer.drawGLText(gl, "获得", 610, 343, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + goldReward, 664, 345, 13,
								0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 337, 313, 184, 18);
						SpriteDrawer.drawSpriteSized(frameBuffer, giftIconNames[((Gift) rewardList.get(0))
										.getTypeId()], 356, 307, 30, 30);
						TextRenderer.drawGLText(gl, "获得", 394, 314, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + 1, 448, 316, 13,
								0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 337, 354, 184, 18);
						SpriteDrawer.drawSpriteSized(frameBuffer, giftIconNames[((Gift) rewardList.get(1))
										.getTypeId()], 356, 348, 30, 30);
						TextRenderer.drawGLText(gl, "获得", 394, 355, 13, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + 1, 448, 357, 13,
								0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car-jiesuan-lihe.png", 255, 263, 120, 180);
					} else if (battleId == 3) {
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_duobao_tubiao_jinbi.png", 526, 221, 56, 40);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 232);
						TextRenderer.drawGLText(gl, "获得", 610, 233, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + accumulatedDistance, 664,
								235, 23, 0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao3.png", 526, 320, 40,
								25);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 322);
						TextRenderer.drawGLText(gl, "获得", 610, 323, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + indexS, 664, 325, 23,
								0xffffffff);
					} else {
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_duobao_tubiao_jinbi.png", 516, 221, 56, 40);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 232);
						TextRenderer.drawGLText(gl, "获得", 610, 233, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X"
								+ (baseReward + RaceScreen.coinCount2 * 10 + accumulatedDistance),
								664, 235, 23, 0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao2.png", 526, 278, 45,
								42);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 285);
						TextRenderer.drawGLText(gl, "获得", 610, 286, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + boxGiftType, 664, 288, 23,
								0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao3.png", 529, 336, 40,
								25);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 338);
						TextRenderer.drawGLText(gl, "获得", 610, 339, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + indexS, 664, 341, 23,
								0xffffffff);
					}
				} else if (phase2 == 2) {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_guai.png", 5, 67);
					if (battleId == 0) {
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_duobao_tubiao_jinbi.png", 518, 221, 56, 40);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 232);
						TextRenderer.drawGLText(gl, "获得", 610, 233, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + (baseReward + accumulatedDistance), 664,
								235, 23, 0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao2.png", 526, 298, 45,
								42);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 305);
						TextRenderer.drawGLText(gl, "获得", 610, 306, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + boxGiftType, 664, 308, 23,
								0xffffffff);
					} else if (battleId == 3) {
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_duobao_tubiao_jinbi.png", 526, 221, 56, 40);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 232);
						TextRenderer.drawGLText(gl, "获得", 610, 233, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + (baseReward + accumulatedDistance), 664,
								235, 23, 0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao3.png", 526, 318, 40,
								25);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 320);
						TextRenderer.drawGLText(gl, "获得", 610, 321, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + indexS, 664, 323, 23,
								0xffffffff);
					} else {
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_duobao_tubiao_jinbi.png", 516, 221, 56, 40);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 232);
						TextRenderer.drawGLText(gl, "获得", 610, 233, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + (baseReward + accumulatedDistance), 664,
								235, 23, 0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao2.png", 526, 278, 45,
								42);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 285);
						TextRenderer.drawGLText(gl, "获得", 610, 286, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + boxGiftType, 664, 288, 23,
								0xffffffff);
						SpriteDrawer.drawSpriteSized(frameBuffer,
								"car4_jiesuan_star_tubiao3.png", 526, 336, 40,
								25);
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_tiao.png", 583, 338);
						TextRenderer.drawGLText(gl, "获得", 610, 339, 23, 0xffffffff);
						TextRenderer.drawGLText(gl, "X" + indexS, 664, 341, 23,
								0xffffffff);
					}
				}
				if (flagE) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_greenp.png", 346, 404,
							0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shangcheng_button_greenp.png", 346, 404);
				}
				TextRenderer.drawGLText(gl, "返 回", 390, 421, 19, 0xffffffff);
				// The ribbon scales in by alphaStep until it reaches 1 and is then drawn plain.
				if (alphaLevel < 1) {
					alphaLevel += alphaStep;
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_boss_jiesuan_cibang.png", 253, 61, alphaLevel);
				} else {
					alphaLevel = 1;
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_cibang.png", 253, 61);
				}
				if (phase2 == 3) {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_shengli.png", 306, 72);

					// Once the ribbon is in, the title shrinks from 20 by minAlpha each frame;
					// when it settles at 1 the particles start.
					if (alphaLevel == 1) {
						if (maxAlpha > 1) {
							maxAlpha *= minAlpha;
							SpriteDrawer.drawSpriteScaled(frameBuffer,
									"car4_boss_jiesuan_ziti2.png", 325, 137,
									maxAlpha);
						} else {
							maxAlpha = 1;
							SpriteDrawer.drawSprite(frameBuffer,
									"car4_boss_jiesuan_ziti2.png", 325, 137);
						}
					}
					if (maxAlpha == 1) {
						updateParticles();
					}
				} else if (phase2 == 2) {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_shibai.png", 306, 72);

					if (alphaLevel == 1) {
						if (maxAlpha > 1) {
							maxAlpha *= minAlpha;
							SpriteDrawer.drawSpriteScaled(frameBuffer,
									"car4_boss_jiesuan_ziti3.png", 325, 137,
									maxAlpha);
						} else {
							maxAlpha = 1;
							SpriteDrawer.drawSprite(frameBuffer,
									"car4_boss_jiesuan_ziti3.png", 325, 137);
						}
					}
				}

			} else {
				System.out.println("gameoversco: " + baseReward + "--"
						+ accumulatedDistance);
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_ziti1.png", 13, 228);
				SpriteDrawer.drawSpriteSized(frameBuffer,
						"car4_duobao_tubiao_jinbi.png", 256, 295, 93, 66);
				TextRenderer.drawGLText(gl, "X"
						+ (baseReward + accumulatedDistance), 345, 336, 23,
						0xffffffff);
				if (phase2 == 3) {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_cibang.png", 253, 61);
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_shengli.png", 306, 72);
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_jiesuan_star_bg.png", 347, 121);
					// Draws 4 - lapCount stars, so place 2 gives 2. Star 0 shrinks from 10 by
					// maxSpeed each frame (5, 2.5, 1.25, then clamped to 1). Each later star
					// starts only when the previous one is at 1 with its shake counter back at 0.
					// A landing plays its sound once, only while GameState.paused is true, and
					// starts a 10-frame shake.
					for (int i = 0; i < 4 - lapCount; i++) {
						if (i == 0) {
							if (laneOffsets[i] > 1) {
								laneOffsets[i] *= maxSpeed;
								SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
										"car4_jiesuan_star_" + (i + 1) + ".png", 348,
										133, 0, 0, 255, false, null,
										laneOffsets[i]);
							} else if (laneOffsets[i] <= 1) {
								if (!laneBlocked[i]) {
									if (GameState.paused) {
										MusicPlayer.soundPool
												.play(
														(Integer) MusicPlayer.soundIds
																.get(SoundEffectLoader.paixingxingSound),
														1.0f, 1.0f, 0, 0, 1.0f);
									}
									laneCounts[i] = 10;
									laneBlocked[i] = true;
								}
								laneOffsets[i] = 1;
								SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
										"car4_jiesuan_star_" + (i + 1) + ".png",
										348, 133, 0, 0, 255, false, null,
										laneOffsets[i]);
							}
						} else {
							if (laneOffsets[i - 1] == 1
									&& laneCounts[i - 1] == 0
									&& laneOffsets[i] > 1) {
								laneOffsets[i] *= maxSpeed;
								if (i == 1) {
									SpriteDrawer
											.drawSpriteColoredScaled(
													frameBuffer,
													"car4_jiesuan_star_" + (i + 1)
															+ ".png", 386, 120,
													0, 0, 255, false, null,
													laneOffsets[i]);
								} else {
									SpriteDrawer
											.drawSpriteColoredScaled(
													frameBuffer,
													"car4_jiesuan_star_" + (i + 1)
															+ ".png", 431, 133,
													0, 0, 255, false, null,
													laneOffsets[i]);
								}
							} else if (laneOffsets[i - 1] == 1
									&& laneCounts[i - 1] == 0
									&& laneOffsets[i] <= 1) {
								if (!laneBlocked[i]) {
									if (GameState.paused) {
										MusicPlayer.soundPool
												.play(
														(Integer) MusicPlayer.soundIds
																.get(SoundEffectLoader.paixingxingSound),
														1.0f, 1.0f, 0, 0, 1.0f);
									}
									laneCounts[i] = 10;
									laneBlocked[i] = true;
								}
								laneOffsets[i] = 1;
								if (i == 1) {
									SpriteDrawer
											.drawSpriteColoredScaled(
													frameBuffer,
													"car4_jiesuan_star_" + (i + 1)
															+ ".png", 386, 120,
													0, 0, 255, false, null,
													laneOffsets[i]);
								} else {
									SpriteDrawer
											.drawSpriteColoredScaled(
													frameBuffer,
													"car4_jiesuan_star_" + (i + 1)
															+ ".png", 431, 133,
													0, 0, 255, false, null,
													laneOffsets[i]);
								}
							}
						}
						// Shake the picture while a star has just landed
						if (laneCounts[i] > 1) {
							laneCounts[i]--;
							// The shake sets SpriteDrawer.offsetX to -10, -10, +10, +10 in a
							// repeating cycle while the counter falls from 10. At 1 it re-centres
							// offsetX and drops the counter to 0, which lets the next star begin.
							switch (index) {
							case 0:
								SpriteDrawer.offsetX = -10;
								break;
							case 1:
								SpriteDrawer.offsetX = -10;
								break;
							case 2:
								SpriteDrawer.offsetX = 10;
								break;
							case 3:
								SpriteDrawer.offsetX = 10;
								break;
							}
							index++;
							if (index > 3) {
								index = 0;
							}
						} else {
							if (laneCounts[i] == 1) {
								SpriteDrawer.offsetX = 0;
								laneCounts[i]--;
							}
						}
						// Particles start once the last star has landed.
						if (i == 4 - lapCount - 1 && laneOffsets[i] == 1) {
							updateParticles();
						}
					}
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_jiesuan_star_ziti1.png", 322, 173);
				} else if (phase2 == 2) {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_cibang.png", 253, 61);
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_boss_jiesuan_shibai.png", 306, 72);

					SpriteDrawer.drawSprite(frameBuffer,
							"car4_jiesuan_star_tubiao1.png", 338, 110);
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_jiesuan_star_ziti2.png", 314, 177);
				}

				if (flagE) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_greenp.png", 359, 404,
							0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shangcheng_button_greenp.png", 359, 404);
				}
				TextRenderer.drawGLText(gl, "返 回", 401, 423, 19, 0xffffffff);
			}
		} else if (phase == 2) {
			SpriteDrawer.drawAnimFrame(frameBuffer,
					"car4_boss_jiesuan_huan1.png", 26, 150, 0, 0, 255, false,
					null, 250);
			SpriteDrawer.drawAnimFrame(frameBuffer,
					"car4_boss_jiesuan_huan2.png", 26, 150, 0, 0, 255, false,
					null, -250);

			if (phase2 == 3) {
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_jalrolin.png", 5, 67);
			} else if (phase2 == 2) {
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_guai.png", 5, 67);
			}
			SpriteDrawer.drawSprite(frameBuffer,
					"car4_boss_jiesuan_ziti1.png", 523, 181);

			SpriteDrawer.drawSpriteSized(frameBuffer,
					"car4_duobao_tubiao_jinbi.png", 506, 221, 56, 40);
			SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_tiao.png",
					583, 232);
			TextRenderer.drawGLText(gl, "获得", 610, 233, 23, 0xffffffff);
			if (phase2 == 3) {

				// A win adds coinCount2 × 10 to the coin total; a loss shows the record's coins
				// plus distance only.
				TextRenderer.drawGLText(gl, "X"
						+ (rewardRecord.getCoinCount() + RaceScreen.coinCount2 * 10 + accumulatedDistance), 664, 235,
						23, 0xffffffff);
			} else if (phase2 == 2) {
				TextRenderer.drawGLText(gl, "X" + (rewardRecord.getCoinCount() + accumulatedDistance), 664, 235,
						23, 0xffffffff);
			}
			SpriteDrawer.drawSpriteSized(frameBuffer,
					"car4_jiesuan_star_tubiao2.png", 516, 298, 46, 43);
			SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_tiao.png",
					583, 305);
			TextRenderer.drawGLText(gl, "获得", 610, 306, 23, 0xffffffff);
			TextRenderer.drawGLText(gl, "X" + rewardRecord.getBoxGiftCount(), 664, 308, 23,
					0xffffffff);
			if (flagE) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_shangcheng_button_greenp.png", 271, 404, 0.9f);
			} else {
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_shangcheng_button_greenp.png", 271, 404);
			}
			TextRenderer.drawGLText(gl, "返回选关", 302, 421, 19, 0xffffffff);
			if (alphaLevel < 1) {
				alphaLevel += alphaStep;
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_boss_jiesuan_cibang.png", 253, 61, alphaLevel);
			} else {
				alphaLevel = 1;
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_cibang.png", 253, 61);
			}
			if (phase2 == 3) {
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_shengli.png", 306, 72);
				if (alphaLevel == 1) {
					if (maxAlpha > 1) {
						maxAlpha *= minAlpha;
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car4_boss_jiesuan_ziti2.png", 325, 137, maxAlpha);
					} else {
						maxAlpha = 1;
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_ziti2.png", 325, 137);
					}
				}

				if (flagF) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 500, 404,
							0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 500, 404);
				}
				TextRenderer.drawGLText(gl, "下一关", 539, 421, 19, 0xffffffff);

				if (maxAlpha == 1) {
					updateParticles();
				}
			} else if (phase2 == 2) {
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_shibai.png", 306, 72);
				if (alphaLevel == 1) {
					if (maxAlpha > 1) {
						maxAlpha *= minAlpha;
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car4_boss_jiesuan_ziti3.png", 325, 137, maxAlpha);
					} else {
						maxAlpha = 1;
						SpriteDrawer.drawSprite(frameBuffer,
								"car4_boss_jiesuan_ziti3.png", 325, 137);
					}
				}
				if (flagG) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 500, 404,
							0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 500, 404);
				}
				TextRenderer.drawGLText(gl, "再来一次", 529, 421, 19, 0xffffffff);
			}

		} else {

			SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_ziti1.png", 13, 228);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_duobao_tubiao_jinbi.png", 206, 295, 93, 66);
			TextRenderer.drawGLText(gl, "X" + (rewardRecord.getCoinCount() + accumulatedDistance), 295, 336, 23, 0xffffffff);
			SpriteDrawer.drawSprite(frameBuffer, "car4_jiesuan_star_tubiao2.png", 530, 305);
			TextRenderer.drawGLText(gl, "X" + rewardRecord.getBoxGiftCount(), 596, 342, 23, 0xffffffff);
			if (phase2 == 3) {
				SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_cibang.png", 253, 61);
				SpriteDrawer.drawSprite(frameBuffer, "car4_boss_jiesuan_shengli.png", 306, 72);
				SpriteDrawer.drawSprite(frameBuffer, "car4_jiesuan_star_bg.png", 347, 121);
				for (int i = 0; i < 4 - lapCount; i++) {
					if (i == 0) {
						if (laneOffsets[i] > 1) {
							laneOffsets[i] *= maxSpeed;
							SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
									"car4_jiesuan_star_" + (i + 1) + ".png",
									348, 133, 0, 0, 255, false, null,
									laneOffsets[i]);
						} else if (laneOffsets[i] <= 1) {
							if (!laneBlocked[i]) {
								if (GameState.paused) {
									MusicPlayer.soundPool.play(
											(Integer) MusicPlayer.soundIds
													.get(SoundEffectLoader.paixingxingSound),
											1.0f, 1.0f, 0, 0, 1.0f);
								}
								laneCounts[i] = 10;
								laneBlocked[i] = true;
							}
							laneOffsets[i] = 1;
							SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
									"car4_jiesuan_star_" + (i + 1) + ".png",
									348, 133, 0, 0, 255, false, null,
									laneOffsets[i]);
						}
					} else {
						if (laneOffsets[i - 1] == 1 && laneCounts[i - 1] == 0
								&& laneOffsets[i] > 1) {
							laneOffsets[i] *= maxSpeed;
							if (i == 1) {
								SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
										"car4_jiesuan_star_" + (i + 1) + ".png",
										386, 120, 0, 0, 255, false, null,
										laneOffsets[i]);
							} else {
								SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
										"car4_jiesuan_star_" + (i + 1) + ".png",
										431, 133, 0, 0, 255, false, null,
										laneOffsets[i]);
							}
						} else if (laneOffsets[i - 1] == 1
								&& laneCounts[i - 1] == 0
								&& laneOffsets[i] <= 1) {
							if (!laneBlocked[i]) {
								if (GameState.paused) {
									MusicPlayer.soundPool.play(
											(Integer) MusicPlayer.soundIds
													.get(SoundEffectLoader.paixingxingSound),
											1.0f, 1.0f, 0, 0, 1.0f);
								}
								laneCounts[i] = 10;
								laneBlocked[i] = true;
							}
							laneOffsets[i] = 1;
							if (i == 1) {
								SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
										"car4_jiesuan_star_" + (i + 1) + ".png",
										386, 120, 0, 0, 255, false, null,
										laneOffsets[i]);
							} else {
								SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
										"car4_jiesuan_star_" + (i + 1) + ".png",
										431, 133, 0, 0, 255, false, null,
										laneOffsets[i]);
							}
						}
					}
					// Shake the picture while a star has just landed
					if (laneCounts[i] > 1) {
						laneCounts[i]--;
						switch (index) {
						case 0:
							SpriteDrawer.offsetX = -10;
							break;
						case 1:
							SpriteDrawer.offsetX = -10;
							break;
						case 2:
							SpriteDrawer.offsetX = 10;
							break;
						case 3:
							SpriteDrawer.offsetX = 10;
							break;
						}
						index++;
						if (index > 3) {
							index = 0;
						}
					} else {
						if (laneCounts[i] == 1) {
							SpriteDrawer.offsetX = 0;
							laneCounts[i]--;
						}
					}
					if (i == 4 - lapCount - 1 && laneOffsets[i] == 1) {
						updateParticles();
					}
				}
				SpriteDrawer.drawSprite(frameBuffer, "car4_jiesuan_star_ziti1.png", 322, 173);
				if (flagE) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_greenp.png", 153, 404, 0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car4_shangcheng_button_greenp.png", 153,
							404);
				}
				TextRenderer.drawGLText(gl, "选  关", 190, 423, 19, 0xffffffff);
				if (flagF) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 523, 404,
							0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 523, 404);
				}
				TextRenderer.drawGLText(gl, "下一关", 564, 423, 19, 0xffffffff);
			} else if (phase2 == 2) {
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_cibang.png", 253, 61);
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_boss_jiesuan_shibai.png", 306, 72);

				SpriteDrawer.drawSprite(frameBuffer,
						"car4_jiesuan_star_tubiao1.png", 338, 110);
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_jiesuan_star_ziti2.png", 314, 177);

				if (flagE) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_greenp.png", 153, 404, 0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shangcheng_button_greenp.png", 153, 404);
				}
				TextRenderer.drawGLText(gl, "返 回", 193, 421, 19, 0xffffffff);
				if (flagG) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 523, 404,
							0.9f);
				} else {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shangcheng_button_yellowp.png", 523, 404);
				}
				TextRenderer.drawGLText(gl, "再来一次", 557, 421, 19, 0xffffffff);
			}
		}

		if (showPurchasePanel) {
			drawPurchasePanel();
		}

		// The gift panel waits until the taps have run countdown to 0 or below.
		if (showGiftPanel && countdown <= 0) {
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			if (panelFadeTick < panelFadeTicks) {
				panelFadeTick++;
			}
			float scale1 = (float) panelFadeTick / panelFadeTicks;
			SpriteDrawer.drawSpriteScaled(frameBuffer, "car_duobao_diban0.png", 12, 22,
					0.8f * scale1);

			if (panelFadeTick >= panelFadeTicks) {
				SpriteDrawer.drawAnimFrame(frameBuffer,
						"car_duobao_diban1.png", 226, 66, 326, 326, 255, false,
						null, 300);
				float scale = (float) panelScaleTick / panelScaleTicks;
				if (giftExpanded) {

					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car_duobao_kuang.png", 290, 112, scale);
					// Reward icons are drawn by bonusItemIds index: four entries give a 2 by 2
					// grid, five give two above and three below.
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							bonusIconNames[bonusItemIds[0]], 250, 77,
							0.6f * scale);
					TextRenderer.drawGLText(gl, "X" + bonusItemCounts[0], 315, 179,
							(int) (15 * scale), 0xffffffff);
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car_duobao_kuang.png", 410, 112, scale);
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							bonusIconNames[bonusItemIds[1]], 370, 77,
							0.6f * scale);
					// Counts above 1000 are drawn 10 px further left to fit.
					if (bonusItemCounts[1] > 1000) {
						TextRenderer.drawGLText(gl, "X" + bonusItemCounts[1], 435, 179,
								(int) (15 * scale), 0xffffffff);
					} else {
						TextRenderer.drawGLText(gl, "X" + bonusItemCounts[1], 445, 179,
								(int) (15 * scale), 0xffffffff);
					}
					if (bonusItemIds.length == 4) {
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car_duobao_kuang.png", 290, 212, scale);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								bonusIconNames[bonusItemIds[2]], 250, 177,
								0.6f * scale);
						TextRenderer.drawGLText(gl, "X" + bonusItemCounts[2], 335, 279,
								(int) (15 * scale), 0xffffffff);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car_duobao_kuang.png", 410, 212, scale);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								bonusIconNames[bonusItemIds[3]], 370, 177,
								0.6f * scale);
						TextRenderer.drawGLText(gl, "X" + bonusItemCounts[3], 445, 279,
								(int) (15 * scale), 0xffffffff);
					} else if (bonusItemIds.length == 5) {
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car_duobao_kuang.png", 240, 212, scale);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								bonusIconNames[bonusItemIds[2]], 200, 177,
								0.6f * scale);
						TextRenderer.drawGLText(gl, "X" + bonusItemCounts[2], 285, 279,
								(int) (15 * scale), 0xffffffff);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car_duobao_kuang.png", 350, 212, scale);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								bonusIconNames[bonusItemIds[3]], 310, 177,
								0.6f * scale);
						TextRenderer.drawGLText(gl, "X" + bonusItemCounts[3], 385, 279,
								(int) (15 * scale), 0xffffffff);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car_duobao_kuang.png", 460, 212, scale);
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								bonusIconNames[bonusItemIds[4]], 420, 177,
								0.6f * scale);
						TextRenderer.drawGLText(gl, "X" + bonusItemCounts[4], 495, 279,
								(int) (15 * scale), 0xffffffff);
					}
					if (confirmPressed) {
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car_duobao_queding0.png", 307, 335, 0.9f);
					} else {
						SpriteDrawer.drawSprite(frameBuffer,
								"car_duobao_queding0.png", 307, 335);
					}
				} else {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car_11yue_libao.png", 340, 180, scale);
					if (confirmPressed) {
						SpriteDrawer.drawSpriteScaled(frameBuffer,
								"car_11yue_lingqu.png", 307, 335, 0.9f);
					} else {
						SpriteDrawer.drawSprite(frameBuffer,
								"car_11yue_lingqu.png", 307, 335);
					}
				}

			}
			TextRenderer.drawGLText(gl, "恭喜您获得通关大礼包", 258, 51, 34, 0xffffffff);
			// The gift box shrinks away first, then the item list grows in
			if (giftAnimating) {
				if (giftExpanded) {
					panelScaleTick += 2;
					if (panelScaleTick >= panelScaleTicks) {
						panelScaleTick = panelScaleTicks;
					}
				} else {
					panelScaleTick -= 2;
					if (panelScaleTick <= 0) {
						giftExpanded = true;
					}
				}
			}
		}
	}

	public static void setStage(int mode) {
		gameMode = mode;
	}

	/**
	 * Star burst on the result page, 10 slots. A free slot gets a random start x of 328 to 467 and
	 * y of 100 to 149, a scale of 0.3 to 1.0, one of two arcs, a y limit of 160 to 310 and a delay
	 * of 0 to 100 frames.
	 */
	public static void updateParticles() {

		for (int i = 0; i < historySize; i++) {
			if (frameFlags[i] == true) {
				float[] particle = new float[7];
				particle[0] = (int) (Math.random() * 140) + 328; // x
				particle[1] = (int) (Math.random() * 50) + 100; // y
				if (Math.random() < 0.33f) {
					particle[2] = 1;
				} else if (Math.random() >= 0.33f && Math.random() < 0.66f) {
					particle[2] = 2;
				} else {
					particle[2] = 3;
				}
				float random = (float) Math.random();
				particle[3] = 0.3f + random * 0.7f;// 缩放

				if (Math.random() < 0.5)
					particle[4] = 1;
				else {
					particle[4] = 2;
				}
				particle[5] = (float) (Math.random() * 150) + 160;
				particle[6] = (float) (Math.random() * 100);
				frameTable[i] = particle;
				historyY[i] = 0;
				historyA[i] = 0;
				frameFlags[i] = false;
			}
		}

		for (int i = 0; i < historySize; i++) {
			if (!frameFlags[i]) {
				// The delay drops by 1 each frame; below 10 the star moves 5 px sideways per frame
				// along its arc.
				frameTable[i][6] -= 1;
				if (frameTable[i][6] < 10) {
					historyY[i] += 5;
					// Parabolic path: with a step count of 5 the y offset is (5 - 100)² × 80 /
					// 10000 - 80 = -7.8. It reaches -80 at 100 and returns to 0 at 200, so the
					// star rises and falls back.
					historyZ[i] = (historyY[i] - 100) * (historyY[i] - 100)
							* 80 / 10000 - 80;
					historyA[i] -= 5;
					historyX[i] = (historyA[i] + 100) * (historyA[i] + 100)
							* 80 / 10000 - 80;
					if (frameTable[i][1] + historyZ[i] < frameTable[i][5]) {
						// The seventh argument is (1 - y / limit) × 10, truncated, which shrinks
						// toward 0 as the star nears its limit. A star past the limit frees its
						// slot.
						float drarphp = 1
								- (frameTable[i][1] + historyZ[i])
								/ frameTable[i][5];
						if (frameTable[i][4] == 1) {
							SpriteDrawer.drawSpriteColored(frameBuffer,
									"jiesuan_shengli_texiao_star1.png",
									(int) (frameTable[i][0] + historyY[i]),
									(int) (frameTable[i][1] + historyZ[i]),
									(int) (frameTable[i][3] * 44),
									(int) (frameTable[i][3] * 44),
									(int) (drarphp * 10), false, null);
						} else {
							SpriteDrawer.drawSpriteColored(frameBuffer,
									"jiesuan_shengli_texiao_star1.png",
									(int) (frameTable[i][0] + historyA[i]),
									(int) (frameTable[i][1] + historyX[i]),
									(int) (frameTable[i][3] * 44),
									(int) (frameTable[i][3] * 44),
									(int) (drarphp * 10), false, null);
						}
					} else {
						frameFlags[i] = true;
					}
				}
			}
		}
	}

	/**
	 * Draws the item offer chosen by openPanel through countC: 0 and 3 one panel, 1 and 4 another,
	 * 2 and 5 the third, and 6 a larger panel slid by overlayOffsetY. Other values draw nothing.
	 */
	protected static void drawScreen() {
		switch (countC) {
		case 0:
			drawHuojianPanel();
			break;
		case 1:
			drawLibaoPanel();
			break;
		case 2:
			drawChongciPanel();
			break;
		case 3:
			drawHuojianPanel();
			break;
		case 4:
			drawLibaoPanel();
			break;
		case 5:
			drawChongciPanel();
			break;
		case 6:
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800,
					480);

			SpriteDrawer
					.drawSpriteSized(frameBuffer, "car_jifeitanchuang_diban1.png",
							panelX2 - 35, panelY2 + overlayOffsetY,

							637, 364);

			SpriteDrawer.drawCharSprites(frameBuffer, "g15",
					panelX2 + 60, panelY2 + overlayOffsetY + 200,
					"car_jifeitanchuang_shub_", 18);

			SpriteDrawer.drawCharSprites(frameBuffer, "g15",
					panelX2 + 185, panelY2 + overlayOffsetY + 200,
					"car_jifeitanchuang_shub_", 18);

			SpriteDrawer.drawCharSprites(frameBuffer, "g15",
					panelX2 + 310, panelY2 + overlayOffsetY + 200,

					"car_jifeitanchuang_shub_", 18);

			SpriteDrawer.drawSprite(frameBuffer,
					"car_jifeitanchuang_6_jinbi.png", panelX2 + 425, panelY2
							+ overlayOffsetY + 155);

			SpriteDrawer.drawCharSprites(frameBuffer, "g5w",
					panelX2 + 430, panelY2 + overlayOffsetY + 200,

					"car_jifeitanchuang_shub_", 18);

			if (backPressed) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_erci_button_cha_pass.png", panelX2 + 535,

						panelY2 + overlayOffsetY + 55, 0.9f);

			} else {
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_erci_button_cha_nomal.png", panelX2 + 535,

						panelY2 + overlayOffsetY + 55);
			}

			SpriteDrawer
					.drawSprite(frameBuffer,
							"car_jifeitanchuang_6_biaotou.png", panelX2 + 166,

							panelY2 + overlayOffsetY + 7);

			SpriteDrawer
					.drawSprite(frameBuffer,
							"car_jifeitanchuang_zhifu.png", panelX2 + 58,

							panelY2 + overlayOffsetY + 96);

			SpriteDrawer
					.drawSprite(frameBuffer,
							"car_jifeitanchuang_6.png", panelX2 + 410,

							panelY2 + overlayOffsetY + 90);

			SpriteDrawer
					.drawSprite(
							frameBuffer,
							"car_jifeitanchuang_6_wenzi.png", panelX2 + 30,

							panelY2 + overlayOffsetY + 243);
			animTick++;

			// 购买按钮在 5 帧图之间循环
			if (buyEnabled) {
				SpriteDrawer
						.drawSpriteScaled(
								frameBuffer,
								"car_jifeitanchuang_goumai"
										+ String.valueOf(animTick / 10 % 5 + 1)
										+ ".png",
								panelX2 + 435 - 60, panelY2 + overlayOffsetY
										+ 268, 0.9f);

			} else {
				SpriteDrawer
						.drawSprite(
								frameBuffer,
								"car_jifeitanchuang_goumai"
										+ String.valueOf(animTick / 10 % 5 + 1)
										+ ".png", panelX2 + 435 - 60,

								panelY2 + overlayOffsetY + 268);
			}

			break;

		}
	}

	// 绘制结算背景动画面板，处理不同胜负状态的展示效果
	public static void drawResultBanner() {
		if (phase2 == 3) {// 胜利标志的动画：圆圈、文字1、文字2 依次弹出
			// Each image eases in at its own speed. The scale grows by the speed until it passes
			// 1, then the speed is damped by 0.8 once per overshoot while the scale steps back.
			// With 0.3 the scale goes 0.3, 0.6, 0.9, 1.2, then 0.96 with step 0.24. It ends when
			// the speed is 0.05 or less, and the next image starts.
			if (ambientR > 0.05) {
				if (circleScale < 1) {
					circleScale += ambientR;
					easingFlipped = false;
				} else if (circleScale > 1) {
					if (!easingFlipped) {
						ambientR *= bounceDamping;
						easingFlipped = true;
					}
					circleScale -= ambientR;
				}
				SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
						"car4_shengli_yuan.png", 300, -20, 0, 0, 255, false,
						null, circleScale);
			} else {
				SpriteDrawer.drawAtlasSprite(frameBuffer,
						"car4_shengli_yuan.png", 300, -20, 0, 0, 255, false,
						null);

				if (ambientG > 0.05) {
					if (lightY < 1) {
						lightY += ambientG;
						easingFlipped = false;
					} else if (lightY > 1) {
						if (!easingFlipped) {
							ambientG *= bounceDamping;
							easingFlipped = true;
						}
						lightY -= ambientG;
					}
					SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
							"car4_shengli_ziti1.png", 260, 45, 0, 0, 255,
							false, null, lightY);
				} else {
					SpriteDrawer.drawAtlasSprite(frameBuffer,
							"car4_shengli_ziti1.png", 260, 45, 0, 0, 255,
							false, null);

					if (ambientB > 0.05) {
						if (lightZ < 1) {
							lightZ += ambientB;
							easingFlipped = false;
						} else if (lightZ > 1) {
							if (!easingFlipped) {
								ambientB *= bounceDamping;
								easingFlipped = true;
							}
							lightZ -= ambientB;
						}
						SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
								"car4_shengli_ziti2.png", 384, 28, 0, 0, 255,
								false, null, lightZ);

					} else {
						// 绘制最终的文字
						SpriteDrawer.drawAtlasSprite(frameBuffer,
								"car4_shengli_ziti2.png", 384, 28, 0, 0, 255,
								false, null);
					}
				}
			}

		}

		else { // 与胜利分支类似，但针对失败标志（car4_shibai_*.png）

			// The loss banner eases the same way with the other images, 80 px lower.
			if (ambientR > 0.05) {
				if (circleScale < 1) {
					circleScale += ambientR;
					easingFlipped = false;
				} else if (circleScale > 1) {
					if (!easingFlipped) {
						ambientR *= bounceDamping;
						easingFlipped = true;
					}
					circleScale -= ambientR;
				}

				SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
						"car4_shibai_yuan.png", 300, 60, 0, 0, 255, false,
						null, circleScale);
			} else {
				SpriteDrawer.drawAtlasSprite(frameBuffer,
						"car4_shibai_yuan.png", 300, 60, 0, 0, 255, false, null);

				if (ambientG > 0.05) {
					if (lightY < 1) {
						lightY += ambientG;
						easingFlipped = false;
					} else if (lightY > 1) {
						if (!easingFlipped) {
							ambientG *= bounceDamping;
							easingFlipped = true;
						}
						lightY -= ambientG;
					}
					SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
							"car4_shibai_ziti1.png", 260, 125, 0, 0, 255,
							false, null, lightY);

				} else {
					SpriteDrawer.drawAtlasSprite(frameBuffer,
							"car4_shibai_ziti1.png", 260, 125, 0, 0, 255,
							false, null);

					if (ambientB > 0.05) {
						if (lightZ < 1) {
							lightZ += ambientB;
							easingFlipped = false;
						} else if (lightZ > 1) {
							if (!easingFlipped) {
								ambientB *= bounceDamping;
								easingFlipped = true;
							}
							lightZ -= ambientB;
						}
						SpriteDrawer.drawSpriteColoredScaled(frameBuffer,
								"car4_shibai_ziti2.png", 384, 108, 0, 0, 255,
								false, null, lightZ);
					} else {
						// 绘制最终的文字
						SpriteDrawer.drawAtlasSprite(frameBuffer,
								"car4_shibai_ziti2.png", 384, 108, 0, 0, 255,
								false, null);

					}
				}
			}
		}
	}

	/**
	 * The only place phase2 is written. Entering 3 posts message 9 once if flagGS is set. On a
	 * stateIdle win on row 4 or 9 of a page, it also fills the reward arrays and opens the bonus
	 * panel if TrackPrefs still allows the claim.
	 */
	public static void setGameState(int state) {
		phase2 = state;
		if (state == 3 && flagGS) {
			uiHandler.sendEmptyMessage(9);
			flagGS = false;
		}
		// 每十关中的第 5 关和第 10 关可领取胜利奖励
		if (state == 3 && BattleScene.gameMode == stateIdle) {
			if (BaseScreen.rowIndex == 4 || BaseScreen.rowIndex == 9) {
				int i = BaseScreen.pageIndex * 10 + BaseScreen.rowIndex;
				// Rewards grow with the stage. Stages 4, 14, 24 and 34 give four entries, gold
				// from 5000 to 50000 plus three props. Stages 9 to 44 give five entries: diamonds,
				// gold, then three props.
				if (TrackPrefs.getInstance().canClaimPveGameWinReward(i)) {
					bonusPanelOpen = true;
					if (i == 4) {
						bonusItemIds = new int[4];
						bonusItemIds[0] = 0;
						bonusItemIds[1] = 2;
						bonusItemIds[2] = 3;
						bonusItemIds[3] = 4;
						bonusItemCounts = new int[4];
						bonusItemCounts[0] = 5000;
						bonusItemCounts[1] = 1;
						bonusItemCounts[2] = 1;
						bonusItemCounts[3] = 1;
					} else if (i == 9) {
						bonusItemIds = new int[5];
						bonusItemIds[0] = 1;
						bonusItemIds[1] = 0;
						bonusItemIds[2] = 2;
						bonusItemIds[3] = 3;
						bonusItemIds[4] = 4;

						bonusItemCounts = new int[5];
						bonusItemCounts[0] = 100;
						bonusItemCounts[1] = 10000;
						bonusItemCounts[2] = 2;
						bonusItemCounts[3] = 2;
						bonusItemCounts[4] = 2;

					} else if (i == 14) {
						bonusItemIds = new int[4];
						bonusItemIds[0] = 0;
						bonusItemIds[1] = 2;
						bonusItemIds[2] = 3;
						bonusItemIds[3] = 4;
						bonusItemCounts = new int[4];
						bonusItemCounts[0] = 20000;
						bonusItemCounts[1] = 2;
						bonusItemCounts[2] = 2;
						bonusItemCounts[3] = 2;
					} else if (i == 19) {
						bonusItemIds = new int[5];
						bonusItemIds[0] = 1;
						bonusItemIds[1] = 0;
						bonusItemIds[2] = 2;
						bonusItemIds[3] = 3;
						bonusItemIds[4] = 4;
						bonusItemCounts = new int[5];
						bonusItemCounts[0] = 100;
						bonusItemCounts[1] = 20000;
						bonusItemCounts[2] = 2;
						bonusItemCounts[3] = 2;
						bonusItemCounts[4] = 2;

					} else if (i == 24) {
						bonusItemIds = new int[4];
						bonusItemIds[0] = 0;
						bonusItemIds[1] = 2;
						bonusItemIds[2] = 3;
						bonusItemIds[3] = 4;
						bonusItemCounts = new int[4];
						bonusItemCounts[0] = 30000;
						bonusItemCounts[1] = 2;
						bonusItemCounts[2] = 2;
						bonusItemCounts[3] = 2;
					} else if (i == 29) {
						bonusItemIds = new int[5];
						bonusItemIds[0] = 1;
						bonusItemIds[1] = 0;
						bonusItemIds[2] = 2;
						bonusItemIds[3] = 3;
						bonusItemIds[4] = 4;
						bonusItemCounts = new int[5];
						bonusItemCounts[0] = 200;
						bonusItemCounts[1] = 30000;
						bonusItemCounts[2] = 3;
						bonusItemCounts[3] = 3;
						bonusItemCounts[4] = 3;

					} else if (i == 34) {
						bonusItemIds = new int[4];
						bonusItemIds[0] = 0;
						bonusItemIds[1] = 2;
						bonusItemIds[2] = 3;
						bonusItemIds[3] = 4;
						bonusItemCounts = new int[4];
						bonusItemCounts[0] = 50000;
						bonusItemCounts[1] = 3;
						bonusItemCounts[2] = 3;
						bonusItemCounts[3] = 3;
					} else if (i == 39) {
						bonusItemIds = new int[5];
						bonusItemIds[0] = 1;
						bonusItemIds[1] = 0;
						bonusItemIds[2] = 2;
						bonusItemIds[3] = 3;
						bonusItemIds[4] = 4;
						bonusItemCounts = new int[5];
						bonusItemCounts[0] = 200;
						bonusItemCounts[1] = 50000;
						bonusItemCounts[2] = 5;
						bonusItemCounts[3] = 5;
						bonusItemCounts[4] = 5;

					} else if (i == 44) {
						bonusItemIds = new int[5];
						bonusItemIds[0] = 1;
						bonusItemIds[1] = 0;
						bonusItemIds[2] = 2;
						bonusItemIds[3] = 3;
						bonusItemIds[4] = 4;
						bonusItemCounts = new int[5];
						bonusItemCounts[0] = 200;
						bonusItemCounts[1] = 100000;
						bonusItemCounts[2] = 5;
						bonusItemCounts[3] = 5;
						bonusItemCounts[4] = 5;

					}
				}
			}
		}

	}

	// 对阶段道具进行随机生成和分布。
	// 存储卡片池和待处理对象，
	// 使用随机数生成器来随机选择道具，
	// 并在指定的位置添加这些道具到效果管理器中。
	// 该方法支持不同的游戏模式和阶段
	protected static void spawnStageItems() {
		// Phase 1 places GameScreen.scoreF bean items in widening bands: item i goes between 30 %
		// and 40 % of the route times (i + 1).
		if (phase == 1) {
			for (int i = 0; i < GameScreen.scoreF; i++) {// 场景豆
				if (ModelManager.instance == null)
					ModelManager.instance = new ModelManager();
				effectManager.addItem(
						MathUtils.randomInt((int) (playerCar.track.pointCount * 0.3f
								* (i + 1)), (int) (playerCar.track.pointCount * 0.4f
								* (i + 1))),
						1,
						9,
						ModelManager.instance.effectModels[17]);
			}

		} else if (BattleScene.gameMode == stateEnd) {
			if (ModelManager.instance == null)
				ModelManager.instance = new ModelManager();
			effectManager.addItem(
					MathUtils.randomInt((int) (playerCar.track.pointCount * 0.1f),
							(int) (playerCar.track.pointCount * 0.3f)), 1, 9,
					ModelManager.instance.effectModels[17]);

			if (ModelManager.instance == null)
				ModelManager.instance = new ModelManager();
			effectManager.addItem(
					MathUtils.randomInt((int) (playerCar.track.pointCount * 0.4f),
							(int) (playerCar.track.pointCount * 0.6f)), 1, 9,
					ModelManager.instance.effectModels[17]);// 场景豆

			if (ModelManager.instance == null)
				ModelManager.instance = new ModelManager();
			effectManager.addItem(
					MathUtils.randomInt((int) (playerCar.track.pointCount * 0.7f),
							(int) (playerCar.track.pointCount * 0.9f)), 1, 9,
					ModelManager.instance.effectModels[17]);// 场景豆

			// With flagY, 9 distinct cards are drawn from cardPool, which needs at least 9
			// entries, and a value from 1 to 3 is added. The ten are then shuffled onto bands 8 %
			// apart: item i lands between 8 % × (i + 1) and 8 % × (i + 2), so the last is near 80
			// to 88 %.
			if (MainActivity.flagY) {// 下一关发卡
				cache = new HashMap();
				cardPoolList = new ArrayList();
				pendingObjects = new ArrayList();
				for (int i = 0; i < cardPool.length; i++) {
					cardPoolList.add(cardPool[i]);
				}
				random = new Random();
				for (int i = 0; i < 9; i++) {
					int randomIndex = random.nextInt(cardPoolList.size());
					int cardCode = (Integer) cardPoolList.remove(randomIndex);
					pendingObjects.add(cardCode);// 增加抽卡
				}

				int magic = (int) (Math.random() * 3) + 1;
				pendingObjects.add(magic);

				for (int i = 0; i < 10; i++) {
					int randomIndex = random.nextInt(pendingObjects.size());
					int itemCode = (Integer) pendingObjects
							.remove(randomIndex);
					effectManager
							.addItem(MathUtils
									.randomInt(
											(int) (playerCar.track.pointCount * 0.08f * (i + 1)),
											(int) (playerCar.track.pointCount * 0.08f * (i + 2))),
									itemCode);// 往下添加道具
				}
			}

		}
	}

	public static void onIdle(int startY) {
	}

	public static void useLightning() {
		// Both item buttons wait 2000 ms of gameTime after a lightning.
		accumTime = gameTime + 2000L;
		// 11 is the max HP initRace gives the player, so the player's lightning uses its bonus
		// range as the duration; any other max HP uses the boost timer.
		if (playerCar.getMaxHp() == 11) {
			playerCar.applyEffect(playerCar.getMaxHp(), playerCar.getBonusRange());
		} else {
			playerCar.applyEffect(playerCar.getMaxHp(),
					playerCar.getBoostTimer());
		}

	}

	public static void finishPhase(int scrollSpeed) {
		// Changes only the race kind; phase2 is untouched.
		phase = 2;
	}

	protected static void toggleMusic() {
		// GameState.paused is saved as the musicOn preference, so true means music on: flipping to
		// false pauses playback and flipping to true resumes it.
		GameState.paused = !GameState.paused;
		VibrationHelper.setBoolPref("musicOn", GameState.paused);
		if (!GameState.paused) {
			MusicPlayer.pauseMusic();
		} else {
			MusicPlayer.resumeMusic();
		}
	}

	public static void startSwipe(int startY) {
		// Only the first call of a swipe records the start, so repeated calls while boostActive
		// keep the time that updateFrame measures boostStartTime from.
		if (!boostActive) {
			raceStartNanos = gameTime;
		}
		boostActive = true;

		chainCount = startY;
		// Side -1 gives a random steer from 0 to 0.4 and side 1 the same amount negated; other
		// values keep the previous amount.
		if (chainCount == -1) {
			bonusTimer2 = MathUtils.randomFloat(0.0F, 0.4f);
		} else if (chainCount == 1) {
			bonusTimer2 = -MathUtils.randomFloat(0.0F, 0.4f);
		}
	}

	public static void advanceToNextLevel() {
		// Selects the stage from the current entry's reward id, records progress as stage + 1 and
		// sets ShopScreen.mode 7.
		GameState.adRewardVideo = GameState.adPlayer
				.selectStage(((RoundInfo) GameState.pendingList.get(
						BaseScreen.pageIndex * 10 + BaseScreen.rowIndex)).getRewardId());
		ProgressPrefs.getInstance().setProgress(BaseScreen.pageIndex * 10 + BaseScreen.rowIndex + 1);// 排位+1
		ShopScreen.mode = 7;
	}

	public static void damageBoss(int damage) {
		// At 1 or below, unless the race is already won, hp is clamped to 1, state 3 is set and
		// coinCount2 × 10 is submitted as the score. Hp 25 hit for 30 is clamped to 1 and wins.
		bossHp += -damage;
		if (bossHp <= 1 && phase2 != 3) {
			bossHp = 1;
			BattleScene.setGameState(3);
			GameFacade.getInstance().submitScore(RaceScreen.coinCount2 * 10);
			System.out.println("bossgameover: " + RaceScreen.coinCount2 * 10);
		}
	}

	// 向前进1关阶段
	public static void nextStage() {// 过关后
		// Row 9 wraps to row 0 of the next page, so page 1 row 9 becomes page 2 row 0 (stage 20).
		// The world is then cleared, and a round of type 2 opens state 7; any other opens state 18
		// with subState 23 and shop mode 7.
		if (BaseScreen.rowIndex == 9) {
			BaseScreen.rowIndex = 0;
			BaseScreen.pageIndex++;
		} else {
			BaseScreen.rowIndex++;
		}
		world.removeAll();
		GameView.mode = 0;
		if (ModelManager.instance == null)
			ModelManager.instance = new ModelManager();
		ModelManager.instance.getCars();
		int myGamePosition = BaseScreen.pageIndex * 10 + BaseScreen.rowIndex;
		if (((RoundInfo) DrawCache.getInstance().getRounds().get(myGamePosition)).getType() == 2) {
			BaseScreen.setState(7);
		} else {
			BaseScreen.subState = 23;
			BaseScreen.showingDialog = false;
			ShopScreen.mode = 7;
			BaseScreen.setState(18);
		}
		BaseScreen.stageReady = true;
		BaseScreen.showingCarPreview = false;
	}

    /**
     * 金币足够时直接购买道具，否则发起支付
     */
    private static void handlePurchase(int itemType) {
        // Items 0 to 2 cost 200. If affordable, the matching pack is bought, the local count
        // refreshed, the panel closed and play resumed; otherwise payRemaining is called with 200
        // and the item index. Item 6 always goes to product 10, and other values do nothing.
        switch (itemType) {
            case 0:
                if (BaseScreen.canAfford(200)) {
                    System.out.println("\u4e70\u5bfc\u5f39");
                    GameFacade.getInstance();
                    GameFacade.buyStrengthPack(10);
                    bombLevel = ItemBag.getInstance().getCount(0);
                    canRestart = false;
                    setGameState(1);
                    break;
                }
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.payRemaining(200, PayResultHandler.getInstance(), 0);
                break;
            case 1:
                if (BaseScreen.canAfford(200)) {
                    System.out.println("\u4e70\u95ea\u7535");
                    GameFacade.getInstance();
                    GameFacade.buyGoldPack(10);
                    bonusB = ItemBag.getInstance().getCount(1);
                    canRestart = false;
                    setGameState(1);
                    break;
                }
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.payRemaining(200, PayResultHandler.getInstance(), 1);
                break;
            case 2:
                if (BaseScreen.canAfford(200)) {
                    System.out.println("\u4e70\u52a0\u901f");
                    GameFacade.getInstance();
                    GameFacade.buyPropPack(10);
                    bonusC = ItemBag.getInstance().getCount(2);
                    canRestart = false;
                    setGameState(1);
                    break;
                }
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.payRemaining(200, PayResultHandler.getInstance(), 2);
                break;
            case 6:
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.startPayWithCallback("", 10, ProductConfig.productNames[10], PayResultHandler.getInstance(), 28);
                break;
            default:
                break;
        }
    }

    public static int getRaceMode() {
        return gameMode;
    }

    public static int getPhase() {
        // Returns phase2, the play state, not phase.
        return phase2;
    }

    /**
     * 发放本关通关奖励（每关只发一次）
     */
    protected static boolean applyComboKeys() {
        int stage = BaseScreen.pageIndex * 10 + BaseScreen.rowIndex;
        if (TrackPrefs.getInstance().canClaimPveGameWinReward(stage)) {
            // Four counts mean gold then props 0 to 2; five mean diamonds, gold, then props 0 to
            // 2, matching what setGameState builds. The stage is marked afterwards, so a second
            // call finds the claim spent and grants nothing. It always returns true.
            if (bonusItemCounts.length == 4) {
                GameFacade.getInstance();
                GameFacade.addGold(bonusItemCounts[0]);
                GameFacade.getInstance();
                GameFacade.addProp(0, bonusItemCounts[1]);
                GameFacade.getInstance();
                GameFacade.addProp(1, bonusItemCounts[2]);
                GameFacade.getInstance();
                GameFacade.addProp(2, bonusItemCounts[3]);
            } else if (bonusItemCounts.length == 5) {
                GameFacade.getInstance();
                GameFacade.addGold(bonusItemCounts[1]);
                GameFacade.getInstance();
                GameFacade.addDiamond(bonusItemCounts[0]);
                GameFacade.getInstance();
                GameFacade.addProp(0, bonusItemCounts[2]);
                GameFacade.getInstance();
                GameFacade.addProp(1, bonusItemCounts[3]);
                GameFacade.getInstance();
                GameFacade.addProp(2, bonusItemCounts[4]);
            }
            TrackPrefs.getInstance().markPveGameWinReward(stage);
        }
        return true;
    }

    public static void updateElapsedTime() {
        // Pause bookkeeping for the race clock. Entering state 5 records pauseStart once; back in
        // state 1 the paused span is added to playStart, so a pause from 10000 to 13000 adds 3000.
        // It then calls requestExit, which opens the exit dialog when the window has focus.
        if (phase2 == 3 || phase2 == 2) {
            return;
        }
        if (phase2 == 5 && pauseStart < 0L) {
            pauseStart = System.currentTimeMillis();
        } else if (phase2 == 1 && pauseStart > 0L) {
            playStart += System.currentTimeMillis() - pauseStart;
            pauseStart = -1;
        }
        requestExit();
    }

    public static void resumeStage() {
        MainActivity.flagX = true;
        if (MainActivity.needsResumeSync) {
            MainActivity.needsResumeSync = false;
        }
        // Leaves for the screen of the race's mode: state 13 for endless, 6 for stateEnd, 11
        // otherwise.
        if (gameMode == MODE_ENDLESS) {
            BaseScreen.setState(13);
        } else if (gameMode == stateEnd) {
            BaseScreen.setState(6);
        } else {
            BaseScreen.setState(11);
        }
        MusicPlayer.playMusicFile("bg_main.ogg");
        MusicPlayer.getMediaPlayer().setVolume(1.0f, 1.0f);
    }

    public static int getRaceState() {
        return phase;
    }

    public static void resetStage() {
        // Ends a swipe. Levels 11 and up apply effect 0 with level × 150 and set bonusReady;
        // levels 1 to 10 apply effect 2 with level × 350 unless cameraLocked2; level 0 or less
        // applies nothing. Level 6 gives 2100 and level 12 gives 1800. drawBonusHud later counts
        // the level down by the same 350 or 150 ms.
        if ((bonusLevel > 10) || (bonusLevel <= 0)) {
            if (bonusLevel >= 11) {
                playerCar.applyEffect(0, bonusLevel * 150);
                bonusReady = true;
            }
        } else if (!cameraLocked2) {
            playerCar.applyEffect(2, bonusLevel * 350);
        }
        boostActive = false;
        bonusTimer2 = 0.0f;
        boostSpeed = 0.0f;
        lapProgress = 0.0f;
        chainCount = 0;
        brakeActive = false;
        boostStartTime = 0L;
        // The level is kept so drawBonusHud keeps showing it as the effect runs down.
        itemCount = bonusLevel;
    }

    public static void drawBonusHud() {
        // Charge gauge, drawn only in state 1. While a swipe is held the level is bonusBase plus 1
        // per 500 ms held, capped at 15, so 1.6 s from 0 gives 3.
        if (phase2 == 1) {
            SpriteDrawer.drawSprite(frameBuffer, "car_youxinei_danqidikuang.png", 285, 20);
            if (bonusReady && bonusLevel == 0) {
                bonusReady = false;
            }
            if (boostActive && !bonusReady) {
                bonusLevel = bonusBase + (int) (boostStartTime / 500L);
                if (bonusLevel > 15) {
                    bonusLevel = 15;
                }
            } else {
                // After release the level is the shadow's remaining time divided by 150 or 350 ms,
                // depending on bonusReady, and bonusBase follows it so a new swipe continues from
                // there. Level n draws segments 0 to n - 1.
                if (itemCount > 0) {
                    if (bonusReady) {
                        if (playerCar.getShadow().getExpireAt() > gameTime && phase2 == 1) {
                            bonusLevel = (int) ((playerCar.getShadow().getExpireAt() - gameTime) / 150L);
                            if (bonusLevel < 0) {
                                bonusLevel = 0;
                            }
                        } else if (playerCar.getShadow().getExpireAt() <= gameTime && phase2 == 1) {
                            bonusLevel = 0;
                        }
                    } else if (playerCar.getShadow().getExpireAt() > gameTime && phase2 == 1) {
                        bonusLevel = (int) ((playerCar.getShadow().getExpireAt() - gameTime) / 350L);
                        if (bonusLevel < 0) {
                            bonusLevel = 0;
                        }
                    } else if (playerCar.getShadow().getExpireAt() <= gameTime && phase2 == 1) {
                        bonusLevel = 0;
                    }
                }
                bonusBase = bonusLevel;
            }
            if (bonusLevel > 0) {
                for (int i = 1; i <= bonusLevel; i++) {
                    SpriteDrawer.drawSprite(frameBuffer, "car_youxinei_danqi" + (i - 1) + ".png", 285, 20);
                }
            }
        }
    }

    /**
     * Movement after the race ends, run by drawScene while countdown is above 0 in states 2 and 3.
     * The first call in phase 2 hides the bullets and coins. The player coasts at half its base
     * speed. Opponents whose distance has reached cullDistance are lifted and hidden with their
     * parts, and the three player effects are hidden.
     */
    private void updateVehicles() {
        if (!bossAlerted && phase == 2) {
            BulletPool.getInstance().hideBullets();
            for (int i = 0; i < bonusList.size(); i++) {
                if (((Character) bonusList.get(i)).getVisibility()) {
                    ((Character) bonusList.get(i)).setVisibility(false);
                }
            }
            bossAlerted = true;
        }
        MathUtils.resetOrientation(playerCar);
        playerCar.getZAxis();
        playerCar.advanceBack(playerCar.baseSpeed * 0.5f, playerCar.laneOffset);
        playerCar.rotateLegs();
        for (int index = 0; index < cars.length; index++) {
            SimpleVector scaledZAxis = cars[index].getZAxis();
            scaledZAxis.scalarMul((-cars[index].getSpeed()) * fpsScale);
            if (cars[index].getDistance() < cullDistance && cars[index].getVisibility()) {
                if (gameTime > 0L && phase2 == 1) {
                    if (phase == 3 && cars[index].isPicked() && cars[index].getVisibility()) {
                        cars[index].onPickResult();
                    } else {
                        // Cars 0 to 2 keep their current max HP while GameState.teachState is 2.
                        if (index != 0 && index != 1 && index != 2 || GameState.teachState != 2) {
                            cars[index].setSpeed(cars[index].getSpeed() + cars[index].getHitRadius());
                        }
                        cars[index].translate(scaledZAxis);
                        if (!cars[index].getLinkedTarget().getVisibility()) {
                            MathUtils.resetOrientation(cars[index]);
                        }
                        cars[index].rotateLegs();
                        cars[index].rotateY(-cars[index].turnOffset);
                    }
                    if (gameMode == stateIdle) {
                        // A random modulo plus a coin flip makes this an occasional item use;
                        // afterwards the car waits its start timer in ms of gameTime before the
                        // next use.
                        if (cars[index].getVisibility() && System.currentTimeMillis() % MathUtils.randomInt(1, 10000) == 0L && MathUtils.randomBoolean() && cars[index].getTimerA() <= gameTime) {
                            cars[index].getMaxHp();
                            cars[index].applyEffect(cars[index].getMaxHp(), cars[index].getBoostTimer());
                            cars[index].setTimerA(Long.valueOf(gameTime + cars[index].getStartTimer().longValue()));
                        }
                    } else if (gameMode == MODE_ENDLESS && modeCounter > 10) {
                    }
                }
            } else if (cars[index].getVisibility()) {
                cars[index].setDistance(cars[index].getDistance() + 2);
                cars[index].translate(0.0f, 20.0f, 0.0f);
                cars[index].setVisibility(false);
                if (cars[index].getMountedOn() == null) {
                    cars[index].getShadow().setVisibility(false);
                    cars[index].getPartBack().setVisibility(false);
                    cars[index].getPartFront().setVisibility(false);
                    cars[index].getPartLeft().setVisibility(false);
                    cars[index].getPartRight().setVisibility(false);
                    cars[index].getShadowSprite().setVisibility(false);
                    cars[index].getShadowLeft().setVisibility(false);
                }
                cars[index].getLinkedTarget().setVisibility(false);
            }
        }
        inputHandler.hide();
        renderer.hide();
        hudPanel.hide();
        dirty = true;
    }

	/**
	 * Race step for each frame in state 1 from tick 0. It steers and accelerates the player,
	 * advances and updates every opponent, runs the effect objects, and resolves bomb hits through
	 * carController. It then drives the boss sequence in phase 2 or the distant boss in type 10
	 * levels, and recomputes the player's place into laneCount.
	 */
	private void updateFrame() {
		// While a swipe is held the player steers by bonusTimer2 every frame, and boostStartTime
		// grows with gameTime for drawBonusHud.
		if (boostActive && phase2 == 1) {
			playerCar.steer(bonusTimer2);
			boostStartTime = gameTime - raceStartNanos;
		}

		// speedRatio grows by tileRadius per frame up to speedCap, so a cap of 1 at 0.05 takes 20
		// frames.
		if (playerCar.speedRatio < playerCar.speedCap) {
			playerCar.speedRatio += playerCar.tileRadius;
		} else if (playerCar.speedRatio > playerCar.speedCap) {
			playerCar.speedRatio = playerCar.speedCap;
		}

		if (brakeActive) {
			hudPanel.show();
			com.jallatro.sound.MusicPlayer.playEffect(com.jallatro.sound.SoundEffectLoader.motoSlideSound, 0.9F, 0, 500L);
		} else {
			hudPanel.hide();
		}

		// At the track edge, outside a jump and above 80 % of the cap, speed drops to 60 % each
		// frame.
		if (playerCar.atEdge && !playerCar.jumping && playerCar.speedRatio > playerCar.speedCap * 0.8F) {
			playerCar.speedRatio *= 0.6F;
		}

		playerCar.advance(playerCar.speedRatio, 0.0F);

		for (int i = 0; i < cars.length; ++i) {
			// When teachState is 2, cars 0 to 2 are skipped entirely, so they do not move, animate
			// or update their models.
			if ((i != 0 && i != 1 && i != 2) || com.jallatro.tools.GameState.teachState != 2) {
				if (cars[i] != null) {
					if (cars[i].speedRatio < cars[i].speedCap) {
						cars[i].speedRatio += cars[i].tileRadius;
					} else if (cars[i].speedRatio > cars[i].speedCap) {
						cars[i].speedRatio = cars[i].speedCap;
					}

					// cameraZoom multiplies every opponent's ratio each frame, so any value other
					// than 1 compounds until updateUnit resets it.
					cars[i].speedRatio *= cameraZoom;
				}

				cars[i].advanceBack(cars[i].speedRatio, cars[i].laneOffset);
				updateUnit(cars[i]);
				if (cars[i].getMountedOn() == null) {
					cars[i].rotateLegs();
				}

				if (cars[i].getMountedOn() != null) {
					if (cars[i].getLaneIndex() == 0) {
						cars[i].getMountedOn().animateStep(0.04F, 1);
					} else {
						cars[i].getMountedOn().animateStep(0.04F, 1);
					}
				}
			}
		}

		if (effectLayer != null) {
			effectLayer.update(0.0F, playerCar);
		}

		if (hudPanel != null) {
			hudPanel.update();
		}

		if (renderer != null) {
			renderer.update(0.01F);
		}

		if (inputHandler != null) {
			inputHandler.update(1.0F);
		}

		updateUnit(playerCar);
		// Hit test: for each racer with a visible owner object, any other racer within 20 segments
		// and hitRange units of that owner is hit, and the owner is hidden. A guarded target only
		// raises the perfect-defence message for the player. An unguarded one gets a bomb, with a
		// sound whose volume falls 0.01 per segment from the player (0.7 at 30, silent from 100).
		CollisionManager collisions = carController;
		if (collisions.bombs.size() > 0) {
			for (int i = 0; i < collisions.bombs.size(); ++i) {
				if (((com.jallatro.actor.Character) collisions.bombs.get(i)).getOwner() != null && ((com.jallatro.actor.Character) collisions.bombs.get(i)).getOwner().getVisibility()) {
					// The hit radius is tripled to 15 when teachState is 2.
					int hitRange = com.jallatro.tools.GameState.teachState == 2 ? 15 : 5;

					for (int j = 0; j < collisions.bombs.size(); ++j) {
						if (Math.abs(((com.jallatro.actor.Character) collisions.bombs.get(i)).getOwner().segmentIndex - ((com.jallatro.actor.Character) collisions.bombs.get(j)).segmentIndex) < 20 && ((com.jallatro.actor.Character) collisions.bombs.get(i)).getOwner().getTransformedCenter().distance(((com.jallatro.actor.Character) collisions.bombs.get(j)).getTransformedCenter()) < (float) hitRange && i != j) {
							((com.jallatro.actor.Character) collisions.bombs.get(i)).getOwner().setVisibility(false);
							if (((com.jallatro.actor.Character) collisions.bombs.get(j)).getGuardEffect() != null) {
								if (((com.jallatro.actor.Character) collisions.bombs.get(j)).getGuardEffect().getVisibility()) {
									if (((com.jallatro.actor.Character) collisions.bombs.get(j)).equals(playerCar)) {
										elapsedMs = gameTime + effectDelay;
										nameKey = "tsh_wanmeifanghu";
										com.jallatro.actor.Character.reset();
									}
								} else {
									CollisionManager.placeBomb((com.jallatro.actor.Character) collisions.bombs.get(j));
									int distance = Math.abs(((com.jallatro.actor.Character) collisions.bombs.get(j)).segmentIndex - playerCar.segmentIndex);
									com.jallatro.log.DebugLog.warn("Volume", "" + distance);
									if (distance < 100) {
										com.jallatro.sound.MusicPlayer.playEffect(com.jallatro.sound.SoundEffectLoader.bombSound, (float) (100 - distance) * 0.01F, 0, 0L);
									}

									if (((com.jallatro.actor.Character) collisions.bombs.get(i)).isPlayer || !((com.jallatro.actor.Character) collisions.bombs.get(i)).paused) {
										if (gameMode == stateEnd) {
											TrackRenderer.onAction(TrackRenderer.hitEffect, 1000);
											((com.jallatro.actor.Character) collisions.bombs.get(j)).pick(com.jallatro.tools.MathUtils.randomInt(1, 3), com.jallatro.actor.Character.MODE_BOSS);
										}

										elapsedMs = gameTime + effectDelay;
										nameKey = "tsh_chenggongmingzhong";
										if (phase == 3 || phase == 2) {
											((com.jallatro.actor.Character) collisions.bombs.get(j)).pick(com.jallatro.tools.MathUtils.randomInt(1, 3), com.jallatro.actor.Character.MODE_BOSS);
											if (phase == 3) {
												RaceScene.trackHits(RaceScene.updateVehicles() + 1);
												RaceScene.addCombo(1, true);
											} else {
												com.jallatro.garage.RaceScreen.settleBattle(com.jallatro.garage.RaceScreen.updateCoins() + 1);
											}
										}

										// A shooter with a combo of 15 or more also applies effect
										// 2 for its hit pause.
										if (((com.jallatro.actor.Character) collisions.bombs.get(i)).getComboCount() >= 15) {
											((com.jallatro.actor.Character) collisions.bombs.get(i)).applyEffect(2, ((com.jallatro.actor.Character) collisions.bombs.get(i)).getHitPause());
										}
									}
								}
							}

							if (((com.jallatro.actor.Character) collisions.bombs.get(j)).isPlayer) {
								com.jallatro.gamedata.VibrationHelper.vibrate();
							}
						}
					}
				}
			}

			// Racers within 20 units of racer 0's lap-wrapped travel are queued; with two or more
			// queued, processCollisions runs, otherwise the queue is cleared. With a lap of 1000,
			// racers at 1990 and 2005 wrap to 990 and 5 and are not grouped.
			int size = collisions.bombs.size();
			int firstRunner = (int) ((com.jallatro.actor.Character) collisions.bombs.get(0)).distanceTravelled;
			int lapLength = (int) ((com.jallatro.actor.Character) collisions.bombs.get(0)).track.lapLength;
			collisions.pendingObjects.add(collisions.bombs.get(0));

			for (int k = 1; k < size; ++k) {
				if (Math.abs((int) ((com.jallatro.actor.Character) collisions.bombs.get(k)).distanceTravelled % lapLength - firstRunner % lapLength) < 20) {
					collisions.pendingObjects.add(collisions.bombs.get(k));
				}
			}

			if (collisions.pendingObjects.size() > 1) {
				collisions.processCollisions();
			} else {
				collisions.clearPending();
			}
		}

		playerCar.rotateLegs();
		effectManager.update();
		animateArrows();
		if (phase == 2) {
			// Intro cutscene: story panels slide in over a black background
			if (flagCa) {
				// maxFrames counts down from 120 and each window moves one image. From 110 to 103
				// the first image comes down 28 px a frame (224 px). From 102 to 99 the second
				// moves right 86 px a frame (344 px). From 98 to 95 the title grows to 1. From 94
				// to 87 bgY rises 304 px. From 86 to 83 the sub image rises 272 px. From 82 to 75
				// the car image moves left 616 px. At 74 the text shows, and from 73 to 70 the
				// last image grows to 1.
				if (maxFrames > 0) {
					--maxFrames;
					if (maxFrames > 0) {
						com.jallatro.tools.SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
						com.jallatro.tools.SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
						if (maxFrames <= 110 && maxFrames > 102) {
							bgOffsetY += 28;
						} else if (maxFrames <= 102 && maxFrames > 98) {
							bgOffsetX += 86;
						} else {
							if (maxFrames <= 98 && maxFrames > 94) {
								fadeAlpha = (float) (fadeAlpha + 0.25);
								titleX -= 34;
								counter -= 26;
							} else if (maxFrames <= 94 && maxFrames > 86) {
								bgY -= 38;
							} else if (maxFrames <= 86 && maxFrames > 82) {
								subY -= 68;
								subRotation += 0.25F;
							} else if (maxFrames <= 82 && maxFrames > 74) {
								carX -= 77;
							} else if (maxFrames <= 74 && maxFrames > 73) {
								showText = true;
							} else if (maxFrames <= 73 && maxFrames > 69) {
								offsetY += 0.25F;
								timer -= 19;
							}
						}

						com.jallatro.tools.SpriteDrawer.drawSprite(frameBuffer, "car_gushi1_1_1.png", 0, bgOffsetY);
						com.jallatro.tools.SpriteDrawer.drawSprite(frameBuffer, "car_gushi1_1_2.png", bgOffsetX, 0);
						com.jallatro.tools.SpriteDrawer.drawSpriteScaled(frameBuffer, "car_gushi1_1_3.png", titleX, counter, fadeAlpha);
						com.jallatro.tools.SpriteDrawer.drawSprite(frameBuffer, "car_gushi1_2_1.png", 0, bgY);
						com.jallatro.tools.SpriteDrawer.drawSprite(frameBuffer, "car_gushi1_3_1.png", carX, 0);
						if (showText) {
							com.jallatro.tools.SpriteDrawer.drawSprite(frameBuffer, "car_gushi1_3_2.png", carX, 0);
							com.jallatro.tools.SpriteDrawer.drawSprite(frameBuffer, "car_gushi1_3_3.png", carX, 0);
							com.jallatro.tools.SpriteDrawer.drawSprite(frameBuffer, "car_gushi1_3_4.png", carX, 0);
						}

						com.jallatro.tools.SpriteDrawer.drawSpriteScaled(frameBuffer, "car_gushi1_3_5.png", lapIndex, timer, offsetY);
						com.jallatro.tools.SpriteDrawer.drawSpriteScaled(frameBuffer, "car_gushi1_2_2.png", subX, subY, subRotation);
					}
				} else {
					// At 0 the images go back to their start positions, flagCd starts the node
					// slide, the boss becomes visible and its sound plays by type.
					flagCd = true;
					bgOffsetY = -224;
					bgOffsetX = -344;
					titleX = 192;
					counter = 115;
					fadeAlpha = 0.0F;
					bgY = 482;
					bgX = 0;
					subX = 0;
					subY = 480;
					subRotation = 0.0F;
					carX = 804;
					hudX = 458;
					hudY = 110;
					touchX = 0.0F;
					lapIndex = 478;
					timer = 76;
					offsetY = 0.0F;
					showText = false;
					flagCa = false;
					maxFrames = 130;
					flagCd = true;
					playerCar.getPrevNode().setVisibility(true);
					playerCar.getNextNode().setVisibility(true);
					switch (bossType) {
					case 0:
					case 2:
						com.jallatro.sound.MusicPlayer.playEffect(com.jallatro.sound.SoundEffectLoader.bossNormalFlySound, 1.0F, 0, 50L);
						break;
					case 1:
					case 3:
					case 4:
						com.jallatro.sound.MusicPlayer.playEffect(com.jallatro.sound.SoundEffectLoader.bossNormalGroundSound, 1.0F, 0, 50L);
					}

					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.setVisibility(true);
					if (!playerCar.getNextNode().getVisibility()) {
						playerCar.getNextNode().setVisibility(true);
					}
				}
			}

			if (flagCd) {
				if (introTimer > 0.0F) {
					introTimer = (float) (introTimer - 0.4);
					playerCar.getPrevNode().translateOffset(-0.2F, 0.0F, 0.0F);
					playerCar.getNextNode().translateOffset(0.2F, 0.0F, 0.0F);
				} else {
					playerCar.getPrevNode().translateOffset(0.0F, 0.0F, 0.0F);
					playerCar.getNextNode().translateOffset(0.0F, 0.0F, 0.0F);
					flagCd = false;
					bombArmed = true;
				}
			}

			// Attack cycle by boss type, then the pickup and bullets.
			if (bombArmed) {
				switch (bossType) {
				// Type 1: every bounceInterval (200) frames a charge starts. While charging, the
				// offset drops by 1 every second frame until 110, where applyHit fires with flags
				// 2 or 3. When the attack animation completes, complete lets the boss drift back
				// to 140, so a charge from 140 takes 60 frames.
				case 1: {
					offsetGm += 0.03F;
					bobPhase += 0.043F;
					++frameTick;
					// Every bounceInterval frames the boss slows its animation to 0.01, restarts
					// it in mode 0 and begins a charge.
					if (frameTick % bounceInterval == 0) {
						bobSpeed = 0.01F;
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.resetAnimTime(0.0F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setBonusLevel(0);
						com.jallatro.sound.MusicPlayer.playEffect(com.jallatro.sound.SoundEffectLoader.bossNormalGroundSound, 1.0F, 0, 50L);
						charging = true;
					}

					if (charging) {
						if (SceneRenderer.frameCount % 2L == 0L) {
							--bossSegmentOffset;
						}

						if (bossSegmentOffset <= 110) {
							charging = false;
							bossSegmentOffset = 110;
							applyHit(bossType, (int) (SceneRenderer.frameCount % 2L + 2L), 0);
						}
					}

					if (complete) {
						if (SceneRenderer.frameCount % 2L == 0L) {
							++bossSegmentOffset;
						}

						if (bossSegmentOffset >= 140) {
							complete = false;
							bossSegmentOffset = 140;
						}
					}

					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.clearTranslation();
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					// The boss is placed bossSegmentOffset segments ahead of the player, wrapped
					// by the route's pointCount. The vector is subtracted, so y grows by 2 (jPCT's y axis
					// points down).
					com.jallatro.actor.ModelManager.instance.currentBoss.translate(((com.jallatro.tools.TrackNode) playerCar.track.get((playerCar.segmentIndex + bossSegmentOffset) % playerCar.track.pointCount)).position.calcSub(new SimpleVector(0.0F, -2.0F, 0.0F)));
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.clearRotation();
					bossRotation: {
						if (!charging) {
							if (com.jallatro.actor.ModelManager.instance == null) {
								com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
							}

							if (com.jallatro.actor.ModelManager.instance.currentBoss.getShieldLevel() != 0) {
								if (com.jallatro.actor.ModelManager.instance == null) {
									com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
								}

								// 4.712 is 3π/2, half a turn from the π/2 used otherwise, so a
								// non-charging boss with a nonzero shield level faces the other
								// way.
								com.jallatro.actor.ModelManager.instance.currentBoss.rotateY((float) (((com.jallatro.tools.TrackNode) playerCar.track.get(playerCar.segmentIndex)).curvature - 4.71238898038469D));
								break bossRotation;
							}
						}

						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.rotateY((float) (((com.jallatro.tools.TrackNode) playerCar.track.get(playerCar.segmentIndex)).curvature - 1.5707963267948966D));
					}

					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.Character boss = com.jallatro.actor.ModelManager.instance.currentBoss;
					float step = bobSpeed;
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					if (boss.animateStep(step, com.jallatro.actor.ModelManager.instance.currentBoss.getShieldLevel())) {
						bobSpeed = 0.026F;
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.resetAnimTime(0.0F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setBonusLevel(1);
						complete = true;
					}
					break;
				}
				// Type 2 launches node B every 200 frames from the boss centre with speed 1, top
				// speed 6 and step 0.1, and applyHit fires at once; update() then steers the node.
				// The boss floats 95 points ahead, weaving 5 units sideways over about 209 frames
				// and bobbing 2 units around the 27-unit shift.
				case 2: {
					offsetGm += 0.03F;
					bobPhase += 0.043F;
					++frameTick;
					if (frameTick % bounceInterval == 0) {
						com.jallatro.sound.MusicPlayer.playEffect(com.jallatro.sound.SoundEffectLoader.bossNormalFlySound, 1.0F, 0, 50L);
						bobSpeed = 0.01F;
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.resetAnimTime(0.0F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setBonusLevel(0);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.getLinkedNodeB().clearTranslation();
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.getLinkedNodeB().setVisibility(true);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.Character linkedNode = com.jallatro.actor.ModelManager.instance.currentBoss.getLinkedNodeB();
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						linkedNode.translateBy(com.jallatro.actor.ModelManager.instance.currentBoss.getTransformedCenter());
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.getLinkedNodeB().setMaxSpeed(6.0F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.getLinkedNodeB().setHitRadius(0.1F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.getLinkedNodeB().setSpeed(1.0F);
						applyHit(bossType, (int) (SceneRenderer.frameCount % 2L) + 2, 0);
					}

					bossSegmentOffset = 95;
					if (charging) {
						if (SceneRenderer.frameCount % 2L == 0L) {
							--bossSegmentOffset;
						}

						if (bossSegmentOffset <= 45) {
							charging = false;
							bossSegmentOffset = 45;
							applyHit(bossType, (int) (SceneRenderer.frameCount % 2L) + 2, 0);
						}
					}

					if (complete) {
						if (SceneRenderer.frameCount % 2L == 0L) {
							++bossSegmentOffset;
						}

						if (bossSegmentOffset >= 75) {
							complete = false;
							bossSegmentOffset = 75;
						}
					}

					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.clearTranslation();
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.translate(((com.jallatro.tools.TrackNode) playerCar.track.get((playerCar.segmentIndex + bossSegmentOffset) % playerCar.track.pointCount)).position.calcSub(new SimpleVector(Math.sin((double) offsetGm) * 5.0D, Math.sin((double) bobPhase) * 2.0D - 27.0D, 0.0D)));
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.clearRotation();
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.rotateY((float) (((com.jallatro.tools.TrackNode) playerCar.track.get(playerCar.segmentIndex)).curvature - 1.5707963267948966D));
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.setScale(0.6F);
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.Character boss = com.jallatro.actor.ModelManager.instance.currentBoss;
					float step = bobSpeed;
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					if (boss.animateStep(step, com.jallatro.actor.ModelManager.instance.currentBoss.getShieldLevel())) {
						bobSpeed = 0.023F;
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.resetAnimTime(0.0F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setBonusLevel(1);
					}
					break;
				}
				case 3:
				default:
					break;
				// Type 4 charges like type 1 down to 110, with flags 4 or 5, and backs off to 135,
				// so a charge from 135 takes 50 frames.
				case 4: {
					offsetGm += 0.03F;
					bobPhase += 0.043F;
					++frameTick;
					if (frameTick % bounceInterval == 0) {
						bobSpeed = 0.01F;
						com.jallatro.sound.MusicPlayer.playEffect(com.jallatro.sound.SoundEffectLoader.bossNormalGroundSound, 1.0F, 0, 50L);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.resetAnimTime(0.0F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setBonusLevel(0);
						charging = true;
					}

					if (charging) {
						if (SceneRenderer.frameCount % 2L == 0L) {
							--bossSegmentOffset;
						}

						if (bossSegmentOffset <= 110) {
							charging = false;
							bossSegmentOffset = 110;
							applyHit(bossType, (int) (SceneRenderer.frameCount % 2L) + 4, 0);
						}
					}

					if (complete) {
						if (SceneRenderer.frameCount % 2L == 0L) {
							++bossSegmentOffset;
						}

						if (bossSegmentOffset >= 135) {
							complete = false;
							bossSegmentOffset = 135;
						}
					}

					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.clearTranslation();
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.translate(((com.jallatro.tools.TrackNode) playerCar.track.get((playerCar.segmentIndex + bossSegmentOffset) % playerCar.track.pointCount)).position.calcSub(new SimpleVector(0.0F, -2.0F, 0.0F)));
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.clearRotation();
					bossRotation: {
						if (!charging) {
							if (com.jallatro.actor.ModelManager.instance == null) {
								com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
							}

							if (com.jallatro.actor.ModelManager.instance.currentBoss.getShieldLevel() != 0) {
								if (com.jallatro.actor.ModelManager.instance == null) {
									com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
								}

								com.jallatro.actor.ModelManager.instance.currentBoss.rotateY((float) (((com.jallatro.tools.TrackNode) playerCar.track.get(playerCar.segmentIndex)).curvature - 4.71238898038469D));
								break bossRotation;
							}
						}

						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.rotateY((float) (((com.jallatro.tools.TrackNode) playerCar.track.get(playerCar.segmentIndex)).curvature - 1.5707963267948966D));
					}

					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.Character boss = com.jallatro.actor.ModelManager.instance.currentBoss;
					float step = bobSpeed;
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					if (boss.animateStep(step, com.jallatro.actor.ModelManager.instance.currentBoss.getShieldLevel())) {
						bobSpeed = 0.03F;
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.resetAnimTime(0.0F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setBonusLevel(1);
						complete = true;
					}
					break;
				}
				}

				// Place the boss pickup 90 segments ahead of the player
				if (frameTick % centerY == 0 && bossSpawned) {
					// The pickup is placed only while segment + 90 stays within the route, so none
					// appears in its last 90 points, and it is jittered up to 4 units sideways.
					int segment = playerCar.segmentIndex;
					if (segment + 90 <= playerCar.track.pointCount - 1) {
						segment += 90;
						bossSpawned = false;
						bossEntity.clearTranslation();
						bossEntity.setVisibility(true);
						SimpleVector trackPosition = ((com.jallatro.tools.TrackNode) playerCar.track.get(segment)).position;
						SimpleVector xAxis = playerCar.getXAxis();
						float jitter = com.jallatro.tools.MathUtils.randomFloat(-4.0F, 4.0F);
						com.jallatro.actor.Character entity = bossEntity;
						float x = jitter + (xAxis.x + trackPosition.x);
						float axisZ = xAxis.z;
						entity.translateOffset(x, -3.0F, trackPosition.z + axisZ);
					}
				}

				// Touching the pickup within 4 units costs bossSpeedTier from bossHpStart and can
				// end the race with state 2; passing it hides it and sets crashed.
				if (!bossSpawned) {
					bossEntity.rotateZ(0.09F);
					if (bossEntity.distanceTo(playerCar.getTransformedCenter()) < 4.0F) {
						bossSpawned = true;
						hitFlag = true;
						bossHpStart -= bossSpeedTier;
						if (bossHpStart <= 1) {
							bossHpStart = 1;
							setGameState(2);
						}
					}

					if (playerCar.getTransformedCenter().z > bossEntity.getTransformedCenter().z) {
						bossSpawned = true;
						bossEntity.setVisibility(false);
						crashed = true;
					}
				}

				// Bullets update every frame, and every 8th frame the next one fires and the side
				// nodes are shown again.
				com.jallatro.tools.BulletPool.getInstance().updateBullets();
				if (SceneRenderer.frameCount % 8L == 0L) {
					playerCar.getPrevNode().setVisibility(true);
					playerCar.getNextNode().setVisibility(true);
					com.jallatro.tools.BulletPool.getInstance().fireNextBullet();
				}
			}
		} else if (inputSource != null && inputSource.getType() == 10) {
			if (gameMode == stateEnd) {
				if (playerCar.segmentIndex > 500 && playerCar.segmentIndex < 1200) {
					cameraOffsetZ -= 0.2F;
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.animateStep(0.006F, 1);
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.clearTranslation();
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.translate(cameraOffset2.x, -82.0F, cameraOffset2.z + cameraOffsetZ);
				} else {
					cameraOffsetZ = 100.0F;
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.clearTranslation();
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.translate(cameraOffset2.x, -82.0F, cameraOffset2.z + cameraOffsetZ);
				}
			} else if (playerCar.segmentIndex > 1000 && playerCar.segmentIndex < 1200) {
				cameraOffsetZ -= 0.5F;
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}

				com.jallatro.actor.ModelManager.instance.currentBoss.animateStep(0.006F, 1);
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}

				com.jallatro.actor.ModelManager.instance.currentBoss.clearTranslation();
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}

				com.jallatro.actor.ModelManager.instance.currentBoss.translate(cameraOffset2.x, -80.0F, cameraOffset2.z + cameraOffsetZ);
			} else {
				cameraOffsetZ = 150.0F;
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}

				com.jallatro.actor.ModelManager.instance.currentBoss.clearTranslation();
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}

				com.jallatro.actor.ModelManager.instance.currentBoss.translate(cameraOffset2.x, -80.0F, cameraOffset2.z + cameraOffsetZ);
			}
		}

		// The node, flash and missile effects run only once the boss is armed.
		if (phase == 2 && bombArmed) {
			update();
		}

		floatObjects();
		int[] distances = new int[cars.length];

		for (int i = 0; i < cars.length; ++i) {
			distances[i] = cars[i].getDistance();
		}

		// Place among all racers by distance, used for finishing and the result page.
		laneCount = com.jallatro.tools.SpriteDrawer.rankAmong(playerCar.getDistance(), distances);
		dirty = true;
	}

	/**
	 * Advances the current boss animation for actions 0 to 4. Other values only change the speed.
	 * When animateStep returns true, the animation time is reset to zero.
	 */
	protected final void applyLevelAction(int action) {
		// bobSpeed is forced to 0.005 first, so every action steps the animation at the same slow
		// rate. Actions 0 and 4 also set complete when the step finishes, and action 2 sets bonus
		// level 0 before stepping rather than after.
		this.bobSpeed = 0.005F;
		switch (action) {
		default:
			break;
		case 0: {
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			Character currentBoss = ModelManager.instance.currentBoss;
			float bobSpeed1 = this.bobSpeed;
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			if (currentBoss.animateStep(bobSpeed1,
					ModelManager.instance.currentBoss.getShieldLevel())) {
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.resetAnimTime(0.0F);
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.setBonusLevel(0);
				this.complete = true;
			}
			break;
		}
		case 1:{
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			Character currentBoss = ModelManager.instance.currentBoss;
			float bobSpeed1 = this.bobSpeed;
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			if (currentBoss.animateStep(bobSpeed1,
					ModelManager.instance.currentBoss.getShieldLevel())) {
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.resetAnimTime(0.0F);
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.setBonusLevel(0);
			}
			break;
		}
		case 2: {
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.setBonusLevel(0);
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			Character currentBoss = ModelManager.instance.currentBoss;
			float bobSpeed1 = this.bobSpeed;
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			if (currentBoss.animateStep(bobSpeed1,
					ModelManager.instance.currentBoss.getShieldLevel())) {
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.resetAnimTime(0.0F);
			}
			break;
		}
		case 3: {
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			Character currentBoss = ModelManager.instance.currentBoss;
			float bobSpeed1 = this.bobSpeed;
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			if (currentBoss.animateStep(bobSpeed1,
					ModelManager.instance.currentBoss.getShieldLevel())) {
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.resetAnimTime(0.0F);
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.setBonusLevel(0);
			}
			break;
		}
		case 4: {
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			Character currentBoss = ModelManager.instance.currentBoss;
			float bobSpeed1 = this.bobSpeed;
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			if (currentBoss.animateStep(bobSpeed1,
					ModelManager.instance.currentBoss.getShieldLevel())) {
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.resetAnimTime(0.0F);
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.setBonusLevel(0);

				this.complete = true;
			}
			break;
		}
		}
	}

	@Override
	public final void layoutSurface(GL10 gl, int w, int h) {
	}

	// One section of the battle-scene class. It covers the per-frame draw routine,
	// which renders the scene, the countdown and result panels, the purchase
	// overlay and the exit dialog, and then runs the frame-end timing and state checks.
	@Override
	public final void drawScene(GL10 gl) {
		timeSlots[0] = System.currentTimeMillis();
		
		// paused false means the race is not built: this branch loads textures, plus the effect
		// models on the very first build, and runs initRace, which ends by setting paused. The
		// world is not rendered on this frame; only a cleared buffer is shown.
		if (!paused) {
			SpriteDrawer.logMemory("rendergame  1  ");
			Long startMillis= System.currentTimeMillis();
				uiHandler.sendEmptyMessage(0);
			frameBuffer.clear(RGBColor.BLACK);
			if(!debugFlag){
				SpriteDrawer.textureManager.getTextureCount();
				SpriteDrawer.logMemory("rendergame  2  ");
				TextureLoader.loadModelTextures(appContext);
				SpriteDrawer.logMemory("rendergame  3  ");
				if(ModelManager.instance == null)
					ModelManager.instance = new ModelManager();
				
				ModelManager.instance.loadEffects(appContext.getResources());
				
				SpriteDrawer.logMemory("rendergame  4  ");
				initRace();
				SpriteDrawer.logMemory("rendergame  5  ");
				DebugLog.warn("Stimes", "restart::" + (System.currentTimeMillis()- startMillis.longValue()));
				debugFlag=true;
			}
			else{
				if(!secondaryInitDone){ 
					TextureLoader.loadModelTextures(appContext);
					secondaryInitDone=true;
					}
				SpriteDrawer.logMemory("rendergame  6  ");
				initRace();
				SpriteDrawer.logMemory("rendergame  7  ");
			}

			// After a successful build both flags are set, so message 3 follows every build.
			if (paused && debugFlag)
				uiHandler.sendEmptyMessage(3);

			DebugLog.warn("Stimes", ""+(System.currentTimeMillis()- startMillis.longValue()));
			
			frameBuffer.display();

		} else {
			try {

				if (phase2 == 1) {
					// timerScale is the last frame's duration, capped at 100 ms, as a fraction of
					// 100 ms. A 33 ms frame gives 0.33, and a 250 ms stall gives 1.0.
					GameTimer.lastFrameTime = System.currentTimeMillis()
							- GameTimer.createdAt;
					GameTimer.timerScale = Math.min(GameTimer.lastFrameTime,
							100) / 100f;
					
					GameTimer.createdAt = System.currentTimeMillis();
					// The window advances by exactly 1000 ms so small overruns carry over. If it
					// has fallen more than a second behind, it jumps to now instead of firing
					// again. pauseCount then holds the frames counted in the last second.
					if (GameTimer.createdAt - GameTimer.startedAt > 1000) {
						GameTimer.startedAt += 1000;
						if (GameTimer.createdAt - GameTimer.startedAt > 1000)
							GameTimer.startedAt = GameTimer.createdAt;
						GameTimer.pauseCount = GameTimer.tickCounter;
						GameTimer.tickCounter = 0;
						// On each second rollover tick advances. frameDelay (the minute count) grows when tick
						// reaches 60, and tick then wraps back to 0.
						GameTimer.frameDelay = (GameTimer.frameDelay + ((++tick >= 60) ? 1
								: 0));
						tick = (tick % 60);
						GameTimer.tickInterval = 1000;
						GameTimer.speedLevel = 0;
					}
					GameTimer.tickCounter++;
					GameTimer.bonusTime = (GameTimer.createdAt - GameTimer.startedAt);
					// tickInterval keeps the shortest frame time and speedLevel the longest within
					// the second.
					GameTimer.tickInterval = ((int) Math.min(
							GameTimer.tickInterval, GameTimer.lastFrameTime));
					GameTimer.speedLevel = ((int) Math.max(
							GameTimer.speedLevel, GameTimer.lastFrameTime));
				
				}

				frameBuffer.clear(GameState.backgroundColor);
				world.renderScene(frameBuffer);
				world.draw(frameBuffer);

				// Countdown camera: while tick is between -12 and 0 and the clock has not started,
				// the camera moves by tick window. It looks at the boss through tick -4 in phase 2
				// and at the player otherwise.
				if (tick >= -12 && tick <= 0 && gameTime <= 0L) {
					if (phase2 != 5)
						if (gameMode == stateIdle && inputSource.getType() == 1) {
							if (tick >= -4 && tick <= -3) {
								camera.moveCamera(1, 0.31f);
							} else if (tick >= -2 && tick < 0) {
								if (phase == 2)
									camera.moveCamera(5, 0.12f);
								else
									camera.moveCamera(5, 0.2f);
							} else if (tick >= 0) {
								camera.moveCamera(2, 0.06f);
							}

						} else if (phase == 2) {
							if (tick >= -11 && tick <= -4)
								camera.moveCamera(6, 0.3f);
						} else if (tick >= -4 && tick <= -3) {
							camera.moveCamera(1, 0.15f);
						} else if (tick >= -2 && tick < 0) {
							if (phase == 2) {

								camera.moveCamera(5, 0.06f);
							} else
								camera.moveCamera(5, 0.16f);
						} else if (tick >= 0) {

							camera.moveCamera(2, 0.06f);
						}

					if (phase == 2) {
						if (tick <= -4) {
							if (ModelManager.instance == null)
								ModelManager.instance = new ModelManager();
							camera.lookAt(ModelManager.instance.currentBoss
									.getTransformedCenter());
						} else {
							camera.lookAt(playerCar
									.getTransformedCenter());
							camera.moveCamera(1, 0.4f);
						}
					} else{
						camera.lookAt(playerCar.getTransformedCenter());
					}
				}

				// During the phase 2 countdown the boss animates slowly, and at tick 0 before the
				// first lap it is hidden.
				if (phase == 2 && tick >= -10 && tick <= 0) {
					if (ModelManager.instance == null)
						ModelManager.instance = new ModelManager();
					Character boss = ModelManager.instance.currentBoss;
					if (ModelManager.instance == null)
						ModelManager.instance = new ModelManager();
					boss.animateStep(
							0.005f, ModelManager.instance.currentBoss.getShieldLevel());
					if (tick == 0
							&& playerCar.getLastLapCount() == 0) {
						if (ModelManager.instance == null)
							ModelManager.instance = new ModelManager();
						ModelManager.instance.currentBoss.setVisibility(false);
						
					}

				}

				// Three countdown images: the first is always drawn, the second changes at tick -2
				// and the third at -1.
				if (tick < 0) {
					SpriteDrawer.drawSpriteColored(frameBuffer,
							"daojishi3.png", 295, 65, 0, 0,
							255, false,null);

					if (tick >= -2)
						SpriteDrawer.drawSpriteColored(
								frameBuffer, "daojishi2.png",
								365, 65, 0, 0, 255, false,null);
					else
						SpriteDrawer.drawSpriteColored(
								frameBuffer, "daojishi0.png",
								365, 65, 0, 0, 255, false,null);
					if (tick >= -1)
						SpriteDrawer.drawSpriteColored(
								frameBuffer, "daojishi1.png",
								435, 65, 0, 0, 255, false,null);
					else
						SpriteDrawer.drawSpriteColored(
								frameBuffer, "daojishi0.png",
								435, 65, 0, 0, 255, false,null);
				}

				// lastTick lets each tick's sound play once: start0Sound at -3, -2 and -1 and
				// start1Sound at 0, only before the clock starts.
				if (lastTick != tick && gameTime <= 0L) {
					if (tick == -3)
						MusicPlayer.playEffectWithInterval(SoundEffectLoader.start0Sound,
								Long.valueOf(0L));
					else if (tick == -2)
						MusicPlayer.playEffectWithInterval(SoundEffectLoader.start0Sound,
								Long.valueOf(0L));
						
					else if (tick == -1)
						MusicPlayer.playEffectWithInterval(SoundEffectLoader.start0Sound,
								Long.valueOf(0L));
					else if (tick == 0) {
						MusicPlayer.playEffectWithInterval(SoundEffectLoader.start1Sound, Long.valueOf(0L));
					}

					lastTick = tick;

				}

				// offsetX 1 slides the exit dialog in, -1 slides it out
				if (offsetX == 1) {

					// Sliding in, cameraOffset climbs 30 and overlayOffsetY 25 per frame, from
					// -480 to 0 in 16 frames. Sliding out, the dialog closes (busy and canRestart
					// cleared) once overlayOffsetY is back at -400, 16 frames from 0.
					if (cameraOffset < 0) {
						cameraOffset += cooldownFrames;
						overlayOffsetY += 25;
					} else {
						cameraOffset = 0;
						overlayOffsetY = 0;
						offsetX = 0;
					}
				} else if (offsetX == -1) {
					if (cameraOffset > -480)
						cameraOffset -= cooldownFrames;
					if (overlayOffsetY > -400)
						overlayOffsetY -= 25;
					else {

						canRestart = false;
						busy = false;
						cameraOffset = -480;
						overlayOffsetY = -400;
						offsetX = 0;
					}
				}

				if (gameMode == stateIdle) {
					if (phase == 0)
						GameView.dialog.drawOverlay(gl);
					else if (phase== 1)
						GameScreen.draw(gl);
					else if (phase == 3)
						RaceScene.drawOverlay(gl);		
					else if (phase==2)
						   GameView.renderer.drawOverlay(gl);
					
					
					if ((playerCar.hasHitFlag())
							&& (phase2 == 1 || phase2 == 5))
						DangerWindEffect.drawSpeedLines();
					
					// At tick 0 in play, a stocked item 3 is used up automatically; firstFrame
					// keeps this to once per race.
					if(phase2 ==1&&tick==0 && firstFrame){
						{
						if(ItemBag.getInstance().getCount(3) > 0){
							GameFacade.getInstance();
							GameFacade.sendQuery(3);
							playerCar.applyEffect(playerCar.getHp(), GameState.timeLimit);
						}
						}
						firstFrame = false;
					}
				} else if (gameMode == MODE_ENDLESS) {
					
					if ((playerCar.hasHitFlag())
							&& (phase2 == 1 || phase2 == 5))
						DangerWindEffect.drawSpeedLines();
					if (phase == 4)
						RaceHud.drawOverlay(gl);
					else if(phase==2)
					   GameView.renderer.drawOverlay(gl);	
					
					if(phase2 ==1&&tick==0&&firstFrame){
						{
						if(ItemBag.getInstance().getCount(3) > 0){
							GameFacade.getInstance();
							GameFacade.sendQuery(3);
							playerCar.applyEffect(playerCar.getHp(), GameState.timeLimit);
						}
						}
						firstFrame = false;
					}
						
				} else if (gameMode == stateEnd) {		
					TrackRenderer.drawOverlay(gl);
				}
				
				// Flying coins are drawn in phases 0, 1 and 4, and in phase 2 before its first
				// lap.
				if((phase==0)||(phase==1)||(phase==2&&playerCar.getLastLapCount() <= 0)||(phase==4))
					   updateCoins();

				if (GameState.isStuck) {

					SpriteDrawer.drawSpriteSized(frameBuffer,"black_bg.png", 0, 0, 800, 480);
					SpriteDrawer.drawSprite(frameBuffer,"car_erci_diban01.png", 110, 79);

					// GameState.isSoundEnabled decides whether the blinking hint images are drawn:
					// it is true only when there is no banned cache entry and GameFacade reports
					// no ticket.
					boolean hasValidRecord = GameFacade.getInstance().getCacheEntry(5)!=null&&GameFacade.getInstance().isBanned();

					if ((hasValidRecord) ) {
						GameState.isSoundEnabled= false;
					} else if (!GameFacade.getInstance().hasTicket()) {
						GameState.isSoundEnabled=true;

					} else {
						GameState.isSoundEnabled=false;
					}

					// deathCount picks the offer images. Values 0 to 5 share one layout with
					// different price images and blink a hint every 30 frames, 10 to 13 use other
					// layouts, and any other value draws only the buttons.
					switch (GameState.deathCount) {
					case 0:
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_diban1.jpg", 114, 84);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_zuanshi.png", 233, 187);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_huofei.png", 202, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_2yuan.png", 328, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_lihuo.png", 430, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_200zuan.png", 428, 227);
						if (GameState.isSoundEnabled) {

							blinkTimer = (blinkTimer+1);
							if (blinkTimer >= 60) {
								blinkTimer = 0;
							}

							if (blinkTimer >= 30) {
									SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png",137, 155,0.7f);
							} else
								SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137, 155,0.7f);

							SpriteDrawer.drawSprite(frameBuffer , "car4_erci_shouci_ziti1.png", 137, 322);
						}

						break;
					case 1:
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_diban1.jpg", 114, 84);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_zuanshi.png", 233, 187);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_huofei.png", 202, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_6yuan.png", 328, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_lihuo.png", 430, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_640zuan.png", 428, 227);
						
						if (GameState.isSoundEnabled) {
							blinkTimer = (blinkTimer + 1);
							if (blinkTimer >= 60) {
								blinkTimer =0;
							}

							if (blinkTimer >= 30) {
								SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png",137, 155,0.7f);
							} else
								SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137, 155,0.7f);

							SpriteDrawer.drawSprite(frameBuffer, "car4_erci_shouci_ziti1.png", 137,322);
						}

						break;
					case 2:

						SpriteDrawer.drawSprite(frameBuffer,"car_erci_diban1.jpg", 114, 84);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_zuanshi.png", 233, 187);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_huofei.png", 202, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_10yuan.png", 328, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_lihuo.png", 430, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_1078zuan.png", 428, 227);
						if (GameState.isSoundEnabled) {
							blinkTimer = (blinkTimer + 1);
							if (blinkTimer>= 60) {
								blinkTimer = 0;
							}

							if (blinkTimer >= 30)
							  SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png",137, 155,0.7f);
							else
								SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137, 155,0.7f);

						    SpriteDrawer.drawSprite(frameBuffer,"car4_erci_shouci_ziti1.png", 137, 322);
						}
						break;
					case 3:
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_diban1.jpg", 114, 84);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_zuanshi.png", 233, 187);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_huofei.png", 202, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_15yuan.png", 328, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_lihuo.png", 430, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_1666zuan.png", 428, 227);
						if (GameState.isSoundEnabled) {
							blinkTimer = (blinkTimer + 1);
							if (blinkTimer >= 60) {
								blinkTimer =0;
							}

							if (blinkTimer >= 30) {
									SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png", 137,  155, 0.7f);
							} else
							  SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137,155, 0.7f);

							SpriteDrawer.drawSprite(frameBuffer, "car4_erci_shouci_ziti1.png", 137, 322);
						}
						break;
					case 4:
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_diban1.jpg", 114, 84);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_zuanshi.png", 233, 187);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_huofei.png", 202, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_19yuan.png", 328, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_lihuo.png", 430, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_2180zuan.png", 428, 227);
						if (GameState.isSoundEnabled) {

							blinkTimer = (blinkTimer + 1);
							if (blinkTimer >= 60) {
								blinkTimer = 0;
							}

							if (blinkTimer >= 30) {
								SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png", 137, 155, 0.7f);
							} else
								SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137, 155, 0.7f);

							SpriteDrawer.drawSprite(frameBuffer,"car4_erci_shouci_ziti1.png", 137, 322);
						}

						break;
					case 5:
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_diban1.jpg", 114, 84);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_zuanshi.png", 233, 187);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_huofei.png", 202, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_29yuan.png", 328, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_lihuo.png", 430, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_3688zuan.png", 428, 227);
						if (GameState.isSoundEnabled) {

							blinkTimer = (blinkTimer + 1);
							if (blinkTimer >= 60){
								blinkTimer = 0;}
							if (blinkTimer >= 30)
								SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png", 137, 155, 0.7f);
							else
								SpriteDrawer.drawSpriteScaled(frameBuffer,"car4_erci_shouci_ziti2.png",
										137, 155, 0.7f);

							SpriteDrawer.drawSprite(frameBuffer,"car4_erci_shouci_ziti1.png", 137, 322);
							
						}
						break;
					case 10:
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_guang.png", 92, 125);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti1.png", 219, 90);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_tubiao_daoju1.png", 133, 124);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti19.png", 490, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_xianjia1.png", 300, 375);
						SpriteDrawer.drawCharSprites(frameBuffer,"6", 393, 342, "car4_erci_shuzi_", 22);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_yuan1.png", 452, 347);
						break;
					case 11:
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_guang.png", 192, 125);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti1.png", 219, 90);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti17.png", 171, 179);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_tubiao_kuang.png",  103, 223);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_daina.png", 279, 120);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti18.png", 334, 338);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti16.png", 480, 145);
						SpriteDrawer.drawSprite(frameBuffer,"jalrolin_new_ziti_11.png", 530, 240);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_xianjia1.png", 270, 375);
						SpriteDrawer.drawCharSprites(frameBuffer,"15", 363, 347, "car4_erci_shuzi_", 52);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_yuan1.png", 482, 347);
						break;
					case 12:
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_guang.png", 172, 125);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti1.png", 219, 90);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_car2.png", 10, 163);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti10.png", 101, 174);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti8.png", 480, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_xianjia1.png", 270, 375);
						SpriteDrawer.drawCharSprites(frameBuffer,"19", 363, 347, "car4_erci_shuzi_", 52);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_yuan1.png", 482, 347);
						break;
					case 13:
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_guang.png", 172, 125);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti1.png", 219, 90);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_car1.png", 50, 163);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti5.png", 101, 174);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti2.png", 480, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_xianjia1.png", 270, 375);
						SpriteDrawer.drawCharSprites(frameBuffer,"29", 363, 347, "car4_erci_shuzi_", 52);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_yuan1.png", 482, 347);
						break;
					default:
						break;
					}

					// The buy button cycles images 1 to 5, one every 10 frames.
					buyFrameTimer=(buyFrameTimer+1);
					if (buyFrameTimer >= 10) {
						buyFrameTimer = 0;
						buyFrame=buyFrame+1;
						if (buyFrame >= 6) {
							buyFrame = 1;
						}
					}
					if (buttonOnePressed) {
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_button_cha_pass.png", buttonX, buttonY);
					} else {
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_button_cha_nomal.png", buttonX, buttonY);
					}

					if (buyButtonPressed) {
						SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_goumai"
								+ buyFrame + ".png", panelX3, panelY3, 0.8f);
					} else
						SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_goumai"
								+ buyFrame + ".png", panelX3, panelY3, 0.9f);
					if (buyFrame >= 4) {
						SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_ziti1.png",
								576, 343, 0.85f);
					} else
						SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_ziti1.png",
								576, 343, 0.9f);
					
				}
				
				
				// Guides wait until the clock has run 100 ms. Tutorial step 0 then pauses at once,
				// and phases 2 and 3 of stateIdle open their first-run guides when prompts are
				// enabled and the guide is unfinished.
				if (gameTime >= 100L) {
					if ((GameState.teachState== 2)
							&& (GameState.teachStep == 0)) {
						  EventLogger.getInstance(MainActivity.globalContext);
			              EventLogger.logEvent(MainActivity.appContext, "f_teach1");
						setGameState(5);
					}
					if (((gameMode == stateIdle) && (phase == 2))) {
						if(MainActivity.promptEnabled){
							GameFacade.getInstance();
							if(GameFacade.isUserGuideNotDone(GameState.stateIdle)){
								GameState.isFirstRun = true;
								GameState.currentLevel = GameState.stateIdle;
								resultPending=1;
								setGameState(5);
							}
						}
					}
					if (((gameMode == stateIdle) && (phase == 3))) {
						if(MainActivity.promptEnabled){
							GameFacade.getInstance();
							if(GameFacade.isUserGuideNotDone(GameState.stateMenu)){
								GameState.isFirstRun = true;
								GameState.currentLevel = GameState.stateMenu;
								resultPending=1;
								setGameState(5);
							}
						}
					}
				}
				
					// Tutorial checkpoints: distance 1000 at step 1 and 2850 at step 2 slide in
					// the next guide and pause.
					if ((playerCar.getDistance() >= 1000)
							&& (GameState.teachState == 2)
							&& (GameState.teachStep == 1)) {
						 EventLogger.getInstance(MainActivity.globalContext);
					     EventLogger.logEvent(MainActivity.appContext, "f_teach2");
						resultPending=1;
						setGameState(5);
					}
					if ((playerCar.getDistance() >= 2850)
							&& (GameState.teachState== 2)
							&& (GameState.teachStep == 2)) {
						  EventLogger.getInstance(MainActivity.globalContext);
					      EventLogger.logEvent(MainActivity.appContext, "f_teach3");
						resultPending=1;
						setGameState(5);
					}
				
				
				
				drawOverlay(gl);
				
				// In phase 2, from the second lap, the taunt shows for frameLimit frames while
				// tauntActive.
				if ((phase == 2) && (phase2 == 1)
						&& (playerCar.getLastLapCount() >= 2)
						&& (tauntActive)) {
					if (frameLimit> 0) {
						--frameLimit;

						SpriteDrawer.drawSprite(frameBuffer,"car-tiaoxin-kuang.png",0, 31);
							TextRenderer.drawText(frameBuffer,"哇刮刮，奥特曼你就这点本事吗，攻击就像给",249, 193);
							TextRenderer.drawText(frameBuffer,"我瘙痒一样，太菜了吧。",249, 237);

					} else
						tauntActive=false;
				}

				if (busy) {
					dialogX =127;
					dialogY = 130;
					dialogHeight = 100;
					confirmButtonX =  330;
					backX = 610;
					SpriteDrawer.drawSpriteSized(frameBuffer,"black_bg.png", 0, 0, 800, 480);

					SpriteDrawer.drawSpriteColored(frameBuffer,"car4_guanyu_bg1.png", dialogX,
							dialogY + cameraOffset, dialogAlpha, 50, 255, false,null);
					SpriteDrawer.drawSpriteColored(frameBuffer,"car4_guanyu_bg3.png", dialogX,
							dialogY + 45 - 3 +   dialogHeight  + cameraOffset, dialogAlpha, 55, 255, false,null);
					SpriteDrawer.drawSpriteColored(frameBuffer,"car4_guanyu_bg2.png", dialogX,
							dialogY + 45  + cameraOffset, dialogAlpha,   dialogHeight  , 255, false,null);
					SpriteDrawer.drawSprite(frameBuffer,"car4_tishi_ziti.png", dialogX + 10,
							dialogY + 5 + cameraOffset);
					
 
					// Dialog text is drawn only once the slide has reached 0.
					if ((cameraOffset == 0)) {
						TextRenderer.drawGLText(gl,"您确定退出游戏吗",
								dialogX + 170,  
								dialogY + 45 + 40 ,
									  25, Color.WHITE);
					}

				if (buyEnabled) {
					
					SpriteDrawer.drawTextureScaled(frameBuffer,"car4_shangcheng_button_green2.png",
							confirmButtonX,
							dialogY + 45  
									- 3 + dialogHeight + cameraOffset,  0.9f);
				
					if ( cameraOffset == 0) {
						TextRenderer.drawGLText(gl,"确定",
								confirmButtonX + 40  ,
								 dialogY + 45  
										- 3 + dialogHeight+ 15
								, 25, Color.WHITE);
					}
				} else {
					SpriteDrawer.drawTexture(frameBuffer,"car4_shangcheng_button_green2.png", confirmButtonX,
							dialogY + 45 
									- 3 + dialogHeight + cameraOffset);

					if ((cameraOffset == 0)) {
						TextRenderer.drawGLText(gl, "确定",
								confirmButtonX + 40  , 
								 dialogY + 45  
								
								- 3 + dialogHeight+ 15
								, 25, Color.WHITE);
					}
				}

				if (backPressed)
					SpriteDrawer.drawSpriteScaled(frameBuffer,"car4_confirm_close.png", backX,
							dialogY + 4 + cameraOffset
							, 0.9f
							);
				else
					SpriteDrawer.drawSprite(frameBuffer,"car4_confirm_close.png", backX, dialogY + 4 + cameraOffset);
				}

				frameBuffer.display();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log("Drawing thread terminated!", 2);
				
			}
			if (paused) {
				// From tick 0 the clock updates. On the frame where gameTime is still 0 every
				// racer's timers reset first, so all effects share one origin.
				if (tick >= 0) {

					if (gameTime == 0L) {
						playerCar.resetTimers();
						for (int i = 0; i < cars.length; i++) {
							cars[i].resetTimers();
						}
					}

					updateTimer();

				}

				if (gameTime > 0L && phase2 == 1 && tick >= 0) {
					updateFrame();
				}

				if (countdown > 0 && (phase2 == 2 || phase2 == 3)) {
					updateVehicles();
				}

				// With 3 laps, the final-lap message is set once, when the player reaches lap 2.
				if (gameTime > 0L && phase2 == 1) {
					if (cullDistance > 1
							&& playerCar
									.getLastLapCount() == cullDistance - 1
							&& !finalLapMarked) {

						elapsedMs = gameTime + effectDelay;

						finalLapMarked = true;
					}

					// The phase 2 boss stage starts when the player completes lap 1. All opponents
					// are removed and the array replaced by an empty one, the collision lists are
					// cleared, and flagCa starts the intro cutscene. bossStageStarted keeps this
					// to once.
					if (phase == 2 && playerCar.getLastLapCount() == 1
							&& !bossStageStarted) {
						
						for (int i = 0; i < cars.length; i++) {
							if (cars[i] != null) {
								resetCar(cars[i]);
								world.removeObject(cars[i]);
							}

						}

						cars = null;
						cars = new Character[0];
						carController.bombs.clear();

						carController.pendingObjects.clear();

						carController.nearbyObjects.clear();

						bossStageStarted = true;

						flagCa = true;

						if (gameMode == stateIdle) {
							if(MainActivity.promptEnabled){
							GameFacade.getInstance();
							if(GameFacade.isUserGuideNotDone(GameState.stateRun)){
								GameState.isFirstRun = true;
								GameState.currentLevel = GameState.stateRun;
								resultPending=1;
								setGameState(5);
							}							
							}
							
						}

						effectManager.reset();
						Skill.removeEffects(world);
					}

					// Phase 0 ends at the lap target: a place above 3 loses (state 2), otherwise
					// wins (state 3).
					if (phase == 0 && playerCar.getLastLapCount() >= cullDistance) {
						if (laneCount> 3)
							setGameState(2);
						else
							setGameState(3);
					}					
				} else if (countdown > 0 && (phase2 == 2 || phase2 == 3)) { 
					// After a win in phase 0 or 1 the camera parks at cameraPosition while still
					// looking at the player.
					if (phase2 == 3 && (phase == 0 || phase == 1))
						camera.setPosition(cameraPosition);
					camera.lookAt(playerCar.getTransformedCenter());
				}
			}
			
			// once a second, sample the frame count and derive the speed scale
			if (System.currentTimeMillis() - createdMillis >= 1000) {
				fps = frameCounter;
				// gravityLevel keeps the lowest fps between 11 and itself, and jumpFrames the
				// latest fps above it up to 60. fpsScale is 40 / fps between 11 and 39 fps, else
				// 1; at 20 fps it doubles the opponents' movement in updateVehicles.
				if (fps < gravityLevel && fps > 10)
					gravityLevel = fps;
				if (fps > gravityLevel && fps <= 60)
					jumpFrames = fps;
				fpsScale =1;
				if (fps < 40 && fps > 10)
					fpsScale = 40f / fps;
				frameCounter = 0;
				createdMillis = System.currentTimeMillis();
			}
			frameCounter += 1;
				
			// lastTime records the clock only while racing.
			if (phase2 == 1&&tick>=0) {
				lastTime = gameTime;
			}
		}
		
	}

	@Override
	public final void initSurface(GL10 gl) {
		// Resources are captured from appContext on every surface creation. A new world uses
		// ambient light 10 and clipping planes from -1 to 18000.
		resources = appContext.getResources();
		// The world is built only while pendingActivity is still null. After that, later surface
		// creations keep the existing world.
		if (MainActivity.pendingActivity == null) {
			world = new World();
			world.setAmbientLight(10, 10, 10);
			world.setClippingPlanes(-1.0F, 18000.0F);
			if (MainActivity.pendingActivity == null) {
				MainActivity.pendingActivity = MainActivity.instance;
			}
		}
	}

	
	/**
	 * Steers 0.5° per accepted move: the left half of the screen lowers laneOffset, the right half
	 * raises it. This works only at difficulty 0, with no dialog up, the camera unlocked and the
	 * point outside the HUD boxes. Unless paused2 is set, a move counts only when the previous
	 * side in indexBg was the other one.
	 */
	public final void onHorizontalDrag(float lastX, float lastY)
	{
		if (!busy && !cameraLocked
				&& isPlaceable(lastX, lastY))
		{
			if (GameState.difficulty == 0)
			{
				if (fps <= dragLimit
						|| frameCounter % (60 / dragLimit) == 0)
				{
					if (lastX < 400.0F)
					{
						if (paused2 || indexBg == dirRight)
						{
							playerCar.laneOffset -= MathUtils
								.degreesToRadians(0.5F);
							indexBg = dirLeft;
						}
					}
					else if (lastX > 400.0F
							&& (paused2 || indexBg == dirLeft))
					{
						playerCar.laneOffset += MathUtils
							.degreesToRadians(0.5F);
						indexBg = dirRight;
					}
				}
			}
		}
	}

	/**
	 * Sets the pressed and highlight flags for the button under the touch, which the draw methods
	 * show and handleTouch later clears when it acts. Outside dialogs it also starts a steering
	 * swipe at difficulty 0 and forwards the touch to the handler for the mode.
	 */
	public final void onTouchUp(float lastX, float lastY) {
	
		if (GameState.isStuck) {
			if (lastX > (buttonX - 5) && lastX < (buttonX + 36)
					&& lastY > (buttonY - 3) && lastY < (buttonY + 35)) {
				buttonOnePressed = true;
			} else if (lastX > panelX3 && lastX < (panelX3 + 222)
					&& lastY > panelY3 && lastY < (panelY3 + 95)) {
				buyButtonPressed = true;
			} else if (lastX > panelX3 && lastX < (panelX3 + 222)
					&& lastY > (panelY3 - 55) && lastY < (panelY3 + 40)) {
				backTapped = true;
			}
		} else {
		if (!busy && !cameraLocked
					&& isPlaceable(lastX, lastY))
			{
				if (GameState.difficulty == 0)
				{
					if (fps <= dragLimit
							|| frameCounter % (60 / dragLimit) == 0)
					{
						if (lastX < 400.0F)
						{
							startSwipe(-1);
						}
						else if (lastX > 400.0F)
						{
							startSwipe(1);
						}
					}
				}
			}
			if (busy == true) {
				if ((lastX >= backX)
						&& (lastX <= backX + 32)
						&& (lastY >= dialogY + 4)
						&& (lastY <= dialogY + 4
								+ 32)) {
						backPressed = true;
				} else {
					backPressed = false;
				}
				if ((lastX >= confirmButtonX)
						&& (lastX <= confirmButtonX + 126)
						&& (lastY >= dialogY + 45 - 3 + dialogHeight)
						&& (lastY <= dialogY + 45 - 3 + dialogHeight + 55)) {
						buyEnabled = true;
				} else {
						buyEnabled = false;
				}
			}
			// Failure offer: with the skip confirmation up only its button counts; otherwise the
			// close box at panelX2 + 555 to 585 and the buy box at +425 to 568 are tested.
			if (failOpen == true) {
				if (armedHint == true) {
					if (lastX > 428.0F && lastX < 588.0F && lastY > 335.0F
							&& lastY < 389.0F) {
						hintConfirmed = true;
					} else {
						hintConfirmed = false;
					}
				} else if (lastX >= (panelX2 + 555)
						&& lastX <= (panelX2 + 585)
						&& lastY >= (panelY2 + 33)
						&& lastY <= (panelY2 + 63)) {
					cardSelected = true;
				} else if (lastX >= (panelX2 + 425)
						&& lastX <= (panelX2 + 568)
						&& lastY >= (panelY2 + 295)
						&& lastY <= (panelY2 + 356)) {
					buyHighlighted = true;
				}
			} else if (canRestart == true) {
				if (countC == 6) {
					if (lastX >= (panelX2 + 535)
							&& lastX <= (panelX2 + 565)
							&& lastY >= (panelY2 + 55)
							&& lastY <= (panelY2 + 85)) {
						cardSelected = true;
					} else if (lastX >= (panelX2 + 375)
							&& lastX <= (panelX2 + 598)
							&& lastY >= (panelY2 + 265)
							&& lastY <= (panelY2 + 400)) {
						buyHighlighted = true;
					} else if (lastX >= 93.0F && lastX <= 193.0F
							&& lastY >= 365.0F && lastY <= 410.0F) {
						backRequested = true;
					}
				} else if (lastX > (panelX2 + 525)
						&& lastX < (panelX2 + 555)
						&& lastY > (panelY2 + 24)
						&& lastY < (panelY2 + 54)) {
					cardSelected = true;
				} else if (lastX > (panelX2 + 202)
						&& lastX < (panelX2 + 358)
						&& lastY > (panelY2 + 315)
						&& lastY < (panelY2 + 366)) {
					buyHighlighted = true;

				} else if (lastX >= 0.0F && lastX <= 148.0F
						&& lastY >= 390.0F && lastY <= 480.0F) {
					backRequested = true;
				}
			} else if (gameMode == MODE_ENDLESS) {
				if (phase == 4) {
					RaceHud.isPlaceable(lastX, lastY);
				} else if (phase == 2) {
					GameView.renderer.isPlaceable(lastX, lastY);
				}
			} else if (gameMode == stateEnd) {
				TrackRenderer.isPlaceable(lastX, lastY);
			} else if (phase == 1) {
				GameScreen.dotouchdown(lastX, lastY);
			} else if (phase == 3) {
				RaceScene.onTouchDown(lastX, lastY);
			} else if (phase == 2) {
				GameView.renderer.isPlaceable(lastX, lastY);
			} else if (phase2 == 3 || phase2 == 2) {
				if (bonusPanelOpen) {
					if (lastX >= 307.0F && lastX <= 499.0F && lastY >= 335.0F && lastY <= 397.0F) {
						bonusConfirmPressed = true;
					}
				} else if (lastY >= 404.0F && lastY <= 454.0F) {
					if (lastX >= 153.0F && lastX <= 273.0F) {
						flagE = true;
					} else if (lastX >= 523.0F && lastX <= 643.0F) {
						if (laneCount < 4) {
							if ((BaseScreen.pageIndex * 10 + BaseScreen.rowIndex) < 49) {
								flagF = true;
							}
						} else {
							flagG = true;
						}
					}
				}
			} else if (phase2 != 5) {
				GameView.dialog.isPlaceable(lastX, lastY);
			}
		}
	}

		/**
		 * Key 4, the Android back key, opens the exit dialog unless a pause, offer or notice is
		 * up; in stateEnd it works only while playing. With MainActivity.flagD more codes control
		 * the camera: 7 and 12 aim at the boss target and the first opponent, 13 and 19 to 22 move
		 * by moveStep and look at the player, 8 and 9 change cameraDamping by 0.2, and 10 and 11
		 * show linked models.
		 */
		public final void onKeyDown(int keyCode) {
			if (MainActivity.flagD) {
				switch (keyCode) {
				case 4:
					if (phase2 == 5 || canRestart == true
							|| failOpen == true
							|| flagFI == true) {
						return;
					}
					if (gameMode != stateEnd) {
						requestExit();
					} else if (phase2 == 1) {
						requestExit();
					}
					break;
				case 7:
					cameraMoving = true;
					// The model manager is created on first use
					if (ModelManager.instance == null) {
						ModelManager.instance = new ModelManager();
					}
					BattleScene.camera
							.lookAt(ModelManager.instance.currentBoss
									.getLinkedTarget()
									.getTransformedCenter());
					break;
				case 8:
					cameraMoving = false;
					flagFA = false;
					cameraDamping += 0.2F;
					break;
				case 9:
					cameraDamping -= 0.2F;
					flagFA = true;
					break;
				case 10:
					playerCar.getNextLinked().setVisibility(true);
					break;
				case 11:
					playerCar.getPrevLinked().setVisibility(true);
					flagFA = true;
					break;
				case 12:
					camera.lookAt(cars[0].getTransformedCenter());
					break;
				case 13:
					cameraMoving = true;
					camera.moveCamera(2, moveStep);
					camera.lookAt(playerCar.getTransformedCenter());
					break;
				case 19:
					cameraMoving = true;
					camera.moveCamera(4, moveStep);
					camera.lookAt(playerCar.getTransformedCenter());
					break;
				case 20:
					cameraMoving = true;
					camera.moveCamera(3, moveStep);
					camera.lookAt(playerCar.getTransformedCenter());
					break;
				case 21:
					cameraMoving = true;
					camera.moveCamera(6, moveStep);
					camera.lookAt(playerCar.getTransformedCenter());
					break;
				case 22:
					cameraMoving = true;
					camera.moveCamera(5, moveStep);
					camera.lookAt(playerCar.getTransformedCenter());
					break;
				default:
					break;
				}
			} else {
				switch (keyCode) {
				
				case 4:
					if (phase2 == 5 || canRestart == true
							|| failOpen == true
							|| flagFI == true) {
						return;
					}
					if (gameMode != stateEnd) {
						requestExit();
					} else if (phase2 == 1) {
						requestExit();
					}
					break;
				default:
					break;
				}
			}

		}
}

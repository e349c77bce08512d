package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.core.model.reward.RewardRecord;
import com.core.model.track.Opponent;
import com.game.core.manager.ItemBag;
import com.core.store.PlayerStore;
import com.core.store.ProgressStore;
import com.game.manager.data.DrawCache;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Loader;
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
import com.jallatro.gamedata.GameDataSaver;
import com.jallatro.garage.BattleHud;
import com.jallatro.garage.RaceScreen;
import com.jallatro.log.DebugLog;
import com.jallatro.payflow.EventLogger;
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
import com.jallatro.tools.TrackRoute;
import com.jallatro.ui.DialogManager;
import com.jallatro.ultraman.baidu.EventConstants;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.StageConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Most race state is static so other screens read and write it directly; initRace has to reset
 * every field a previous race may have changed.
 */
public class BattleScene extends GameTimer {
    private static Object3D bodyModel;
    public static StageConfig stageManager;
    public static Object3D playerModel;
    public static int gameMode;
    public static int phase;
    static String lastText;
    static boolean initialized;
    static Long lapTime;
    protected static int cullDistance;
    public static Context appContext;
    static int animTick;
    public static FrameBuffer frameBuffer;
    public static World world;
    public static Camera camera;
    public static boolean enabled = true;
    public static Character bossEntity;
    public static Character playerCar;
    public static Character[] cars;
    public static Object3D[] bossPortraits;
    static int[] bonusCounts;
    protected static float bobAmount;
    static String nameKey;
    public static String musicName;
    static int laneOffset;
    public static float boostSpeed;
    public static int chainCount;
    public static int bonusBase;
    public static Opponent inputSource;
    public static LinkedList effectQueue;
    public static LinkedList pendingQueue;
    public static LinkedList dropQueue;
    public static Object3D background = null;
    public static int cameraOffset = -480;
    public static int offsetX = 0;
    public static int cooldownFrames = 30;
    public static RewardRecord baseSpeed = null;
    static DialogManager menuPanel = new DialogManager();
    public static boolean acceleration = false;
    public static boolean isPaused = false;
    protected static int effectType = 7;
    public static Object3D targetObject = null;
    static int gravityLevel = 10;
    static int jumpFrames = 24;
    protected static boolean paused = false;
    protected static int laneCount = 8;
    static int laneLimit = 8;
    public static int stateIdle = 1;
    public static int MODE_ENDLESS = 2;
    public static int stateEnd = 3;
    public static CollisionManager carController = null;
    public static SkillManager effectManager = null;
    public static boolean debugFlag = false;
    public static boolean extraMode = false;
    static Long elapsedMs = 0L;
    public static Long bestTimeMs = 0L;
    static boolean cameraLocked = false;
    static boolean cameraMoving = false;
    static long lastFrameTime = 0L;
    public static int bombCountA = 0;
    public static int bombCountB = 0;
    public static int bombCountC = 0;
    protected static Long accumTime = 0L;
    public static Long boostTimer = 0L;
    static int comboStep = 0;
    static Long lastSparkMs = 0L;
    public static Long bestScoreMs = -1L;
    static Long bonusMs = 0L;
    public static Long speedTimeMs = 0L;
    public static Long bonusTimer = 0L;
    public static Long jumpTimeMs = 0L;
    public static int comboCount = 0;
    public static Long comboTimeMs = 0L;
    public static boolean bombArmed = false;
    public static int maxFrames = 120;
    public static boolean bonusReady = false;
    public static boolean bonusUsed = false;
    public static float introTimer = 15.0F;
    public static Long lastTime = 0L;
    public static Long durationMs = 1000L;
    static float decelerate = 0.0F;
    public static boolean warnShown = false;
    public static boolean boostShown = false;
    public static boolean shieldShown = false;
    public static boolean rescueShown = false;
    public static boolean cameraLocked2 = false;
    static int indexA = 0;
    static int indexB = 0;
    static int indexC = 0;
    public static boolean bossDefeated = false;
    public static int countdown = 280;
    public static long startMs;
    public static long endMs;
    protected static boolean speedBoostUsed;
    protected static boolean fastActive;
    static int selectedIndex;
    private static boolean introPlayed;
    public static int lapTotal;
    public static List bonusList;
    public static List objectList;
    public static boolean[] coinActive;
    public static boolean bossAlerted;
    public static boolean bossSpawned;
    public Resources resources;
    private static int counter;
    private static float fadeAlpha;
    private static float touchX;
    private static int lapIndex;
    private static int timer;
    private static float offsetY;
    public static int pendingSpawns;
    private static int boxOneY;
    private static int boxTwoX;
    private static int boxTwoY;
    private static String[] bonusIconNames;
    private static int[] bonusItemIds;
    protected static boolean bonusExpanded;
    static boolean easingFlipped;
    static float ambientR;
    static float ambientG;
    static float ambientB;
    static float circleScale;
    static float lightY;
    static float lightZ;
    public static int currentTrackId;
    public static int accumulatedDistance;
    public static GoldManager effectLayer;
    public static boolean canRestart;
    public static boolean raceFinished;
    private static boolean justReset;
    public static int bossType;
    public static int bossHp;
    public static int bossLevel;
    public static int bossSpeedTier;
    public static int bossHp2;
    public static int bossHpStart;
    public static int bossHpCurrent;
    int stateFrame;
    int laneSlot;
    int textIndex;
    private float[] baseHeights;
    Matrix cameraMatrix;
    Matrix carMatrix;
    Matrix rotationMatrix;
    Matrix tempMatrix;
    Object3D roadModel = null;
    Polyline pathLineA = null;
    Polyline pathLineB = null;
    private Object3D instanceModel = null;
    int frameCounter2 = 0;
    int idleTicks = 0;
    int animTicks = 0;
    boolean skillPending = false;
    boolean skillActive = false;
    long lastFrameMs = 0L;
    int speedCurveA = 0;
    int speedCurveB = 1;
    private boolean firstFrame = true;
    public ParticleEmitter hudPanel = null;
    private DangerWindEffect inputHandler = null;
    public SpeedEffect renderer = null;
    public boolean bossIntroShown = false;
    public boolean bossIntroDone = false;

    // Resets all race state and builds the scene, the player car and the opponents for the current mode.
    private void initRace() {
        MemoryHelper.compact();
        // Online play takes the value from the server session, offline play from
        // GameState.maxHealth; endless and end modes overwrite it with maxHealth further down.
        if (MainActivity.onlineMode) {
            GameState.killCount = ServerSession.getInstance().getUserInfo().getKillCount();
        } else {
            GameState.killCount = GameState.maxHealth;
        }
        if (GameState.killCount == 2) {
            GameState.comboCount = 0;
        }
        TrackRenderer.renderReady = 0;
        BonusTracker.stage = 0;
        BaseScreen.menuShown = false;
        BaseScreen.resultShown = false;
        accumulatedDistance = 0;
        justReset = true;
        boostSpeed = 0.0F;
        chainCount = 0;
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
        effectManager = null;
        // SkillManager is rebuilt each race for the current world; the player and every opponent
        // are registered with it below.
        effectManager = new SkillManager(world);
        cameraLocked2 = false;
        introPlayed = false;
        firstFrame = true;
        // Each race starts the countdown at 100, not at the field's initial 280.
        countdown = 100;
        bossAlerted = false;
        GameState.isAdClicked = false;
        // Used at the end of setup to log how long it took.
        Long startTime = System.currentTimeMillis();
        lastTime = 0L;
        decelerate = 0.0F;
        lastFrameMs = 0L;
        GameState.volumeLevel = 1.5F;

        if (gameMode == stateIdle) {
            // Level ids here are one-based: chapter 1, stage 3 loads level 14, while
            // GameState.pendingList is read below with the zero-based index 13 for the same stage.
            inputSource = DrawCache.getInstance().getLevel(BaseScreen.chapterIndex * 10 + BaseScreen.stageIndex + 1);
            cullDistance = inputSource.getCullDistance();
            phase = inputSource.getMode();
        } else if (gameMode == MODE_ENDLESS) {
            // A battleType other than 1 or 2 sets neither inputSource nor phase, so both keep the
            // previous race's values.
            if (BaseScreen.battleType == 1) {
                EventConstants.postMessage("4", EventConstants.EVENT_BATTLE, "", "0");
                inputSource = DrawCache.getInstance().getLevel(10);
                phase = 4;
            } else if (BaseScreen.battleType == 2) {
                phase = 2;
                inputSource = DrawCache.getInstance().getLevel(BaseScreen.pvpInfo.getTrackId());
                EventConstants.postMessage("4", "st_playpvp" + RaceScreen.pvpIndex, "", "0");
            }
        } else if (gameMode == stateEnd) {
            cullDistance = 1;
            inputSource = DrawCache.getInstance().getLevel(6);
            EventConstants.postMessage("4", EventConstants.EVENT_ENDLESS, "", "0");
        }
        TrackRenderer.pathReady = false;
        selectedIndex = -1;

        if (gameMode == MODE_ENDLESS || gameMode == stateEnd) {
            GameState.killCount = GameState.maxHealth;
        }

        // Both branches read the same three item counts; end mode also resets its indices and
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
            GameState.pendingList = GameDataSaver.getInstance().getLevelList();
        }
        cameraLocked = false;
        cameraMoving = false;
        lastFrameTime = 0L;
        idleTicks = 0;
        raceFinished = false;

        // In end mode phase still holds the previous race's value here, since it is set to 6 only
        // further down, so the offset is forced to -6 afterwards.
        if (phase == 2) {
            startOffset = -12;
        } else {
            startOffset = -6;
        }
        if (gameMode == stateEnd) {
            startOffset = -6;
        }

        markTimeMs = -1L;
        pauseTimeMs = 0L;
        stepCount = 0;
        stepTotal = 0;
        stepExtra = 0;
        resumeTimeMs = -1L;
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
        bonusCounts = new int[]{0, 0, 0};
        comboCount = 0;
        jumpTimeMs = 0L;
        // Ten seconds in milliseconds, since durationMs is 1000.
        comboTimeMs = 10L * durationMs;
        effectType = 7;
        bobAmount = 0.0F;

        if (gameMode == MODE_ENDLESS) {
            if (phase == 3) {
                // Time limits are given in seconds and converted to milliseconds, e.g. 45 s
                // becomes 45000 ms.
                speedTimeMs = BaseScreen.challengeInfo.getTimeLimit() * durationMs;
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
                // Also stores the pvp time limit, in seconds, in BonusTracker.timeLimit before
                // converting it for boostTimer.
                boostTimer = (BonusTracker.timeLimit = BaseScreen.pvpInfo.getTimeLimit()) * durationMs;
                BattleHud.reset(0);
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
            GameScreen.updateCoins();
            boostTimer = GameScreen.timeLimit * durationMs;
            lastSparkMs = GameScreen.sparkInterval * durationMs;
            cullDistance = GameScreen.viewDistance;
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
            BattleHud.reset(0);
        }

        // Gives 8 with the default effectType 7 and 6 when end mode sets 5. laneCount is
        // overwritten again after the player car is set up; laneLimit is not.
        laneLimit = laneCount = effectType + 1;

        // Clears everything the previous race added; all addObject calls below start from an empty
        // world, which is why the boss, bullets and start line are added again each race.
        world.removeAll();
        bonusList.clear();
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
                item.scale(0.5F + MathUtils.randomFloat(0.0F, 1.5F));
                item.setVisibility(false);
                world.addObject(item);
                objectList.add(item);
            }
        }

        if (Skill.trackObjects != null) {
            Skill.trackObjects.clear();
        }
        Skill.trackObjects = null;
        Skill.trackObjects = new ArrayList<>();

        // pathLineB is removed whenever pathLineA is set, so the two are expected to exist
        // together.
        if (pathLineA != null) {
            world.removePolyline(pathLineA);
            world.removePolyline(pathLineB);
        }
        // In jPCT a fog value of 0 turns fogging off.
        world.setFogging(0);

        if (gameMode == MODE_ENDLESS) {
            if (GameState.adPlayer == null) {
                GameState.adPlayer = new StageConfig();
            }
            if (phase == 3) {
                stageManager = GameState.adPlayer.selectStage(BaseScreen.challengeInfo.getStageId());
            } else if (phase == 2) {
                stageManager = GameState.adPlayer.selectStage(BaseScreen.pvpInfo.getTrackId());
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
                    .get(BaseScreen.chapterIndex * 10 + BaseScreen.stageIndex)).getStageId());
        }
        // Phase 6 always uses stage 0, overriding the choice above.
        if (phase == 6) {
            stageManager = GameState.adPlayer.selectStage(0);
        }

        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }

        // way points of the track
        int mapId = stageManager.getWidth();
        // Map 1 builds its route with 24 as the second argument, every other map with 35.
        if (mapId == 1) {
            InputStream stream = AssetLoader.openAsset("wayPoint/wayPoint_" + mapId + ".txt");
            ModelManager.helper = new TrackRoute(stream, 24);
        } else {
            InputStream stream = AssetLoader.openAsset("wayPoint/wayPoint_" + mapId + ".txt");
            ModelManager.helper = new TrackRoute(stream, 35);
        }

        targetObject = null;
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
        Object3D[] sceneParts = ModelManager.instance.loadModels("models/sd/sd" + stageManager.getWidth() + "/" + "changjing",
                stageManager.delays[stageManager.getWidth()]);
        roadModel = sceneParts[0];
        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }
        ModelManager.attachChildren(roadModel, stageManager.getWidth(), sceneParts);

        // Each part is compiled and built before strip(), which in jPCT drops data only needed
        // until the object is built, so no mesh changes can follow it.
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

        // The start line is added to the world only after the bulk build and compile further down.
        playerModel = Object3D.mergeAll(Loader.load3DS(AssetLoader.openAsset("models/sd/start_line.3ds"), 0.4F));
        playerModel.setAdditionalColor(color);
        playerModel.setTexture("start_line");
        MemoryHelper.compact();

        // The previous controller is disposed before a new one is made; the new racers list gets
        // the player first, then each opponent in order.
        if (carController != null) {
            carController.dispose();
        }
        carController = null;
        carController = new CollisionManager();

        // The old car is reset before its reference is dropped and a new car is created.
        if (playerCar != null) {
            resetCar(playerCar);
        }
        playerCar = null;

        if (gameMode == stateIdle) {
            if (acceleration) {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                playerCar = ModelManager.instance.createCar(6, world, stageManager, 1);
                EventConstants.postMessage("4", EventConstants.EVENT_TRIAL_CAR, "", "0");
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
            bodyModel.setTexture("jalrolin_touxiang_play" + (PlayerStore.getInstance().getCurrentHero().getIndex() + 1));
            bodyModel.setTransparency(255);
            SimpleVector center = playerCar.getTransformedCenter();
            bodyModel.translate(center.x, -2.0F, center.z);
            bodyModel.setScale(0.15F);
            bodyModel.setBillboarding(true);
            world.addObject(bodyModel);
            playerCar.addChild(bodyModel);
        }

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
            // bossEntity is created once and kept across races; it has to be re-added because the
            // world was emptied above.
            world.addObject(bossEntity);

            // The bullet pool is filled only once, with 20 bullets, then re-added to the fresh
            // world every race.
            if (BulletPool.getInstance().getBullets().size() == 0) {
                BulletPool.getInstance().initBullets(20, BulletModelCache.bulletFile0);
            }
            BulletPool.getInstance().addBulletsToWorld();

            if (gameMode == MODE_ENDLESS) {
                // After the remap bossType is never 0 or 3: a roll of 0 becomes 2 and a roll of 3
                // becomes 4.
                if ((bossType = MathUtils.randomInt(0, 4)) == 0) {
                    bossType = 2;
                } else if (bossType == 3) {
                    bossType = 4;
                }
                bossHp2 = BaseScreen.pvpInfo.getBossBlood();
                bossLevel = BaseScreen.pvpInfo.getBossLevel();
                bossSpeedTier = BaseScreen.pvpInfo.getBossSpeed();
                // A boss blood value of 0 is raised to 1, so bossHp is never zero at the start.
                if (bossHp2 == 0) {
                    bossHp2 = 1;
                }
                // Endless mode takes the start hp from the pvp info; other modes from
                // BaseScreen.bossBlood.
                bossHpCurrent = bossHpStart = BaseScreen.pvpInfo.getBossHp();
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
                bossHpCurrent = bossHpStart = BaseScreen.bossBlood;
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
            ModelManager.instance.currentBoss.getEffect().setVisibility(false);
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
            ModelManager.instance.currentBoss.getEffect().setVisibility(false);
        }

        BonusTracker.ready = 0;
        BattleHud.elapsedSeconds = 0;
        GameScreen.coinAchieved = 0;
        RaceScene.achievedCount = 0;

        cameraMatrix = null;
        carMatrix = null;
        rotationMatrix = null;
        tempMatrix = null;
        cameraMatrix = new Matrix();
        carMatrix = new Matrix();
        rotationMatrix = new Matrix();
        tempMatrix = new Matrix();

        playerCar.resetState();
        playerCar.setLap(0);
        playerCar.setInvincible(0);
        playerCar.setRank(0);
        playerCar.setHitCount(0);
        playerCar.setScore(0);
        playerCar.setHealth(playerCar.getMaxHealth());
        playerCar.setEnergy(playerCar.getMaxEnergy());
        playerCar.setShield(playerCar.getMaxShield());
        BaseScreen.playerSpeed.doubleValue();

        if (gameMode == stateEnd) {
            float speed = (float) BaseScreen.playerSpeed.doubleValue();
            playerCar.setBaseSpeed(speed);
            playerCar.setSpeed(playerCar.getBaseSpeed());
            playerCar.setTargetSpeed(playerCar.getBaseSpeed());
            float accel = (float) BaseScreen.playerAccel.doubleValue();
            playerCar.setAcceleration(accel);
            playerCar.setSpeed(playerCar.getBaseSpeed());
            playerCar.setTargetSpeed(playerCar.getBaseSpeed());
        } else {
            float speed = (float) BaseScreen.playerSpeed.doubleValue();
            System.out.println(speed + "myplayer_speed_restart");
            // speed item: player starts 1.5 times faster
            if (ItemBag.getInstance().getCount(4) > 0) {
                GameFacade.getInstance();
                GameFacade.useItem(4);
                playerCar.setBaseSpeed(speed * 1.5F);
                speedBoostUsed = true;
            } else {
                playerCar.setBaseSpeed(speed);
                speedBoostUsed = false;
            }
            System.out.println("log1");
            float accel = (float) BaseScreen.playerAccel.doubleValue();
            playerCar.setAcceleration(accel);
            playerCar.setSpeed(playerCar.getBaseSpeed());
            playerCar.setTargetSpeed(playerCar.getBaseSpeed());

            fastActive = false;
            // Stays 200 unless item 5 is consumed, which only happens in endless mode and sets
            // 160.
            DefaultConfig.defaultValue = 200;
            if (gameMode == MODE_ENDLESS && ItemBag.getInstance().getCount(5) > 0) {
                GameFacade.getInstance();
                GameFacade.useItem(5);
                fastActive = true;
                DefaultConfig.defaultValue = 160;
            }
        }
        effectManager.addRacer(playerCar);

        // Only phases 3, 6 and 1 get new queues; other phases keep whatever queues were there
        // before, which may be null.
        if (phase == 3) {
            effectQueue = new LinkedList();
            pendingQueue = new LinkedList();
            dropQueue = new LinkedList();
            for (int i = 0; i < RaceScene.bonusFlags.length; i++) {
                RaceScene.bonusFlags[i] = false;
            }
            RaceScene.lastBonusTime = 0L;
            RaceScene.lastUpdateTime = 0L;
            RaceScene.expressionIndex = 0;
            RaceScene.expressionIndexB = 0;
            RaceScene.expressionIndexC = 0;
        } else if (phase == 6) {
            effectQueue = new LinkedList();
            pendingQueue = new LinkedList();
            dropQueue = new LinkedList();
            for (int i = 0; i < RaceScene.bonusFlags.length; i++) {
                RaceScene.bonusFlags[i] = false;
            }
            RaceScene.lastBonusTime = 0L;
            RaceScene.lastUpdateTime = 0L;
            RaceScene.expressionIndex = 0;
            RaceScene.expressionIndexB = 0;
            RaceScene.expressionIndexC = 0;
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

        // Cooldowns are in milliseconds: 60 s for boost and shield, 30 s for skill.
        playerCar.setBoostRate(5000);
        playerCar.setBrakeRate(5000);
        playerCar.setSkillLevel(11);
        playerCar.setWeaponType(0);
        playerCar.setItemSlots(8);
        playerCar.setBoostCooldown(Long.valueOf(60000L));
        playerCar.setShieldCooldown(Long.valueOf(60000L));
        playerCar.setSkillCooldown(Long.valueOf(30000L));
        carController.racers.add(playerCar);
        playerCar.setAdditionalColor(color);
        playerCar.isPlayer = true;
        playerCar.route = ModelManager.helper;
        playerCar.getBody().route = ModelManager.helper;
        playerCar.initPhysics();
        playerCar.addToWorld(world);

        // Overrides the lane count computed from effectType: 8 in general, 2 in endless mode.
        laneCount = 8;
        if (gameMode == MODE_ENDLESS) {
            playerCar.aiControlled = false;
            laneCount = 2;
        }

        // bossPortraits is indexed by opponent index below, so its length must match cars.length;
        // that holds because phases 3 and 1 fall into the branch that makes effectType cars.
        if (phase == 3 || phase == 1) {
            bossPortraits = null;
            bossPortraits = new Object3D[effectType];
        }

        cars = null;
        // Boss mode always has 4 opponents and phase 4 none; other phases get effectType
        // opponents, 7, or 5 in end mode with enabled set.
        if (phase == 2) {
            cars = new Character[4];
        } else if (phase == 4) {
            cars = new Character[0];
        } else {
            cars = new Character[effectType];
        }

        for (int i = 0; i < cars.length; i++) {
            if (gameMode == MODE_ENDLESS) {
                if (phase == 2) {
                    // Both 0 and 2 map to 4, so rivals here are only of type 1 or 4.
                    int carType = MathUtils.randomInt(0, 2);
                    if (carType == 0) {
                        carType = 4;
                    } else if (carType == 2) {
                        carType = 4;
                    }
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    cars[i] = ModelManager.instance.createRival(carType, world, stageManager, true);
                } else {
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    cars[i] = ModelManager.instance.createCar(i, world, stageManager, 2);
                }
                cars[i].resetState();
                cars[i].setBoostRate(5000);
                cars[i].setBrakeRate(0);
                cars[i].setHealth(0);
                cars[i].setSkillLevel(9);
                cars[i].setWeaponType(-1);
                cars[i].setItemSlots(-1);
                // Long.valueOf is needed because the value is beyond int range; 4,000,000,000 ms
                // is about 46 days, so these cooldowns do not run out within a race.
                cars[i].setBoostCooldown(Long.valueOf(4000000000L));
                cars[i].setShieldCooldown(Long.valueOf(4000000000L));
                cars[i].setSkillCooldown(Long.valueOf(15000L));
                if (phase == 2) {
                    // npcSpeeds and npcAccels must hold at least as many entries as cars, four in
                    // boss mode.
                    float speed = (float) ((Double) BaseScreen.npcSpeeds.get(i)).doubleValue();
                    cars[i].setBaseSpeed(speed);
                    float accel = (float) ((Double) BaseScreen.npcAccels.get(i)).doubleValue();
                    cars[i].setAcceleration(accel);
                } else {
                    cars[i].setBaseSpeed(1.0F);
                    cars[i].setAcceleration(0.05F);
                }
                cars[i].setSpeed(cars[i].getBaseSpeed());
                cars[i].setTargetSpeed(cars[i].getBaseSpeed());
            } else {
                int carIndex = MathUtils.pickCar(i, BaseScreen.chapterIndex * 10 + BaseScreen.stageIndex);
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
                    cars[i] = ModelManager.instance.createRival(carType, world, stageManager, false);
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
                    cars[i] = ModelManager.instance.createRival(carType, world, stageManager, false);
                } else {
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    cars[i] = ModelManager.instance.createCar(carIndex, world, stageManager, 2);
                }
                // 1,000,000,000,000 ms is over 31 years, so these opponents never come off
                // cooldown during a race.
                cars[i].setBoostCooldown(Long.valueOf(1000000000000L));
                cars[i].setShieldCooldown(Long.valueOf(1000000000000L));
                cars[i].setSkillCooldown(Long.valueOf(1000000000000L));
            }
            effectManager.addRacer(cars[i]);

            // In level mode these values replace any speed set above; phase 3 then scales base
            // speed by the level's factor, e.g. 1.0 × 1.2 = 1.2.
            if (gameMode == stateIdle) {
                float speed = (float) ((Double) BaseScreen.npcSpeeds.get(i)).doubleValue();
                cars[i].setBaseSpeed(speed);
                float accel = (float) ((Double) BaseScreen.npcAccels.get(i)).doubleValue();
                cars[i].setAcceleration(accel);
                if (phase == 3) {
                    cars[i].setBaseSpeed(cars[i].getBaseSpeed() * (float) inputSource.getSpeedFactor());
                }
                cars[i].setSpeed(cars[i].getBaseSpeed());
                cars[i].setTargetSpeed(cars[i].getBaseSpeed());
                cars[i].setBrakeRate(computeSpeedFactor(speedCurveA, i, BaseScreen.chapterIndex * 10 + BaseScreen.stageIndex));
                cars[i].setBoostRate(computeSpeedFactor(speedCurveB, i, BaseScreen.chapterIndex * 10 + BaseScreen.stageIndex));
                DebugLog.warn("speed", "" + cars[i].getBaseSpeed());
            } else if (gameMode == stateEnd) {
                if (i < 4) {
                    cars[i].setBaseSpeed(MathUtils.randomFloat(0.85F, 0.95F));
                } else if (i < 6) {
                    cars[i].setBaseSpeed(MathUtils.randomFloat(0.85F, 0.95F));
                } else if (BaseScreen.selectedCar >= 4) {
                    // Cars from index 6 follow the player's speed: with selectedCar 5 and player
                    // speed 1.0 the base speed is (11 − 5) × 0.1 × 1.0 = 0.6; with a selectedCar
                    // below 4 it is 0.98 of the player speed.
                    cars[i].setBaseSpeed((float) ((11 - BaseScreen.selectedCar) * 0.1 * BaseScreen.playerSpeed.doubleValue()));
                } else {
                    cars[i].setBaseSpeed((float) (BaseScreen.playerSpeed.doubleValue() * 0.9800000190734863));
                }
                cars[i].setSpeed(cars[i].getBaseSpeed());
                cars[i].setAcceleration(0.03F);
            }

            // The sign is flipped when randomInt(0, 8) returns 4 or more.
            float sideOffset = MathUtils.randomOffset((float) MathUtils.randomInt(0, 1));
            if (MathUtils.randomInt(0, 8) >= 4) {
                sideOffset = -sideOffset;
            }
            cars[i].sideOffset = sideOffset;
            cars[i].isPlayer = false;
            cars[i].aiControlled = true;
            cars[i].setAdditionalColor(color);
            carController.racers.add(cars[i]);

            // portrait above each opponent
            if (phase == 3 || phase == 1) {
                // Math.random() * 5 is below 5, so the cast gives 0–4 and the portrait number runs
                // from 1 to 5.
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
            cars[i].route = ModelManager.helper;
        }
        effectManager.route = ModelManager.helper;
        MusicPlayer.playMusicFile(SoundEffectLoader.raceMusic);

        // Read with the zero-based level index in every mode; endless races outside boss mode
        // replace it with the challenge track id below.
        int trackId = ((Opponent) GameState.pendingList.get(BaseScreen.chapterIndex * 10 + BaseScreen.stageIndex)).getTrackId();
        background = Loader.loadSerializedObject(AssetLoader.openAsset("models/item/jiasudai.ser"));
        if (gameMode == stateIdle) {
            effectManager.placeItems(trackId,
                    ((Opponent) GameState.pendingList.get(BaseScreen.chapterIndex * 10 + BaseScreen.stageIndex)).getItemCount());
            if (gameMode == 1 && phase == 1) {
                // Slot i gets a distance between 30% and 40% of the route points times (i + 1):
                // with 1000 points, slot 0 lands at 300–400 and slot 1 at 600–800.
                for (int i = 0; i < GameScreen.stageSlots; i++) {
                    int distance = MathUtils.randomInt((int) (playerCar.route.pointCount * 0.3F * (i + 1)),
                            (int) (playerCar.route.pointCount * 0.4F * (i + 1)));
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    effectManager.addItem(distance, 1, 9, ModelManager.instance.effectModels[17]);
                }
            }
        } else if (gameMode == stateEnd) {
            initEndMode();
            TrackRenderer.updateVehicles();
            TrackRenderer.playerStart = playerCar.startDistance;
        } else if (gameMode == MODE_ENDLESS) {
            if (phase != 2) {
                trackId = BaseScreen.challengeInfo.getTrackId();
            }
            DrawCache.getInstance();
            effectManager.placeItems(trackId, ((Integer) DrawCache.getValues().get(5)).intValue());
        }

        if (stageManager.getWidth() == 10) {
            effectManager.addMarker(1089, 7, true);
        } else if (stageManager.getWidth() == 0) {
            effectManager.addMarker(1162, 7, true);
        } else if (stageManager.getWidth() == 1) {
            effectManager.addMarker(784, 7, true);
        } else if (stageManager.getWidth() == 1) {
            effectManager.addMarker(1169, 7, true);
        }
        // Boss races record track 0 instead of the looked-up id.
        currentTrackId = phase == 2 ? 0 : trackId;

        playerModel.clearRotation();
        playerModel.clearTranslation();

        // Outside debug mode energy is added once here; in debug mode each scene part added 2 in
        // the loop above.
        if (!debugFlag) {
            GameState.addEnergy(5);
        }

        world.buildAllObjects();
        world.compileAllObjects();
        MemoryHelper.compact();

        camera = null;
        camera = world.getCamera();
        camera.align(playerCar);
        camera.setFOV(3.0F);
        updateView();
        updateFocus();

        world.addObject(playerModel);
        // The boss race opens with the camera offset from the boss by +40 x, −3 y and −30 z,
        // looking at it.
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
            if (gameMode == stateIdle) {
                // Track type 1 frames the car from box corner 5 shifted 34 along x; other types
                // use corner 4.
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

        // This replaces the race music started above, so this file is what plays in every mode, at
        // 0.8 volume on both channels.
        String[] musicFiles = new String[]{"bg_boss.ogg"};
        MusicPlayer.playMusicFile(musicFiles[0]);
        MusicPlayer.getMediaPlayer().setVolume(0.8F, 0.8F);

        for (int i = 0; i < cars.length; i++) {
            DebugLog.warn("npcSpeed", cars[i].getSpeed() + "--" + cars[i].getBaseSpeed() + "--" + cars[i].getHealth());
        }
        DebugLog.warn("playerSpeed", playerCar.getSpeed() + "--" + playerCar.getBaseSpeed() + "--" + playerCar.getHealth());

        // The race begins paused in game state 1.
        paused = true;
        setGameState(1);
        DebugLog.warn("mTime", "" + (System.currentTimeMillis() - startTime.longValue()));

        // Opens panel 6 in level mode once at least 6 are unlocked, any of the three bomb counts
        // is zero or less and the activity is ready.
        if (gameMode == stateIdle && ProgressStore.getInstance().getUnlockedCount() >= 6
                && (bombCountC <= 0 || bombCountB <= 0 || bombCountA <= 0) && MainActivity.gameReady) {
            openPanel(6);
        }

        EventLogger.getInstance(MainActivity.globalContext);
        EventLogger.logEvent(MainActivity.appContext, "f_run");
        // Phases 3 and 6 keep the effectLayer from before.
        if (phase != 3 && phase != 6) {
            effectLayer = new GoldManager(this);
            effectLayer.loadLayout("test");
        }

        // The reference is cleared first, so a new emitter is made every race.
        hudPanel = null;
        if (hudPanel == null) {
            hudPanel = new ParticleEmitter();
        }
        hudPanel.init(world, 1.5F, 8, playerCar);

        inputHandler = null;
        if (inputHandler == null) {
            Resources res = appContext.getResources();
            inputHandler = new DangerWindEffect(res);
            inputHandler.addToWorld(world);
            playerCar.addChild(inputHandler);
            // 3.14 turns it about half a turn around y, facing away from the car's front.
            inputHandler.rotateY(3.14F);
            inputHandler.setScale(0.6F);
            inputHandler.translate(0.02F, 0.6F, -1.5F);
            inputHandler.setCulling(false);
            playerCar.setPowerUp(inputHandler);
            DangerWindEffect.setFrameBuffer(frameBuffer);
        }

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
        bonusBase = 0;
        bonusExpanded = false;
    }
}

package com.jallatro.actor;

import android.util.Log;

import com.game.core.GameFacade;
import com.threed.jpct.CollisionListener;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.animation.Billboard;
import com.jallatro.garage.RaceScreen;
import com.jallatro.log.DebugLog;
import com.jallatro.race.BattleScene;
import com.jallatro.race.DefaultConfig;
import com.jallatro.race.GameTimer;
import com.jallatro.race.RaceScene;
import com.jallatro.race.StepState;
import com.jallatro.race.TrackRenderer;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.tools.AngleUtil;
import com.jallatro.tools.GameState;
import com.jallatro.tools.LapInfo;
import com.jallatro.tools.MathUtils;
import com.jallatro.tools.TrackNode;
import com.jallatro.tools.TrackRoute;

import java.util.ArrayList;

/**
 * Besides movement, the class holds references to its body parts, shadow, guard, hurt and owner
 * objects, plus upgrade values filled in by the level setters further down.
 */
public final class Character extends BaseEffect {
    private static int frameCounter = 0;
    public int stageId = 0;
    public int lane = -1;
    int comboCount = 0;
    int stunTimer = 0;
    int magnetTimer;
    int slowdownTimer;
    /**
     * boostTimer and scoreMultiplier are both filled in by setBoostLevel. scoreMultiplier is later
     * used as the launched owner's speed and speed cap in applyEffect effect 8.
     */
    int boostTimer;
    int jumpHeight;
    int scoreMultiplier;
    float jumpBoost = 0.0f;
    /**
     * shieldDuration, hitPause, jumpBoost, dashScale and dashChance are all derived from one level
     * in setJumpParams.
     */
    int shieldDuration;
    float dashScale = 0.0f;
    int hitPause;
    float dashChance = 0.0f;
    /**
     * magnetRange, bonusRange, bonusRate and coinRange are all derived from one level in
     * setMagnetParams.
     */
    int magnetRange;
    int bonusRange;
    float bonusRate = 0.0f;
    int coinRange;
    
    Long expireTime = 0l;

    /**
     * Absolute deadline in BattleScene.gameTime units. applyEffect writes it on shadow (boost),
     * guardEffect, owner (10000 after launch) and hurtEffect.
     */
    Long expireAt = 0l;
    
    int shieldMax, shieldLevel;
    int maxHp, hp, randomLane, coinCount;

    int lastLapCount = 0;
    int tempBonus = 0;
    DangerWindEffect powerUp;

    /**
     * guardEffect is created anew by applyEffect for effects 4 to 7 and is attached as a child of
     * this object.
     */
    Character guardEffect = null;
    /**
     * shadow receives the boost deadline in applyEffect when this character is not mounted on
     * another, so it has to be set before any speed effect is applied.
     */
    Character shadow = null;
    Object3D hitMesh = null;
    Object3D cloneMesh = null;
    Character mountedOn = null;
    Character extraNode = null;
    /**
     * shadowSprite is hidden while airborne during a jump and shown again on landing.
     */
    Character shadowSprite = null;
    Character extraNodeB = null;
    public float baseScale = 1.0f;

    Character nextNode = null;
    Character prevNode = null;
    public float turnOffset = 0.0f;
    public int baseValue = 100;
    public String textureName = "";
    public float yawOffset;
    public boolean isPlayer;
    public boolean isLowered = false;
    public int index;
    public float speedRatio = 0f;

    public float speedCap = 0f;

    public float baseSpeed = 0f;

    private Billboard glowA, glowB;

    boolean hitFlag = false;

    public boolean guardActive = false;
    float spreadBase = 0.0f;
    float spreadStep = 0.0f;
    float hitPauseRate = 0.0f;
    int tileLaps = 0;
    int tileCount = 0;
    public float tileRadius = 0.0f;
    public boolean hideOnLand = false;
    Character owner = null;
    public boolean blinking = false;
    Character childNode = null;

    /**
     * dashTime receives the laneOffset at the moment a missile is launched in applyEffect effect
     * 8.
     */
    public float dashTime = 0.0f;
    public boolean dashed = false;
    /**
     * travelOffset is the distance already covered inside the current segment. After each advance
     * it is no larger than that node's length as returned by attenuation.
     */
    public float travelOffset = 0.0f;

    /**
     * laneOffset is the sideways offset from the road centre. It is clamped to stay 0.1 inside
     * plus or minus track.centerX and is passed negated to transformLocal.
     */
    public float laneOffset = 0.0f;
    public float minStep = 0.0f;
    public TrackRoute track = null;
    public int segmentIndex = 0;
    /**
     * While true, the next updateTransform seeds the previous angles, groundY, the camera
     * direction and cornerLimit. resetRun sets it again.
     */
    boolean firstFrame = true;
    /**
     * cornerLimit is how many points short of track.pointCount a lap wraps. It is 150 in race
     * state 2 after the first lap, otherwise 1. With 1500 points and a limit of 1, the index wraps
     * to 0 as soon as it reaches 1499.
     */
    private float cornerLimit;

    /**
     * translation is a scratch vector reused each frame to cancel the current translation before
     * the new position is applied.
     */
    private SimpleVector translation = new SimpleVector(0f, 0f, 0f);
    public float spread = 0;
    public int lapCount = 0;
    /**
     * Per-frame growth of fallAccel during a jump. The player uses the larger riseStepSlow, so its
     * descent accelerates twice as fast.
     */
    private float riseStep = 0.005f;
    private float riseStepSlow = 0.01f;

    /**
     * groundY is the y recorded on the first frame. A jump ends once jumpBaseY has moved back down
     * to it (jPCT's y axis points down, so larger y is lower).
     */
    private float groundY;

    /**
     * jumpUsed allows one scripted jump per lap. It is cleared on lap wrap and in resetRun.
     */
    private boolean jumpUsed;
    public SimpleVector position;

    public float smoothPitch;
    public float smoothYaw;
    public SimpleVector segmentPoint;

    /**
     * prevPitch keeps last frame's smoothed pitch, while prevYaw keeps last frame's raw target
     * yaw. Both feed smoothAngle.
     */
    private float prevPitch,prevYaw;
    protected float targetTilt;
    protected float targetYaw;
    /**
     * fallAccel is the accumulated vertical speed added to jumpBaseY each jumping frame. It is
     * reset on lap wrap and in resetRun.
     */
    private float fallAccel;
    public boolean jumping;
    public float jumpBaseY;
    public float fallTargetY;

    /**
     * jumpPending lets a spin start at most once per jump. It is set at jump start and cleared
     * when the spin begins.
     */
    private boolean jumpPending;

    /**
     * currentDir is the camera offset handed to MathUtils.updateCamera. It eases a few percent per
     * followed frame toward targetDir, which effects, jumps and drift set from dirTable rows.
     */
    public SimpleVector currentDir = new SimpleVector();
    public SimpleVector targetDir = new SimpleVector();
    private boolean needsAlign;
    private float jumpDist;

    private float jumpStartY;
    private float jumpStartDist;
    /**
     * spinAngle is the mid-air spin in degrees, stepped by spinDir*9 per frame. On landing it is
     * moved to lastSpin, which keeps turning until it reaches a multiple of 360.
     */
    private float spinAngle;
    private int spinDir;
    private float lastSpin;

    /**
     * These modes are compared with pickTag. Only MODE_PLAYER makes onPickResult award progress
     * when the car respawns.
     */
    public static int MODE_PLAYER = 0;
    public static int MODE_ENEMY = 1;
    public static int MODE_BOSS = 2;

    /**
     * Each row gives the x, y and z camera direction. Row 0 is used at start and while
     * MathUtils.hitFlag is set, 1 by effect 2, 2 at jump start, 3 while drifting at difficulty 1
     * with z scaled by minus chainCount, 4 by effect 0, and 5 just before landing.
     */
    public final float[][] dirTable = {{2.7f,10f,0},//道路
                                        {4.2f,15f,0},//BOOST
                                        {4.7f,23f,0},//跳跃
                                        {2.7f,8f,0.1745200836658478f},//漂移
                                        {4.2f,19f,0},
                                        {-5f,2f,0},//降落
    };
    Character prevLinked = null;
    Character nextLinked = null;
    float spreadRate = 0.0f;
    int levelBase = 0;
    Character hurtEffect = null;
    public float speedFactor = 0.0f;
    /**
     * picked is set by pick or setPickMode. While it is set, onPickResult tumbles the object, and
     * advanceBack skips updateTransform.
     */
    boolean picked = false;
    int pickTag = -1;
    int pickMode = -1;

    /**
     * listener is shown for the boost duration when applyEffect receives effect 0.
     */
    SpeedEffect listener = null;
    /**
     * timer is reset to 0 when the landing camera row is applied.
     */
    public long timer;
    public Character(Object3D object){
        super(object);
    }
    public Character(Object3D object,int index,String name){
        super(object);
        this.index = index;
        setName(name);
    }
    public final static void reset(){
    }
    /**
     * Turns position and the target angles into the object's rotation and translation. With
     * followCamera true, it also drives the camera, drift lean and spin, and publishes drift state
     * to BattleScene. It finishes by recomputing distanceTravelled and spread, so callers must
     * have updated segmentIndex, travelOffset and position first.
     */
    private void updateTransform(boolean followCamera) {
        if (firstFrame) {
            prevPitch = targetTilt;
            prevYaw = targetYaw;
            firstFrame = false;
            groundY = position.y;
            currentDir.set(dirTable[0][0],dirTable[0][1],dirTable[0][2]);
            targetDir.set(dirTable[0][0],dirTable[0][1],dirTable[0][2]);

            // Race state 2 after the first lap wraps laps 150 points early; every other case wraps
            // one point before the end.
            if (BattleScene.getRaceState() == 2 && lapCount >0) {
                cornerLimit = 150;
            } else {
                cornerLimit = 1;
            }
            // needsAlign allows the landing camera switch once. advance re-arms it on each lap.
            needsAlign = true;
        }
        // The stage value from getWidth picks the segment index past which the lap's jump starts.
        // For 1, the jump begins once segmentIndex passes 786. Other stage values start no jump.
        if (BattleScene.stageManager.getWidth() == 10) {
            if (segmentIndex > 1088 && !jumpUsed) {
                jumping = true;
            }
        } else if (BattleScene.stageManager.getWidth() == 0) {
            if (segmentIndex > 1378 && !jumpUsed) {
                jumping = true;
            }
        } else if (BattleScene.stageManager.getWidth() == 1) {
            if (segmentIndex > 786 && !jumpUsed) {
                jumping = true;
            }
        } else if (BattleScene.stageManager.getWidth() == 2) {
            if (segmentIndex > 1171 && !jumpUsed) {
                jumping = true;
            }
        }

        // smoothAngle blends weight*target with (1-weight)*previous. Non-players turn faster in
        // yaw with 0.8. For example, a target of 1.0 after a previous 0.0 gives 0.3 for the player
        // and 0.8 for others.
        if (isPlayer) {
            smoothPitch = smoothAngle(targetTilt, prevPitch, 0.3f);
            smoothYaw = smoothAngle(targetYaw, prevYaw, 0.3f);
        } else {
            smoothPitch = smoothAngle(targetTilt, prevPitch, 0.3f);
            smoothYaw = smoothAngle(targetYaw, prevYaw, 0.8f);
        }

        // Jump start records the current height as both the moving and the starting height, and
        // the distance where the jump began. It then moves the camera to the jump row.
        if (jumping && !jumpUsed) {
            jumpBaseY = position.y;
            jumpStartY = position.y;
            jumpUsed = true;
            jumpDist = 0f;
            // distanceTravelled still holds last frame's value here, because it is recomputed at
            // the end of this method.
            jumpStartDist = distanceTravelled;
            targetDir.set(dirTable[2][0],dirTable[2][1],dirTable[2][2]);
            jumpPending = true;
        }
        //飞行姿态角
        if (jumping) {
            // While above groundY, the fall speed grows each frame and is added to jumpBaseY.
            // Pitch is half the angle of the height term over the distance flown plus 20, and the
            // 20 keeps the angle small at take-off when jumpDist is 0.
            if (groundY > jumpBaseY) {

                if (isPlayer) {
                    fallAccel += riseStepSlow;
                } else {
                    fallAccel += riseStep;
                }
                jumpBaseY += fallAccel;
                jumpDist = distanceTravelled - jumpStartDist;
                smoothPitch = -(float)Math.atan2(groundY - jumpBaseY+jumpStartY, jumpDist+20) / 2f;
                if (shadowSprite != null) {
                    shadowSprite.setVisibility(false);
                }
            }
            // Within 3 units of the ground, the camera moves to the landing row once per lap,
            // guarded by needsAlign.
            if (groundY -3 <= jumpBaseY&&needsAlign) {
                targetDir.set(dirTable[5][0],dirTable[5][1],dirTable[5][2]);
                fallTargetY = 5f;
                timer = 0;
                needsAlign = false;
            }
            // Landing hands any unfinished mid-air spin to lastSpin, so the car completes the turn
            // on the ground.
            if (groundY <= jumpBaseY) {
                jumping = false;
                
                lastSpin = spinAngle;
                spinAngle = 0f;
                if (shadowSprite != null) {
                    shadowSprite.setVisibility(true);
                }
            }


        }



        // While MathUtils.hitFlag is set, the camera target is pinned to the normal row on every
        // frame.
        if (MathUtils.hitFlag) {
            targetDir.set(dirTable[0][0],dirTable[0][1],dirTable[0][2]);
        }
        // Rotation is rebuilt from nothing each frame. Only non-players get pitch here, and the
        // followed player gets its pitch in the camera branch below. The yaw term turns smoothYaw
        // into the model's heading.
        clearRotation();
        if(!isPlayer){
            rotateX(-smoothPitch);
        }
        rotateY((float) (Math.PI / 2 - smoothYaw + Math.PI));
        // Translating by the negated current translation returns the object to the origin, so the
        // translate below sets an absolute position.
        getTranslation(translation);
        translation.scalarMul(-1f);
        translate(translation);
        // Height offsets sit the player 0.05 low on the ground and 0.3 low in the air. A lowered
        // object (a launched missile) sits 0.8 low, and other cars use the jump height while
        // airborne.
        if (isPlayer) {
            if (jumping) {
                translate(position.x, jumpBaseY - 0.3f, position.z);
            } else {
                translate(position.x, position.y- 0.05f, position.z);
            }
        } else if (isLowered) {
            translate(position.x, position.y- 0.8f, position.z);
        } else {
            if (jumping) {
                translate(position.x, jumpBaseY, position.z);
            } else {
                translate(position.x, position.y, position.z);
            }
        }
        // Only advance passes true, so only the camera-followed car moves the camera and writes
        // BattleScene drift state.
        if (followCamera) {
            // Eases x by 2.5% and y and z by 3% per frame. For example, x going from 2.7 toward
            // 4.2 becomes 2.7*0.975+4.2*0.025 = 2.7375.
            if (!currentDir.equals(targetDir)) {
                currentDir.set(
                        currentDir.x*0.975f+targetDir.x*0.025f,
                        currentDir.y*0.97f+targetDir.y*0.03f,
                        currentDir.z*0.97f+targetDir.z*0.03f);
            }
            
            MathUtils.updateCamera(BattleScene.camera,this,currentDir);
            baseAngle = (float) (Math.PI / 2 - smoothYaw + Math.PI);
            // At difficulty 0 or 1, once boostStartTime exceeds 100, a chainCount of -1 or 1 moves
            // lapProgress one degree per frame in that direction and turns on brakeActive.
            if (GameState.difficulty == 0&&BattleScene.boostStartTime>100) {
                if (BattleScene.chainCount == -1) {
                    BattleScene.lapProgress-=1;
                } else if (BattleScene.chainCount == 1) {
                    BattleScene.lapProgress+=1;
                }
                BattleScene.brakeActive = true;
            } else if (GameState.difficulty == 1&&BattleScene.boostStartTime>100) {
                if (BattleScene.chainCount == -1) {
                    BattleScene.lapProgress-=1;
                } else if (BattleScene.chainCount == 1) {
                    BattleScene.lapProgress+=1;
                }
                BattleScene.brakeActive = true;
            } else {
                BattleScene.brakeActive = false;
            }

            // Jumping or finishing a spin cancels drift, so lean returns to neutral.
            if(jumping||lastSpin!=0){
                BattleScene.lapProgress = 0;
                BattleScene.brakeActive = false;
            }

            // lapProgress is clamped to plus or minus 55 degrees before conversion. For example,
            // 70 gives 55 degrees (about 0.96 rad) in boostSpeed.
            if (BattleScene.lapProgress>55) {
                BattleScene.boostSpeed = MathUtils.degreesToRadians(55f);
            } else if (BattleScene.lapProgress<-55) {
                BattleScene.boostSpeed = MathUtils.degreesToRadians(-55f);
            } else {
                BattleScene.boostSpeed = MathUtils.degreesToRadians(BattleScene.lapProgress);
            }

            // A spin can start only in the first 60 units of a jump, while boostActive is set and
            // cameraLocked2 is off. It turns 9 degrees per frame in the chainCount direction.
            if (jumping && (jumpPending && jumpDist < 60.0) && BattleScene.boostActive && !BattleScene.cameraLocked2) {
                spinDir = BattleScene.chainCount;
                spinAngle += spinDir*9.0f;
                jumpPending = false;

            }

            // Drifting: steerAngle decays 10% per frame toward straight ahead, while smoothLean
            // moves 17% of the way to boostSpeed. The lean is then added as extra yaw on top of
            // the rebuilt pitch and heading.
            if (BattleScene.brakeActive) {
                steerAngle = ((steerAngle * 0.9f) + (0));
                smoothLean = ((smoothLean * 0.83f) + (BattleScene.boostSpeed * 0.17f));
                clearRotation();
                rotateX(-smoothPitch);
                rotateY(baseAngle);
                rotateY(smoothLean);

                if (GameState.difficulty == 1) {
                    targetDir.set(dirTable[3][0],dirTable[3][1],-dirTable[3][2]*BattleScene.chainCount);
                }
            } else {
                // Spin angles are in degrees, and dividing by 57.3 converts them to radians. Pitch
                // is left out while spinning.
                if (spinAngle != 0) {
                    clearRotation();
                    rotateY(baseAngle);
                    rotateY(spinAngle /57.3f);
                    spinAngle += spinDir*9.0f;
                } else {
                    // After landing, the spin keeps turning 9 degrees per frame. With steps of 9
                    // starting from 0, it meets 360 exactly, for example after 40 steps, and stops
                    // there.
                    if (lastSpin != 0) {
                        lastSpin += spinDir *9;
                        if (lastSpin%360 == 0) {
                            lastSpin = 0f;
                        }
                        clearRotation();
                        rotateY(baseAngle);
                        rotateY(lastSpin/57.3f);

                    } else {
                        // Without drift or spin, the lean relaxes 10% per frame toward boostSpeed.
                        smoothLean = ((smoothLean * 0.9f) + (BattleScene.boostSpeed * 0.1f));

                        clearRotation();
                        rotateX(-smoothPitch);
                        rotateY(baseAngle);
                        rotateY(smoothLean);
                    }
                }
            }
        }
        
        // Only the yaw history keeps the raw target, so next frame's yaw blends the new target
        // with this frame's target.
        prevPitch = smoothPitch;
        prevYaw = targetYaw;
        // Total distance is the cumulative distance stored on the previous node, plus whole laps,
        // plus the progress within the segment. For example, node distance 40, lap 2 of length
        // 1000 and travelOffset 3 give 2043, and spread becomes 43.
        distanceTravelled = (segmentIndex > 0 ? ((TrackNode) track.get(segmentIndex-1)).distance : 0) + (lapCount * track.lapLength) + travelOffset;
        spread = distanceTravelled % track.lapLength;
    }

    private float baseAngle;

    public float distanceTravelled;
  
    /**
     * When the two angles differ by more than pi, negative inputs are shifted up by 2 pi so the
     * blend takes the short way round. For example, -3.0 and 3.0 become 3.283 and 3.0, which blend
     * at weight 0.3 to about 3.085 before going through AngleUtil.wrapAngle.
     */
    private static float smoothAngle(float current,float previous,float weight){
        if(Math.abs(current-previous)>Math.PI){
            if(current<0){
                current=(float) (current+Math.PI*2d);
            }
            if(previous<0){
                previous=(float) (previous+Math.PI*2d);
            }
        }
        return AngleUtil.wrapAngle(weight*current+(1-weight)*previous);
    }


    public float steerAngle;
    private float smoothLean;


    public boolean atEdge;

    
    public Character getOwner() {
		return owner;
	}
    
    /**
     * The four parts get an added rotation of speedRatio*50 degrees on each call, so the rotation
     * accumulates frame by frame. All four parts must be set.
     */
    public void rotateLegs() {
        partFront.rotateX(MathUtils.degreesToRadians(speedRatio * 50f));
        partRight.rotateX(MathUtils.degreesToRadians(speedRatio * 50f));
        partBack.rotateX(MathUtils.degreesToRadians(speedRatio * 50f));
        partLeft.rotateX(MathUtils.degreesToRadians(speedRatio * 50f));

    }


	public Long getTimerA() {
        return timerA;
    }

    /**
     * Turns the stored durations into absolute deadlines measured from the current
     * BattleScene.gameTime.
     */
    public void resetTimers() {
        this.timerB = BattleScene.gameTime + this.baseTimer;
        this.timerA = BattleScene.gameTime + this.startTimer;
        this.timerD = BattleScene.gameTime + this.timerC;
    }
    
    Long timerC = 0L;
    
    public Character mountTarget = null;
    Long startTimer = 0l;
    Long baseTimer = 0l;
    Long timerA = 0L;
    
    Long timerB = 0L;
    
    Long timerD = 0L;
    
    
    public Long getTimerD() {
		return timerD;
	}
    public int getLevelBase() {
        return levelBase;
    }
    public int getShieldLevel() {
        return shieldLevel;
    }
    
    public Character getLinkedTarget() {
        return linkedTarget;
    }
    public float getSpread() {
        return spreadRate;
    }

    Character linkedTarget = null;
    public int getMaxHp() {
        return maxHp;
    }
    public int getHp() {
        return hp;
    }
    public int getSlowdownTimer() {
        return slowdownTimer;
    }
    public int getBoostTimer() {
        return boostTimer;
    }
    public int getJumpHeight() {
        return jumpHeight;
    }
    
	/**
	 * Standard jPCT preparation: compress the mesh, compute the bounding box, build, then strip
	 * the data no longer needed after building.
	 */
	public void finishMesh() {
		getMesh().compress();
		calcBoundingBox();
		build(true);
		strip();
	}
    public Character getMountTarget() {
        return this.mountTarget;
    }

    float animTime = 0;


    public boolean isPicked() {
        return this.picked;
    }
    /**
     * Called each frame while picked and visible. Once projectCenter3D2D returns null (jPCT cannot
     * project the centre, for example behind the camera), the car respawns ahead of the player and
     * becomes visible again. For player-tagged picks, progress is also counted by race state.
     */
    public void onPickResult() {
        if (Interact2D.projectCenter3D2D(BattleScene.frameBuffer, this) == null && this.picked) {
            randomizeStart();
            this.picked = false;
            if (this.mountedOn == null) {
                this.setVisibility(true);
                this.partBack.setVisibility(true);
                this.partFront.setVisibility(true);
                this.partLeft.setVisibility(true);
                this.partRight.setVisibility(true);
                this.shadowSprite.setVisibility(true);
                this.shadowLeft.setVisibility(true);
            }
            if (this.pickTag == MODE_PLAYER) {
                GameFacade.getInstance();
                GameFacade.addTaskProgress(18, 1);
                // Race state 2 settles through RaceScreen with the updated coin count plus one,
                // state 6 through TrackRenderer with stageId, and any other state records a hit
                // and a combo in RaceScene.
                if (BattleScene.getRaceState() == 2) {
                    RaceScreen.settleBattle(RaceScreen.updateCoins() + 1);
                } else if (BattleScene.getRaceState() == 6) {
                    TrackRenderer.settleBattle(stageId);
                } else {
                    RaceScene.trackHits(RaceScene.updateVehicles() + 1);
                    RaceScene.addCombo(1, false);
                }
            }
        } else {
            MathUtils.randomInt(10, 360);
            // While still on screen, pick modes 5 to 7 roll +50 degrees and move along the
            // camera's negative Z at speed times fpsScale. Modes 1 to 4 roll -50 degrees and move
            // forward. Other modes pitch -50 degrees. Each frame also shifts y by -1, or -2 for
            // the last group, which is upward in jPCT.
            if (this.pickMode == 6 || this.pickMode == 5 ||  this.pickMode == 7 ) {
                rotateZ(MathUtils.degreesToRadians(50.0f));
                SimpleVector quantized = new SimpleVector(0, -1, 0);
                SimpleVector movDir = BattleScene.camera.getZAxis();
                movDir.scalarMul(-this.speedRatio * BattleScene.fpsScale);
                translate(movDir);
                translate(quantized);
            } else if (this.pickMode == 2 ||  this.pickMode == 3 ||  this.pickMode == 1 ) {
                rotateZ(MathUtils.degreesToRadians(-50.0f));
                SimpleVector quantized = new SimpleVector(0, -1, 0);
                SimpleVector movDir = BattleScene.camera.getZAxis();
                movDir.scalarMul(this.speedRatio * BattleScene.fpsScale);
                translate(movDir);
                translate(quantized);
            } else if (this.pickMode == 4) {
                rotateZ(MathUtils.degreesToRadians(-50.0f));

                SimpleVector quantized = new SimpleVector(0, -1, 0);
                SimpleVector movDir = BattleScene.camera.getZAxis();
                movDir.scalarMul(this.speedRatio * BattleScene.fpsScale);
                translate(movDir);
                translate(quantized);
            } else {
                rotateX(MathUtils.degreesToRadians(-50.0f));
                SimpleVector quantized = new SimpleVector(0, -2, 0);
                translate(quantized);
            }
            
        }

    }
    /**
     * Respawns the car a random number of points ahead of the player's segment. Adding pointCount
     * before the modulo keeps the result non-negative. For example, the player at 1480 of 1500
     * points plus 30*4 gives (1480+120+1500)%1500 = 100.
     */
    public void randomizeStart() {
        clearTranslation();
        clearRotation();
        int offset = BattleScene.playerCar.segmentIndex;
        if (BattleScene.getRaceState() == 6) {
            segmentIndex = ((offset + (MathUtils.randomInt(40, 60) * 1)) + BattleScene.playerCar.track.pointCount) % BattleScene.playerCar.track
                    .pointCount;
        } else if (BattleScene.getRaceState() == 3) {
            segmentIndex = ((offset + (MathUtils.randomInt(20, 40) * 2)) + BattleScene.playerCar.track.pointCount) % BattleScene.playerCar.track
                    .pointCount;
        } else {
            segmentIndex = ((offset + (MathUtils.randomInt(20, 40) * 4)) + BattleScene.playerCar.track.pointCount) % BattleScene.playerCar.track
                    .pointCount;
        }
        // In race states 3 and 6, when inputSource gives non-zero min and max offsets, the gap is
        // replaced by twice a random value between them.
        segmentIndex = ((BattleScene.getRaceState() == 3) || (BattleScene.getRaceState() == 6)) && (BattleScene.inputSource != null)
        ?BattleScene.inputSource.getMinOffset() == 0 || BattleScene.inputSource.getMaxOffset() == 0 ? (segmentIndex)
        :(((offset + (MathUtils.randomInt(BattleScene.inputSource.getMinOffset(), BattleScene.inputSource.getMaxOffset()) * 2) ) + BattleScene.playerCar.track.pointCount) % BattleScene.playerCar.track
                .pointCount)
        : segmentIndex;
        // The respawned car gets a random lane offset of up to 10 to either side. Its base speed
        // is 2.8 to 3.5 in race state 1 and 0.8 to 1.5 otherwise.
        laneOffset = MathUtils.randomBoolean() ? (float) MathUtils.randomInt(0, 10) : (-MathUtils.randomInt(0, 10));
        baseSpeed = 
                BattleScene.getRaceState() == 1 ? MathUtils.randomFloat(2.8f, 3.5f)
                        : MathUtils.randomFloat(0.8f, 1.5f);
    }

    public int getLane() {
        return coinCount;
    }
    public float getHitPauseRate() {
        return hitPauseRate;
    }
    public int getComboCount() {
        return comboCount;
    }
    public int getStunTimer() {
        return stunTimer;
    }
    public void rotateYaw50() {
        rotateY(MathUtils.degreesToRadians(50.0f));
    }
    public int getHitPause() {
        return hitPause;
    }
    /**
     * Puts the car back at the route start with lap, segment, jump and lane state cleared, and
     * sets firstFrame so the next updateTransform reseeds its history. Yaw starts from node 0's
     * curvature, plus pi when forwardScale is negative because of the atan2.
     */
    public void resetRun() {
        clearTranslation();
        clearRotation();
        position = new SimpleVector(track.startPosition);
        firstFrame = true;
        TrackNode recPoint=(TrackNode) track.get(0);
        targetYaw = (float) Math.atan2(0,recPoint.forwardScale)+recPoint.curvature;
        targetTilt = (float) Math.asin(recPoint.upY);
        steerAngle = 0;
        lapCount = 0;
        segmentIndex = 0;
        jumpUsed = false;
        jumping = false;
        fallAccel = 0;
        jumpDist = 0;
        travelOffset = 0;
        laneOffset = 0;
        speedRatio = 0;
        dashed = false;
        if(glowA!=null) {
        	glowA.stop();
        }
        if(glowB!=null) {
        	glowB.stop();
        }
    }
    
    public void setBonusLevel(int value) {
        shieldLevel = value;
    }

    public float getBaseSpeed() {
        return baseSpeed;
    }
    
    
    public void setMountedOn(Character value) {
        this.mountedOn = value;
    }

    public Character getShadowSprite() {
    	return shadowSprite ;
    }
    
    public void setShadowSprite(Character value) {
        shadowSprite = value;
    }
    

    public void setStunTimer(int value) {
        stunTimer = 0;
    }
    public void setComboCount(int value) {
        comboCount = 0;
    }
    
    public void setMagnetTimer(int value) {
        magnetTimer = 0;
    }
    
    
    public void setSlowdownTimer(int value) {
        slowdownTimer = 5000;
    }
    
    public void setCoinCount(int value) {
        // Values above DefaultConfig.defaultValue are capped to it.
        coinCount = value > DefaultConfig.defaultValue ? DefaultConfig.defaultValue : value;
    }

    /**
     * Maps the level to a duration: below 2 gives 750, 2 to 5 gives 1250, 6 to 9 gives 1500, 10 to
     * 13 gives 1750, and above 13 gives 2000. For example, level 14 falls through every range
     * check to 2000.
     */
    public void setBoostLevel(int level) {
        this.boostTimer = (!(level < 2 || level > 5) ? 1250 : (!(level < 6 || level > 9) ? 1500 : (!(level < 10 || level > 13) ? 1750 : (!(level <= 13) ? 2000 : 750))));
        scoreMultiplier = 6;
    }
    
    /**
     * Any positive level gives a 3000 shield, 4 and up gives a 500 hit pause. jumpBoost steps 1.2,
     * 1.3, 1.4, 1.5, 1.6 for levels below 3, 3-5, 6-8, 9-11 and 12 up. dashScale steps 1.2, 1.3,
     * 1.4, 1.5 for below 5, 5-9, 10-12 and above 12. dashChance is 0 below 2, 0.2 for 2-6 and 0.5
     * from 7.
     */
    public void setJumpParams(int level) {
        this.shieldDuration = level > 0 ? 3000 : 2000;
        this.hitPause = level >= 4 ? 500 : 300;
        this.jumpBoost = level < 3 ? 1.2f : level < 3 || level > 5 ? (level < 6 || level > 8 ? (level >= 9 && level <= 11 ? 1.5f : (level >= 12 ? 1.6f : 0))
                : 1.4f) : 1.3f;
        this.dashScale = level < 5 ? 1.2f : level < 5 || level > 9 ? (level < 10 || level > 12 ? (level >= 12 ? 1.5f : 0) : 1.4f) : 1.3f;
        this.dashChance = level < 2 || level > 6 ? level >= 7 ? 0.5f : 0 : 0.2f;
    }

    public Character getShadow() {
        return this.shadow;
    }
    
    
    /**
     * magnetRange is 500 at level 0 or below, 750 for 1-2, 1000 for 3-5, 1250 for 6-9 and 1500
     * from 10. bonusRange is 1000, 1200, 1500, 1800 or 2000 plus 500, so level 6 gives 1700.
     * bonusRate is 0, then 0.3 for 2-7 and 0.5 from 8. coinRange becomes 2000 from level 2.
     */
    public void setMagnetParams(int level) {
        this.magnetRange = level > 0 ? (!(level < 0 || level > 2) ? 750 : (!(level < 3 || level > 5) ? 1000 : (!(level < 6 || level > 9) ? 1250 : (level < 10 ? 500 : 1500))))
                : 500;
        this.bonusRange = (level < 5 ? 1000 : (level <= 6 ? 1200 : (level <= 10 ? 1500 : (level <= 13 ? 1800 : 2000)))) + 500;
        this.bonusRate = level < 2 ? 0 : level < 2 || level > 7 ? (level >= 8 ? 0.5f : 0) : 0.3f;
        this.coinRange = level >= 2 ? 2000 : 0;
    }

    /**
     * Hides the body and every attached part that is set, skipping nulls.
     */
    public void hideAll() {
        setVisibility(false);
        if (shadowLeft != null) {
            shadowLeft.setVisibility(false);
        }
        if (partFront != null) {
            partFront.setVisibility(false);
        }
        if (partBack != null) {
            partBack.setVisibility(false);
        }
        if (partLeft != null) {
            partLeft.setVisibility(false);
        }
        if (partRight != null) {
            partRight.setVisibility(false);
        }
        if (shadowSprite != null) {
            shadowSprite.setVisibility(false);
        }
    }

    /**
     * shadowSprite is left as it is here. updateTransform shows it on landing and onPickResult
     * shows it on respawn.
     */
    public void showAll() {
        setVisibility(true);
        if (shadowLeft != null) {
            shadowLeft.setVisibility(true);
        }
        if (partFront != null) {
            partFront.setVisibility(true);
        }
        if (partBack != null) {
            partBack.setVisibility(true);
        }
        if (partLeft != null) {
            partLeft.setVisibility(true);
        }
        if (partRight != null) {
            partRight.setVisibility(true);
        }
    }
    public float getMaxSpeed() {
        return speedCap;
    }
	public float getSpeed() {
        return speedRatio;
	}

    public float getHitRadius() {
        return tileRadius;
    }

    @Override
    public void setScale(float factor) {
        if(factor>0){
            this.scale(factor);
        }
    }

    @Override
    public void setTexture(String name) {
        if (!textureName.equals("") && textureName.equals(name)) {
        } else {
            super.setTexture(name);
            textureName = name;
        }
    }

    public void setShadow(Character i) {
        shadow = i;

    }

    public void setNextNode(Character i) {
        prevNode=i;
    }

    public Character getGuardEffect() {
        return guardEffect;
    }




    /**
     * Capped at speedCap, so setMaxSpeed has to run before setSpeed to take effect.
     */
    public void setSpeed(float value) {
        speedRatio = value > speedCap ? speedCap : value;
    }
    public void setPartBack(Character i) {
        this.partBack = i;
    }
    public void setPartLeft(Character i) {
        partLeft = i;
    }
    public void setTileLaps(int i) {
        tileLaps = i;
    }
    public void setTileCount(int i) {
        tileCount = i;
    }
    public void setPartRight(Character i) {
        this.partRight = i;
    }
    public void setPrevNode(Character i) {
        this.nextNode = i;
    }
    public void setGuardEffect(Character i) {
        this.guardEffect = i;
    }

    public int getLaneIndex() {
        return this.lane;
    }

    public void setLane(int i) {
        this.lane = i;
    }



    /**
     * Marks the object for the tumble in onPickResult, with mode choosing the tumble direction and
     * tag choosing whether rewards are granted.
     */
    public void pick(int mode,int tag) {
        picked = true;
        pickMode = mode;
        pickTag = tag;
    }

	public void setRangeNode(Character linkedTarget2) {
		this.linkedTarget = linkedTarget2;
	}

    public void setOwner(Character i) {
        this.owner = i;
    }

    public void randomizeLane(int i) {
        randomLane = 0;
    }

    public void setLinkedNode(Character value) {
        linkedNode = value;
    }
    public void clearHitFlag(boolean i) {
        hitFlag = false;
    }
    public void setPowerUp(DangerWindEffect i) {
        this.powerUp = i;
    }


    /**
     * Adds rec to animTime and shows that keyframe of sequence i. When the sum reaches 1.0, it
     * resets to 0 and returns true without drawing the final frame.
     */
    public boolean animateStep(float rec, int i) {
        boolean x;
        x = false;
        float newValue = animTime +rec ;
        if (newValue >= 1.0f) {
            animTime = 0.0f;
            x = true;
        } else {
        	animate(newValue, i);
            animTime = newValue;
        }
        return x;
    }
    
    /**
     * The fractional part of the running time is the keyframe, and the whole part counts finished
     * loops. With step 0.25 and frames 2, the twelfth call reaches 3.0, which exceeds 2, so the
     * object is hidden and true is returned.
     */
    public boolean animateTimed(float step,int frames,int sequence) {
        boolean finished;
        finished = false;
        float recA = animTime+step;
        float recRadio = recA-(int)recA;

        int recLap = (int) recA/1;
        animate(recRadio,sequence);
        animTime = recA;

        if(recLap>frames){
        	animTime =0;
            setVisibility(false);
            finished = true;
        }

        return finished;
    }

    /**
     * Faces the object from the target toward the world origin (camCenter stays zero), turned 90
     * degrees, then moves it offset units toward the target. The result compares the distance
     * measured before the move with 5, and the time spent is logged.
     */
    public boolean trackTarget(Object3D target, float offset) {
        final long startMs = System.currentTimeMillis();
        final SimpleVector camCenter = new SimpleVector();
        final SimpleVector aimCenter = target.getTransformedCenter();

        clearRotation();
        rotateY(MathUtils.degreesToRadians(90.0f));
        rotateY((float) Math.atan2(camCenter.x - aimCenter.x, camCenter.z - aimCenter.z));

        final SimpleVector currentPos = getTransformedCenter();
        Float f1 = Float.valueOf(offset);
        final SimpleVector currentDiff = currentPos.calcSub(aimCenter).normalize();
        currentDiff.scalarMul(-f1);
        translate(currentDiff);

        boolean result = currentPos.distance(aimCenter) <= 5.0f;
        DebugLog.warn("MT", "子弹追踪消耗时间：" + (System.currentTimeMillis() - startMs));
        return result;
    }

    public int getMagnetRange() {
        return magnetRange;
    }

    public int getBonusRange() {
        return bonusRange;
    }
    
    public float getBonusRate() {
        return bonusRate;
    }
    
    public int getCoinRange() {
        return coinRange;
    }
    public int getMagnetTimer() {
        return magnetTimer;
    }

    public void setExpireTime(Long i) {
        this.expireTime = i;
    }
    public Long getExpireTime() {
        return this.expireTime;
    }


    public Character getPrevNode() {
        return this.nextNode;
    }

    public Character getNextNode() {
        return this.prevNode;
    }
    public Character getMountedOn() {
        return this.mountedOn;
    }

    public DangerWindEffect getPowerUp() {
        return powerUp;
    }


    public boolean hasHitFlag() {
        return this.hitFlag;
    }
    
    @Override
    public void addCollisionListener(CollisionListener collisionListener) {
        super.addCollisionListener(collisionListener);
    }
    public float distanceTo(SimpleVector target) {
        return super.getTransformedCenter().distance(target);
    }
    /**
     * Only the player gets the two gold glow billboards, attached as children 4 units back.
     * addToWorld must also be called so the world renders them.
     */
    public void createGlow() {
        if (isPlayer) {
            glowA = new Billboard(2f, 2f,0,-0.5f,1f);
            glowA.loadTexture("effect_pick_gold_a.png");
            glowA.setTransparencyMode(1);
            glowA.translate(0, 0, -4);
            addChild(glowA);
            glowB = new Billboard(4f, 4f,0,-0.5f,1.01f);
            glowB.loadTexture("effect_pick_gold_b.png");
            glowB.setTransparencyMode(1);
            glowB.translate(0, 0, -4);

            addChild(glowB);
        }
    }

    public void setStartTimer(Long i) {
        startTimer = i;
    }

    public void setBaseTimer(Long i) {
        baseTimer = i;
    }
    public void clearMeshB(Object3D i) {
        cloneMesh = null;
    }

    /**
     * Registers the body, its four parts and shadowLeft with the world. shadowSprite and the glows
     * are added elsewhere.
     */
    public void addParts(World i) {
        i.addObject(this);
        i.addObject(partFront);
        i.addObject(partRight);
        i.addObject(partLeft);
        i.addObject(partBack);
        i.addObject(shadowLeft);
    }

    public void setHurtEffect(Character i) {
        hurtEffect = i;
    }
    public void resetAnimTime(float value) {
        animTime = 0;
    }
    public void setDistance(int value) {
        distanceTravelled = value;
    }

    /**
     * Moves a non-followed car. Unlike advance, the lane offset is taken directly from offset
     * instead of from steering, no coins are collected, the camera is not touched, and
     * updateTransform is skipped while picked.
     */
    public void advanceBack(float step, float offset) {
        atEdge = false;
        TrackNode recNode = (TrackNode) track.get(segmentIndex);
        segmentPoint = recNode.position;
        float recCos = (float) Math.cos(steerAngle);
        Math.sin(steerAngle);
        float recDiff = step * recCos;//前进方向的速度
        minStep = step * 0.8f;
        // Forward motion is at least 80% of step however far the car is steered. For example, with
        // step 1 and steer 0.7 rad, cos gives 0.765, so 0.8 is used.
        travelOffset += (recDiff < minStep ? minStep : recDiff);
        recNode.attenuation(-laneOffset, track.centerX);
        laneOffset = offset;
        // Keeps the car 0.1 inside the road edges. With centerX 5, the offset stays within -4.9 to
        // 4.9, and atEdge is raised only when not airborne.
        if (laneOffset <= 0.1f - track.centerX) {
            if (!jumping) {
                atEdge = true;
            }
            laneOffset = 0.1f - track.centerX;
            
        } else {
            if (laneOffset >= track.centerX - 0.1f) {
                if (!jumping) {
                    atEdge = true;
                }
                laneOffset = track.centerX - 0.1f;
            }
        }
        position = recNode.transformLocal(travelOffset, -laneOffset);
        targetYaw =  AngleUtil.wrapAngle(recNode.curvature);
        // Tilt follows the node's upward slope, scaled by how straight the car is heading.
        targetTilt = AngleUtil.wrapAngle((float) Math.asin((double) (recNode.upY * recCos)));
        if (!picked) {
            updateTransform(false);
        }
        // A single call can cross several segments when travelOffset exceeds more than one node's
        // length.
        float recPointDistance = recNode.attenuation(-laneOffset, track.centerX);
        while (travelOffset > recPointDistance) {
            travelOffset -= recPointDistance;
            segmentIndex++;
            // Reaching the lap threshold increments lapCount, re-arms the jump and restarts at
            // segment 0. The lap flash timer is set in race state 2.
            if (segmentIndex >= (track.pointCount-cornerLimit)){
                lapCount++;
                jumpUsed = false;
                fallAccel = 0;
                jumpDist = 0;
                int currLap = lapCount;
                if ((lastLapCount != currLap)&&BattleScene.getRaceState() == 2) {
                    LapInfo.lapFlashTimer = GameTimer.gameTime;
                }
                lastLapCount = currLap;
                segmentIndex = 0;
                if (lapCount < 100) {
                    Math.cos(steerAngle);
                    Math.sin(steerAngle);
                    recNode.attenuation(-laneOffset, track.centerX);
                    // In race state 2, a visible car that rides on another is hidden together with
                    // its mount when it completes a lap.
                    if (BattleScene.getRaceState() == 2 && getVisibility() && mountedOn != null) {
                        setVisibility(false);
                        mountedOn.setVisibility(false);
                    }
                }
            }
            TrackNode prevNode = recNode;
            recNode = (TrackNode) track.get(segmentIndex);
            recPointDistance = recNode.attenuation(-laneOffset,track.centerX);

            // Steering is reduced by the change in track heading, so the car keeps its world
            // direction through a bend. 2 pi is added when the new curvature is negative before
            // wrapping. Here the result is clamped to plus or minus pi/2.
            float trackCurvature = recNode.curvature;
            float trackCurvatureDiff = trackCurvature - prevNode.curvature;
            if (recNode.curvature < 0f) {
                trackCurvatureDiff += 6.283186f;
            }
            steerAngle -= trackCurvatureDiff;
            steerAngle = AngleUtil.wrapAngle(steerAngle);
            if (steerAngle > 1.570796f) {
                steerAngle = 1.570796f;
            } else if (steerAngle < -1.570796f) {
                steerAngle = -1.570796f;
            }
        }

          // In race states 2, 3 and 6, a picked and visible car continues its tumble or respawn
          // check every frame.
          if ((BattleScene.getRaceState() ==3||BattleScene.getRaceState() ==2)&&picked&&this.getVisibility()) {
              onPickResult();
          }else if ((BattleScene.getRaceState() ==6)&&picked&&this.getVisibility()) {
              onPickResult();
          }
    }
    public void translateOffset(float x,float y,float z) {
        super.translate(x,y,z);
    }

    /**
     * Plays one effect animation step and returns true when it ends. Types -1 and -2 show frame
     * animTime plus twice step in sequence 1, play a sound in the 0.1 to 0.15 window, and move
     * every ModelManager node 2.75 up or down on each call between 0.4 and 0.6.
     */
    public boolean animateEffect(float step, int type) {
        boolean finished = false;
        if (type == -1) {
            float value = animTime + step;
            if (value >= 1.0f) {
                animTime = 0.0f;
                finished = true;
            } else {
                float next = value + step;
                animate(next, 1);
                animTime = next;
                if (0.1 < next && next < 0.15) {
                    MusicPlayer.playEffectWithInterval(SoundEffectLoader.atmInSound, Long.valueOf(0L));
                }
                if (next > 0.4 && next < 0.6) {
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    // The shift repeats on every frame that falls inside the window, so the total
                    // movement depends on step.
                    for (int part = 0; part < ModelManager.instance.manNodes.length; part++) {
                        ModelManager.instance.manNodes[part].superTranslate(0.0f, 2.75f, 0.0f);
                    }
                }
            }
        } else if (type == -2) {
            float value = animTime + step;
            if (value >= 1.0f) {
                animTime = 0.0f;
                finished = true;
            } else {
                float next = value + step;
                if (0.1 < next && next < 0.15) {
                    MusicPlayer.playEffectWithInterval(SoundEffectLoader.atmOutSound, Long.valueOf(0L));
                }
                animate(next, 1);
                animTime = next;
                if (next > 0.4 && next < 0.6) {
                    if (ModelManager.instance == null) {
                        ModelManager.instance = new ModelManager();
                    }
                    for (int part = 0; part < ModelManager.instance.manNodes.length; part++) {
                        ModelManager.instance.manNodes[part].superTranslate(0.0f, -2.75f, 0.0f);
                    }
                }
            }
        } else if (type == 2) {
            float value = animTime + step;
            if (value >= 1.0f) {
                animTime = 0.0f;
                finished = true;
            } else {
                // 动画开头只播一次音效
                if (0.01 < value && value < 0.05) {
                    // Only StepState values 0 to 3 play the sound, with a 1 interval, during the
                    // 0.01 to 0.05 window.
                    switch (StepState.stepIndex) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            MusicPlayer.playEffectWithInterval(SoundEffectLoader.atm2Sound, Long.valueOf(1L));
                            break;
                        default:
                            break;
                    }
                }
                animate(value, type);
                animTime = value;
            }
        } else {
            float value = animTime + step;
            if (value >= 1.0f) {
                animTime = 0.0f;
                finished = true;
            } else {
                animate(value, type);
                animTime = value;
            }
        }
        return finished;
    }




	public Character getLinkedNodeB() {
		return linkedNode;
	}
	 public void setLevelBase(int i) {
        levelBase = 2;
    }
	public void addChildMesh(Object3D i) {
		super.addChild(i);
	}
    public void setPrevLinked(Character i) {
        prevLinked = i;
    }
    public void setTimerC(Long i) {
        timerC = i;
    }

    public Long getStartTimer() {
        return startTimer;
    }


    public void setExpireAt(Long i) {
        expireAt = i;
    }
    public void setNextLinked(Character i) {
        nextLinked = i;
    }
    public void setMaxSpeed(float value) {
        speedCap = value;
    }
    public Long getTimerC() {
        return timerC;
    }
    public void setTimerA(Long i) {
        timerA = i;
    }
    public void setMagnetNode(Character i) {
        partFront = i;
    }
    public void setMaxHp(int maxHp) {
        this.maxHp = maxHp;
    }
    public Character getHurtEffect() {
        return hurtEffect;
    }
    public void setTimerD(Long i) {
        timerD = i;
    }

    public void setHitRadius(float value) {
        tileRadius = value;
    }

    public void setHp(int i) {
        hp = i;
    }

    public Character getPrevLinked() {
        return prevLinked;
    }

    public void setShieldMax(int i) {
        shieldMax = i;
    }


    public Character getNextLinked() {
        return nextLinked;
    }
    
    public void setSpread(float value) {
        spreadBase = value;
    }


    public Long getExpireAt() {
    	return expireAt;
    }

    public void setSpreadRate(float value) {
        spreadStep = value;
    }

    public void setJumpHeight(int height) {
        this.jumpHeight = height;
    }
	public int getDistance()
	{
        return (int)distanceTravelled;
	}

    public void setShadowLeft(Character i) {

        this.shadowLeft = i;
    }
    /**
     * Same as pick with the player tag, so the eventual respawn grants the player rewards.
     */
    public void setPickMode(int i) {
        picked = true;
        this.pickMode = i;
        this.pickTag = MODE_PLAYER;
    }
    public int getLastLapCount() {
        return lastLapCount;
    }

    /**
     * Race state 2 only clamps steering and moves the lane by 40*amount. Otherwise steering turns
     * 2.5*amount at difficulty 0 when grounded and not spinning, or 1.5*amount when no spin is
     * active or at difficulty 1. In both cases it is clamped to plus or minus pi/8 and the lane
     * moves 0.2*amount. For example, amount 0.1 gives +0.25 steer.
     */
    public void steer(float amount) {
        if (BattleScene.getRaceState() == 2) {
            if (steerAngle > 0.392699f) {
                steerAngle = 0.392699f;
            }
            if (steerAngle < -0.392699f) {
                steerAngle = -0.392699f;
            }
            laneOffset += 40.0f * amount;
        } else if (!jumping && lastSpin == 0.0f && GameState.difficulty == 0) {
            steerAngle += 2.5f * amount;
            if (steerAngle > 0.392699f) {
                steerAngle = 0.392699f;
            }
            if (steerAngle < -0.392699f) {
                steerAngle = -0.392699f;
            }
            laneOffset += amount * 0.2f;
        } else if (spinAngle == 0.0f && lastSpin == 0.0f || GameState.difficulty == 1) {
            steerAngle += 1.5f * amount;
            if (steerAngle > 0.392699f) {
                steerAngle = 0.392699f;
            }
            if (steerAngle < -0.392699f) {
                steerAngle = -0.392699f;
            }
            laneOffset += amount * 0.2f;
        }
    }

    /**
     * Moves the camera-followed car: step is split by steerAngle into forward progress and
     * sideways lane change, coins are collected, and updateTransform runs with the camera even
     * while picked. The glow billboards are ticked at the end.
     */
    public void advance(float step,float offset) {
        atEdge = false;
        TrackNode recNode = (TrackNode) track.get(segmentIndex);
        segmentPoint = recNode.position;
        float recCos = (float) Math.cos(steerAngle);
        float recSin = (float) Math.sin(steerAngle);
        float recDiff = step * recCos;
        float recS = step * recSin;
        minStep = step * 0.8f;
        travelOffset += (recDiff < minStep ? minStep : recDiff);
        recNode.attenuation(-laneOffset, track.centerX);
        laneOffset += recS;
        if (laneOffset <= 0.1f - track.centerX) {
            if (!jumping) {
                atEdge = true;
            }
            laneOffset = 0.1f - track.centerX;

        } else {
            if (laneOffset >= track.centerX - 0.1f) {
                if (!jumping) {
                    atEdge = true;
                }
                laneOffset = track.centerX - 0.1f;
            }
        }
        GoldManager coinMgr = BattleScene.effectLayer;
        if (coinMgr != null) {
            // A positive reward flashes both glows at a random roll, plays the coin sound with a
            // 20 interval, and adds the reward to BattleScene's distance.
            int reward = coinMgr.collectCoin(this);
            if (reward > 0) {
                if (glowA != null) {
                    glowA.play(0.5f,1.4f,0.3f,0,256);
                    glowA.resetScale(1.2f);
                    glowA.rotateZ(MathUtils.randomAngle(-3.14f,3.14f));
                }
                if (glowB != null) {
                    glowB.play(0.5f,1.4f,0.2f,0,256);
                    glowB.rotateZ(MathUtils.randomAngle(-3.14f,3.14f));
                    glowB.resetScale(1.2f);
                }
                MusicPlayer.playEffectWithInterval(SoundEffectLoader.coinSound,20l);
                BattleScene.addDistance(reward);
            }
        }

        position = recNode.transformLocal(this.travelOffset,-this.laneOffset);
        // Heading is the steering angle, corrected by the node's forward scale, added to the
        // node's direction.
        targetYaw = (float) Math.atan2(recSin, recNode.forwardScale * recCos) + recNode.curvature;
        targetYaw = AngleUtil.wrapAngle(targetYaw);
        targetTilt = AngleUtil.wrapAngle((float) Math.asin((double) (recNode.upY * recCos)));
        updateTransform(true);
        float recPointDistance = recNode.attenuation(-laneOffset, track.centerX);
        while (this.travelOffset > recPointDistance) {
            this.travelOffset -= recPointDistance;
            segmentIndex++;
            // The lap wrap also sets BattleScene.lapChanged and frameLimit to 120, and re-arms
            // needsAlign so the next landing camera switch can run. In race state 2 the effect
            // manager is told the lap is done.
            if (segmentIndex >= track.pointCount-cornerLimit) {
                lapCount++;
                needsAlign = true;
                jumpUsed = false;
                fallAccel = 0f;
                jumpDist = 0f;
                BattleScene.lapChanged = true;
                BattleScene.frameLimit = 120;
                int currLap = lapCount;
                if ((lastLapCount != currLap)&&BattleScene.getRaceState() == 2) {
                    LapInfo.lapFlashTimer = GameTimer.gameTime;
                }
                lastLapCount = currLap;
                segmentIndex = 0;
                if (lapCount < 100) {
                    Math.cos(steerAngle);
                    Math.sin(steerAngle);
                    recNode.attenuation(-laneOffset, track.centerX);
                        if(BattleScene.getRaceState() == 2){
                            if (BattleScene.effectManager != null) {
                                BattleScene.effectManager.onLapCompleted();
                            }
                        }
                }
            }
            TrackNode prevNode = recNode;
            recNode = (TrackNode) track.get(segmentIndex);
            recPointDistance = recNode.attenuation(-laneOffset,track.centerX);

            float trackCurvature = recNode.curvature;
            float trackCurvatureDiff = trackCurvature - prevNode.curvature;
            if (recNode.curvature < 0f) {
                trackCurvatureDiff += 6.283186f;
            }
            steerAngle -= trackCurvatureDiff;
            steerAngle = AngleUtil.wrapAngle(steerAngle);
            // Unlike advanceBack, the followed car's steering is clamped to plus or minus pi/8
            // after each bend.
            if (steerAngle > 0.392699f) {
                steerAngle = 0.392699f;
            } else if (steerAngle < -0.392699f) {
                steerAngle = -0.392699f;
            }
        }

        if(glowA!=null) {
            glowA.tick();
        }
        if(glowB!=null) {
            glowB.tick();
        }
    }

    /**
     * Places the car distance units along the route from segment 0, walking by each node's width
     * and wrapping the index without counting laps. For example, widths of 10 and distance 25 give
     * segment 2 with travelOffset 5. updateTransform without the camera then recomputes
     * distanceTravelled.
     */
    public void placeOnTrack(float distance, float offset,float reserved) {
        travelOffset = 0.0f;
        segmentIndex = 0;
        distanceTravelled = 0.0f;

        travelOffset = distance;
        laneOffset = offset;
        steerAngle = 0.0f;
        TrackNode recNode = (TrackNode) track.get(segmentIndex);
        while (travelOffset >= recNode.width) {
            travelOffset -= recNode.width;
            segmentIndex++;
            if (segmentIndex >= track.pointCount) {
                segmentIndex -= track.pointCount;
            }
            recNode = (TrackNode) track.get(segmentIndex);
        }
        float recSin = (float) Math.sin(steerAngle);
        float recCos = (float) Math.cos(steerAngle);
        position = recNode.transformLocal(travelOffset,-offset);
        targetYaw = (float) Math.atan2(recSin, recNode.forwardScale * recCos) + recNode.curvature;
        targetYaw = AngleUtil.wrapAngle(targetYaw);
        targetTilt = AngleUtil.wrapAngle((float) Math.asin((double) (recNode.upY * recCos)));
        updateTransform(false);
    }


    public void translateBy(SimpleVector vector) {
        super.translate(vector);
    }

    /**
     * Effects 0 to 3 raise speedCap relative to baseSpeed and set a deadline on shadow. Effects 4
     * to 7 build a coloured guard shell. Effect 8 launches owner from this car's position, effect
     * 9 attaches a dark red hurt stone, and effect 11 replaces hurtEffect with a red flash. time
     * is added to BattleScene.gameTime for the deadlines.
     */
    public void applyEffect( int eff,int time) {
        if(eff==0||eff==1||eff==2||eff==3){
            //加速
            if(eff==0){
                if(isPlayer){
                    targetDir.set(dirTable[4][0],dirTable[4][1],dirTable[4][2]);
                }
                // Effect 0 is the strongest camera boost: 1.3 times baseSpeed, zoomed camera, and
                // cameraLocked2 set, which selects the long boost sound below and blocks mid-air
                // spins. Effect 2 gives 1.12 and effect 1 gives 1.5, and both set hitFlag.
                this.speedCap = this.baseSpeed*1.3f;
                BattleScene.cameraZoom = 0.9f;
                BattleScene.cameraLocked2 = true;
                if(listener!=null){
                    listener.show(time);
                }
            }else if(eff==2){
                if(isPlayer){
                    targetDir.set(dirTable[1][0],dirTable[1][1],dirTable[1][2]);
                }
                hitFlag = true;
                this.speedCap = this.baseSpeed*1.12f;

                if(powerUp!=null){
                    powerUp.start(3);
                }

            }else if(eff==1){
                hitFlag = true;
                this.speedCap = this.baseSpeed*1.5f;
                if(powerUp!=null){
                    powerUp.start(3);
                }
            }
            //绑定加速的期限
            if(mountedOn==null){
                this.shadow.expireAt = BattleScene.gameTime + time;
            }
            // Sounds play only for the player or for cars that are not paused.
            if(isPlayer||!paused) {
                if (BattleScene.cameraLocked2) {

                    MusicPlayer.playEffectThrottled(SoundEffectLoader.boostSound);
                } else {
                    MusicPlayer.playEffectThrottled(SoundEffectLoader.boostShortSound);
                }
            }
        }else if(eff==4||eff==5||eff==6||eff==7) {
            // Effects 4 and 5 use effect model 3, while 6 and 7 use model 1. The colour below
            // tells the four apart.
            if (eff != 6 && eff != 7) {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                guardEffect = new Character(ModelManager.instance.effectModels[3].cloneObject(), GameState.frameCounter,"baohu");
                guardEffect.spreadRate = 0.08f;
            }
            else {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                guardEffect = new Character(ModelManager.instance.effectModels[1].cloneObject(), GameState.frameCounter,"baohu1");
                guardEffect.spreadRate = 0.08f;
            }
            guardEffect.clearAdditionalColor();
            if (eff == 4) {
                guardEffect.setAdditionalColor(new RGBColor(208, 208, 208));
            } else if(eff == 5) {
                guardEffect.setAdditionalColor(new RGBColor(238, 94, 255));
            }else if(eff == 6) {
                guardEffect.setAdditionalColor(RGBColor.WHITE);
            }else if(eff == 7) {
                guardEffect.setAdditionalColor(new RGBColor(255, 94, 136));
            }
            {
                Character x = this.guardEffect;
                x.getMesh().compress();
                x.calcBoundingBox();
                x.build(true);
                x.strip();
            }

            BattleScene.world.addObject(this.guardEffect);
            this.guardEffect.setTransparencyMode(1);
            this.addChild(this.guardEffect);
            this.guardEffect.animTime = 0;
            this.guardEffect.levelBase = 1;

            guardActive = true;
            if(isPlayer||!paused){
                MusicPlayer.playEffectThrottled(SoundEffectLoader.guardSound);
            }
            this.guardEffect.setVisibility(true);
            this.guardEffect.expireAt = BattleScene.gameTime + time;
            if(isPlayer){
                Log.w("Guardtime","" + (BattleScene.gameTime + time));
            }
        }else if(eff==8||eff==9||eff==11) {
            if(eff==8){
                // The owner blinks only in race state 2 while a bomb is armed.
                if (BattleScene.getRaceState() == 2&& BattleScene.bombArmed) {
                    owner.blinking = true;
                }else {
                    owner.blinking = false;
                }

                owner.expireAt = BattleScene.gameTime + 10000L;
                owner.isLowered = true;
                owner.clearRotation();
                owner.clearTranslation();
                owner.setVisibility(true);
                // owner is cleared and placed at this car's centre on the same segment, lowered,
                // with a 10000 lifetime. Its speed and cap both become scoreMultiplier, which
                // setBoostLevel sets to 6.
                owner.superTranslate(getTransformedCenter());
                owner.segmentIndex = segmentIndex;
                dashTime = laneOffset;
                owner.speedCap = scoreMultiplier;

                Character ownerRef = owner;
                float scoreValue = scoreMultiplier;
                ownerRef.speedRatio = (scoreValue > ownerRef.speedCap ? ownerRef.speedCap:scoreValue);
                if((isPlayer || !paused) && GameState.paused) {
                    MusicPlayer.playEffect(SoundEffectLoader.missileSound,0.9f,0,0l);
                }

            }else if(eff==9) {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                // The hurt stone lasts a fixed 3000 and marks itself with shieldLevel 3.
                hurtEffect =new Character(ModelManager.instance.effectModels[2].cloneObject(), GameState.frameCounter, "HURT_STONE");
                hurtEffect.setAdditionalColor(125,0,0);
                Character recBallDual = this.hurtEffect;
                recBallDual.getMesh().compress();
                recBallDual.calcBoundingBox();
                recBallDual.build(true);
                recBallDual.strip();

                BattleScene.world.addObject(this.hurtEffect);
                this.addChild(hurtEffect);
                hurtEffect.animTime = 0;
                this.hurtEffect.setVisibility(true);
                this.hurtEffect.expireAt = BattleScene.gameTime + 3000L;
                this.hurtEffect.shieldLevel = 3;
            }else if(eff==11){
                // hurtEffect must already exist here, because it is cleared before being replaced.
                hurtEffect.clearObject();
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                hurtEffect =new Character(ModelManager.instance.effectModels[2].cloneObject(), GameState.frameCounter, "HURT_FLASH");
                hurtEffect.setAdditionalColor(255,0,0);
                Character recBallDual = this.hurtEffect;
                recBallDual.getMesh().compress();
                recBallDual.calcBoundingBox();
                recBallDual.build(true);
                recBallDual.strip();

                BattleScene.world.addObject(this.hurtEffect);
                this.addChild(hurtEffect);
                hurtEffect.animTime = 0;
                this.hurtEffect.setVisibility(true);
                this.hurtEffect.expireAt = BattleScene.gameTime + time;
                this.hurtEffect.shieldLevel = 0;

                // If the player car is among the cars found near this one, a warning sound name
                // and a deadline of gameTime plus effectDelay are set on BattleScene.
                ArrayList enemies = BattleScene.carController.findNearby(this);
                if(enemies!=null){
                    for(int j=0;j<enemies.size();j++) {
                        if(((Character) enemies.get(j)).equals(BattleScene.playerCar)){
                            BattleScene.musicName = "tsh_shandianyujing";
                            BattleScene.bestTimeMs = BattleScene.gameTime+BattleScene.effectDelay;
                        }
                    }
                }

                if(isPlayer){
                    MusicPlayer.playEffect(SoundEffectLoader.lightningSound,0.9f,0, 0l);
                }
            }

        }

    }


    public void clearMesh(Object3D body) {
        hitMesh = null;
    }
    private int alpha = 1;
    public int getAlpha() {
        return alpha;
    }
	public void setAlpha(int radio) {
		alpha = radio;
	}
	/**
	 * Adds only the glow billboards. The body and parts are registered through addParts.
	 */
	@Override
	public void addToWorld(World world) {
		if (glowA != null) {
            world.addObject(glowA);
        }
        if (glowB != null) {
            world.addObject(glowB);
        }
	}
    public void setListener(SpeedEffect l) {
    	this.listener = l;
    }
    public void setJumpBoost(float rec) {
        hitPauseRate = rec;
    }


    public float[] keyTimes={0.4f,0.2f,0.4f,0.2f,0.4f};
	public void setBaseSpeed(float x){
		baseSpeed=x;
	}


    public int typeA = 1;
    public int typeB = 2;
    Character shadowLeft = null;
    Character partRight = null;
    Character partBack = null;
    Character partLeft = null;
    Character linkedNode = null;
    
    public boolean paused = false;
    /** Cleared for missiles and the boss weapon, which are created hidden until launched. */
    public boolean active = true;
    public boolean isMissile = false;
    int health, energy, shield;

    public boolean isActive() {
        return active;
    }
    public int getHealth() {
        return health;
    }
    public void setHealth(int value) {
        health = value;
    }
    public void setEnergy(int value) {
        energy = value;
    }
    public void setShield(int value) {
        shield = value;
    }
    

    Character partFront = null;



	public Character getShadowLeft() {
		return this.shadowLeft;
	}

	public Character getPartRight() {
		return this.partRight;
	}

	public Character getPartFront() {
		return this.partFront;
	}
	public Character getPartBack() {
		return this.partBack;
	}

	public Character getPartLeft() {
		return partLeft;
	}

    /**
     * Private, yet called on other Character instances such as owner and the ModelManager nodes,
     * which Java allows inside the class.
     */
    private void superTranslate(SimpleVector vector) {
        super.translate(vector);
    }

    private void superTranslate(float x, float y, float z) {
        super.translate(x, y, z);
    }

}

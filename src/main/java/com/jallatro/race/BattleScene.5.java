package com.jallatro.race;
import android.content.res.Resources;
import com.threed.jpct.Camera;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.skill.SkillManager;
import com.jallatro.actor.Character;
import com.jallatro.actor.ModelManager;
import com.jallatro.garage.RaceScreen;
import com.jallatro.log.DebugLog;
import com.jallatro.tools.GameState;
import com.jallatro.tools.MathUtils;
import com.jallatro.ui.PurchaseDialog;
import java.util.ArrayList;

/**
 * All battle state is static, so it is shared by every instance. Expiry times are compared against
 * gameTime.
 */
public class BattleScene extends GameTimer {
    static PurchaseDialog dialog;
    public static CollisionManager carController = null;
    public static SkillManager effectManager = null;
    private static int counter, timer;
    public static int phase;
    private static Object3D bodyModel;

    public static World world;// 世界
    public static Camera camera;// 摄像机
    public static Character playerCar;
    public static Character[] cars;
    public static Object3D background = null;

    public static float cameraZoom;

    static int laneWidth = 8;
    public static boolean isPaused = false;
    public static int cameraOffset = -480;
    public static int offsetX = 0;
    public static int phase2 = 0;
    public static int gameMode;

    public static int stateIdle = 1;
    public static int MODE_ENDLESS = 2;
    public static int stateEnd = 3;
    protected static int effectType = 7;
    public static boolean cameraLocked2 = false;


    static String nameKey;
    public static boolean finished = false;

    public static boolean bombArmed = false;
    public static boolean bombPending;
    public static boolean targetHit;
    public static boolean brakeActive;
    public static RGBColor flashColor = new RGBColor(255, 255, 255, 255);
    public static Long effectDelay = 1000L;
    static Long elapsedMs = 0L;
    private static float touchX;

    public boolean enabled;
    ArrayList<Character> nearbyCars;
    public Resources resources;
    int tick = 0;

    /**
     * 更新自定义效果
     *
     * @param car
     */
    private void updateUnit(Character car) {
        // In these two modes, skills of type 7 and 8 are activated and types 9 and 10 deactivated
        // on every call.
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
        if (car.isPlayer) {
            // At most one linked marker animates per frame, and the previous one wins when both
            // are visible.
            if (car.getPrevLinked().getVisibility()) {
                car.getPrevLinked().animateTimed(0.2f, 1, 1);
            } else if (car.getNextLinked().getVisibility()) {
                car.getNextLinked().animateTimed(0.2f, 1, 1);
            }
        }
        //爆炸逻辑处理
        if (car.getHurtEffect().getVisibility()) {
            if (car.getHurtEffect().animateTimed(0.04f, 0, 1)) {
                // In phase 2 with a bomb armed, this only sets bombPending and leaves the whole
                // update for this car. The hurt effect stays visible, so the same check runs again
                // next frame until bombArmed is cleared.
                if (phase == 2 && bombArmed) {
                    bombPending = true;
                    return;
                }
                // A level 3 hurt effect spreads to no one, but it still falls through to the hide
                // and remove steps below.
                if (car.getHurtEffect().getShieldLevel() != 3) {
                    nearbyCars = carController.findNearby(car);
                    if (nearbyCars != null) {
                        // Paused cars that are not the player add no score.
                        if (!car.paused || car.isPlayer) {
                            if (nearbyCars.size() >= 0) {
                                if (gameMode == MODE_ENDLESS) {
                                    // In endless mode, scoring and the name key happen only while
                                    // the first car's guard effect is hidden. The spread to nearby
                                    // cars below does not depend on this check.
                                    if (!cars[0].getGuardEffect().getVisibility()) {//护盾
                                        if (phase == 3) {
                                            RaceScene.trackHits(5 + RaceScene.updateVehicles());
                                            RaceScene.addCombo(7, true);
                                        } else if (phase == 2) {
                                            RaceScreen.settleBattle(5 + RaceScreen.updateCoins());
                                        }
                                        // Sets a time 1000 ms after the hit with the default
                                        // effectDelay. For example, gameTime 5000 gives 6000.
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
                        for (int i = 0; i < nearbyCars.size(); i++) {
                            // Skips cars that already carry a visible linked effect, so effects do
                            // not stack, and skips the source car itself.
                            if (!nearbyCars.get(i).getLinkedTarget().getVisibility() && !car.equals(nearbyCars.get(i))) {
                                // Level 0 gives a white flash and level 1 gives ice. Any other
                                // level gives a yellow bomb; level 3 never reaches here because of
                                // the earlier check.
                                switch (car.getHurtEffect().getShieldLevel()) {
                                    case 0://闪光
                                        // ModelManager is created on first use, before its effect
                                        // models are read.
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
                                // The level is copied onto the target so the fade branch below can
                                // switch on it. The expiry is copied too, so every car hit by the
                                // same effect clears at once.
                                nearbyCars.get(i).getLinkedTarget().setBonusLevel(car.getHurtEffect().getShieldLevel());
                                nearbyCars.get(i).addChildMesh((Object3D) nearbyCars.get(i).getLinkedTarget());
                                world.addObject(nearbyCars.get(i).getLinkedTarget());
                                nearbyCars.get(i).getLinkedTarget().resetAnimTime(0.0f);
                                nearbyCars.get(i).getLinkedTarget().setExpireAt(car.getHurtEffect().getExpireAt());//设置过期时间
                                nearbyCars.get(i).getLinkedTarget().setVisibility(true);
                            }
                        }
                    }
                }
                car.getHurtEffect().setVisibility(false);
                car.getHurtEffect().clearObject();
                // The object is removed only if the world still holds it by name, so an effect
                // already taken out is not removed twice.
                if (world.getObjectByName(car.getHurtEffect().getName()) != null)
                    world.removeObject(car.getHurtEffect());
            }
        }

        // 处理消散逻辑
        if (car.getLinkedTarget().getVisibility()) {
            if (car.getLinkedTarget().getExpireAt() <= gameTime) {
                car.getLinkedTarget().setVisibility(false);
                car.getLinkedTarget().clearObject();
                // When a flash ends in idle mode outside phase 3, the car gets a boosted speed
                // window. For example, coin range 2000 at gameTime 10000 lasts until 12000.
                if (car.getLinkedTarget().getShieldLevel() == 0 && gameMode == stateIdle && phase != 3) {
                    car.setExpireTime(playerCar.getCoinRange() + gameTime);
                }
                if (world.getObjectByName(car.getLinkedTarget().getName()) != null)
                    world.removeObject(car.getLinkedTarget());
            } else {
                switch (car.getLinkedTarget().getShieldLevel()) {
                    case 0:
                        car.setHitPauseRate(0.0f);
                        car.getLinkedTarget().animateTimed(0.2f, 100, 1);
                        if (gameMode == stateIdle && phase != 3) {
                            car.rotateYaw50();
                        }
                        break;
                    case 1://冰冻
                        // Ice caps the rate at 30% of the car's max. For example, max 2.0 gives at
                        // most 0.6; a lower value is left alone.
                        if (car.getHitPauseValue() > (car.getHitPauseMax() * 0.3f)) {
                            car.setHitPauseRate((car.getHitPauseMax() * 0.3f));
                        }
                        car.getLinkedTarget().animateTimed(0.02f, 100, 2);
                        break;
                    case 3:
                        car.setHitPauseRate(0.0f);
                        car.getLinkedTarget().animateTimed(0.04f, 0, 1);
                        break;
                    default://炸弹
                        if (car.isPlayer) {
                            // A bombed player keeps half of the player car's max, while other cars
                            // stop and spin.
                            car.setHitPauseRate((playerCar.getHitPauseMax() / 2.0f));
                        } else {
                            car.setHitPauseRate(0.0f);
                        }
                        // The texture cycles car_bomb0 through car_bomb5, one frame every 50 ms,
                        // for a 300 ms loop.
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
            if (car.getGuardEffect().getVisibility()) {
                car.getGuardEffect().animateTimed(car.getGuardEffect().getSpread(), 100, car.getGuardEffect().getLevelBase());
                // Level 1 plays until animateTimed reports done. Then the car's anim time resets
                // and the guard moves on to level 2.
                if (car.getGuardEffect().getLevelBase() == 1) {
                    if (car.getGuardEffect().animateTimed(car.getGuardEffect().getSpread(), 0, car.getGuardEffect().getLevelBase())) {
                        car.getGuardEffect().setVisibility(true);
                        car.resetAnimTime(0.0f);
                        car.getGuardEffect().setLevelBase(2);
                    }
                } else if (car.getGuardEffect().getLevelBase() == 2) {
                    car.getGuardEffect().animateTimed(car.getGuardEffect().getSpread(), 100, car.getGuardEffect().getLevelBase());
                }
                // An expiry of 0 or 1 means the guard never runs out by time here.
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

        if (car.getMountedOn() == null) {
            // A negative expiry means the shadow never expires by time.
            if (car.getShadow().getExpireAt() <= gameTime &&
                    car.getShadow().getExpireAt() >= 0) {
                if (car.hasHitFlag()) {
                    car.getShadow().setVisibility(false);
                    car.clearHitFlag(false);

                    if (car.isPlayer && playerCar.getPowerUp() != null) {
                        car.getPowerUp().onExpired();
                    }

                }
                // Only the player car clears the camera lock, and only once its shadow has
                // expired.
                if (cameraLocked2) {
                    if (car.isPlayer) {
                        cameraLocked2 = false;
                    }
                }
            } else {
                if (car.hasHitFlag()) {
                    // While brakeActive is set, the shadow is hidden even though the hit flag is
                    // still on.
                    if (brakeActive) {
                        car.getShadow().setVisibility(false);
                    } else {
                        car.getShadow().setVisibility(true);
                    }
                }
                car.getShadow().animateTimed(0.02f, 100, 1);
                // The texture alternates penqi0 and penqi1 every 50 ms.
                car.getShadow().setTexture("penqi" + ((System.currentTimeMillis() / 50) % 2));
            }
        }

        // The expiry time is inclusive: the boost still applies on the frame where gameTime equals
        // it.
        if (car.getExpireTime() >= gameTime) {
            car.setHitPauseRate(car.getHitPauseMax() * playerCar.getBonusRate());
        }

        if (car.isPlayer) {
            if (car.getOwner().getHitPauseValue() > 0.0f) {
                if (car.getOwner().blinking) {
                    if (car.getOwner().getVisibility()) {
                        MathUtils.faceTarget(car);
                        SimpleVector v = car.getOwner().getZAxis();
                        // Each frame, the owner is pushed back along its own Z axis by its current
                        // hit pause value.
                        v.scalarMul(-car.getOwner().getHitPauseValue());
                        car.getOwner().translate(v);
                        if (ModelManager.instance == null) {
                            ModelManager.instance = new ModelManager();
                        }
                        // Closer than 20 units to the boss counts as a hit. Damage scales with
                        // level, for example level 3 deals 30. The owner is then stopped and
                        // hidden.
                        if (ModelManager.instance.currentBoss.distanceTo(car.getOwner().getTransformedCenter()) < 20) {
                            targetHit = true;
                            car.getOwner().setHitPauseRate(0.0f);
                            car.getOwner().setVisibility(false);
                            car.getOwner().translateOffset(0.0f, -50.0f, 0.0f);
                            damageBoss(10 * BaseScreen.level);
                        }
                        if (car.getOwner().getExpireAt() <= gameTime) {
                            car.getOwner().setHitPauseRate(0.0f);
                            car.getOwner().setVisibility(false);
                            car.getOwner().translateOffset(0.0f, -50.0f, 0.0f);
                        }
                    }
                } else {
                    if (car.getMountTarget() != null && car.getMountTarget().getVisibility()) {
                        car.getOwner().trackTarget(car.getMountTarget(), car.getOwner().getHitPauseValue());
                    } else {
                        // With no visible mount target, the owner falls back to its lane.
                        car.getOwner().pick(car.getOwner().lane, car.dashTime);
                        if (car.getOwner().getExpireAt() <= gameTime) {
                            car.getOwner().setHitPauseRate(0.0f);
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
            // A player with a hit flag or a locked camera keeps its direction and zoom. Otherwise
            // the direction resets to the first dirTable row unless the car is jumping.
            if (!car.hasHitFlag() && !cameraLocked2) {
                if (!playerCar.jumping) {
                    playerCar.targetDir.set(playerCar.dirTable[0][0], playerCar.dirTable[0][1], playerCar.dirTable[0][2]);
                }
                // Above the tile radius, the dash scale is set to max minus 0.05, so 1.0 gives
                // 0.95. Below it, the scale is set to the radius. When they are equal, nothing
                // changes.
                if (car.getHitPauseMax() > car.getTileRadius()) {
                    car.setDashScale(car.getHitPauseMax() - 0.05f);
                } else if (car.getHitPauseMax() < car.getTileRadius()) {
                    car.setDashScale(car.getTileRadius());
                }
                cameraZoom = 1.0f;
            }
        } else {
            if (!car.hasHitFlag()) {
                if (car.getHitPauseMax() > car.getTileRadius()) {
                    car.setDashScale(car.getHitPauseMax() - 0.05f);
                } else if (car.getHitPauseMax() < car.getTileRadius()) {
                    car.setDashScale(car.getTileRadius());
                }
            }
        }
    }

}

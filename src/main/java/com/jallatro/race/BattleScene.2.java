package com.jallatro.race;

import com.game.core.GameFacade;
import com.game.core.manager.CarManager;
import com.game.core.manager.CarRepository;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.actor.Character;
import com.jallatro.actor.ModelManager;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import java.util.List;

/**
 * Scene state is held in static fields shared across the class. update and the draw methods read
 * them directly.
 */
public class BattleScene extends GameTimer {
    public static FrameBuffer frameBuffer;
    public static World world;
    public static Character playerCar;
    // vertical offset of the sliding gift pack panel
    public static int cameraOffset = -480;
    public static boolean acceleration = false;

    public static CollisionManager carController = null;
    public static boolean finished = false;

    public static List bonusList;

    // set to spawn the flash effect on the next update
    public static boolean flashPending;

    // set to spawn the missile effect on the next update
    public static boolean missilePending;

    private static int counter;
    private static float touchX;

    private static int timer;

    public static boolean failOpen;
    public static int failIndex;

    public static int panelX2;
    public static int panelY2;

    public static int panelWidth;

    public static int panelHeight;

    public static boolean cardSelected;

    public static boolean buyHighlighted;

    public static int bossType;
    public static int bossLevel;

    public static int bossHpStart;

    /**
     * This is the per-frame step. It animates bonus items, moves or resolves the boss's node B,
     * spawns any pending flash or missile effect, and then ages the boss's linked target.
     */
    private static void update() {
        // The list is raw and every entry is cast to Character, so anything else in it throws
        // ClassCastException. Only visible entries are animated.
        for (int i2 = 0; i2 < bonusList.size(); i2++) {
            if (((Character) bonusList.get(i2)).getVisibility()) {
                ((Character) bonusList.get(i2)).animateTimed(0.08f, 0, 1);
            }
        }
        // Every access to ModelManager.instance re-checks it and creates an instance when it is
        // null.
        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }
        // Node B moves only while its hit pause value is above zero. A hit sets the rate to 0, and
        // that stops it on later frames.
        if (ModelManager.instance.currentBoss.getLinkedNodeB().getHitPauseValue() > 0.0f) {
            Character character = playerCar;
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            float distanceTo = character.distanceTo(ModelManager.instance.currentBoss.getLinkedNodeB().getTransformedCenter());
            // A hit is anything within 10 units. The node is stopped, hidden and moved 50 units
            // down in y.
            if (distanceTo < 10.0f) {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                ModelManager.instance.currentBoss.getLinkedNodeB().setHitPauseRate(0.0f);
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                ModelManager.instance.currentBoss.getLinkedNodeB().setVisibility(false);
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                ModelManager.instance.currentBoss.getLinkedNodeB().translateOffset(0.0f,-50.0f,0.0f);
                // Damage applies only when the player's guard effect is hidden. A bomb is placed
                // on every unguarded hit, including the one that ends the fight.
                if (!playerCar.getGuardEffect().getVisibility()) {
                    // The value drops by bossLevel per hit and is clamped at 1, and reaching 1
                    // exactly also ends it. For example, 5 - 3 = 2, then 2 - 3 = -1 is clamped to
                    // 1 and state 2 is set.
                    bossHpStart = bossHpStart - bossLevel;
                    if (bossHpStart <= 1) {
                        bossHpStart = 1;
                        setGameState(2);
                    }
                    CollisionManager collisionManager = carController;
                    CollisionManager.placeBomb(playerCar);
                }
            }else {
                SimpleVector transformedCenter = playerCar.getTransformedCenter();
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                // The player centre minus the node centre, normalised, points from node B toward
                // the player, so the translate below moves the node toward the car.
                SimpleVector normalize = transformedCenter.calcSub(ModelManager.instance.currentBoss.getLinkedNodeB().getTransformedCenter()).normalize();
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                Character linedNodeB = ModelManager.instance.currentBoss.getLinkedNodeB();
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                float pauseValue = ModelManager.instance.currentBoss.getLinkedNodeB().getHitPauseValue();
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                // The step is stored as the current value plus the hit radius before the direction
                // is scaled, because scalarMul reads getHitPauseValue back. For example, a value
                // of 2 and a radius of 1 give a step of 3 units, then 4 on the next frame if the
                // value reads back as stored.
                linedNodeB.setHitPauseRate(pauseValue + ModelManager.instance.currentBoss.getLinkedNodeB().getHitRadius());
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                normalize.scalarMul(ModelManager.instance.currentBoss.getLinkedNodeB().getHitPauseValue());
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
        // This runs once per request: the flag is cleared at the end. The old linked target is
        // hidden, cleared and detached from the world before a new one is built from
        // effectModels[10].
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
            // The target is removed only when the world holds an object with its name.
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
            int playerModelSlot = Character.MODE_PLAYER;
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            Object3D object3D = ModelManager.instance.effectModels[10].cloneObject();
            int wingLength = GameState.frameCounter;
            // The new Character is installed with setRangeNode. All the calls that follow reach
            // the effect through getLinkedTarget().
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
            meshOwner.addChildMesh((Object3D) ModelManager.instance.currentBoss.getLinkedTarget());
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
            // The offset is 10 units in y, then 18 units against the boss's normalised z axis.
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
            // The effect lives until 3000 past currentTime. The expiry check at the end of update
            // then hides it and removes it.
            ModelManager.instance.currentBoss.getLinkedTarget().setExpireAt(3000L + currentTime);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().setVisibility(true);



            // Spawning the flash also takes down the player's hurt effect, using the same
            // check-by-name before removal.
            playerCar.getHurtEffect().setVisibility(false);
            playerCar.getHurtEffect().clearObject();
            if (world.getObjectByName(playerCar.getHurtEffect().getName()) != null) {
                world.removeObject(playerCar.getHurtEffect());
            }
            flashPending = false;
        }
        // This follows the same rebuild order as the flash, using effectModels[9] with a yellow
        // tint, bonus level 2 and no scaling.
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
            int playerModelSlot2 = Character.MODE_PLAYER;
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
            meshOwner2.addChildMesh((Object3D) ModelManager.instance.currentBoss.getLinkedTarget());
            World world7 = world;
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            world7.addObject(ModelManager.instance.currentBoss.getLinkedTarget());
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().resetAnimTime(0.0f);
            // The offset depends on boss type. Types 1, 3 and 4 share one offset, and types 0 and
            // 2 differ only in y. Any other type leaves the effect at its built position.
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
            ModelManager.instance.currentBoss.getLinkedTarget().setExpireAt(3000L + currentTime);
            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            ModelManager.instance.currentBoss.getLinkedTarget().setVisibility(true);
            missilePending = false;
        }

            if (ModelManager.instance == null) {
                ModelManager.instance = new ModelManager();
            }
            // The linked target animates only while it is visible and not expired. Shield level 2
            // uses a slow 0.02 step over sequence 1, and every other level uses 0.2 over sequence
            // 10.
            if (ModelManager.instance.currentBoss.getLinkedTarget().getVisibility()) {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager();
                }
                if (ModelManager.instance.currentBoss.getLinkedTarget().getExpireAt() > currentTime) {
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
                    // On expiry the target gets the same teardown as before a respawn: it is
                    // hidden, cleared and removed if the world still names it.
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
     * A full 800x480 black layer is drawn first, then the panel at panelX2/panelY2 shifted by
     * cameraOffset. With the starting offset of -480, every element is drawn 480 px above its
     * resting position.
     */
    private static void drawLibaoPanel() {
        SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
        SpriteDrawer.drawSpriteSized(frameBuffer, "car4_qiandao_bg.png", panelX2, panelY2 + cameraOffset, panelWidth, panelHeight);
        if (cardSelected) {
            // While a card is selected, the close button is drawn at 0.9 scale at the same anchor.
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
            // The highlighted and normal buy buttons share one anchor, so the state swaps in
            // place.
            SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-goumai2.png", panelX2 + 202, panelY2 + 315 + cameraOffset);
        } else {
            SpriteDrawer.drawTexture(frameBuffer, "car-shangcheng-goumai02.png", panelX2 + 202, panelY2 + 315 + cameraOffset);
        }
    }

    /**
     * The layout matches drawLibaoPanel except for the two item sprites, so any change to the
     * offsets must be made in all three panel methods.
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
     * The layout matches the other two panels except for the two item sprites.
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
        // This tests the sum of the two modes, so 0+2, 2+0 and 1+1 all skip the check.
        if (BaseScreen.mainMode + BaseScreen.subMode == 0 || BaseScreen.mainMode + BaseScreen.subMode == 2) {
            return;
        }
        int carHP = CarManager.getInstance().getCount();
        // With a count of 6 or more, the only possible panel is 3, opened when the repository has
        // no entry for 1. Otherwise nothing opens.
        if (carHP >= 6) {
            if (CarRepository.getInstance().find(1) == null) {
                failIndex = 3;
                // failOpen is only ever set to true in this method. Closing the panel must clear
                // it elsewhere.
                failOpen = true;
                return;
            }
            return;
        }
        GameFacade.getInstance();
        // The branches run in priority order: banned, then acceleration, then low count. Only the
        // first match sets failIndex. Because counts of 6 and up returned above, the last branch
        // covers 4 and 5.
        if (GameFacade.isBanned(GameState.stateTimeout)) {
            GameFacade.getInstance();
            GameFacade.resetMatch(GameState.stateTimeout);
            failIndex = 0;
            failOpen = true;
        } else if (acceleration) {
            // The acceleration flag is consumed here, so it opens panel 1 at most once per time it
            // is set.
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
}

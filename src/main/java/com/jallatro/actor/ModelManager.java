/*
 * Loads 3D meshes from the app's assets into prototype arrays, then builds game objects by cloning
 * those prototypes and hanging child parts (wheels, undercarriage, shadow, effects, weapons) under
 * a Character. loadEffects is the main entry: it calls loadCarModels when carModels is still null,
 * then fills effectModels, bossModels and the two cannon meshes. getCars, getSceneRoot and
 * getBackgroundRoot lazily run buildCars, which needs the car, scene and figure prototypes and
 * BaseScreen.world to exist. createCar, createBossCar and createBoss need loadEffects to have run,
 * and each overwrites the shared currentCar, currentBoss or currentBossNode reference.
 */
package com.jallatro.actor;

import android.content.Context;
import android.content.res.Resources;

import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.log.DebugLog;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.AssetLoader;
import com.jallatro.tools.BulletModelCache;
import com.jallatro.tools.GameState;
import com.jallatro.tools.MathUtils;
import com.jallatro.tools.TrackRoute;
import com.jallatro.ultraman.baidu.StageConfig;

import java.io.IOException;

/**
 * Car, wheel, undercarriage, effect, boss and cannon prototypes are cloned with cloneObject for
 * every object built, so many objects can share one loaded mesh; the scene, background, figure and
 * shadow-plane meshes are passed to Character as they are.
 */
public final class ModelManager {
	public static ModelManager instance;
	public SimpleVector offset = null;	
	public static TrackRoute helper;
	public Context context = null;
	/**
	 * Result of the latest loadModels call; each call replaces the array.
	 */
	public Object3D[] loadedObjects;	
	public Resources resources = null;
	/**
	 * Four figure nodes built once by buildCars, all at the same spot; only index 0 starts
	 * visible, the rest start hidden.
	 */
	public Character[] manNodes = new Character[4];
    /**
     * Null until buildCars first runs; buildCars tests it so the scene, background and figure
     * nodes are created only once.
     */
    private Character sceneRoot;
    /**
     * Created together with sceneRoot and attached under it through addChildMesh;
     * getBackgroundRoot builds it on demand.
     */
    public Character backgroundRoot;
    private Character cachedRoot = null;
    /**
     * Eight body prototypes indexed by car model number, loaded by loadCarModels; loadEffects uses
     * null here as the sign that car loading has not run yet.
     */
    public Object3D[] carModels;    
    /**
     * Wheel prototypes with the same indexing as carModels; every car clones its model's wheel
     * four times.
     */
    public Object3D[] carWheelModels;
    /**
     * Undercarriage prototypes with the same indexing as carModels, all textured with the shared
     * "dipan" texture.
     */
    public Object3D[] carShadowModels;
    /**
     * 23 slots filled by loadEffects; only slots 2, 3, 4, 7 to 18, 21 and 22 get a mesh, the rest
     * stay null and must not be cloned.
     */
    public Object3D[] effectModels;
    /**
     * Four figure prototypes; buildCars gives manNodes[0] the mesh at index 1 and manNodes[1] the
     * mesh at index 0.
     */
    public Object3D[] manModels;
    /**
     * Scratch reference to the object being assembled; buildCars, createCar and createBossCar each
     * overwrite it, so after a call it holds the last object built.
     */
    Character currentCar;
    public Character[] cars;
    public int[] validModelIds = {3,6,7,8,13,15,18,19,20,22,23,24,25,28,29,30,32,33};
    public Character selectedCar = null;
    /**
     * Boss most recently built by createBoss; replaced on every call with an index of 0 or above.
     */
    public Character currentBoss;
    /**
     * Plane primitive made in loadEffects; createBossCar clones it, sets the clone's transparency
     * to 0 and mounts the boss mesh on it.
     */
    public Object3D bossCarrierPlane;
    /**
     * Boss mesh node of the latest createBossCar call, mounted on the carrier held in currentCar.
     */
    public Character currentBossNode;
    /**
     * Five slots loaded in loadEffects; slot 3 is never filled, so a boss index must be 0, 1, 2 or
     * 4.
     */
    private Object3D[] bossModels;
    private Object3D cachedModel = null;
    public Object3D cannonModel;
    public Object3D cannonModel2;
    /**
     * Latest missile clone made by createCar (when set is 1) or createBossCar; each call replaces
     * it.
     */
    Object3D bulletModel;
    public float timer = 0.0f;
    /**
     * Single plane used directly, without cloning, as the mesh of every car's shadow sprite in
     * buildCars and createCar.
     */
    public Object3D shadowPlane;
    /**
     * Scene and background meshes loaded by loadCarModels; buildCars wraps each in a Character
     * once.
     */
    private Object3D sceneModel;
	private Object3D backgroundModel;  
	/**
	 * Attaches models[1..] to parent as children, then makes only the models listed in
	 * StageConfig.stageGroups[attachIndex] opaque. Every index in that row must be below
	 * models.length.
	 */
	public static void attachChildren(Object3D parent, int attachIndex, Object3D[] models) {
		// jPCT treats a negative transparency value as no transparency, so the parent itself is
		// drawn opaque.
		parent.setTransparency(-1);
		// Starts at 1, so models[0] is never attached as a child here.
		for (int i = 1; i < models.length; i++) {
            // The hasChild check means repeated calls attach each model only once; a model already
            // attached keeps the sort offset and culling it got the first time.
            if (!parent.hasChild(models[i])) {
                // A large sort offset and disabled back-face culling are applied only when the
                // model is first attached.
                models[i].setSortOffset(10000.0F);
                models[i].setCulling(false);
                parent.addChild(models[i]);
            }        
        }                  
		// Children not named in this row keep whatever transparency they already had, since
		// nothing here resets them; a row {1, 3}, for example, touches models[1] and models[3]
		// alone.
		for(int i = 0;i < StageConfig.stageGroups[attachIndex].length;i++){
			models[StageConfig.stageGroups[attachIndex][i]].setTransparency(255);
		}
		
	}   
	/**
	 * Builds the cars on the first call and returns the same array afterwards; buildCars needs
	 * loadCarModels to have filled the prototypes first.
	 */
	public Character[] getCars() {
		if(this.cars == null){
			buildCars();
		}
		return this.cars;
	}
	
	/**
	 * Builds eight hidden cars and, on the first run, the scene, background and figure nodes;
	 * objects go into BaseScreen.world, so that world must exist before this runs.
	 */
	private void buildCars() {
        this.cars = new Character[8];     
        int j;
 
        // Guarded so the scene, background and four figure nodes are made only once even if
        // buildCars runs again.
        if (this.sceneRoot == null) {

        	this.sceneRoot = new Character(this.sceneModel);
            this.backgroundRoot = new Character(this.backgroundModel);
            
            // The background is attached under the scene root and is also added to the world on
            // its own.
            BaseScreen.world.addObject(this.sceneRoot);
            sceneRoot.addChildMesh(this.backgroundRoot);
            BaseScreen.world.addObject(this.backgroundRoot);
            
            // All four figures share position (-10, 11, -44) and a turn of 3.1415927 rad (180
            // degrees) about Y; only this first one is made visible.
            this.manNodes[0] = new Character(manModels[1]);   
            this.manNodes[0].setVisibility(true);
            this.manNodes[0].translate(-10.0F, 11.0F, -44.0F);
            this.manNodes[0].rotateY(3.1415927F);   
            
            BaseScreen.world.addObject(this.manNodes[0]);
            // Uses manModels[0], while manNodes[0] above uses manModels[1].
            this.manNodes[1] = new Character(manModels[0]);       
            this.manNodes[1].setVisibility(false);
            this.manNodes[1].translate(-10.0F, 11.0F, -44.0F);
            this.manNodes[1].rotateY(3.1415927F);
            BaseScreen.world.addObject(this.manNodes[1]);
            
            this.manNodes[2] = new Character(manModels[2]);       
            this.manNodes[2].setVisibility(false);
            this.manNodes[2].translate(-10.0F, 11.0F, -44.0F);
            this.manNodes[2].rotateY(3.1415927F);     
            BaseScreen.world.addObject(this.manNodes[2]); 
            this.manNodes[3] = new Character(manModels[3]);       
            this.manNodes[3].setVisibility(false);
            this.manNodes[3].translate(-10.0F, 11.0F, -44.0F);
            this.manNodes[3].rotateY(3.1415927F);     
            
            BaseScreen.world.addObject(this.manNodes[3]); 
        }
        
        // With eight slots and eight models, the clamp below maps j straight to modelIndex: j = 3
        // gives model 3, and j = 7 gives model 7.
        j = 0;
        while (j < this.cars.length) {
        	DebugLog.warn("makecar", "car" + j);
        	// slots beyond the last car model reuse model 7
        	int modelIndex;
        	if (j >= 7) {
        		modelIndex = 7;
        	} else {
        		modelIndex = j;
        	}
        	this.currentCar = null;
        	// Each car gets its own clone of the body prototype, so moving or hiding it leaves
        	// carModels unchanged.
        	this.currentCar = new Character(carModels[modelIndex].cloneObject(), GameState.levelLimitK, "car" + modelIndex);
        	// Top speed and hit radius come from per-model tables indexed by modelIndex, so those
        	// tables need at least eight entries.
        	this.currentCar.setMaxSpeed(GameTables.speedSteps[modelIndex]);
        	this.currentCar.setHitRadius(GameTables.scaleSteps[modelIndex]);
            this.currentCar.setSpeed(0.0F);
            // A travel offset of -100 is fixed here, unlike createCar, which takes it from the
            // stage config.
            this.currentCar.travelOffset = -100.0F;  		
    		this.currentCar.finishMesh();
    		// The undercarriage clone is made a child of the car but is not added to the world at
    		// this point.
    		this.currentCar.setShadowLeft(new Character(carShadowModels[modelIndex].cloneObject(), GameState.frameCounter, "dipan"));
    		this.currentCar.addChild(this.currentCar.getShadowLeft());
    		this.currentCar.getShadowLeft().finishMesh();
    		// Each wheel is a fresh clone; the wheels read back through getPartFront,
    		// getPartRight, getPartBack and getPartLeft are placed by entries 0-2, 3-5, 6-8 and
    		// 9-11 of this model's boundsPoints row.
    		this.currentCar.setMagnetNode(new Character(carWheelModels[modelIndex].cloneObject(), GameState.frameCounter, "LunLeftTop"));
    		this.currentCar.addChild(this.currentCar.getPartFront());
    		this.currentCar.getPartFront().translate(GameTables.boundsPoints[modelIndex][0], GameTables.boundsPoints[modelIndex][1], GameTables.boundsPoints[modelIndex][2]);
    		this.currentCar.getPartFront().finishMesh();
    		this.currentCar.setPartRight(new Character(carWheelModels[modelIndex].cloneObject(), GameState.frameCounter, "LunRightTop"));
    		this.currentCar.addChild(this.currentCar.getPartRight());
    		this.currentCar.getPartRight().translate(GameTables.boundsPoints[modelIndex][3], GameTables.boundsPoints[modelIndex][4], GameTables.boundsPoints[modelIndex][5]);
    		// The right and left wheels are turned 180 degrees about Z after being placed; the
    		// front and back ones are not.
    		this.currentCar.getPartRight().rotateZ(MathUtils.degreesToRadians(180.0F));
    		this.currentCar.getPartRight().finishMesh();
    		this.currentCar.setPartBack(new Character(carWheelModels[modelIndex].cloneObject(), GameState.frameCounter, "LunLeftBot"));
    		this.currentCar.addChild(this.currentCar.getPartBack());
    		this.currentCar.getPartBack().translate(GameTables.boundsPoints[modelIndex][6], GameTables.boundsPoints[modelIndex][7], GameTables.boundsPoints[modelIndex][8]);
    		this.currentCar.getPartBack().finishMesh();
    		this.currentCar.setPartLeft(new Character(carWheelModels[modelIndex].cloneObject(), GameState.frameCounter, "LunRightBot"));
    		this.currentCar.addChild(this.currentCar.getPartLeft()); 
    		this.currentCar.getPartLeft().translate(GameTables.boundsPoints[modelIndex][9], GameTables.boundsPoints[modelIndex][10], GameTables.boundsPoints[modelIndex][11]);
    		this.currentCar.getPartLeft().rotateZ(MathUtils.degreesToRadians(180.0F));
    		this.currentCar.getPartLeft().finishMesh();
    		// The shadow sprite reuses shadowPlane itself, then is rotated 90 degrees about X and
    		// 90 about Y and lowered 0.05 along Y.
    		this.currentCar.setShadowSprite(new Character(this.shadowPlane, GameState.frameCounter, "Shade"));
    		this.currentCar.getShadowSprite().setTexture("car3d_yinying");
    		this.currentCar.addChild(this.currentCar.getShadowSprite());
    		this.currentCar.getShadowSprite().setTransparency(255);
    		// Only the shadow sprite is added to the world directly here; the car itself is handed
    		// to addParts with the world below.
    		BaseScreen.world.addObject(this.currentCar.getShadowSprite());
    		this.currentCar.getShadowSprite().rotateX(MathUtils.degreesToRadians(90.0F));
     		this.currentCar.getShadowSprite().rotateY(MathUtils.degreesToRadians(90.0F));
    		this.currentCar.getShadowSprite().translateOffset(0.0F, -0.05F, 0.0F);
    		this.currentCar.getShadowSprite().finishMesh();
    		this.cars[j] = this.currentCar;
    		this.cars[j].addParts(BaseScreen.world);
    		// Every car starts hidden and with culling off.
    		this.cars[j].hideAll();   		
    		this.cars[j].setCulling(false);  	
    		// Resets this slot's entry in BaseScreen.carRotations, which therefore needs at least
    		// eight entries.
    		BaseScreen.carRotations[j] = 0.0f;
    		// Per-slot placement relative to the scene root; slot 0, for example, moves by (0.25,
    		// -0.18, 0.4).
    		switch (j) {
    		case 0:this.cars[j].translate(0.25f, -0.18f, 0.4f);break;
    		case 1:this.cars[j].translate(0.25f, -0.18f, 0);break;
    		case 2:this.cars[j].translate(0.25f, -0.18f, 0.1f);break;
    		case 3:this.cars[j].translate(0.1f, -0.18f, -0.2f);break;  		
    		case 4:this.cars[j].translate(0.15f, -0.21f, -0.2f);break;
    		case 5:this.cars[j].translate(0.15f, -0.21f, -0.2f);break;
    		case 6:this.cars[j].translate(0.25f, -0.16f, 0.1f);break;
    		case 7:this.cars[j].translate(0.15f, -0.23f, -0.4f);break;
    		case 8:this.cars[j].translate(0.45f, 0.0f, -0.2f);break;
    		case 9:this.cars[j].translate(-1.25f, 5.4f, 13f);break;
    		case 10:this.cars[j].translate(-1.25f, 5.4f, 13f);break;
    		case 11:this.cars[j].translate(-1.25f, 5.5f, 13f);break;
    		
    		}
    		
    		// Each car is attached under the scene root, which is why sceneRoot must exist before
    		// the loop.
    		this.sceneRoot.addChildMesh(this.cars[j]);  
    	  
    		j++;
    	}
    	
        
        // The scene root is moved only after all eight cars are attached.
        this.sceneRoot.translate(0.0f, -3.0f, -0.7f); 

    }
	
	/**
	 * Builds a race car for a model index, adds it and its parts to the given world and returns
	 * it; set equal to 1 also adds a missile, the effectModels 12 and 13 clones and the two cannon
	 * clones.
	 */
	public Character createCar(int index, World world, StageConfig config, int set) {
		// Indices above 7 fall back to model 7, so 9 becomes 7; negative indices are not clamped
		// and throw on the array access.
		if(index >= 7){
			index = 7;
		}
		this.currentCar = null;
		this.currentCar =  new Character(carModels[index].cloneObject(), GameState.levelLimitK, "car" + index);
		// lane stores the clamped index, so requests for 8 and 9 both get lane 7.
		this.currentCar.lane = index;
		this.currentCar.setMaxSpeed(GameTables.speedSteps[index]);
		this.currentCar.setBaseSpeed(GameTables.speedSteps[index]);
		this.currentCar.setSpeed(0);
		// Unlike buildCars, the starting offset comes from the stage config and the car is added
		// to the world at once.
		this.currentCar.travelOffset = config.getOffset();
		
        this.currentCar.finishMesh();
        world.addObject(this.currentCar);
        // The guard and hurt effects are clones of effectModels 3 and 2, drawn in jPCT's additive
        // transparency mode 1, and both start hidden.
        this.currentCar.setGuardEffect(new Character(effectModels[3].cloneObject(), GameState.levelLimitL, "Guard"));
        this.currentCar.addChild(this.currentCar.getGuardEffect());
        this.currentCar.getGuardEffect().setAdditionalColor(255, 255, 255);
        this.currentCar.getGuardEffect().setTransparencyMode(1);
        this.currentCar.getGuardEffect().setVisibility(false);
        this.currentCar.getGuardEffect().finishMesh();
        this.currentCar.setHurtEffect(new Character(effectModels[2].cloneObject(),GameState.levelLimitL, "SkillAni"));
        this.currentCar.addChild(this.currentCar.getHurtEffect()); 
        this.currentCar.getHurtEffect().setAdditionalColor(255, 255, 255);
        this.currentCar.getHurtEffect().setTransparencyMode(1);
        this.currentCar.getHurtEffect().setVisibility(false);
        this.currentCar.getHurtEffect().finishMesh();
        
        // From here on, most parts are added to the world as well as being made children of the
        // car.
        this.currentCar.setShadowLeft(new Character(carShadowModels[index].cloneObject(), GameState.frameCounter, "Dipan()"));
        this.currentCar.addChild(this.currentCar.getShadowLeft());
        this.currentCar.getShadowLeft().finishMesh();
        world.addObject(this.currentCar.getShadowLeft());
        this.currentCar.setMagnetNode(new Character(carWheelModels[index].cloneObject(), GameState.frameCounter, "LeftTop"));
        
        this.currentCar.addChild(currentCar.getPartFront());
        this.currentCar.getPartFront().translate(GameTables.boundsPoints[index][0], GameTables.boundsPoints[index][1], GameTables.boundsPoints[index][2]);                 
        this.currentCar.getPartFront().finishMesh();
        world.addObject(this.currentCar.getPartFront());
        // Only the front wheel is stripped after being added to the world; the other wheels are
        // not.
        this.currentCar.getPartFront().strip();
        this.currentCar.setPartRight(new Character(carWheelModels[index].cloneObject(), GameState.frameCounter, "RightTop"));
        this.currentCar.addChild(this.currentCar.getPartRight());
        this.currentCar.getPartRight().translate(GameTables.boundsPoints[index][3], GameTables.boundsPoints[index][4], GameTables.boundsPoints[index][5]); 
        this.currentCar.getPartRight().rotateZ(MathUtils.degreesToRadians(180.0F));
        this.currentCar.getPartRight().finishMesh();
        world.addObject(this.currentCar.getPartRight());
        
        this.currentCar.setPartBack(new Character(carWheelModels[index].cloneObject(), GameState.frameCounter, "LeftBot"));
        this.currentCar.addChild(this.currentCar.getPartBack()); 
        this.currentCar.getPartBack().translate(GameTables.boundsPoints[index][6], GameTables.boundsPoints[index][7], GameTables.boundsPoints[index][8]);    
        this.currentCar.getPartBack().finishMesh();
                       
        world.addObject(this.currentCar.getPartBack());
        this.currentCar.setPartLeft(new Character(carWheelModels[index].cloneObject(), GameState.frameCounter, "RightBot"));
        this.currentCar.addChild(this.currentCar.getPartLeft());
        this.currentCar.getPartLeft().translate(GameTables.boundsPoints[index][9], GameTables.boundsPoints[index][10], GameTables.boundsPoints[index][11]);
        this.currentCar.getPartLeft().rotateZ(MathUtils.degreesToRadians(180.0F));
        this.currentCar.getPartLeft().finishMesh();
        world.addObject(this.currentCar.getPartLeft());
        // The missile clone starts inactive, flagged as a missile and hidden; it is added to the
        // world but not attached to the car with addChild.
        if(set == 1){
            bulletModel = effectModels[7].cloneObject();
            this.currentCar.setOwner(new Character(bulletModel, GameState.levelLimitK, GameState.millisonObjName));
            this.currentCar.getOwner().active = false;
            this.currentCar.getOwner().isMissile = true;
            this.currentCar.getOwner().setAdditionalColor(255, 255, 255);
            this.currentCar.getOwner().setVisibility(false);
            this.currentCar.getOwner().finishMesh();
            world.addObject(this.currentCar.getOwner());
        }        
        // Uses the same shared shadowPlane as buildCars, but with a zero offset instead of -0.05
        // along Y.
        this.currentCar.setShadowSprite(new Character(shadowPlane, GameState.frameCounter, "Shade"));
        this.currentCar.getShadowSprite().setTexture("car3d_yinying");        
        this.currentCar.addChild(this.currentCar.getShadowSprite());
        this.currentCar.getShadowSprite().setTransparency(255);
        this.currentCar.getShadowSprite().finishMesh();
        world.addObject(this.currentCar.getShadowSprite());
        this.currentCar.getShadowSprite().rotateX(MathUtils.degreesToRadians(90.0F));
 		this.currentCar.getShadowSprite().rotateY(MathUtils.degreesToRadians(90.0F));
		this.currentCar.getShadowSprite().translateOffset(0.0F, -0.0F, 0.0F);

        // Boost effect from effectModels[4], hidden at first and created for every car whatever
        // set is.
        this.currentCar.setShadow(new Character(effectModels[4].cloneObject(), GameState.levelLimitK, "boosts"));
        this.currentCar.getShadow().setVisibility(false);
        this.currentCar.addChild(this.currentCar.getShadow());
        this.currentCar.getShadow().finishMesh();
        world.addObject(this.currentCar.getShadow());
        // The clones of effectModels 12 and 13 are mirrored placements from loadEffects: x +1.3
        // with +10 degrees, and x -1.3 with -10 degrees.
        if(set == 1){
            this.currentCar.setPrevLinked(new Character(effectModels[12].cloneObject(), GameState.frameCounter, "CollLeft"));
            this.currentCar.getPrevLinked().setVisibility(false);
            this.currentCar.addChild(this.currentCar.getPrevLinked());
            this.currentCar.getPrevLinked().finishMesh();
            world.addObject(this.currentCar.getPrevLinked());
        }
        if(set == 1){
            this.currentCar.setNextLinked(new Character(effectModels[13].cloneObject(), GameState.frameCounter, "CollRight"));
            this.currentCar.getNextLinked().setVisibility(false);
            this.currentCar.addChild(this.currentCar.getNextLinked());
            this.currentCar.getNextLinked().finishMesh();
            world.addObject(this.currentCar.getNextLinked());
        }
        // A further clone of effectModels[12], set to transparency 255 and hidden; it is attached
        // as a child but not added to the world here.
        this.currentCar.setRangeNode(new Character(effectModels[12].cloneObject(), GameState.levelLimitK, "hurt"));

        this.currentCar.addChild(this.currentCar.getLinkedTarget());
        this.currentCar.getLinkedTarget().setTransparency(255);
        this.currentCar.getLinkedTarget().setVisibility(false);
        this.currentCar.getLinkedTarget().finishMesh();
        
        // Cloning here needs cannonModel and cannonModel2 to have been loaded by loadEffects.
        if(set == 1){
        	this.currentCar.setPrevNode(new Character(cannonModel.cloneObject(), GameState.levelLimitK, "paotong"));
            this.currentCar.addChild(this.currentCar.getPrevNode());
            this.currentCar.getPrevNode().setVisibility(false);
            this.currentCar.getPrevNode().finishMesh();
            world.addObject(this.currentCar.getPrevNode());
        }    
        
        if(set == 1){
            this.currentCar.setNextNode(new Character(cannonModel2.cloneObject(), GameState.levelLimitK, "paotong1"));
            this.currentCar.addChild(this.currentCar.getNextNode());
            this.currentCar.getNextNode().setVisibility(false);
            this.currentCar.getNextNode().finishMesh();
            this.currentCar.getZAxis();
            world.addObject(this.currentCar.getNextNode());
        }

        
		return this.currentCar;
	}

	/**
	 * Builds a boss racer: a carrier plane with transparency 0, given the same speed settings as a
	 * car, with the boss mesh mounted on it, plus guard, hurt, missile and hit effects.
	 */
	public Character createBossCar(int index, World world, StageConfig config, boolean isRanker) {
		// The clamp caps index at 7, but only bossModels slots 0, 1, 2 and 4 are loaded, so index
		// must be one of those.
		if(index >= 7){
			index = 7;
		}
		
		this.currentCar = null;
		Object3D carrier = bossCarrierPlane.cloneObject();
		carrier.setTransparency(0);
		// The carrier is a clone of bossCarrierPlane at transparency 0, scaled to a fifth of its
		// size.
		carrier.setScale(0.2f);
		this.currentCar =  new Character(carrier, GameState.levelLimitK, "bossCarrier" + 0);
		
		this.currentBossNode = null;
		this.currentBossNode =  new Character(bossModels[index].cloneObject(), GameState.levelLimitK, "boss" + 0);
		this.currentCar.setMountedOn(this.currentBossNode);
		// Boss 0 uses a fixed scale of 1.2; every other boss takes GameState.scaleFactor.
		if(index != 0){
			this.currentBossNode.setScale(GameState.scaleFactor);
		}else{
			this.currentBossNode.setScale(1.2f);
		}
		this.currentBossNode.finishMesh();
		// Bosses 1 and 4 get a fixed offset on their mesh, so boss 1 moves by (1, 29.5, 20); the
		// others keep their loaded position.
		switch(index){		
		case 1:
			this.currentBossNode.translateOffset(1, 29.5f, 20);break;
		case 4:
			this.currentBossNode.translateOffset(-1, 36.5f, 5);break;
		}
		
		// The boss mesh is added to the world on its own and is also attached under the carrier
		// through addChildMesh.
		world.addObject(this.currentCar.getMountedOn());
		this.currentCar.addChildMesh(this.currentBossNode);
		// Lane and the speed tables are read with the boss index, so speedSteps at that index
		// applies to the carrier.
		this.currentCar.setLane(index);
		this.currentCar.setVisibility(true);
		this.currentCar.setMaxSpeed(GameTables.speedSteps[index]);
		this.currentCar.setBaseSpeed(GameTables.speedSteps[index]);
		this.currentCar.setSpeed(0);
		this.currentCar.travelOffset = config.getOffset();
		
        this.currentCar.finishMesh();
        
		// Ranker bosses also have the carrier scaled by scaleFactor, after finishMesh has run.
		if(isRanker){
			this.currentCar.setScale(GameState.scaleFactor);
		}
		world.addObject(this.currentCar);
        this.currentCar.setGuardEffect(new Character(effectModels[3].cloneObject(), GameState.levelLimitL, "Guard"));
        this.currentCar.addChild(this.currentCar.getGuardEffect());
        this.currentCar.getGuardEffect().setAdditionalColor(255, 255, 255);
        this.currentCar.getGuardEffect().setTransparencyMode(1);
        this.currentCar.getGuardEffect().setVisibility(false);
        this.currentCar.getGuardEffect().finishMesh();

        this.currentCar.setHurtEffect(new Character(effectModels[2].cloneObject(),GameState.levelLimitL, "SkillAni"));
        this.currentCar.addChild(this.currentCar.getHurtEffect()); 
        this.currentCar.getHurtEffect().setAdditionalColor(255, 255, 255);
        this.currentCar.getHurtEffect().setTransparencyMode(1);
        this.currentCar.getHurtEffect().setVisibility(false);
        this.currentCar.getHurtEffect().finishMesh();

                   
        // Unlike createCar, the missile is always created for a boss, with no set flag.
        bulletModel = effectModels[7].cloneObject();
        this.currentCar.setOwner(new Character(bulletModel, GameState.levelLimitK, GameState.millisonObjName));
        this.currentCar.getOwner().active = false;
        this.currentCar.getOwner().isMissile = true;
        this.currentCar.getOwner().setAdditionalColor(255, 255, 255);
        this.currentCar.getOwner().setVisibility(false);
        this.currentCar.getOwner().finishMesh();
        world.addObject(this.currentCar.getOwner());
        
        // As in createCar, this hit effect is attached as a child but not added to the world here.
        this.currentCar.setRangeNode(new Character(effectModels[12].cloneObject(), GameState.levelLimitK, "hurt"));

        this.currentCar.addChild(this.currentCar.getLinkedTarget());
        this.currentCar.getLinkedTarget().setTransparency(255);
        this.currentCar.getLinkedTarget().setVisibility(false);
        this.currentCar.getLinkedTarget().finishMesh();
       

        
		return this.currentCar;
	}

	/**
	 * Loads all effect, boss and cannon prototypes; with null resources nothing happens and the
	 * stored resources are kept.
	 */
	public void loadEffects(Resources resources2) {
		if(resources2 != null){
			this.resources = resources2;
            try {
            	// Car, scene and figure prototypes are loaded first if carModels is still null.
            	if(carModels == null){
            		loadCarModels(resources2);
            	}
            	// A new array on each call, so calling again reloads every effect from the assets
            	// and drops the previous prototypes.
            	effectModels = new Object3D[23];
            	int i = 0;    
            	// Each slot follows the same pattern: load, texture, transparency, position and
            	// scale, then calcNormals, calcBoundingBox and build; slots 14 to 18 skip the
            	// normals and bounding-box step.
            	effectModels[2] = Loader.loadSerializedObject(resources2.getAssets().open("models/item/sfjn.ser")); 
            	effectModels[2].setTexture("SHIFANG.PNG");
            	effectModels[2].setTransparency(255);
            	effectModels[2].calcBoundingBox();
            	// scale multiplies the current scale, whereas most other slots use setScale, which
            	// replaces it.
            	effectModels[2].scale(0.5f);
            	effectModels[2].translate(0,4.7f,0);
            	effectModels[2].calcNormals();
            	effectModels[2].calcBoundingBox();
            	effectModels[2].build();            	
           	    DebugLog.warn("skillMod", "sfjn");

            	effectModels[3] = Loader.loadSerializedObject(resources2.getAssets().open("models/item/cidun.ser"));
            	effectModels[3].setTexture("pingzhang");
            	effectModels[3].setCulling(false);
            	effectModels[3].setTransparency(255);
            	effectModels[3].setScale(0.4f);
            	effectModels[3].translate(0,4,0);
            	effectModels[3].setAdditionalColor(255, 255, 255);
            	effectModels[3].calcNormals();
            	effectModels[3].calcBoundingBox();
            	effectModels[3].build();
            	DebugLog.warn("skillMod", "hudun2");
            	
            	effectModels[4] = Loader.loadSerializedObject(resources2.getAssets().open("models/item/penhuo.ser"));
            	effectModels[4].setTexture("penqi0");
            	effectModels[4].setTransparency(255);
            	effectModels[4].setCulling(false);
            	effectModels[4].setAdditionalColor(255, 255, 255);
            	effectModels[4].translate(-0.1f,2.3f,-18);
            	effectModels[4].setScale(0.25f);
            	effectModels[4].calcNormals();
            	effectModels[4].calcBoundingBox();
            	effectModels[4].build();
            	DebugLog.warn("skillMod", "penqi2");
            	
            	effectModels[7] = Loader.loadSerializedObject(resources2.getAssets().open("models/item/daodan.ser"));
            	effectModels[7].setTexture("PENQI_A.PNG");
            	effectModels[7].setCulling(false);
            	effectModels[7].setTransparency(255);
            	effectModels[7].setAdditionalColor(255, 255, 255);
            	effectModels[7].translate(0,-5,12);
            	effectModels[7].calcNormals();
            	effectModels[7].calcBoundingBox();
            	effectModels[7].build();
            	DebugLog.warn("skillMod", "daodan");
            		
            	// Slots 8 and 11 are MD2 files loaded at scale 1.0; slot 8 is scaled to 0.66 only
            	// after build.
            	effectModels[8] = Loader.loadMD2(resources2.getAssets().open("models/bossfire/leidian.md2"), 1.0f);
            	effectModels[8].setTexture("leidian");
            	effectModels[8].setTransparency(255);
            	effectModels[8].setCulling(false);
            	effectModels[8].setAdditionalColor(255, 255, 255);
                effectModels[8].translate(100,-100,100);
            	effectModels[8].calcNormals();
            	effectModels[8].calcBoundingBox();
            	effectModels[8].build();
            	effectModels[8].setScale(0.66f);
            	
            	effectModels[9] = Loader.loadSerializedObject(resources2.getAssets().open("models/item/bomb.ser"));
            	effectModels[9].setTexture("BOMB.PNG");
            	effectModels[9].setTransparency(255);
            	effectModels[9].setAdditionalColor(255, 255, 255);
            	effectModels[9].translate(0,-0.5f,0);  
            	effectModels[9].setScale(0.3f);
            	effectModels[9].setCulling(false);
            	effectModels[9].calcNormals();
            	effectModels[9].calcBoundingBox();
            	effectModels[9].build();
  
            	effectModels[10] = Loader.loadSerializedObject(resources2.getAssets().open("models/item/leidian.ser"));
            	effectModels[10].setTexture("PENQI_A.PNG");
            	effectModels[10].setTransparency(255);
            	effectModels[10].setTransparencyMode(1);
            	effectModels[10].setAdditionalColor(255, 255, 255);
            	effectModels[10].translate(0,25,0);  
            	effectModels[10].scale(0.3f);
            	effectModels[10].setCulling(false);
            	effectModels[10].calcNormals();
            	effectModels[10].calcBoundingBox();
            	effectModels[10].build();
            	
            	effectModels[11] = Loader.loadMD2(resources2.getAssets().open("models/bossfire/baozha.md2"), 1.0f);
            	effectModels[11].setTexture("bomb10");
            	// Transparency 100 together with an RGBA color whose alpha is 100 makes this mesh
            	// see-through; slot 22 uses the same values.
            	effectModels[11].setTransparency(100);
            	effectModels[11].setAdditionalColor(new RGBColor(255, 255, 255,100));
            	effectModels[11].translate(0.9f,1,-10);  
            	effectModels[11].setCulling(false);
            	effectModels[11].calcNormals();
            	effectModels[11].calcBoundingBox();
            	effectModels[11].build();
       
            	effectModels[12] = Loader.loadSerializedObject(resources2.getAssets().open("models/item/huohua.ser"));
            	effectModels[12].setTexture("HUOHUA.PNG");
            	effectModels[12].setTransparency(255);
            	effectModels[12].setAdditionalColor(255, 255, 255);
            	effectModels[12].setTransparencyMode(1);
            	effectModels[12].translate(1.3f,3.f,-4);  
            	effectModels[12].setScale(0.3f);
            	effectModels[12].rotateY(MathUtils.degreesToRadians(10.0F));
            	effectModels[12].setCulling(false);
            	effectModels[12].calcNormals();
            	effectModels[12].calcBoundingBox();
            	effectModels[12].build();

            	// The same asset as slot 12 is loaded a second time and mirrored: x -1.3 and -10
            	// degrees instead of +1.3 and +10.
            	effectModels[13] = Loader.loadSerializedObject(resources2.getAssets().open("models/item/huohua.ser"));
            	effectModels[13].setTexture("HUOHUA.PNG");
            	effectModels[13].setTransparency(255);
            	effectModels[13].setAdditionalColor(255, 255, 255);
            	effectModels[13].setTransparencyMode(1);
            	effectModels[13].translate(-1.3f,3.f,-4);  
            	effectModels[13].setScale(0.3f);
            	effectModels[13].rotateY(MathUtils.degreesToRadians(-10.0F));
            	effectModels[13].setCulling(false);
            	effectModels[13].calcNormals();
            	effectModels[13].calcBoundingBox();
            	effectModels[13].build();
    
            	effectModels[14] = Loader.loadSerializedObject(resources2.getAssets().open("models/item/bomb_test.ser"));
            	effectModels[14].setTexture("car_bomb0");
            	effectModels[14].setTransparency(255);
            	effectModels[14].setAdditionalColor(255, 255, 255);
            	effectModels[14].translate(0,-2,5);  
            	effectModels[14].rotateX(MathUtils.degreesToRadians(180.0F));
            	effectModels[14].setScale(0.35f);
            	effectModels[14].setCulling(false);
            	effectModels[14].build();
            	
            	effectModels[15] = Loader.loadSerializedObject(resources2.getAssets().open("models/item/shandian.ser"));
            	effectModels[15].setTexture("shandian");
            	effectModels[15].setTransparency(255);
            	effectModels[15].setAdditionalColor(255, 255, 255);
            	effectModels[15].setCulling(false);
            	effectModels[15].build();
            	
            	// load3DS returns an array, and only its first object is kept.
            	effectModels[16] = Loader.load3DS(resources2.getAssets().open("models/boss_attrack/boss_attrack.3ds"), 0.2f)[0];
            	effectModels[16].setTexture("boss_attrack");
            	effectModels[16].setTransparency(255);
            	effectModels[16].setAdditionalColor(255, 255, 255);
            	effectModels[16].setCulling(false);
            	effectModels[16].build();
            	
                effectModels[17] = Loader.loadSerializedObject(resources2.getAssets().open("models/item/buff_naoz.ser"));
                effectModels[17].setTexture("zt_r");
                effectModels[17].setTransparency(255);
                effectModels[17].setAdditionalColor(255, 255, 255);
                effectModels[17].setCulling(false);
                effectModels[17].build();
            	
                effectModels[18] = Loader.loadSerializedObject(resources2.getAssets().open("models/item/buff_3buff.ser"));
                effectModels[18].setTexture("zt_r");
                effectModels[18].setTransparency(255);
                effectModels[18].setAdditionalColor(255, 255, 255);
                effectModels[18].setCulling(false);
                effectModels[18].build();
                
                
                effectModels[21] = Loader.load3DS(resources2.getAssets().open("models/item/monster_attack/hq.3ds"), 0.3f)[0];
            	effectModels[21].setTexture("moster2_attack");
            	effectModels[21].setCulling(false);
            	effectModels[21].setTransparency(255);
            	effectModels[21].setAdditionalColor(255, 255, 255);            	
            	effectModels[21].calcNormals();
            	effectModels[21].calcBoundingBox();
            	effectModels[21].build();
            	
            	effectModels[22] = Loader.loadSerializedObject(resources2.getAssets().open("models/item/lihe3.ser")); 
            	effectModels[22].setTexture("lihe1");
            	effectModels[22].setTransparency(100);
            	effectModels[22].setAdditionalColor(new RGBColor(255, 255, 255,100));
            	effectModels[22].translate(0.9f,1,-10);  
            	effectModels[22].setCulling(false);
            	effectModels[22].calcNormals();
            	effectModels[22].calcBoundingBox();
            	effectModels[22].build();
            	effectModels[22].setScale(0.5f);
            	// Every non-null slot is renamed "Item" plus its index, so slot 7 becomes "Item7",
            	// then compressed, compiled and stripped; null slots are skipped.
            	while (i < effectModels.length) {
                   if (effectModels[i] != null) {
                    
	             	effectModels[i].setName("Item" + i);           
	             	effectModels[i].getMesh().compress();
	             	effectModels[i].compile();
	             	effectModels[i].strip();
               
                   }	           	
            	i++;            	
            	}
            	// Boss files are read inside their own try, so an IOException there is printed
            	// instead of reaching the outer catch.
            	bossModels = new Object3D[5];
                try {
                	bossModels[0] = Loader.loadSerializedObject(resources2.getAssets().open("models/boss/xiaolu.ser"));  
                	bossModels[1] = Loader.loadSerializedObject(resources2.getAssets().open("models/boss/guaiwu02.ser"));    
                	bossModels[2] = Loader.loadSerializedObject(resources2.getAssets().open("models/boss/feilong02.ser"));    
                	bossModels[4] = Loader.loadSerializedObject(resources2.getAssets().open("models/boss/guaiwu04.ser"));
                	// The carrier plane is created here, so createBossCar needs this block to have
                	// run.
                	bossCarrierPlane = Primitives.getPlane(1, 0.1f);
                	System.out.println("loaderboss-success");
                } catch (IOException e) {	
                	e.printStackTrace();
                }
                bossModels[0].setTexture("xiaolu");
            	bossModels[0].setCulling(false);
            	bossModels[0].setAdditionalColor(255, 255, 255);
            	bossModels[0].calcNormals();
            	bossModels[0].calcBoundingBox();
            	// Only boss 0 has its mesh compressed; all four are compiled, built and stripped.
            	bossModels[0].getMesh().compress();
            	bossModels[0].compile();
            	bossModels[0].build();
            	bossModels[0].strip();
            	
              	bossModels[1].setTexture("atmdmgs1");
            	bossModels[1].setCulling(false);
            	bossModels[1].setAdditionalColor(255, 255, 255);
            	bossModels[1].calcNormals();
            	bossModels[1].calcBoundingBox();
            	bossModels[1].compile();
            	bossModels[1].build();
            	bossModels[1].strip();  

            	bossModels[2].setTexture("db004");
            	bossModels[2].setCulling(false);
            	bossModels[2].setAdditionalColor(255, 255, 255);
            	bossModels[2].calcNormals();
            	bossModels[2].calcBoundingBox();
            	bossModels[2].compile();
            	bossModels[2].build();
            	bossModels[2].strip();    
            	
            	bossModels[4].setTexture("nagjld2");
            	bossModels[4].setCulling(false);
            	bossModels[4].setAdditionalColor(255, 255, 255);
            	bossModels[4].calcNormals();
            	bossModels[4].calcBoundingBox();
            	bossModels[4].compile();
            	bossModels[4].build();
            	bossModels[4].strip();
            
            	
            	// A cannon load failure prints a message and leaves any cannon not yet assigned as
            	// it was.
            	try {
                	cannonModel = Loader.load3DS(resources2.getAssets().open("models/paoguan/atm_wq1.3ds"), 1.0F)[0];
                	cannonModel2 = Loader.load3DS(resources2.getAssets().open("models/paoguan/atm_wq2.3ds"), 1.0F)[0];
                	cannonModel.setTexture("paokou");
                	cannonModel.setCulling(false);
                	cannonModel.setAdditionalColor(255, 255, 255);
                	cannonModel.calcNormals();
                	cannonModel.calcBoundingBox();
                	cannonModel.build();
                	cannonModel2.setTexture("paokou");
                	cannonModel2.setCulling(false);
                	cannonModel2.setAdditionalColor(255, 255, 255);
                	cannonModel2.calcNormals();
                	cannonModel2.calcBoundingBox();
                	cannonModel2.build();
                	// Both cannon clones get their scale only after build.
                	cannonModel.setScale(0.2f);
                	cannonModel2.setScale(0.2f);
                	System.out.println("paotong_createsuccess");
                } catch (IOException e) {	
                    System.out.println("paotong_createfail");
                }            	
            	BulletModelCache.getInstance();
            	// Clears the loader's cache and calls MemoryHelper.compact once all prototypes
            	// have been loaded.
            	Loader.clearCache();
            	MemoryHelper.compact();
            } catch (IOException e) {
            	e.printStackTrace();

            }
        }	
	}
	

	/**
	 * Loads count serialized meshes named path_0.ser up to path_(count-1).ser, so path "a" with
	 * count 2 reads a_0.ser and a_1.ser; each is named "path" plus its index plus "--", then
	 * compressed, compiled, built and stripped, and a count of 0 returns an empty array.
	 */
	public Object3D[] loadModels(String path, int count) {
		// Each call replaces loadedObjects, so an array from a previous call survives only through
		// whoever received it.
		this.loadedObjects = new Object3D[count];
		int i = 0;
		while (i < this.loadedObjects.length) {
			this.loadedObjects[i] = Loader.loadSerializedObject(AssetLoader.openAsset(path + "_" + i + ".ser"));
			System.out.println("LoadFile.loadf(path + + i + .ser)" + path + "_" + i + ".ser");
			(this.loadedObjects[i]).setName("path" + i + "--");
    		loadedObjects[i].getMesh().compress();
    		loadedObjects[i].compile();
    		loadedObjects[i].build();
    		loadedObjects[i].strip();
    		i++;
    		}
    		
    	return this.loadedObjects;
    }
	/**
	 * Loads textures, the eight car prototype sets, the scene and background meshes, the shadow
	 * plane and the four figure meshes; null resources return at once.
	 */
	public void loadCarModels(Resources resources) {
		
		if(resources == null){
			return;
		}else{
            // Any exception ends loading at the failing step without being reported, leaving every
            // prototype not yet assigned as it was.
            try {

            	// Body textures are registered as "car" + i + "t" for each i below
            	// GameState.maxEnemies, so the textures used for models 0 to 7 exist only if
            	// maxEnemies is at least 8.
            	for(int i = 0; i < GameState.maxEnemies; i++){
            		TextureLoader.loadTexture(resources, "car" + i + "t", "car/car" + i + ".jpg",true);
            	}
            	TextureLoader.loadTexture(resources, "dipan", "car/dipan.png",true);
            	carModels = new Object3D[8];
            	carWheelModels = new Object3D[8];
            	carShadowModels = new Object3D[8];
                for (int i = 0; i < carModels.length; i++) {
                    // Each model i reads three files from models/car/car{i}/: car{i}.ser for the
                    // body, car{i}_lz.ser for the wheel and car{i}_dp.ser for the undercarriage.
                    carModels[i] = Loader.loadSerializedObject(resources.getAssets().open("models/car/car"+i+"/car"+i+".ser"));
                    carModels[i].setTexture("car" + i + "t");
                    // The body is raised 0.2 along Y before build, so every clone starts at that
                    // height.
                    carModels[i].translate(0,0.2f,0);                 
                    carModels[i].setName("carT"+i);
                    carModels[i].getMesh().compress();
                    carModels[i].compile();
                    carModels[i].build();
                    carModels[i].strip();                    
                    // All three prototypes of a model share GameState.virtualizer.
                    carModels[i].setVirtualizer(GameState.virtualizer);
                    carWheelModels[i] = Loader.loadSerializedObject(resources.getAssets().open("models/car/car"+i+"/car"+i+"_lz.ser"));
                    carWheelModels[i].getMesh().compress();
                    carWheelModels[i].setTexture("car" + i + "t");
                    carWheelModels[i].setAdditionalColor(255, 255, 255);
                    carWheelModels[i].setName("carLunT"+i);
                    carWheelModels[i].getMesh().compress();
                    carWheelModels[i].compile();
                    carWheelModels[i].build();
                    carWheelModels[i].strip();
                    carWheelModels[i].setVirtualizer(GameState.virtualizer);
                    carShadowModels[i] = Loader.loadSerializedObject(resources.getAssets().open("models/car/car"+i+"/car"+i+"_dp.ser"));
                    carShadowModels[i].setTexture("dipan"); 
                    carShadowModels[i].setName("carDiPanT"+i);
                    carShadowModels[i].getMesh().compress();    
                    carShadowModels[i].setAdditionalColor(255, 255, 255);
                    carShadowModels[i].getMesh().compress();
                    carShadowModels[i].compile();
                    carShadowModels[i].build();
                    carShadowModels[i].strip();
                    carShadowModels[i].setVirtualizer(GameState.virtualizer);
          
                }  
                // The scene and background are compiled, built and stripped like the cars, and
                // their additional color is set only afterwards.
                this.sceneModel =  Loader.loadSerializedObject(resources.getAssets().open("models/scene/atmzs_0.ser"));
                this.sceneModel.setCulling(false);
                this.sceneModel.setTexture("atmzs");
                this.sceneModel.getMesh().compress();
                this.sceneModel.compile();
                this.sceneModel.build();
                this.sceneModel.strip();              
                this.sceneModel.setAdditionalColor(255, 255, 255);
		      
                this.backgroundModel =  Loader.loadSerializedObject(resources.getAssets().open("models/scene/atmzs_1.ser"));
                this.backgroundModel.setCulling(false);
                this.backgroundModel.setTexture("atmzsbj");
                this.backgroundModel.getMesh().compress();
                this.backgroundModel.compile();
                this.backgroundModel.build();
                this.backgroundModel.strip();              
                this.backgroundModel.setAdditionalColor(255, 255, 255);
                
                // A one-quad plane at scale 8, reused without cloning for every car shadow sprite.
                this.shadowPlane = Primitives.getPlane(1, 8.0F);
                
                TextureLoader.loadTexture(resources, "atm_daina", "man/atm_daina.jpg", true);
                TextureLoader.loadTexture(resources, "gaiya", "man/gaiya.jpg", true);
                TextureLoader.loadTexture(resources, "xikali", "man/xikali.jpg", true);
                TextureLoader.loadTexture(resources, "maikesi", "man/maikesi.jpg", true);
                
                this.manModels = new Object3D[4];
                this.manModels[0] = Loader.loadSerializedObject(resources.getAssets().open( "models/man/jalrolin01.ser"));
                this.manModels[0].setCulling(false);
                this.manModels[0].setTexture("atm_daina");
                this.manModels[0].getMesh().compress();
                // Only figure 0 is compiled with the dynamic flag; the other three use plain
                // compile().
                this.manModels[0].compile(true);
                this.manModels[0].build();
                this.manModels[0].strip();              
                
                this.manModels[1] = Loader.loadSerializedObject(resources.getAssets().open( "models/man/jalrolin02.ser"));
                this.manModels[1].setCulling(false);
                this.manModels[1].setTexture("gaiya");
                this.manModels[1].getMesh().compress();
                this.manModels[1].compile();
                this.manModels[1].build();
                this.manModels[1].strip();
                
                this.manModels[2] = Loader.loadSerializedObject(resources.getAssets().open( "models/man/jalrolin03.ser"));
                this.manModels[2].setCulling(false);
                this.manModels[2].setTexture("xikali");
                this.manModels[2].getMesh().compress();
                this.manModels[2].compile();
                this.manModels[2].build();
                this.manModels[2].strip();
                
                this.manModels[3] = Loader.loadSerializedObject(resources.getAssets().open( "models/man/jalrolin04.ser"));
                this.manModels[3].setCulling(false);
                this.manModels[3].setTexture("maikesi");
                this.manModels[3].getMesh().compress();
                this.manModels[3].compile();
                this.manModels[3].build();
                this.manModels[3].strip();
                                
            } catch (Exception e) {
   
            }
        }
	}
	/**
	 * Runs buildCars when the scene root does not exist yet; that same call also creates the cars.
	 */
	public Character getSceneRoot(){
		if(this.sceneRoot == null){
			buildCars();
		}
		return this.sceneRoot;
	}
	
	/**
	 * backgroundRoot is set together with sceneRoot, so this starts the same one-time build.
	 */
	public Character getBackgroundRoot(){
		if(this.backgroundRoot == null){
			buildCars();
		}
		return this.backgroundRoot;
	}
	
	/**
	 * Builds a boss from bossModels[index] with a weapon effect and a hit effect; a negative index
	 * returns null and builds nothing.
	 */
	public Character createBoss(World world, int index){
		Character instance = null;
		 // Index must be 0, 1, 2 or 4, the boss slots that loadEffects fills.
		 if(index >= 0){
		 	this.currentBoss = null;
		 	this.currentBoss = new Character(bossModels[index].cloneObject(), GameState.levelLimitK, "boss" + index);
	        this.currentBoss.setVisibility(true);
	        // The weapon from effectModels[21] starts inactive and hidden; it is added to the
	        // world but not attached with addChild.
	        this.currentBoss.setLinkedNode(new Character(effectModels[21].cloneObject(), GameState.levelLimitM, GameState.monsterWeaponName));
	        world.addObject(this.currentBoss);
	        this.currentBoss.getLinkedNodeB().active = false;
	        this.currentBoss.getLinkedNodeB().setAdditionalColor(255, 255, 255);
	        this.currentBoss.getLinkedNodeB().setVisibility(false);
	        this.currentBoss.getLinkedNodeB().finishMesh();
	        world.addObject(this.currentBoss.getLinkedNodeB());
	        // The hit effect from effectModels[10] is attached under the boss, set to transparency
	        // 255, hidden and lowered 10 along Y.
	        this.currentBoss.setRangeNode(new Character(effectModels[10].cloneObject(), GameState.levelLimitK, "hurt"));
	        this.currentBoss.addChild(this.currentBoss.getLinkedTarget());
	        this.currentBoss.getLinkedTarget().setTransparency(255);
	        this.currentBoss.getLinkedTarget().setVisibility(false);
	        this.currentBoss.getLinkedTarget().translate(0,-10,0);
	        this.currentBoss.getLinkedTarget().finishMesh();
	        world.addObject(this.currentBoss.getLinkedTarget());
	        instance = this.currentBoss;
		}
		return instance;
	}
	
}

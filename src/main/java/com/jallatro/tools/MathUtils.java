/*
 * Gathers helpers for random numbers, clamping, interpolation, easing curves, raw-resource lookup
 * and corner points around jPCT objects, alongside game routines for the camera, bullet aiming and
 * diamond rewards. The random helpers build a new Random on each call. updateCamera writes the
 * shared rollAngle and hitFlag every frame, and refresh clears them. hasBulletOfType and
 * fireBullet both walk GameState.unlockedLevels and match each entry through lookupIndex, which
 * scales it by 100 and searches ProductConfig.prices.
 */
package com.jallatro.tools;

import com.game.core.GameFacade;
import com.threed.jpct.Camera;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.actor.Character;
import com.jallatro.actor.ModelManager;
import com.jallatro.payflow.ProductConfig;
import com.jallatro.race.BattleScene;
import com.jallatro.race.BaseScreen;
import com.jallatro.ultraman.baidu.MainActivity;

import java.io.InputStream;
import java.util.Random;

public final class MathUtils {

	public static float aimX;
	public static float aimY;
	private static float swayOffset;

	private static float rollAngle;

	public static boolean hitFlag = false;
	static {
		aimX = 0.0F;
		aimY = 0.0F;
	}

	public static float degreesToRadians(float degrees) {
		return (float)((Math.PI / 180D) * (double)degrees);
	}

	public static final float randomFloat(float min, float max) {
		// The result lies in [min, max), so randomFloat(1, 3) gives values from 1 up to but not
		// including 3.
		return (max - min) * (new Random()).nextFloat() + min;
	}

	public static float lerp(float min, float max, float amount) {
		return (max - min) * amount + min;
	}

	public static int randomInt(int rangeLow, int rangeHigh) {
		Random r = new Random();
		// Both ends are inclusive: randomInt(0, 1) calls nextInt(2) and returns 0 or 1. A
		// rangeHigh below rangeLow makes nextInt throw IllegalArgumentException.
		return r.nextInt((rangeHigh - rangeLow) + 1) + rangeLow;
	}

	public static int clamp(int min, int max, int amount) {
		// Bounds come first and the value last: clamp(0, 10, 15) is 10 and clamp(0, 10, -3) is 0.
		return amount <= max ? (amount < min ? min : amount) : max;
	}

	/**
	 * Adds objB into objA and returns objA, so the first argument must be a vector the caller may
	 * change.
	 */
	private static SimpleVector addInPlace(SimpleVector objA, SimpleVector objB) {
		objA.x += objB.x;
		objA.y += objB.y;
		objA.z += objB.z;
		return objA;
	}

	// Interpolates between two vectors with the factor clamped to [0, 1].
	public static SimpleVector lerpVector(SimpleVector startVec,
			SimpleVector endVec, float factor) {
		SimpleVector interpolated = new SimpleVector();
		float fx;
		// The clamp is redone for each component: a factor of 1.5 yields endVec and -0.2 yields
		// startVec.
		if(!(factor > (fx = 1.0F)))
			fx = factor;
		float fy;
		if((fy = fx) < (fx = 0.0F))
			fy = fx;
		float f1 = startVec.x;
		interpolated.x = f1 + fy * (endVec.x - f1);
		if(!(factor > (fx = 1.0F)))
			fx = factor;
		if((fy = fx) < (fx = 0.0F))
			fy = fx;
		f1 = startVec.y;
		interpolated.y = f1 + fy * (endVec.y - f1);
		if(!(factor > (fx = 1.0F)))
			fx = factor;
		if((fy = fx) < (fx = 0.0F))
			fy = fx;
		f1 = startVec.z;
		interpolated.z = f1 + fy * (endVec.z - f1);
		return interpolated;
	}

	public static InputStream openRawStream(String filename) {
		byte is = 0;
		int resId = 0;
		int l;
		String resName;
		// Strips everything from the first dot on, so "a.b.c" looks up "a"; a dot at index 0 keeps
		// the whole name.
		if((l = filename.indexOf(".")) > 0) {
			resName = filename.substring(is, l);
		}
		else {
			resName = filename;
		}
		resId = MainActivity.instance.getResources().getIdentifier(resName, "raw", MainActivity.instance.getPackageName());
		// An unknown name gives identifier 0, for which openRawResource throws
		// Resources.NotFoundException.
		InputStream stream = MainActivity.instance.getResources().openRawResource(resId);
		return stream;
	}

	public static String withIndexSuffix(String textureName, int frameNumber) {
		int j;
		// Inserts _N before the last dot, so "tex.png" with 3 becomes "tex_3.png"; the name must
		// contain a dot or substring throws.
		String baseName = textureName.substring(0, j = textureName.lastIndexOf(46));
		String extension = textureName.substring(j);
		String result = String.format("%s_%d%s", new Object[] {
			baseName, frameNumber, extension
		});
		return result;
	}

	public static void updateCamera(Camera playerCamera, Character sugarObject, SimpleVector viewVector) {
		// Small random roll jitter while at an edge
		if(sugarObject.atEdge) {
			rollAngle = (new Random()).nextFloat();
			// Maps nextFloat's [0, 1) to a roll of about -0.00698 to +0.00698 radians; away from
			// an edge the roll is 0.
			rollAngle = rollAngle * 0.0139616F + -0.0069808F;
		}
		else {
			rollAngle = 0.0F;
		}
		float fVal;
		// fallTargetY drops by 1 at most once per 47 units of BattleScene.gameTime. hitFlag is set
		// when it lands exactly on 0 and cleared on any call that does not decrement, so a start
		// of 2 raises the flag on the second due call only.
		if(sugarObject.fallTargetY > (fVal = 0.0F) && sugarObject.timer < BattleScene.gameTime) {
			sugarObject.fallTargetY -= 1.0F;
			sugarObject.timer = BattleScene.gameTime + 47L;
			if(sugarObject.fallTargetY == (fVal = 0.0F)) {
				hitFlag = true;
			}
		}
		else {
			hitFlag = false;
		}
		// The camera starts at the object's center with its orientation, then moves along two jPCT
		// camera directions: by viewVector.x plus sway, and by viewVector.y.
		playerCamera.setPosition(sugarObject.getTransformedCenter());
		playerCamera.align(sugarObject);
		playerCamera.moveCamera(4, viewVector.x + swayOffset);
		playerCamera.moveCamera(1, viewVector.y);
		SimpleVector lookAtPoint = sugarObject.getTransformedCenter();
		// Targets a point 1.5 less in y than the center, then adds roll from viewVector.z and the
		// jitter, and pitch from the sway.
		playerCamera.lookAt(new SimpleVector(lookAtPoint.x, lookAtPoint.y - 1.5F, lookAtPoint.z));
		playerCamera.rotateZ(viewVector.z);
		playerCamera.rotateZ(rollAngle);
		playerCamera.rotateX(swayOffset * 8F);

	}

	public static void resetOrientation(Character sugarObject) {
		// Resets to identity before the Y rotation, so the result is yawOffset alone, whatever the
		// earlier turns were.
		Matrix rotation = sugarObject.getRotationMatrix();
		rotation.setIdentity();
		sugarObject.setRotationMatrix(rotation);
		sugarObject.rotateY(sugarObject.yawOffset);
	}

	/**
	 * Clears the shared per-frame state on a screen change: the aim point, the roll jitter and the
	 * landing flag. updateCamera sets the last two again on its next call.
	 */
	public static void refresh() {
		aimX = 0.0F;
		aimY = 0.0F;
		rollAngle = 0.0F;
		hitFlag = false;
	}

	public static final boolean randomBoolean() {
		return (new Random()).nextBoolean();
	}

	public static boolean hasBulletOfType(int price) {
		// Returns false unless GameState.isHidden is set; then returns true if any unlocked entry
		// maps through lookupIndex to price. Since lookupIndex returns 0 for an unlisted value,
		// price 0 also matches any entry missing from ProductConfig.prices.
		boolean b0 = false;
		if(GameState.isHidden) {
			if(GameState.unlockedLevels == null || GameState.unlockedLevels.length <= 0)
				return b0;
			for(int i = 0; i < GameState.unlockedLevels.length; i++)
				if(lookupIndex(GameState.unlockedLevels[i]) == price)
					return true;

		}
		return b0;
	}

	// Eight points around the object's center in its XZ plane, at distance size along its axes.
	public static SimpleVector[] boxCorners(Object3D object, float size) {
		SimpleVector corners[] = new SimpleVector[8];
		SimpleVector objCenter = object.getTransformedCenter();
		SimpleVector faceA = SimpleVector.ORIGIN;
		SimpleVector faceB = SimpleVector.ORIGIN;
		SimpleVector zAxis0 = object.getZAxis();
		object.getXAxis();
		zAxis0.scalarMul(size);
		// Corners walk around the center: 0 is +Z, 1 is -X+Z, 2 is -X, 3 is -X-Z, 4 is -Z, 5 is
		// +X-Z, 6 is +X and 7 is +X+Z, each axis scaled by size.
		corners[0] = zAxis0;
		SimpleVector zAxis1 = object.getZAxis();
		SimpleVector xAxis1 = object.getXAxis();
		zAxis1.scalarMul(size);
		xAxis1.scalarMul(-size);
		corners[1] = addInPlace(xAxis1, zAxis1);
		SimpleVector zAxis2 = object.getZAxis();
		SimpleVector xAxis2 = object.getXAxis();
		zAxis2.scalarMul(size);
		xAxis2.scalarMul(-size);
		corners[2] = xAxis2;
		SimpleVector zAxis3 = object.getZAxis();
		SimpleVector xAxis3 = object.getXAxis();
		zAxis3.scalarMul(-size);
		xAxis3.scalarMul(-size);
		corners[3] = addInPlace(xAxis3, zAxis3);
		SimpleVector zAxis4 = object.getZAxis();
		SimpleVector xAxis4 = object.getXAxis();
		zAxis4.scalarMul(-size);
		xAxis4.scalarMul(-size);
		corners[4] = zAxis4;
		SimpleVector zAxis5 = object.getZAxis();
		SimpleVector xAxis5 = object.getXAxis();
		zAxis5.scalarMul(-size);
		xAxis5.scalarMul(size);
		corners[5] = addInPlace(xAxis5, zAxis5);
		SimpleVector zAxis6 = object.getZAxis();
		SimpleVector xAxis6 = object.getXAxis();
		zAxis6.scalarMul(-size);
		xAxis6.scalarMul(size);
		corners[6] = xAxis6;
		SimpleVector zAxis7 = object.getZAxis();
		SimpleVector xAxis7 = object.getXAxis();
		zAxis7.scalarMul(size);
		xAxis7.scalarMul(size);
		corners[7] = addInPlace(xAxis7, zAxis7);
		// addInPlace changes its first argument, so this loop moves each corner and leaves
		// objCenter unchanged.
		for(int i = 0; i < corners.length; i++)
			corners[i] = addInPlace(corners[i], objCenter);

		return corners;
	}

	public static SimpleVector[] boxCornersAt(Object3D baseObject, float size, SimpleVector targetPoint) {
		// Same eight offsets as boxCorners, taken from baseObject's axes but placed around
		// targetPoint instead of the object's center.
		SimpleVector corners[] = new SimpleVector[8];
		SimpleVector faceA = SimpleVector.ORIGIN;
		SimpleVector faceB = SimpleVector.ORIGIN;
		SimpleVector zAxis0 = baseObject.getZAxis();
		baseObject.getXAxis();
		zAxis0.scalarMul(size);
		corners[0] = zAxis0;
		SimpleVector zAxis1 = baseObject.getZAxis();
		SimpleVector xAxis1 = baseObject.getXAxis();
		zAxis1.scalarMul(size);
		xAxis1.scalarMul(-size);
		corners[1] = addInPlace(xAxis1, zAxis1);
		SimpleVector zAxis2 = baseObject.getZAxis();
		SimpleVector xAxis2 = baseObject.getXAxis();
		zAxis2.scalarMul(size);
		xAxis2.scalarMul(-size);
		corners[2] = xAxis2;
		SimpleVector zAxis3 = baseObject.getZAxis();
		SimpleVector xAxis3 = baseObject.getXAxis();
		zAxis3.scalarMul(-size);
		xAxis3.scalarMul(-size);
		corners[3] = addInPlace(xAxis3, zAxis3);
		SimpleVector zAxis4 = baseObject.getZAxis();
		SimpleVector xAxis4 = baseObject.getXAxis();
		zAxis4.scalarMul(-size);
		xAxis4.scalarMul(-size);
		corners[4] = zAxis4;
		SimpleVector zAxis5 = baseObject.getZAxis();
		SimpleVector xAxis5 = baseObject.getXAxis();
		zAxis5.scalarMul(-size);
		xAxis5.scalarMul(size);
		corners[5] = addInPlace(xAxis5, zAxis5);
		SimpleVector zAxis6 = baseObject.getZAxis();
		SimpleVector xAxis6 = baseObject.getXAxis();
		zAxis6.scalarMul(-size);
		xAxis6.scalarMul(size);
		corners[6] = xAxis6;
		SimpleVector zAxis7 = baseObject.getZAxis();
		SimpleVector xAxis7 = baseObject.getXAxis();
		zAxis7.scalarMul(size);
		xAxis7.scalarMul(size);
		corners[7] = addInPlace(xAxis7, zAxis7);
		for(int i = 0; i < corners.length; i++)
			corners[i] = addInPlace(corners[i], targetPoint);

		return corners;
	}

	public static float randomAngle(float min, float max) {
		// Uniform in [-3.14, 3.14) from Math.random; the clamps below keep it within plus or minus
		// 3.14.
		float dist = (float)(-3.140000104904175D + 6.28000020980835D * Math.random());
		if(dist > 3.14F) {
			dist = 3.14F;
		}
		else {
			if(dist < -3.14F) {
				dist = -3.14F;
			}
		}
		return dist;
	}

	public static float easeFunction(float currentTime, float easingType, float amplitude) {
		float tVal = currentTime;
		float easedValue = 0.0F;
		float eType = 0.0F;

		// The do-while(false) serves as a block to break out of. A t at or below 0 gives 0, a t at
		// or above 1 gives 1, and an unknown easingType gives 0.
		do {
			if(tVal <= (eType = 0.0F))
				break;
			if(tVal >= (eType = 1.0F)) {
				easedValue = 1.0F;
				break;
			}
			// Type 1 is cubic ease-out, (t-1)^3 + 1: t = 0.5 gives 0.875.
			if(easingType == (eType = 1.0F)) {
				easedValue = (tVal = tVal - 1.0F) * (tVal * tVal) + 1.0F;
				break;
			}
			// Type 7 is a triangle that peaks at t = 0.5: t = 0.25 and t = 0.75 both give 0.5.
			if(easingType == (eType = 7.0F)) {
				if(tVal <= 0.5F)
					easedValue = 2.0F * tVal;
				else
					easedValue = 1.0F - 2.0F * (tVal - 0.5F);
				break;
			}
			// Type 5 overshoots past 1 before settling. An amplitude of 0 or less falls back to
			// 1.70158, and t = 0.5 then gives about 1.088.
			if(easingType == (eType = 5.0F)) {
				if(tVal <= (eType = 0.0F))
					break;
				if(tVal >= (eType = 1.0F)) {
					easedValue = 1.0F;
					break;
				}
				float amp = amplitude;
				if(amp <= 0.0D)
					amp = 1.70158F;
				tVal--;
				easedValue = (tVal * (amp + 1.0F) + amp) * (tVal * tVal) + 1.0F;
				break;
			}
			// Type 3 is a sine wobble whose size shrinks toward t = 1: t = 0.5 gives 1 - (1 -
			// sqrt(0.75)), about 0.866.
			if(easingType == (eType = 3F) && tVal > (eType = 0.0F)) {
				if(tVal >= (eType = 1.0F))
					easedValue = 1.0F;
				else
					easedValue = (float)((1.0D - Math.sqrt(1.0F - (tVal - 1.0F) * (tVal - 1.0F))) * 1.0D * Math.sin(3.1415926535897931D * (2D * (tVal - 0.125F)) / 0.5D) + 1.0D);
			}
		} while(false);
		return easedValue;
	}

	// Maps an index 0..6 to a level-dependent value for levels 16 to 50.
	public static int remapFrameIndex(int speedValue, int scriptIndex) {
		// Levels outside 16 to 50, or a value outside 0 to 6, return speedValue unchanged; level
		// 23 with 4 gives 5.
		int index = speedValue;
		if(scriptIndex >= 16 && scriptIndex <= 20) {
			switch(speedValue) {
				case 0:
					index = 3;
					break;
				case 1:
					index = 3;
					break;
				case 2:
					index = 4;
					break;
				case 3:
					index = 4;
					break;
				case 4:
					index = 5;
					break;
				case 5:
					index = 5;
					break;
				case 6:
					index = 6;
					break;
				default:
					break;
			}
		}
		else if(scriptIndex >= 21 && scriptIndex <= 25) {
			switch(speedValue) {
				case 0:
					index = 1;
					break;
				case 1:
					index = 2;
					break;
				case 2:
					index = 3;
					break;
				case 3:
					index = 4;
					break;
				case 4:
					index = 5;
					break;
				case 5:
					index = 6;
					break;
				case 6:
					index = 7;
					break;
				default:
					break;
			}
		}
		else if(scriptIndex >= 26 && scriptIndex <= 30) {
			switch(speedValue) {
				case 0:
					index = 2;
					break;
				case 1:
					index = 3;
					break;
				case 2:
					index = 4;
					break;
				case 3:
					index = 5;
					break;
				case 4:
					index = 6;
					break;
				case 5:
					index = 7;
					break;
				case 6:
					index = 8;
					break;
				default:
					break;
			}
		}
		else if(scriptIndex >= 31 && scriptIndex <= 35) {
			switch(speedValue) {
				case 0:
					index = 3;
					break;
				case 1:
					index = 4;
					break;
				case 2:
					index = 5;
					break;
				case 3:
					index = 6;
					break;
				case 4:
					index = 7;
					break;
				case 5:
					index = 8;
					break;
				case 6:
					index = 9;
					break;
				default:
					break;
			}
		}
		else if(scriptIndex >= 36 && scriptIndex <= 40) {
			switch(speedValue) {
				case 0:
					index = 4;
					break;
				case 1:
					index = 5;
					break;
				case 2:
					index = 6;
					break;
				case 3:
					index = 7;
					break;
				case 4:
					index = 8;
					break;
				case 5:
					index = 9;
					break;
				case 6:
					index = 10;
					break;
				default:
					break;
			}
		}
		else if(scriptIndex >= 41 && scriptIndex <= 45) {
			switch(speedValue) {
				case 0:
					index = 5;
					break;
				case 1:
					index = 6;
					break;
				case 2:
					index = 7;
					break;
				case 3:
					index = 8;
					break;
				case 4:
					index = 9;
					break;
				case 5:
					index = 9;
					break;
				case 6:
					index = 10;
					break;
				default:
					break;
			}
		}
		else if(scriptIndex >= 46 && scriptIndex <= 50)
			switch(speedValue) {
				case 0:
					index = 7;
					break;
				case 1:
					index = 7;
					break;
				case 2:
					index = 8;
					break;
				case 3:
					index = 8;
					break;
				case 4:
					index = 9;
					break;
				case 5:
					index = 9;
					break;
				case 6:
					index = 10;
					break;
				default:
					break;
			}
		return index;
	}

	public static void fireBullet(int price) {
		// Requires GameState.unlockedLevels to be non-null. Only the first entry whose lookupIndex
		// equals price is rewarded, with (i + 2) times diamondCounts[price] diamonds: a match at i
		// = 1 with a count of 50 adds 150.
		for(int i = 0; i < GameState.unlockedLevels.length; i++)
			if(lookupIndex(GameState.unlockedLevels[i]) == price) {
				GameFacade.getInstance();
				int bonus = ProductConfig.diamondCounts[price];
				GameFacade.addDiamond((i + 2) * bonus);
				BattleScene.rewardPending = false;
				GameFacade.getInstance();
				GameFacade.resetMatch();
				GameState.isHidden = false;
				// Screen 6 sets buy mode and screen 1 sets the dialog flag before the game returns
				// to the previous screen; screen 18 is not restored.
				if(BaseScreen.lastScreen == 6)
					GameState.isBuyMode = true;
				else if(BaseScreen.lastScreen == 1)
					GameState.isDialogShown = true;
				if(BaseScreen.lastScreen != 18)
					BaseScreen.setState(BaseScreen.lastScreen);
				break;
			}

	}

	public static void faceTarget(Character mobileObject) {
		// Clears the owner's rotation first, so the yaw and pitch below are absolute and not added
		// to the previous aim.
		mobileObject.getOwner().clearRotation();
		SimpleVector bulletPos = mobileObject.getOwner().getTransformedCenter();
		if(ModelManager.instance == null)
			ModelManager.instance = new ModelManager();
		SimpleVector bossPos = ModelManager.instance.currentBoss.getTransformedCenter();
		if(bossPos != null && bulletPos != null) {
			SimpleVector delta = new SimpleVector(0.0F, 0.0F, 0.0F);
			delta.x = bossPos.x - bulletPos.x;
			delta.z = bossPos.z - bulletPos.z;
			// Yaw is atan2 of x over z plus pi, so a boss straight ahead along +Z gives pi.
			// delta.y stays 0, so length() is the horizontal distance used for the pitch.
			float yaw = (float)Math.atan2(delta.x, delta.z) + (float)Math.PI;
			float pitch = (float)Math.atan2(bossPos.y - bulletPos.y, delta.length());
			mobileObject.getOwner().rotateY(yaw);
			mobileObject.getOwner().rotateAxis(mobileObject.getOwner().getXAxis(), -pitch);
		}
	}

	private static int lookupIndex(int price) {
		// Scales by 100 before the search, so 6 matches a price of 600; no match returns 0, the
		// same as a match at index 0.
		price *= 100;
		for(int i = 0; i < ProductConfig.prices.length; i++)
			if(price == ProductConfig.prices[i])
				return i;

		return 0;
	}
}

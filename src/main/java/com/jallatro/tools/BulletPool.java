/*
 * Keeps a fixed pool of bullet meshes that are fired in turn from the player car and flown toward
 * the boss. Call initBullets, then addBulletsToWorld, then fireNextBullet for each shot and
 * updateBullets once per frame. An ObjectModel's visible flag means the bullet has finished, not
 * that it is shown. fireNextBullet clears it, and updateBullets sets it on a hit or when range
 * runs out, then hides the mesh on a later pass.
 */
package com.jallatro.tools;

import com.threed.jpct.SimpleVector;
import com.jallatro.actor.Character;
import com.jallatro.actor.ModelManager;
import com.jallatro.race.BattleScene;
import com.game.core.manager.ItemProvider;
import com.jallatro.race.SceneRenderer;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BulletPool {
	public static BulletPool instance = null;
	private List bullets;
	public int fireIndex;
	int poolSize;
	/**
	 * Round-robin cursor into BattleScene.bonusList for the next bonus to reveal, wrapping at the
	 * size of BattleScene.objectList.
	 */
	public static int currentIndex = 0;

	public BulletPool() {
		fireIndex = 0;
		poolSize = 0;
		bullets = new CopyOnWriteArrayList();
	}

	public static BulletPool getInstance() {
		if(instance == null)
			instance = new BulletPool();
		return instance;
	}

	public final void initBullets(int count, String modelPath) {
		// The pool size is fixed at 20 and the list is never cleared, so each call appends another
		// 20 models.
		poolSize = 20;
		int i = 0;
		do {
			if(i >= poolSize)
				break;
			ObjectModel bullet = new ObjectModel(modelPath);
			bullets.add(bullet);
			i++;
		} while(true);
	}

	public final List getBullets() {
		return bullets;
	}

	public final void updateBullets() {
		boolean canFire = bullets == null || bullets.size() == 0 ? false : true;
		if(canFire)
			for(Iterator iter = bullets.iterator(); iter.hasNext();) {
				ObjectModel bullet = (ObjectModel)iter.next();
				// Both flags set means the bullet finished on an earlier pass and is still shown,
				// so it is retired now.
				if(bullet.visible && bullet.mesh.getVisibility()) {
					// A bullet that hit the boss spawns a bonus near its position
					if(bullet.flipped && SceneRenderer.frameCount.longValue() % 1L == 0L) {
						((Character)BattleScene.bonusList.get(currentIndex)).clearTranslation();
						((Character)BattleScene.bonusList.get(currentIndex)).translate(bullet.mesh.getTransformedCenter());
						// For boss types 0, 1 and 4 the bonus lands at x in [-7, -1), y in [52,
						// 56) and z -100 from the bullet center. Type 2 uses y in [47, 51) and z
						// 0, type 3 uses z -50, and other types add no offset.
						switch(BattleScene.bossType) {
							case 0:
								((Character)BattleScene.bonusList.get(currentIndex)).translate(new SimpleVector(MathUtils.randomFloat(1.0F, 3F) * 3F + -10F, MathUtils.randomFloat(1.0F, 3F) * 2F + 50F, -100F));
								break;

							case 1:
								((Character)BattleScene.bonusList.get(currentIndex)).translate(new SimpleVector(MathUtils.randomFloat(1.0F, 3F) * 3F + -10F, MathUtils.randomFloat(1.0F, 3F) * 2F + 50F, -100F));
								break;

							case 2:
								((Character)BattleScene.bonusList.get(currentIndex)).translate(new SimpleVector(MathUtils.randomFloat(1.0F, 3F) * 3F + -10F, 45F + MathUtils.randomFloat(1.0F, 3F) * 2F, 0.0F));
								break;

							case 3:
								((Character)BattleScene.bonusList.get(currentIndex)).translate(new SimpleVector(MathUtils.randomFloat(1.0F, 3F) * 3F + -10F, MathUtils.randomFloat(1.0F, 3F) * 2F + 50F, -50F));
								break;

							case 4:
								((Character)BattleScene.bonusList.get(currentIndex)).translate(new SimpleVector(MathUtils.randomFloat(1.0F, 3F) * 3F + -10F, MathUtils.randomFloat(1.0F, 3F) * 2F + 50F, -100F));
								break;

							default:
								break;
						}
						((Character)BattleScene.bonusList.get(currentIndex)).setVisibility(true);
						currentIndex++;
						if(currentIndex >= BattleScene.objectList.size())
							currentIndex = 0;
					}
					bullet.mesh.clearTranslation();
					bullet.mesh.setVisibility(false);
					// Returning ends the pass, so at most one bullet retires per update and the
					// bullets after it in the list skip this frame's move.
					return;
				}
				else if(bullet.mesh.getVisibility()) {
					Character tube = bullet.mesh;
					// Moves by the velocity set in fireNextBullet, then by the car's Z axis scaled
					// by its negated speed.
					tube.translateBy(bullet.scale);
					SimpleVector playerOffset = BattleScene.playerCar.getZAxis();
					playerOffset.scalarMul(-BattleScene.playerCar.getSpeed());
					tube.translateBy(playerOffset);
					if(ModelManager.instance == null)
						ModelManager.instance = new ModelManager();
					SimpleVector bossPos = ModelManager.instance.currentBoss.getTransformedCenter();
					// Coming within heights[bossType] of the boss center is a hit; flipped makes
					// the next pass spawn a bonus.
					if(tube.distanceTo(bossPos) < bullet.heights[BattleScene.bossType]) {
						bullet.visible = true;
						bullet.flipped = true;
						BattleScene.damageBoss(ItemProvider.getInstance().getInfo().getStatus());
					}
					// A bullet still within depths[bossType] of its launch point keeps flying; a
					// farther one is marked finished.
					if(!(tube.distanceTo(bullet.position) > bullet.depths[BattleScene.bossType]))
						continue;
					bullet.visible = true;
				}
				
			}

	}

	public final void hideBullets() {
		boolean visible = bullets == null || bullets.size() == 0 ? false : true;
		if(visible)
			for(Iterator iter = bullets.iterator(); iter.hasNext();) {
				ObjectModel bullet = (ObjectModel)iter.next();
				bullet.mesh.setVisibility(false);
			}

	}

	public final void fireNextBullet() {
		if(fireIndex >= poolSize)
			fireIndex = 0;
		boolean canFire = bullets == null || bullets.size() == 0 ? false : true;
		if(canFire) {
			// randomInt(0, 1) returns 0 or 1, so about half the shots play the sound.
			if(MathUtils.randomInt(0, 1) == 0)
				MusicPlayer.playEffect(SoundEffectLoader.shotSound, 0.9F, 0, Long.valueOf(0L));
			ObjectModel bullet = (ObjectModel)bullets.get(fireIndex);
			bullet.mesh.clearTranslation();
			bullet.mesh.clearRotation();
			bullet.visible = false;
			bullet.mesh.setVisibility(true);
			SimpleVector offset = BattleScene.playerCar.getTransformedCenter().calcAdd(new SimpleVector(0.0F, 1.0F, 13F));
			bullet.mesh.translate(offset);
			// Yaws by the curvature of the car's second track node plus a quarter turn, then
			// pitches about its own X axis by widths[bossType] degrees.
			bullet.mesh.rotateY((float)(((TrackNode)BattleScene.playerCar.track.get(1)).curvature + 1.5707963267948966D));
			System.out.println("zczczczcbefore1  " + bullet.mesh.getZAxis());
			bullet.mesh.rotateAxis(bullet.mesh.getXAxis(), (float)(3.1415926535897931D * bullet.widths[BattleScene.bossType] / 180D));
			bullet.position = BattleScene.playerCar.getTransformedCenter();
			// Velocity is the Z axis normalized and scaled by -10, so a Z axis of (0, 0, 1) gives
			// (0, 0, -10) per update; scale holds a separate copy of it.
			bullet.offset.set(bullet.mesh.getZAxis().x, bullet.mesh.getZAxis().y, bullet.mesh.getZAxis().z);
			bullet.offset = bullet.offset.normalize();
			bullet.offset.scalarMul(-10F);
			bullet.scale.set(bullet.offset.x, bullet.offset.y, bullet.offset.z);
			fireIndex++;
		}
	}

	public final void addBulletsToWorld() {
		for(Iterator bulletsIterator = bullets.iterator(); bulletsIterator.hasNext();) {
			ObjectModel bullet = (ObjectModel)bulletsIterator.next();
			bullet.mesh.setVisibility(false);
			BattleScene.world.addObject(bullet.mesh);
		}

	}
}

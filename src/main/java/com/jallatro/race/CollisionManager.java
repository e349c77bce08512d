/*
 * Detects contacts between race characters and reacts to them. Callers queue characters in
 * pendingObjects. processCollisions checks each pair in queue order, picks a rule from race state,
 * race mode and player flags, and either calls handleCollision or attaches a bomb. It then empties
 * the queue. handleCollision finds which of the first character's eight box corners lies nearest
 * the second. From that corner it vibrates, shows a linked neighbour, sets the second's pick mode
 * with a random hit sound, or slows the first. findNearby filters the bombs list by spread.
 */
package com.jallatro.race;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.actor.Character;
import com.jallatro.actor.ModelManager;
import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.log.DebugLog;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.tools.GameState;
import com.jallatro.tools.MathUtils;

import java.util.ArrayList;

public final class CollisionManager {

	private final int collisionRadius = 8;
	/**
	 * This is a reused result buffer for findNearby. Each call empties it, so a returned list
	 * stays valid only until the next call.
	 */
	ArrayList nearbyObjects = null;

	/**
	 * Holds the characters scanned by findNearby. Within this class only clearAll empties it.
	 */
	ArrayList bombs = null;
	/**
	 * Holds the characters queued for one processCollisions pass, which clears the list at its
	 * end.
	 */
	ArrayList pendingObjects = null;

	public CollisionManager() {
		this.bombs = new ArrayList();
		this.pendingObjects = new ArrayList();
		this.nearbyObjects = new ArrayList();
	}

	/**
	 * object1 is the earlier-queued character. Only obj2's pick mode changes, and only object1 is
	 * slowed or has a linked neighbour shown. Each branch rechecks the centre distance with its
	 * own limit: 8 for corners 0 and 4, 4 for corners 2 and 6, and 6 for the rest.
	 */
	private static void handleCollision(final Character object1,
			final Character obj2) {
		// Holds one distance per corner of object1's box, built by MathUtils.boxCorners with 4.0f
		// and measured to obj2's transformed centre.
		final float[] distances = { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				0.0f };
		final SimpleVector center = obj2.getTransformedCenter();
		distances[0] = MathUtils.boxCorners(object1, 4.0f)[0].distance(center);
		distances[1] = MathUtils.boxCorners(object1, 4.0f)[1].distance(center);
		distances[2] = MathUtils.boxCorners(object1, 4.0f)[2].distance(center);
		distances[3] = MathUtils.boxCorners(object1, 4.0f)[3].distance(center);
		distances[4] = MathUtils.boxCorners(object1, 4.0f)[4].distance(center);
		distances[5] = MathUtils.boxCorners(object1, 4.0f)[5].distance(center);
		distances[6] = MathUtils.boxCorners(object1, 4.0f)[6].distance(center);
		distances[7] = MathUtils.boxCorners(object1, 4.0f)[7].distance(center);
		// index of the box corner closest to the other object
		int index = 0;
		// Because the test is >=, a later corner wins ties. For example, if corners 1 and 5 are
		// both nearest at 2.0, index ends as 5.
		for (int i = 1; i < distances.length; ++i) {
			if (distances[index] >= distances[i]) {
				index = i;
			}
		}

		// Corner 0 only vibrates; it never changes pick mode or speed.
		if (index == 0) {
			if (object1.getTransformedCenter().distance(

					obj2.getTransformedCenter()) < 8) {
				VibrationHelper.vibrate();
			}

		} else if (index == 4) {
			if (object1.getTransformedCenter().distance(

					obj2.getTransformedCenter()) < 8) {
				VibrationHelper.vibrate();

				// In race states 2, 3 and 6 the contact corner is passed to obj2. In any other
				// state object1's speed is divided by 1.5 instead, e.g. 3.0 becomes 2.0.
				if (BattleScene.getRaceState() == 3
						||	BattleScene.getRaceState() == 6
						|| BattleScene.getRaceState() == 2) {
					obj2.setPickMode(index);
					
					playHitSound();
				} else {
					object1.setSpeed(object1.getSpeed() / 1.5f);
				}
			}

		} else if ((index == 2) || (index == 6)) {
			if (object1.getTransformedCenter().distance(

					obj2.getTransformedCenter()) < 4) {
				VibrationHelper.vibrate();

				// Corner 2 shows the next linked object and corner 6 the previous one. A missing
				// link is simply skipped.
				if (index == 2) {
					if (object1.getNextLinked() != null) {
						object1.getNextLinked().setVisibility(true);
					}
				} else {
					if (object1.getPrevLinked() != null) {
						object1.getPrevLinked().setVisibility(true);
					}
				}

				// Corners 2 and 6 never slow object1. Outside states 2, 3 and 6 they only vibrate
				// and show the link.
				if (BattleScene.getRaceState() == 3
						|| BattleScene.getRaceState() == 2
						|| BattleScene.getRaceState() == 6) {
					
					obj2.setPickMode(index);
					
					playHitSound();
				}

			}

		} else if (object1.getTransformedCenter().distance(

				obj2.getTransformedCenter()) < 6) {

			VibrationHelper.vibrate();

			// Corners 1 and 3 show the next link, and corners 5 and 7 show the previous one.
			if (index == 3 || index == 1) {

				if (object1.getNextLinked() != null) {
					object1.getNextLinked().setVisibility(true);
				}

			} else {
				if (object1.getPrevLinked() != null) {
					object1.getPrevLinked().setVisibility(true);
				}
			}

			// Only corners 3 and 5 go on to pick mode or speed; 1 and 7 stop after the reveal.
			if (index == 3 || index == 5) {

				if (BattleScene.getRaceState() == 3
						|| BattleScene.getRaceState() == 2
						|| BattleScene.getRaceState() == 6) {
					
					obj2.setPickMode(index);
					playHitSound();
				} else {
					object1.setSpeed(object1.getSpeed() / 1.5f);
				}

			}

		}

	}

	/**
	 * Clears the current linked target and hands setRangeNode a new Character built from a clone
	 * of effect model 14, tagged with the current frame counter. It then gives the linked target
	 * bonus level 2, attaches it as a child mesh, adds it to the world, restarts its animation,
	 * sets an expiry and shows it.
	 */
	public static void placeBomb(Character character) {

		character.getLinkedTarget().clearObject();

		// Creates the ModelManager singleton on first use so that effectModels can be read.
		if (ModelManager.instance == null) {
			ModelManager.instance = new ModelManager();
		}
		Object3D mdl = ModelManager.instance.effectModels[14].cloneObject();

		character.setRangeNode(new Character(mdl, GameState.frameCounter,
				"bomb"));

		character.getLinkedTarget().setBonusLevel(2);

		character.addChildMesh(character.getLinkedTarget());
		BattleScene.world.addObject(character.getLinkedTarget());
		character.getLinkedTarget().resetAnimTime(0.0f);

		// A non-player's expiry is the player car's boost timer plus gameTime. For example, a
		// boost timer of 3000 at gameTime 50000 gives 53000. The player gets gameTime plus 1000.
		if (!character.isPlayer) {
			character.getLinkedTarget().setExpireAt(
					Long.valueOf(BattleScene.playerCar.getBoostTimer() + BattleScene.gameTime));

		} else {
			character.getLinkedTarget().setExpireAt(Long.valueOf(1000L + BattleScene.gameTime));
		}

		character.getLinkedTarget().setVisibility(true);

	}

	/**
	 * Empties nearbyObjects. The trailing clear() makes sure the list ends empty.
	 */
	private void clearNearby() {

		for (int i = 0; i < nearbyObjects.size(); i++) {
			nearbyObjects.remove(i);
		}
		nearbyObjects.clear();

	}

	/**
	 * Picks one of four collision sounds from MathUtils.randomInt(0, 3), and any value outside
	 * 0..3 falls back to sound 0. Every play call passes the same 200L interval.
	 */
	private static void playHitSound() {
		int randomI=MathUtils.randomInt(0, 3);
		switch (randomI) {
		case 0:
			MusicPlayer.playEffectWithInterval(SoundEffectLoader.collision0Sound, 200L);
			break;
		case 1:
			MusicPlayer.playEffectWithInterval(SoundEffectLoader.collision1Sound, 200L);
			break;
		case 2:
			MusicPlayer.playEffectWithInterval(SoundEffectLoader.collision2Sound, 200L);
			break;
		case 3:
			MusicPlayer.playEffectWithInterval(SoundEffectLoader.collision3Sound, 200L);
			break;
		default:
			MusicPlayer.playEffectWithInterval(SoundEffectLoader.collision0Sound, 200L);
			break;

		}

	}

	/**
	 * Returns null rather than an empty list when no bomb matches. A bomb matches when it is not
	 * equal to object and the truncated spreads differ by less than half the player car's magnet
	 * range. For example, spreads 10 and 14 with a range of 10 differ by 4, which is under 5, so
	 * that bomb is kept.
	 */
	public final ArrayList findNearby(final Character object) {
		final int bombCount = bombs.size();
		final int spread = (int) object.spread;
		boolean result = true;
		clearNearby();
		if (bombCount > 0) {
			for (int i = 0; i < bombCount; i++) {
				final int objSpread = (int) ((Character) bombs.get(i)).spread;
				// Uses equals, so a bomb equal to the queried character is skipped with a warning
				// instead of being counted as near itself.
				if (((Character) bombs.get(i)).equals(object)) {
					DebugLog.warn("COLL",
							"自己就不在添加到链表中，这样就不会让自己也一起受到伤害了。。。");
				} else if (Math.abs(objSpread - spread) < BattleScene.playerCar
						.getMagnetRange() / 2) {
					nearbyObjects.add(bombs.get(i));
				}
			}
			if (nearbyObjects.size() > 0) {
				result = true;
			} else {
				result = false;
			}
		} else {
			result = false;
		}

		if (!result) {
			return null;
		} else {
			return nearbyObjects;
		}

	}

	/**
	 * Each pair is visited once, with the lower index passed as object1. States 3 and 6 check
	 * every pair, while state 2 checks only pairs whose earlier entry is a player. Next, with
	 * cameraLocked2 off, player-led pairs are checked. The endless-mode bomb rule can only run
	 * when cameraLocked2 is on, since any player-led pair would otherwise take the branch before
	 * it.
	 */
	public final void processCollisions() {
		final int size = pendingObjects.size();
		for (int i = 0; i < size; i++) {
			if (BattleScene.getRaceState() == 3 ||
					BattleScene.getRaceState() == 6 ) {

				for (int j = i + 1; j < size; j++) {

					// Distance 7 is the gate for the whole pair, and handleCollision then applies
					// its own per-corner limit.
					if (((Character) pendingObjects.get(i))
							.getTransformedCenter().distance(

							((Character) pendingObjects.get(j))
									.getTransformedCenter()) < 7) {

						// Skips the pair when the second character already shows its linked
						// target.
						if (!((Character) pendingObjects.get(j)).getLinkedTarget()
								.getVisibility()) {
							
							System.out.println("coinn"
									+ (!((Character) pendingObjects.get(j)).isActive())
											+ "--"
											+ (!((Character) pendingObjects
													.get(i)).isActive()));
							handleCollision(
									(Character) pendingObjects.get(i),
									((Character) pendingObjects.get(j)));
						}

					}

				}

			} else if(BattleScene.getRaceState() == 2){
				// In state 2 only a player in the earlier slot starts checks. The distance and
				// hidden-target tests match the branch above.
				if (((Character) pendingObjects.get(i)).isPlayer) {
					for (int j = i + 1; j < size; j++) {
						if (((Character) pendingObjects.get(i)).getTransformedCenter().distance(
								((Character) pendingObjects.get(j)).getTransformedCenter()) < 7) {
							
							DebugLog.warn("coinn123",
									(!((Character) pendingObjects.get(j)).isActive())
											+ "--"
											+ (!((Character) pendingObjects
													.get(i)).isActive()));
							if (!((Character) pendingObjects.get(j)).getLinkedTarget()
									.getVisibility()) {
								DebugLog.warn("coinn1",
										(!((Character) pendingObjects.get(j)).isActive())
												+ "--"
												+ (!((Character) pendingObjects
														.get(i)).isActive()));
								handleCollision(
										(Character) pendingObjects.get(i),
										((Character) pendingObjects.get(j)));
							}
						}
					}
				}
				
			} else if (!BattleScene.cameraLocked2
					&& ((Character) pendingObjects.get(i)).isPlayer) {
						
				for (int j = i + 1; j < size; j++) {

					if (((Character) pendingObjects.get(i))
							.getTransformedCenter()
							.distance(

							((Character) pendingObjects.get(j))
									.getTransformedCenter()) < 7) {

						// Taken together with the inner test, handleCollision runs only when the
						// second character's linked target is hidden.
						if (!((Character) pendingObjects.get(j)).getLinkedTarget().getVisibility()
								|| BattleScene.getRaceState() == 3) {
							if (!((Character) pendingObjects.get(j))
									.getLinkedTarget().getVisibility()) {
								DebugLog.warn(
										"coinn2",
										(!((Character) pendingObjects
												.get(j)).isActive())
												+ "--"
												+ (!((Character) pendingObjects
														.get(i)).isActive()));
								handleCollision(
										(Character) pendingObjects
												.get(i),
										((Character) pendingObjects
												.get(j)));

							}
						}
					}
				}
			} else if ((BattleScene.getRaceMode() == BattleScene.MODE_ENDLESS)
					&& (BattleScene.getRaceState() != 3)
					&& BattleScene.playerCar.getShadow()
							.getVisibility()
					&& ((Character) pendingObjects.get(i)).isPlayer
					&& (((Character) pendingObjects.get(i))
							.getStunTimer()) > 1) {

				// Also requires endless mode, a state other than 3, a visible player shadow and a
				// stun timer above 1. No hidden-target test applies here.
				for (int j = i + 1; j < size; j++) {

					if (((Character) pendingObjects.get(i))
							.getTransformedCenter()
							.distance(

							((Character) pendingObjects
									.get(j))
									.getTransformedCenter()) < 7) {

						// placeBomb may set a boost-timer expiry, but it is then overwritten with
						// gameTime plus 1000 before the hit sound plays.
						placeBomb((Character) pendingObjects
								.get(j));
						DebugLog.warn(
								"coinn3",
								(!((Character) pendingObjects
										.get(j)).isActive())
										+ "--"
										+ (!((Character) pendingObjects
												.get(i)).isActive()));

						((Character) pendingObjects.get(j))
								.getLinkedTarget()
								.setExpireAt(
										Long.valueOf(1000L + BattleScene.gameTime));
						
						playHitSound();
							
					}

				}

			}
		}
		// Runs even when no branch matched, so characters must be queued again before every pass.
		clearPending();

	}

	public final void clearPending() {
		for (int i = 0; i < pendingObjects.size(); i++) {
			pendingObjects.remove(i);
		}
		pendingObjects.clear();

	}

	/**
	 * Empties the pending, nearby and bomb lists, in that order.
	 */
	public final void clearAll() {
		clearPending();
		clearNearby();

		for (int i = 0; i < bombs.size(); i++) {
			bombs.remove(i);
		}
		bombs.clear();

	}

}

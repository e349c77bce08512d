package com.jallatro.race;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class BattleScene extends GameTimer {
	public static boolean enabled = true;
	public static Object3D background = null;
	public static int gameMode;
	public static int phase;
	public static int cameraOffset = -480;
	public static int offsetX = 0;
	public static int cooldownFrames = 30;
	public static int animTick = 0;
	public static com.game.core.data.reward.RewardRecord baseSpeed = null;
	public static FrameBuffer frameBuffer;
	static int battleId;
	public static com.jallatro.actor.Character bossEntity;
	public static com.jallatro.actor.Character playerCar;
	public static com.jallatro.actor.Character[] cars;
	private static Object3D bodyModel;
	private Object3D leftModel = null;
	public static boolean acceleration = false;
	private Object3D instanceModel = null;
	public static int phase2 = 0;
	protected static float bobAmount;
	public static long createdMillis = System.currentTimeMillis();
	static int fps = 0;
	static String nameKey;
	static int gravityLevel = 10;
	static int jumpFrames = 24;
	protected static int laneCount = 8;
	static int laneWidth = 8;
	public static int stateEnd = 3;
	public static CollisionManager carController = null;
	public static com.jallatro.skill.SkillManager effectManager = null;
	public static Long effectDelay = 1000L;
	static Long elapsedMs = 0L;
	public static boolean bombArmed = false;
	public static int maxFrames = 120;
	public static boolean flagCa = false;
	public static boolean flagCd = false;
	public static float introTimer = 15.0F;
	public static boolean crashed;
	public static boolean hitFlag;
	public static boolean bossSpawned;
	public static float cameraZoom;
	public static int bgOffsetY;
	public static int bgOffsetX;
	private static int titleX;
	private static int counter;
	private static float fadeAlpha;
	public static int bgY;
	public static int bgX;
	private static int subX;
	private static int subY;
	private static float subRotation;
	public static int carX;
	private static int hudX;
	private static int hudY;
	private static float touchX;
	private static int lapIndex;
	private static int timer;
	private static float offsetY;
	private static boolean showText;
	public static com.jallatro.actor.GoldManager effectLayer;
	public static boolean boostActive;
	public static boolean brakeActive;
	public static long raceStartNanos;
	public static long boostStartTime;
	public static SimpleVector cameraOffset2;
	private static float bonusTimer2;
	public static com.game.core.data.match.Opponent inputSource;
	int runnerCount;
	public boolean dirty;
	int eventCount = 0;
	public com.jallatro.actor.ParticleEmitter hudPanel = null;
	public GameView callback;
	private com.jallatro.actor.DangerWindEffect inputHandler = null;
	public com.jallatro.actor.SpeedEffect renderer = null;
	float offsetGm = 0.0F;
	float bobPhase = 10.0F;
	float bobSpeed = 0.02F;
	int frameTick = 0;
	int bossSegmentOffset = 105;
	public boolean charging = false;
	public boolean complete = false;
	public static float cameraOffsetZ;
	public static int bossType;
	public static int bossSpeedTier;
	public static int bossHpStart;
	public static int bounceInterval;
	public static int centerY;

	/**
	 * This runs the per-frame update in a fixed order: player speed and effects, the other cars,
	 * bomb hits and grouping, then the phase-2 intro and boss logic. The rank is computed last, so
	 * it sees this frame's distances.
	 */
	private void updateFrame() {
		if (boostActive && phase2 == 1) {
			playerCar.applyBoost(bonusTimer2);
			boostStartTime = currentTime - raceStartNanos;
		}

		// Speed ramps by tileRadius per frame and may overshoot for one frame before being
		// clamped. For example, with speed 9.5, target 10 and tileRadius 1, speed is 10.5 this
		// frame and 10 on the next.
		if (playerCar.speed < playerCar.targetSpeed) {
			playerCar.speed += playerCar.tileRadius;
		} else if (playerCar.speed > playerCar.targetSpeed) {
			playerCar.speed = playerCar.targetSpeed;
		}

		if (brakeActive) {
			hudPanel.show();
			com.jallatro.sound.MusicPlayer.playEffect(com.jallatro.sound.SoundEffectLoader.motoSlideSound, 0.9F, 0, 500L);
		} else {
			hudPanel.hide();
		}

		// Running along the edge above 80% of maxSpeed cuts speed to 60%, but not while jumping.
		// For example, with maxSpeed 10, a speed of 9 drops to 5.4.
		if (playerCar.atEdge && !playerCar.jumping && playerCar.speed > playerCar.maxSpeed * 0.8F) {
			playerCar.speed *= 0.6F;
		}

		playerCar.advance(playerCar.speed, 0.0F);

		for (int i = 0; i < cars.length; ++i) {
			// When killCount is 2, cars 0 to 2 are skipped entirely, so they do not move, animate
			// or update their models.
			if ((i != 0 && i != 1 && i != 2) || com.jallatro.tools.GameState.killCount != 2) {
				if (cars[i] != null) {
					if (cars[i].speed < cars[i].targetSpeed) {
						cars[i].speed += cars[i].tileRadius;
					} else if (cars[i].speed > cars[i].targetSpeed) {
						cars[i].speed = cars[i].targetSpeed;
					}

					// The scale is applied after the ramp and stored, so next frame's ramp starts
					// from the scaled speed.
					cars[i].speed *= cameraZoom;
				}

				cars[i].advanceBack(cars[i].speed, cars[i].laneOffset);
				updateUnit(cars[i]);
				// A car's model is attached only when it has none yet.
				if (cars[i].getAttachedModel() == null) {
					cars[i].updateModel();
				}

				if (cars[i].getAttachedModel() != null) {
					if (cars[i].getLaneIndex() == 0) {
						cars[i].getAttachedModel().animateStep(0.04F, 1);
					} else {
						cars[i].getAttachedModel().animateStep(0.04F, 1);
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
		CollisionManager collisions = carController;
		if (collisions.bombs.size() > 0) {
			for (int i = 0; i < collisions.bombs.size(); ++i) {
				if (((com.jallatro.actor.Character) collisions.bombs.get(i)).getOwner() != null && ((com.jallatro.actor.Character) collisions.bombs.get(i)).getOwner().getVisibility()) {
					// The hit radius is tripled to 15 when killCount is 2.
					int hitRange = com.jallatro.tools.GameState.killCount == 2 ? 15 : 5;

					for (int j = 0; j < collisions.bombs.size(); ++j) {
						// The segment-gap test runs before the distance test, so far-apart pairs
						// never compute a distance. The pair must be within 20 segments, closer
						// than hitRange, and two different entries.
						if (Math.abs(((com.jallatro.actor.Character) collisions.bombs.get(i)).getOwner().segmentIndex - ((com.jallatro.actor.Character) collisions.bombs.get(j)).segmentIndex) < 20 && ((com.jallatro.actor.Character) collisions.bombs.get(i)).getOwner().getTransformedCenter().distance(((com.jallatro.actor.Character) collisions.bombs.get(j)).getTransformedCenter()) < (float) hitRange && i != j) {
							((com.jallatro.actor.Character) collisions.bombs.get(i)).getOwner().setVisibility(false);
							// A target with a visible guard absorbs the hit. Only when that target
							// is the player does it show a message and call Character.reset(). A
							// guard that exists but is hidden lets the hit through. A target with
							// no guard at all gets nothing here except the vibration below.
							if (((com.jallatro.actor.Character) collisions.bombs.get(j)).getGuardEffect() != null) {
								if (((com.jallatro.actor.Character) collisions.bombs.get(j)).getGuardEffect().getVisibility()) {
									if (((com.jallatro.actor.Character) collisions.bombs.get(j)).equals(playerCar)) {
										// elapsedMs holds a deadline, not a duration: effectDelay
										// (1000 by default) past the current time.
										elapsedMs = currentTime + effectDelay;
										nameKey = "tsh_wanmeifanghu";
										com.jallatro.actor.Character.reset();
									}
								} else {
									CollisionManager.placeBomb((com.jallatro.actor.Character) collisions.bombs.get(j));
									// The bomb volume falls off with segment distance from the
									// player. A distance of 0 gives 1.0, 40 gives 0.6, and 100 or
									// more plays no sound.
									int distance = Math.abs(((com.jallatro.actor.Character) collisions.bombs.get(j)).segmentIndex - playerCar.segmentIndex);
									com.jallatro.log.DebugLog.warn("Volume", "" + distance);
									if (distance < 100) {
										com.jallatro.sound.MusicPlayer.playEffect(com.jallatro.sound.SoundEffectLoader.bombSound, (float) (100 - distance) * 0.01F, 0, 0L);
									}

									// Score and the hit message only count for shooters that are
									// player-controlled or not AI-controlled.
									if (((com.jallatro.actor.Character) collisions.bombs.get(i)).playerControlled || !((com.jallatro.actor.Character) collisions.bombs.get(i)).aiControlled) {
										if (gameMode == stateEnd) {
											TrackRenderer.showEffect(TrackRenderer.hitEffect, 1000);
											((com.jallatro.actor.Character) collisions.bombs.get(j)).pick(com.jallatro.tools.MathUtils.randomInt(1, 3), com.jallatro.actor.Character.MODE_BOSS);
										}

										elapsedMs = currentTime + effectDelay;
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

										// A combo of 15 or more adds effect 2 to the shooter.
										if (((com.jallatro.actor.Character) collisions.bombs.get(i)).getComboCount() >= 15) {
											((com.jallatro.actor.Character) collisions.bombs.get(i)).applyEffect(2, ((com.jallatro.actor.Character) collisions.bombs.get(i)).getHitPause());
										}
									}
								}
							}

							// Vibration happens for any hit on a player-controlled target, even
							// when a guard absorbed it.
							if (((com.jallatro.actor.Character) collisions.bombs.get(j)).playerControlled) {
								com.jallatro.gamedata.VibrationHelper.vibrate();
							}
						}
					}
				}
			}

			// The second pass groups entries whose in-lap position is within 20 of the first
			// entry. The first entry is always included.
			int size = collisions.bombs.size();
			int firstRunner = (int) ((com.jallatro.actor.Character) collisions.bombs.get(0)).runnerCount;
			int lapLength = (int) ((com.jallatro.actor.Character) collisions.bombs.get(0)).track.lapLength;
			collisions.pendingObjects.add(collisions.bombs.get(0));

			for (int k = 1; k < size; ++k) {
				// Both runner counts are reduced modulo lapLength, so only the position within a
				// lap counts and not the lap number. For example, with lapLength 1000, counts 1005
				// and 10 give 5 and 10 and are grouped. lapLength must be nonzero or the modulo
				// throws.
				if (Math.abs((int) ((com.jallatro.actor.Character) collisions.bombs.get(k)).runnerCount % lapLength - firstRunner % lapLength) < 20) {
					collisions.pendingObjects.add(collisions.bombs.get(k));
				}
			}

			// Collisions are only processed when at least one other entry joins the first one. A
			// lone entry just clears the pending list.
			if (collisions.pendingObjects.size() > 1) {
				collisions.processCollisions();
			} else {
				collisions.clearPending();
			}
		}

		playerCar.updateModel();
		effectManager.update();
		animateArrows();
		if (phase == 2) {
			// Intro cutscene: story panels slide in over a black background
			if (flagCa) {
				// The countdown drives the intro timeline in fixed frame bands. Each band moves
				// one panel from its reset position: bgOffsetY goes from -224 to 0 in 8 steps of
				// 28, bgOffsetX from -344 to 0 in 4 steps of 86, and fadeAlpha, subRotation and
				// offsetY each go from 0 to 1.0 in 4 steps of 0.25. Frames above 110 show the
				// panels at rest.
				if (maxFrames > 0) {
					// The decrement comes before drawing, so the frame where maxFrames reaches 0
					// draws nothing. The following frame takes the reset branch.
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
					// The cutscene is finished. Every panel position goes back to its starting
					// value so the next run starts from the same layout. flagCd then starts the
					// part split below.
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
					// A later run of the cutscene lasts 130 frames, so it idles for 20 frames
					// before the first band at 110.
					maxFrames = 130;
					flagCd = true;
					playerCar.getLeftPart().setVisibility(true);
					playerCar.getRightPart().setVisibility(true);
					// Boss types 0 and 2 play the flying sound. Types 1, 3 and 4 play the ground
					// sound, and any other value is silent.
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

					// ModelManager.instance is created lazily before every use of currentBoss in
					// this method.
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.setVisibility(true);
					if (!playerCar.getRightPart().getVisibility()) {
						playerCar.getRightPart().setVisibility(true);
					}
				}
			}

			if (flagCd) {
				// The split runs while introTimer is above 0. At 0.4 per frame from the initial 15
				// that takes 38 frames, and each part moves about 7.6 units outward. Arming only
				// happens once the timer has run out. introTimer is not reset here.
				if (introTimer > 0.0F) {
					introTimer = (float) (introTimer - 0.4);
					playerCar.getLeftPart().translateBy(-0.2F, 0.0F, 0.0F);
					playerCar.getRightPart().translateBy(0.2F, 0.0F, 0.0F);
				} else {
					playerCar.getLeftPart().translateBy(0.0F, 0.0F, 0.0F);
					playerCar.getRightPart().translateBy(0.0F, 0.0F, 0.0F);
					flagCd = false;
					bombArmed = true;
				}
			}

			if (bombArmed) {
				switch (bossType) {
				case 1: {
					offsetGm += 0.03F;
					bobPhase += 0.043F;
					++frameTick;
					// bounceInterval must be nonzero or the modulo throws. Every bounceInterval
					// frames the boss slows its animation to 0.01, restarts it in mode 0 and
					// begins a charge.
					if (frameTick % bounceInterval == 0) {
						bobSpeed = 0.01F;
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setAnimationTime(0.0F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setAnimationMode(0);
						com.jallatro.sound.MusicPlayer.playEffect(com.jallatro.sound.SoundEffectLoader.bossNormalGroundSound, 1.0F, 0, 50L);
						charging = true;
					}

					if (charging) {
						// While charging, the boss closes in by one segment every other frame
						// until it reaches 110, then attacks. From the retreat limit of 140 that
						// takes 30 steps, about 60 frames. Because the field starts at 105, the
						// first charge snaps straight to 110.
						if (SceneRenderer.frameCount % 2L == 0L) {
							--bossSegmentOffset;
						}

						if (bossSegmentOffset <= 110) {
							charging = false;
							bossSegmentOffset = 110;
							// Frame parity picks an attack argument of 2 or 3.
							applyHit(bossType, (int) (SceneRenderer.frameCount % 2L + 2L), 0);
						}
					}

					// After an attack animation ends, the boss backs off one segment every other
					// frame, up to 140.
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
					// by segmentCount. The vector is subtracted, so y grows by 2 (jPCT's y axis
					// points down).
					com.jallatro.actor.ModelManager.instance.currentBoss.translate(((com.jallatro.tools.TrackPoint) playerCar.track.get((playerCar.segmentIndex + bossSegmentOffset) % playerCar.track.segmentCount)).position.calcSub(new SimpleVector(0.0F, -2.0F, 0.0F)));
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.clearRotation();
					// The boss normally faces the track direction minus π/2. When it is not
					// charging and its bonus level is nonzero, it uses minus 3π/2, which is half a
					// turn further.
					bossRotation: {
						if (!charging) {
							if (com.jallatro.actor.ModelManager.instance == null) {
								com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
							}

							if (com.jallatro.actor.ModelManager.instance.currentBoss.getBonusLevel() != 0) {
								if (com.jallatro.actor.ModelManager.instance == null) {
									com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
								}

								com.jallatro.actor.ModelManager.instance.currentBoss.rotateY((float) (((com.jallatro.tools.TrackPoint) playerCar.track.get(playerCar.segmentIndex)).curvature - 4.71238898038469D));
								break bossRotation;
							}
						}

						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.rotateY((float) (((com.jallatro.tools.TrackPoint) playerCar.track.get(playerCar.segmentIndex)).curvature - 1.5707963267948966D));
					}

					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.Character boss = com.jallatro.actor.ModelManager.instance.currentBoss;
					float step = bobSpeed;
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					// When animateStep returns true, the animation speed becomes 0.026, the
					// animation restarts in mode 1, and the retreat begins.
					if (boss.animateStep(step, com.jallatro.actor.ModelManager.instance.currentBoss.getBonusLevel())) {
						bobSpeed = 0.026F;
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setAnimationTime(0.0F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setAnimationMode(1);
						complete = true;
					}
					break;
				}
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

						com.jallatro.actor.ModelManager.instance.currentBoss.setAnimationTime(0.0F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setAnimationMode(0);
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

						com.jallatro.actor.ModelManager.instance.currentBoss.getLinkedNodeB().setDashScale(6.0F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.getLinkedNodeB().setHitRadius(0.1F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.getLinkedNodeB().setHitPauseRate(1.0F);
						// This boss type attacks at the bounce itself. It launches the linked node
						// from its own center with an argument of 2 or 3.
						applyHit(bossType, (int) (SceneRenderer.frameCount % 2L) + 2, 0);
					}

					// This is reset on every frame before the charge and retreat steps, so the
					// offset used below starts from 95 each frame.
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

					// The flying boss sways sideways by 5·sin(offsetGm) and bobs by
					// 2·sin(bobPhase) around a fixed 27 offset. At 0.03 and 0.043 per frame, the
					// periods are about 209 and 146 frames.
					com.jallatro.actor.ModelManager.instance.currentBoss.translate(((com.jallatro.tools.TrackPoint) playerCar.track.get((playerCar.segmentIndex + bossSegmentOffset) % playerCar.track.segmentCount)).position.calcSub(new SimpleVector(Math.sin((double) offsetGm) * 5.0D, Math.sin((double) bobPhase) * 2.0D - 27.0D, 0.0D)));
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.clearRotation();
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.rotateY((float) (((com.jallatro.tools.TrackPoint) playerCar.track.get(playerCar.segmentIndex)).curvature - 1.5707963267948966D));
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

					if (boss.animateStep(step, com.jallatro.actor.ModelManager.instance.currentBoss.getBonusLevel())) {
						bobSpeed = 0.023F;
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setAnimationTime(0.0F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setAnimationMode(1);
					}
					break;
				}
				// Type 3 and unknown types have no boss movement.
				case 3:
				default:
					break;
				// This is the same pattern as type 1, but it attacks with an argument of 4 or 5,
				// retreats only to 135, and replays at 0.03.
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

						com.jallatro.actor.ModelManager.instance.currentBoss.setAnimationTime(0.0F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setAnimationMode(0);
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

					com.jallatro.actor.ModelManager.instance.currentBoss.translate(((com.jallatro.tools.TrackPoint) playerCar.track.get((playerCar.segmentIndex + bossSegmentOffset) % playerCar.track.segmentCount)).position.calcSub(new SimpleVector(0.0F, -2.0F, 0.0F)));
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.ModelManager.instance.currentBoss.clearRotation();
					bossRotation: {
						if (!charging) {
							if (com.jallatro.actor.ModelManager.instance == null) {
								com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
							}

							if (com.jallatro.actor.ModelManager.instance.currentBoss.getBonusLevel() != 0) {
								if (com.jallatro.actor.ModelManager.instance == null) {
									com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
								}

								com.jallatro.actor.ModelManager.instance.currentBoss.rotateY((float) (((com.jallatro.tools.TrackPoint) playerCar.track.get(playerCar.segmentIndex)).curvature - 4.71238898038469D));
								break bossRotation;
							}
						}

						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.rotateY((float) (((com.jallatro.tools.TrackPoint) playerCar.track.get(playerCar.segmentIndex)).curvature - 1.5707963267948966D));
					}

					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					com.jallatro.actor.Character boss = com.jallatro.actor.ModelManager.instance.currentBoss;
					float step = bobSpeed;
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}

					if (boss.animateStep(step, com.jallatro.actor.ModelManager.instance.currentBoss.getBonusLevel())) {
						bobSpeed = 0.03F;
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setAnimationTime(0.0F);
						if (com.jallatro.actor.ModelManager.instance == null) {
							com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
						}

						com.jallatro.actor.ModelManager.instance.currentBoss.setAnimationMode(1);
						complete = true;
					}
					break;
				}
				}

				// Place the boss pickup 90 segments ahead of the player
				if (frameTick % centerY == 0 && bossSpawned) {
					int segment = playerCar.segmentIndex;
					if (segment + 90 <= playerCar.track.segmentCount - 1) {
						segment += 90;
						bossSpawned = false;
						bossEntity.clearTranslation();
						bossEntity.setVisibility(true);
						SimpleVector trackPosition = ((com.jallatro.tools.TrackPoint) playerCar.track.get(segment)).position;
						SimpleVector xAxis = playerCar.getXAxis();
						// The x position gets a random sideways jitter of up to 4 units either
						// way.
						float jitter = com.jallatro.tools.MathUtils.randomFloat(-4.0F, 4.0F);
						com.jallatro.actor.Character entity = bossEntity;
						float x = jitter + (xAxis.x + trackPosition.x);
						float axisZ = xAxis.z;
						entity.translateBy(x, -3.0F, trackPosition.z + axisZ);
					}
				}

				// While the pickup is out, it spins 0.09 per frame. Touching it (closer than 4
				// units) lowers bossHpStart by bossSpeedTier. Reaching 1 or less clamps it to 1
				// and switches to game state 2.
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

					// If the player has moved past the pickup in z, the pickup is dropped and
					// crashed is set. This check can fire on the same frame as the pickup.
					if (playerCar.getTransformedCenter().z > bossEntity.getTransformedCenter().z) {
						bossSpawned = true;
						bossEntity.setVisibility(false);
						crashed = true;
					}
				}

				com.jallatro.tools.BulletPool.getInstance().updateBullets();
				// Every 8th frame fires the next bullet and forces both player parts back to
				// visible.
				if (SceneRenderer.frameCount % 8L == 0L) {
					playerCar.getLeftPart().setVisibility(true);
					playerCar.getRightPart().setVisibility(true);
					com.jallatro.tools.BulletPool.getInstance().fireNextBullet();
				}
			}
		} else if (inputSource != null && inputSource.getType() == 10) {
			if (gameMode == stateEnd) {
				// For the stateEnd mode, the approach runs between segments 500 and 1200. It goes
				// from 100 at 0.2 per frame and reaches 0 after 500 frames. Outside that window
				// the offset is held at 100.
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

		// The general update runs only after the boss logic, and only in phase 2 once armed.
		if (phase == 2 && bombArmed) {
			update();
		}

		floatObjects();
		// Every entry of cars is dereferenced here to gather distances for ranking.
		int[] distances = new int[cars.length];

		for (int i = 0; i < cars.length; ++i) {
			distances[i] = cars[i].getDistance();
		}

		laneCount = com.jallatro.tools.SpriteDrawer.rankAmong(playerCar.getDistance(), distances);
		// dirty is set after every frame update.
		dirty = true;
	}
}

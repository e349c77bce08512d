package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import com.threed.jpct.Camera;
import com.threed.jpct.World;
import com.jallatro.actor.Character;
import com.jallatro.actor.ModelManager;
import com.jallatro.garage.RaceHud;
import com.jallatro.tools.GameState;
import com.jallatro.tools.MathUtils;
import com.jallatro.ultraman.baidu.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class BattleScene extends GameTimer {
	public Resources resources;
	public static Context appContext;
	public static World world;
	public static Camera camera;
	public static Character playerCar;
	public static Character[] cars;
	public static int gameMode;
	public static int phase;
	public static float cameraOffset = 0.2F;
	public static boolean backRequested = false;
	public static int phase2 = 0;
	public static int frameCounter=0;
	static int fps=0;
	int indexBg;
	protected static int laneCount = 8;
	int dragLimit = 40;
	int dirLeft = 1;
	int dirRight = 2;
	float moveStep = 1.0F;
	public static int MODE_ENDLESS = 2;
	public static int stateEnd = 3;
	protected static boolean paused2 = false;
	static boolean cameraLocked = false;
	static boolean cameraMoving = false;
	public static boolean flagE = false;
	public static boolean flagF = false;
	public static boolean flagG = false;
	private static float touchX;
	private static int timer;
	protected static boolean bonusPanelOpen;
	protected static boolean bonusConfirmPressed;
	@Override
	public final void initSurface(GL10 gl) {
		// appContext must be set before the surface is created.
		resources = appContext.getResources();
		// The world is built only while gameHost is still null. After that, later surface
		// creations keep the existing world.
		if (MainActivity.gameHost == null) {
			world = new World();
			world.setAmbientLight(10, 10, 10);
			world.setClippingPlanes(-1.0F, 18000.0F);
			if (MainActivity.gameHost == null) {
				MainActivity.gameHost = MainActivity.instance;
			}
		}
	}
	
	public final void onHorizontalDrag(float lastX, float lastY)
	{
		if (!busy && !cameraLocked
				&& isPlaceable(lastX, lastY))
		{
			if (GameState.difficulty == 0)
			{
				// 60 / dragLimit is integer division, so with dragLimit 40 the divisor is 1 and
				// every frame passes. dragLimit must stay between 1 and 60, or the divisor becomes
				// 0 and the modulo throws.
				if (fps <= dragLimit
						|| frameCounter % (60 / dragLimit) == 0)
				{
					// A nudge only counts when it alternates with the last side (indexBg) or
					// paused2 is set, so repeated drags on one side don't keep steering. A touch
					// at exactly x = 400 does nothing.
					if (lastX < 400.0F)
					{
						if (paused2 || indexBg == dirRight)
						{
							// Each nudge shifts lateralOffset by 0.5 passed through
							// degreesToRadians. The left side subtracts and the right side adds.
							playerCar.lateralOffset -= MathUtils
								.degreesToRadians(0.5F);
							indexBg = dirLeft;
						}
					}
					else if (lastX > 400.0F
							&& (paused2 || indexBg == dirLeft))
					{
						playerCar.lateralOffset += MathUtils
							.degreesToRadians(0.5F);
						indexBg = dirRight;
					}
				}
			}
		}
	}

	public static boolean buttonOnePressed;
	public static int buttonY;
	public static int buttonX;
	public static int panelX3;
	public static int panelY3;
	public static boolean buyButtonPressed;
	public static boolean backTapped;
	public static boolean flagFA;
	public static boolean cardSelected;
	public static boolean buyHighlighted;
	public static boolean armedHint;
	public static boolean hintConfirmed;
	public static boolean canRestart;
	public static int countC;
	public static boolean failOpen;
	public static boolean flagFI;
	public static boolean busy;
	public static int panelX2;
	public static int panelY2;

	public final void onTouchUp(float lastX, float lastY) {
	
		// While stuck, only these three buttons respond and swipes are skipped. The buy and back
		// rectangles overlap for y between panelY3 and panelY3 + 40. The buy check comes first, so
		// a tap there counts as buy.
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
			// Every tap while busy rewrites both flags. A tap outside a button clears a press made
			// earlier.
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
			// Overlays are checked in priority order: the fail panel, then the restart panel, then
			// the game mode, then the phase. Only the first match gets the tap.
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
				// When countC is 6, the restart panel uses a different layout, so the hit boxes
				// differ.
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
					GameView.renderer.handleTouch(lastX, lastY);
				}
			} else if (gameMode == stateEnd) {
				TrackRenderer.handleTouch(lastX, lastY);
			} else if (phase == 1) {
				GameScreen.onTouchDown(lastX, lastY);
			} else if (phase == 3) {
				RaceScene.onTouchDown(lastX, lastY);
			} else if (phase == 2) {
				GameView.renderer.handleTouch(lastX, lastY);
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
							// The combined value must stay below 49. For example, level 4 stage 8
							// gives 48 and is allowed, while level 4 stage 9 gives 49 and is
							// refused.
							if ((BaseScreen.bonusLevel * 10 + BaseScreen.bonusStage) < 49) {
								flagF = true;
							}
						} else {
							flagG = true;
						}
					}
				}
			} else if (phase2 != 5) {
				GameView.dialog.handleTouch(lastX, lastY);
			}
		}
	}

		public static int confirmButtonX;
		public static boolean buyEnabled;
		public static int dialogHeight;
		public static int dialogY;
		public static int backX;
		public static boolean backPressed;

		public final void onKeyDown(int keyCode) {
			// With flagD set, the extra camera and visibility keys are active. Otherwise only
			// keyCode 4, Android's back key, is handled.
			if (MainActivity.flagD) {
				switch (keyCode) {
				case 4:
					// Back is ignored while phase2 is 5 or any end panel is open. In stateEnd
					// mode, back exits only when phase2 is 1.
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
				// This uses the shared ModelManager and requires its currentBoss to be set.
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
					// The offset moves in steps of 0.2 with no upper or lower bound.
					cameraOffset += 0.2F;
					break;
				case 9:
					cameraOffset -= 0.2F;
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

		}}

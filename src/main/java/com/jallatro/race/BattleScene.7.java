package com.jallatro.race;

import android.content.Context;

import com.game.core.GameFacade;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.payflow.EventLogger;
import com.jallatro.payflow.PayManager;
import com.jallatro.payflow.PayResultHandler;
import com.jallatro.payflow.ProductConfig;
import com.jallatro.tools.GameState;
import com.jallatro.tools.UiKeys;
import com.jallatro.ultraman.baidu.MainActivity;

/**
 * All scene state is static and shared, so one battle scene exists at a time and every touch,
 * spawn and panel call reads and writes the same fields.
 */
public class BattleScene extends GameTimer {
	
	private static Object3D bodyModel;
	public static int gameMode;
	public static int phase;
	static String lastText;
	static boolean initialized;
	static Long lapTime;
	protected static int cullDistance;
    public static World world;
    public static com.jallatro.actor.Character playerCar;
	public static boolean stageFinished;
    public static Object3D background = null;
	public static int offsetX = 0;
	public static boolean backRequested = false;
	public static boolean acceleration = false; 
	public static int phase2 = 0;
    protected static boolean paused = false;
	protected static int laneCount = 8;
	public static int stateIdle = 1;
	public static int MODE_ENDLESS = 2;
	public static int stateEnd = 3;
	protected static Long accumTime = 0L;
	public static boolean flagE = false;
	public static boolean flagF = false;
	public static boolean flagG = false;
	public static boolean cameraLocked2 = false;
	public static int countdown = 280;
	
	// coins
	public static boolean[] coinActive;
	static int[] coinSize;
	static int[] coinX;
	static int[] coinY;
	static int[] coinTimer;
	static int[] coinFrame;
	static int slotIndex;
	static int goldsX1, goldsY1;
    private static int counter;
    private static float fadeAlpha;
	private static int lapIndex;
	private static int timer;
	public static int resultPending;
	private static int boxOneX, boxOneY, boxTwoX, boxTwoY;
	protected static boolean noticeShown, noticeConfirmed;
	public static int buttonX, buttonY;
	public static boolean closeButtonDown;
	public static int panelX3, panelY3;
	public static boolean secondButtonDown, confirmButtonDown;
	public static boolean canRestart;
	public static int countC;
	public static boolean failDialogOpen;
	public static boolean busy;
	public static int failIndex;
	public static int pendingScreen;
	public static int dialogY, dialogHeight, panelX2, panelY2;
	public static boolean closeHighlighted, buyHighlighted, skipHighlighted;
	public static int confirmButtonX, backX;
	public static boolean exitHighlighted, backHighlighted;
	public static boolean skipConfirmShown;

    // Activates the next coin slot and picks the coin target for the current phase.
    public static void spawnGold() {
        coinActive[slotIndex] = true;
        coinTimer[slotIndex] = 0;
        coinFrame[slotIndex] = 0;
        coinX[slotIndex] = 400;
        coinY[slotIndex] = 240;
        coinSize[slotIndex] = 240;

        slotIndex++;
        // Phase 2 moves the target only while getLastLapCount() is 0 or less, and phase 3 or any
        // other phase keeps the previous target.
        if (phase == 0 || phase == 1) {
			BattleScene.goldsX1 = 115;
			BattleScene.goldsY1 = 92;
		}else if (phase == 2) {
			if(playerCar.getLastLapCount() <= 0) {
			BattleScene.goldsX1 = 710;
			BattleScene.goldsY1 = 102;
			}
		}else if (phase == 4) {
			BattleScene.goldsX1 = 735;
			BattleScene.goldsY1 = 65;
		}
        // The wrap runs after the increment, so only indices 0 to 19 are ever written.
        if (slotIndex >= 20) {
            slotIndex = 0;
        }
		System.out.println("goldsXY: " + BattleScene.goldsX1);
 
    }

    /**
     * Touches go to the first matching state in this order: stuck pay prompt, fail dialog, busy
     * dialog, restart panel, endless mode, end mode, phase 1 to 3, phase2 screens, countdown,
     * notice, result buttons.
     */
    public static void handleTouch(float touchX, float touchY) {
		// A finished stage is reset first, and the same touch is then still handled by the
		// branches below.
		if(BattleScene.stageFinished) {
			BattleScene.resetStage();
		}
		if(GameState.isStuck) {
			if(BattleScene.closeButtonDown) {
				BattleScene.closeButtonDown = false;
			}
			if (BattleScene.secondButtonDown) {
				BattleScene.secondButtonDown = false;
			}
			if (BattleScene.confirmButtonDown) {
				BattleScene.confirmButtonDown = false;
			}
			// The close box reaches further right and down than left and up, from buttonX-5 to
			// buttonX+36 and from buttonY-3 to buttonY+35.
			if ((touchX > (float) (buttonX - 5)) && (touchX < (float) (buttonX + 36)) &&
                    (touchY > (float) (buttonY - 3)) && (touchY < (float) (buttonY + 35))) {
				GameState.isStuck = false;
			} else {
				// A tap outside both the close box and the 222 by 95 panel returns here, leaving
				// isStuck set and isActive unchanged.
				if (!((touchX > (float) BattleScene.panelX3) && (touchX < (float) (BattleScene.panelX3 + 222)) &&
	                    (touchY > (float) BattleScene.panelY3) && (touchY < (float) (BattleScene.panelY3 + 95)))) {
					return;
				}
				GameState.isStuck = false;
				System.out.println("Commons.payTwiceIndex: " + GameState.deathCount);
				EventLogger.getInstance(MainActivity.appContext);
				Context context = MainActivity.appContext;
				String buyConfirmClick = UiKeys.buyConfirmClick;
				// Death counts 11 to 13 always take the callback payment, whatever failIndex is,
				// and return early.
				if (GameState.deathCount == 11 || GameState.deathCount == 12 || 
						GameState.deathCount == 13) {
					if (failIndex == 0) {
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager tmp3 = PayManager.instance;
						PayManager.startPayWithCallback("", GameState.deathCount, GameState.playerName,
								GameState.adHandler, GameState.rewardAmount);
					} else {
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager tmp3 = PayManager.instance;
						PayManager.startPayWithCallback("", GameState.deathCount, GameState.playerName,
								GameState.adHandler, GameState.rewardAmount);
					}
					GameState.isActive = true;
					return;
				}
				// Only a rewardLimit of 1 passes the ad handler and reward amount; any other value
				// uses plain startPay.
				if (GameState.rewardLimit == 1) {
					if (PayManager.instance == null) {
						PayManager.instance = new PayManager();
					}
					PayManager tmp2 = PayManager.instance;
					PayManager.startPayWithCallback("", GameState.deathCount, GameState.playerName,
							GameState.adHandler, GameState.rewardAmount);
				} else {
					if (PayManager.instance == null) {
						PayManager.instance = new PayManager();
					}
					PayManager tmp = PayManager.instance;
					PayManager.startPay("", GameState.deathCount, GameState.playerName);
				}
			}
			GameState.isActive = true;
		} else if (failDialogOpen) {
			// Once countdown is used up, the notice button comes before the fail dialog. The first
			// tap confirms and applies the combo keys, and a second tap hides the notice.
			if (BattleScene.noticeShown && BattleScene.countdown <= 0) {
				if ((touchX >= 307F) && (touchX <= 499F) &&
						(touchY >= 335F) && (touchY <= 397F)) {
					if (BattleScene.noticeConfirmed) {
						BattleScene.noticeShown = false;
					} else {
						BattleScene.noticeConfirmed = true;
						BattleScene.applyComboKeys();
					}
				}
			} else {
				if (BattleScene.confirmButtonDown) {
					BattleScene.confirmButtonDown = false;
				}
				System.out.println("FailConfirm_Index: " + BattleScene.failIndex + "--" + touchX +
						"--" + touchY);
				// failIndex picks the product offered by the buy region: 0 and 1 offer 13 with 25,
				// 2 offers 12 with 26, 3 offers 11 with 27, and any other value ignores the touch.
				switch (BattleScene.failIndex) {
				case 0:
					// While the skip confirmation is up, a tap outside its button only clears the
					// highlight, so the confirmation stays open.
					if (BattleScene.skipConfirmShown) {
						if ((touchX > 428.0F) && (touchX < 588.0F) &&
								(touchY > 335.0F) && (touchY < 389.0F)) {
							BattleScene.skipHighlighted = false;
							BattleScene.failDialogOpen = false;
							BattleScene.acceleration = true;
							BattleScene.skipConfirmShown = false;
							BattleScene.pendingScreen = 6;
							// This unlocks the level after the current one, for example chapter 2,
							// stage 3 unlocks 24.
							BaseScreen.unlockLevel(BaseScreen.chapter * 10 + BaseScreen.stage + 1);
							break;
						}
						BattleScene.skipHighlighted = false;
						break;
					}
					if (BattleScene.closeHighlighted) {
						BattleScene.closeHighlighted = false;
					}
					if (BattleScene.buyHighlighted) {
						BattleScene.buyHighlighted = false;
					}
					// In case 0 the close corner opens the skip confirmation instead of closing
					// the dialog, as cases 1 to 3 do.
					if ((touchX >= BattleScene.panelX2 + 525) && (touchX <= BattleScene.panelX2 + 555) &&
							(touchY >= BattleScene.panelY2 + 56) && (touchY <= BattleScene.panelY2 + 86)) {
						BattleScene.skipConfirmShown = true;
						break;
					}
					if ((touchX >= BattleScene.panelX2 + 375) && (touchX <= BattleScene.panelX2 + 618) &&
							(touchY >= BattleScene.panelY2 + 269) && (touchY <= BattleScene.panelY2 + 380)) {
						// spawnCount is set before the payment starts, whether or not the payment
						// succeeds.
						GameState.spawnCount = 3;
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager tmp2 = PayManager.instance;
						PayManager.startPayWithCallback("", 13,
								ProductConfig.productTypes[13], PayResultHandler.getInstance(), 25);
					}
					break;
				case 1:
					if (BattleScene.closeHighlighted) {
						BattleScene.closeHighlighted = false;
					}
					if (BattleScene.buyHighlighted) {
						BattleScene.buyHighlighted = false;
					}
					if ((touchX >= BattleScene.panelX2 + 525) && (touchX <= BattleScene.panelX2 + 555) &&
							(touchY >= BattleScene.panelY2 + 56) && (touchY <= BattleScene.panelY2 + 86)) {
						BattleScene.failDialogOpen = false;
						break;
					}
					if ((touchX >= BattleScene.panelX2 + 375) && (touchX <= BattleScene.panelX2 + 618) &&
							(touchY >= BattleScene.panelY2 + 269) && (touchY <= BattleScene.panelY2 + 380)) {
						GameState.spawnCount = 3;
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager tmp2 = PayManager.instance;
						PayManager.startPayWithCallback("", 13,
								ProductConfig.productTypes[13], PayResultHandler.getInstance(), 25);
					}
					break;
				case 2:
					if (BattleScene.closeHighlighted) {
						BattleScene.closeHighlighted = false;
					}
					if (BattleScene.buyHighlighted) {
						BattleScene.buyHighlighted = false;
					}
					if ((touchX >= BattleScene.panelX2 + 525) && (touchX <= BattleScene.panelX2 + 555) &&
							(touchY >= BattleScene.panelY2 + 56) && (touchY <= BattleScene.panelY2 + 86)) {
						BattleScene.failDialogOpen = false;
						break;
					}
					if ((touchX >= BattleScene.panelX2 + 375) && (touchX <= BattleScene.panelX2 + 618) &&
							(touchY >= BattleScene.panelY2 + 269) && (touchY <= BattleScene.panelY2 + 380)) {
						GameState.spawnCount = 3;
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager tmp2 = PayManager.instance;
						PayManager.startPayWithCallback("", 12,
								ProductConfig.productTypes[12], PayResultHandler.getInstance(), 26);
					}
					break;
				case 3:
					if (BattleScene.closeHighlighted) {
						BattleScene.closeHighlighted = false;
					}
					if (BattleScene.buyHighlighted) {
						BattleScene.buyHighlighted = false;
					}
					if ((touchX >= BattleScene.panelX2 + 525) && (touchX <= BattleScene.panelX2 + 555) &&
							(touchY >= BattleScene.panelY2 + 56) && (touchY <= BattleScene.panelY2 + 86)) {
						BattleScene.failDialogOpen = false;
						break;
					}
					if ((touchX >= BattleScene.panelX2 + 375) && (touchX <= BattleScene.panelX2 + 618) &&
							(touchY >= BattleScene.panelY2 + 269) && (touchY <= BattleScene.panelY2 + 380)) {
						GameState.spawnCount = 3;
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager tmp2 = PayManager.instance;
						PayManager.startPayWithCallback("", 11,
								ProductConfig.productTypes[11], PayResultHandler.getInstance(), 27);
					}
					break;
				default:
					break;
				}
				// backRequested is kept only while the skip confirmation is showing.
				if (!BattleScene.skipConfirmShown && BattleScene.backRequested) {
					BattleScene.backRequested = false;
				}
			}
		} else if (BattleScene.busy) {
			if ((touchX >= BattleScene.backX) && (touchX <= BattleScene.backX + 32) &&
					(touchY >= BattleScene.dialogY + 4) && (touchY <= BattleScene.dialogY + 4 + 32)) {
				BattleScene.backHighlighted = false;
				BattleScene.offsetX = -1;
				setGameState(1);
			} else {
				BattleScene.backHighlighted = false;
			}
			// The exit button is 126 by 55 and sits dialogHeight plus 42 below dialogY. Both
			// buttons are tested on every tap.
			if ((touchX >= BattleScene.confirmButtonX) && (touchX <= BattleScene.confirmButtonX + 126) &&
					(touchY >= BattleScene.dialogY + 45 - 3 + BattleScene.dialogHeight) &&
					(touchY <= BattleScene.dialogY + 45 - 3 + BattleScene.dialogHeight + 55)) {
				BattleScene.exitHighlighted = false;
				BattleScene.busy = false;
				// Objects are removed from the world before compacting memory, so the freed
				// objects can be collected before the stage resumes.
				BattleScene.world.removeAll();
				MemoryHelper.compact();
				GameView.mode = 0;
				BattleScene.resumeStage();
			} else {
				BattleScene.exitHighlighted = false;
			}
		} else if (BattleScene.canRestart) {
			if (BattleScene.closeHighlighted) {
				BattleScene.closeHighlighted = false;
			}
			if (BattleScene.buyHighlighted) {
				BattleScene.buyHighlighted = false;
			}
			if (BattleScene.backRequested) {
				BattleScene.backRequested = false;
			}
			// countC 6 uses a larger panel with its own close and buy regions. Other counts use a
			// close box 30 lower on the screen and a smaller buy region, and their edges are
			// exclusive.
			if (BattleScene.countC == 6) {
				if ((touchX >= BattleScene.panelX2 + 535) && (touchX <= BattleScene.panelX2 + 565) &&
						(touchY >= BattleScene.panelY2 + 55) && (touchY <= BattleScene.panelY2 + 85)) {
					BattleScene.offsetX = -1;
					setGameState(1);
				} else if ((touchX >= BattleScene.panelX2 + 275) && (touchX <= BattleScene.panelX2 + 598) &&
						(touchY >= BattleScene.panelY2 + 255) && (touchY <= BattleScene.panelY2 + 400)) {
					BattleScene.handleItemPurchase(BattleScene.countC);
				}
			} else if ((touchX > BattleScene.panelX2 + 525) && (touchX < BattleScene.panelX2 + 555) &&
					(touchY > BattleScene.panelY2 + 24) && (touchY < BattleScene.panelY2 + 54)) {
				BattleScene.offsetX = -1;
				setGameState(1);
			} else if ((touchX > BattleScene.panelX2 + 202) && (touchX < BattleScene.panelX2 + 358) &&
					(touchY > BattleScene.panelY2 + 315) && (touchY < BattleScene.panelY2 + 366)) {
				BattleScene.handleItemPurchase(BattleScene.countC);
			}
		} else if (BattleScene.gameMode == BattleScene.MODE_ENDLESS) {
			if (BattleScene.phase == 2) {
				GameView.renderer.onTouchDown(touchX, touchY);
			} else if (BattleScene.phase == 4) {
				com.jallatro.garage.RaceHud.onTouchUp2(touchX, touchY);
			}
		} else if (BattleScene.gameMode == BattleScene.stateEnd) {
			TrackRenderer.onTouchDown(touchX, touchY);
		} else if (BattleScene.phase == 1) {
			GameScreen.isPlaceable(touchX, touchY);
		} else if (BattleScene.phase == 2) {
			GameView.renderer.onTouchDown(touchX, touchY);
		} else if (BattleScene.phase == 3) {
			RaceScene.isPlaceable(touchX, touchY);
		} else if (BattleScene.phase2 == 1) {
			GameView.dialog.onTouchDown(touchX, touchY);
		} else if ((BattleScene.phase2 != 3) && (BattleScene.phase2 != 2)) {
			if (BattleScene.phase2 == 5) {
				// The tutorial runs only with killCount 2. comboCount 0 picks difficulty (box one
				// gives 1, box two gives 0), 1 applies the effect at most once and jumps to 20,
				// and 2 jumps to 30.
				if ((GameState.killCount == 2) && (GameState.comboCount == 0)) {
					if ((touchX >= BattleScene.boxOneX) && (touchX <= BattleScene.boxOneX + 180) &&
							(touchY >= BattleScene.boxOneY) && (touchY <= BattleScene.boxOneY + 180)) {
						GameState.difficulty = 1;
						GameState.comboCount = 1;
						setGameState(1);
					} else if ((touchX >= BattleScene.boxTwoX) && (touchX <= BattleScene.boxTwoX + 180) &&
							(touchY >= BattleScene.boxTwoY) && (touchY <= BattleScene.boxTwoY + 180)) {
						GameState.difficulty = 0;
						GameState.comboCount = 1;
						setGameState(1);
					}
				} else if ((GameState.killCount == 2) && (GameState.comboCount == 1)) {
					if ((touchX > 571F) && (touchX < 663F) &&
							(touchY > 360F) && (touchY < 474F)) {
						if (!cameraLocked2) {
							cameraLocked2 = true;
							playerCar.applyEffect(playerCar.getHp(), playerCar.getJumpHeight());
						}
						GameState.comboCount = 20;
						resultPending = -1;
					}
				} else if ((GameState.killCount == 2) && (GameState.comboCount == 2) &&
						(touchX > 5F) && (touchX < 97F) &&
						(touchY > 272F) && (touchY < 386F)) {
					// accumTime is set one second past currentTime.
					BattleScene.accumTime = currentTime + 1000L;
					BattleScene.playerCar.applyEffect(8, BattleScene.playerCar.getBoostTimer());
					GameState.comboCount = 30;
					resultPending = -1;
					GameFacade.getInstance();
					GameFacade.updateTeach();
				}
			}
		} else if (BattleScene.countdown > 0) {
			// Each tap takes 30 from countdown, so the starting 280 needs 10 taps and ends at -20.
			// The later checks accept values below zero.
			BattleScene.countdown -= 30;
		} else if (BattleScene.noticeShown && BattleScene.countdown <= 0) {
			if ((touchX >= 307F) && (touchX <= 499F) &&
					(touchY >= 335F) && (touchY <= 397F)) {
				if (BattleScene.noticeConfirmed) {
					BattleScene.noticeShown = false;
				} else {
					BattleScene.noticeConfirmed = true;
					BattleScene.applyComboKeys();
				}
			}
		} else {
			if (BattleScene.flagE) {
				BattleScene.flagE = false;
			}
			if (BattleScene.flagF) {
				BattleScene.flagF = false;
			}
			if (BattleScene.flagG) {
				BattleScene.flagG = false;
			}
			// In phase 2 the result buttons sit at y 421 to 471, and in every other phase at y 404
			// to 454.
			if (BattleScene.phase == 2) {
				if ((touchY >= 421F) && (touchY <= 471F)) {
					if ((touchX >= 322F) && (touchX <= 442F)) {
						BattleScene.world.removeAll();
						MemoryHelper.compact();
						GameView.mode = 0;
						BattleScene.resumeStage();
					} else if ((touchX >= 500F) && (touchX <= 620F)) {
						if (BattleScene.phase2 == 3) {
							// Level index chapter*10+stage must stay below 49 for a next stage to
							// load. At 49 or above the button does nothing.
							if ((BaseScreen.chapter * 10 + BaseScreen.stage) < 49) {
								BattleScene.nextStage();
							}
						} else {
							BattleScene.paused = false;
							BattleScene.advanceToNextLevel();
						}
					}
				}
			} else if ((touchY >= 404F) && (touchY <= 454F)) {
				if ((touchX >= 153F) && (touchX <= 273F)) {
					BattleScene.world.removeAll();
					MemoryHelper.compact();
					GameView.mode = 0;
					BattleScene.resumeStage();
					EventLogger.getInstance(MainActivity.globalContext);
					Context context = MainActivity.appContext;
					String selectLevel = UiKeys.selectLevel;
				} else if ((touchX >= 523F) && (touchX <= 643F)) {
					// A laneCount under 4 offers the next stage, and any other value replays
					// through advanceToNextLevel with the pause cleared.
					if (BattleScene.laneCount < 4) {
						if ((BaseScreen.chapter * 10 + BaseScreen.stage) < 49) {
							BattleScene.nextStage();
							EventLogger.getInstance(MainActivity.globalContext);
							Context context = MainActivity.appContext;
							String nextLevel = UiKeys.nextLevel;
						}
					} else {
						BattleScene.paused = false;
						BattleScene.advanceToNextLevel();
						EventLogger.getInstance(MainActivity.globalContext);
						Context context = MainActivity.appContext;
						String restart = UiKeys.restart;
					}
				}
			}
		}
	}
  
  protected static void openPanel(int todo) {
	  if(GameState.killCount != 2) {
			setGameState(5);
			BattleScene.canRestart = true;
			BattleScene.offsetX = 1;
			int mode = BattleScene.gameMode;
			int endState = BattleScene.stateEnd;
			BattleScene.countC = todo;
		}
    
  }
}

package com.jallatro.race;

import android.content.Context;

import com.game.core.GameFacade;
import com.game.core.lottery.LotteryItem;
import com.jallatro.ui.DialogManager;
import com.jallatro.ultraman.baidu.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Static screen state machine with the lottery wheel, membership, payment and new-game helpers
 * built on the same shared static fields.
 */
public class BaseScreen extends GameTimer {

	public static int getState() {
		return screenId;
	}

	/**
	 * Folds score into the power meter, carrying every 10 into power levels. Example: score 2350
	 * with power 7 gives 23 + 7 = 30, so 3 levels are added and power becomes 0.
	 */
	public static void showScore(int score) {
		GameFacade.getInstance();
		int singleScore = (score/100) + GameFacade.getPower();
		int multiScore = singleScore /10;
		if(multiScore>0){
			GameFacade.getInstance();
			GameFacade.addPowerLevels(multiScore);
			GameFacade.getInstance();
			GameFacade.setPower(singleScore%10);
			return;
		}
		GameFacade.getInstance();
		GameFacade.setPower(singleScore);
	}

	public static boolean isLevelReached(int level) {
		return com.game.core.GameSession.getInstance().getPlayer().getLevel() >= level;
	}

	/**
	 * Returns 0 when gold covers the amount, 1 when player level times 1000 exceeds it, otherwise
	 * 2. Example: gold 500, amount 3000, level 4 gives 4000 > 3000, so 1.
	 */
	public static int checkLevelStatus(int level) {
		return com.game.core.GameSession.getInstance().getPlayer().getGold() >= level ? 0
				: ((com.game.core.GameSession.getInstance().getPlayer().getLevel() * 1000) > level ? 1 : 2);
	}

	public static void setState(int type) {
		System.out.println("render_menu-setstates: " + type);
		// The button sound plays only once the sound ids are loaded.
		if (com.jallatro.sound.MusicPlayer.soundIds != null) {
			com.jallatro.tools.MathUtils.refresh();
			com.jallatro.sound.MusicPlayer.playEffectWithInterval(
					com.jallatro.sound.SoundEffectLoader.openButtonSound, Long.valueOf(0));
		}
		if (loaded) {
			background.setVisibility(true);
			// ModelManager is created on demand before every access, so this block works even
			// before the model manager exists.
			if (com.jallatro.actor.ModelManager.instance == null) {
				com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
			}
			com.jallatro.actor.ModelManager.instance.getSceneRoot().setVisibility(false);
			if (com.jallatro.actor.ModelManager.instance == null) {
				com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
			}
			com.jallatro.actor.ModelManager.instance.getSceneRoot().setVisibility(true);
			if (com.jallatro.actor.ModelManager.instance == null) {
				com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
			}
			com.jallatro.actor.ModelManager.instance.getBackgroundRoot().setVisibility(false);
			if (com.jallatro.actor.ModelManager.instance == null) {
				com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
			}
			com.jallatro.actor.ModelManager.instance.getBackgroundRoot().setVisibility(true);
			com.jallatro.garage.CarShopScreen.showRacerSlot(-1, 1);
			if (com.jallatro.actor.ModelManager.instance == null) {
				com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
			}
			if (com.jallatro.actor.ModelManager.instance.getCars()[currentIndex].getVisibility()) {
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}
				com.jallatro.actor.ModelManager.instance.getCars()[currentIndex].resetState();
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}
				com.jallatro.actor.ModelManager.instance.getCars()[currentIndex].setCulling(true);
			}
		}
		// The return screen is recorded before the switch runs, while screenId still names the
		// screen being left.
		if (MainActivity.backToState6) {
			MainActivity.backToState6 = false;
			lastScreen = 6;
		} else if (!MainActivity.needsResumeSync) {
			lastScreen = screenId;
		}
		switch (type) {
			case 1:
				if (screenId != 1) {
					com.jallatro.garage.DetailScreen.returnState = screenId;
				}
				break;
			case 2:
				com.jallatro.payflow.EventLogger.getInstance(MainActivity.globalContext);
				com.jallatro.payflow.EventLogger.logEvent(MainActivity.globalContext, com.jallatro.tools.UiKeys.index);
				break;
			case 3:
				background.setVisibility(true);
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}
				com.jallatro.actor.ModelManager.instance.getSceneRoot().setVisibility(false);
				break;
			case 4:
				background.setVisibility(true);
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}
				com.jallatro.actor.ModelManager.instance.getSceneRoot().setVisibility(false);
				break;
			case 5:
				background.setVisibility(true);
				if (com.jallatro.actor.ModelManager.instance == null) {
					com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
				}
				com.jallatro.actor.ModelManager.instance.getSceneRoot().setVisibility(false);
				break;
			case 6:
				initScreen6();
				break;
			case 7:
				com.jallatro.payflow.EventLogger.getInstance(MainActivity.globalContext);
				Context context = MainActivity.appContext;
				String tag = com.jallatro.tools.UiKeys.itemPage;
				playerReady = false;
				break;
			case 11:
				initScreen11();
				break;
			case 13:
				com.jallatro.payflow.EventLogger.getInstance(MainActivity.globalContext);
				Context context1 = MainActivity.appContext;
				String tag1 = com.jallatro.tools.UiKeys.pvpPage;
				break;
			case 18:
				scrollOffset = -400;
				panelX2 = 127;
				panelY2 = 77;
				okButtonX = 330;
				closeButtonX = 610;
				// Shared layout defaults are set first and each subState then overrides only what
				// differs. Subtypes 13 to 15 also reach the chain below but match no inner branch,
				// so their values stand.
				if (subState == 0) {
					panelY2 = 110;
					rowY = 160;
					panelHeight = 140;
					selectedCard = com.jallatro.gamedata.DataStore.getInstance().getProfile().getSelectedCard();
				}
				if (subState == 1) {
					panelHeight = 200;
				}
				if (subState == 2) {
					panelHeight = 200;
				}
				if (subState == 3) {
					panelHeight = 160;
				}
				if (subState == 4) {
					panelHeight = 80;
				}
				if (subState == 5) {
					panelHeight = 180;
				}
				if (subState == 6) {
					panelX2 = 127;
					panelY2 = 130;
					scrollOffset = -400;
					panelHeight = 100;
					backRequested = false;
				}
				if (subState == 7) {
					altFlag = 1;
					panelHeight = 180;
				}
				if (subState == 8) {
					panelHeight = 200;
					panelX2 = 114;
					panelY2 = 61;
				}
				if (subState == 9) {
					panelHeight = 200;
					panelX2 = 114;
					panelY2 = 61;
				}
				if (subState == 10) {
					okButtonX = 440;
					closeButtonX = 200;
					panelHeight = 200;
				}
				if (subState == 11) {
					panelHeight = 130;
				}
				if (subState == 12) {
					subPageIndex = 0;
					panelHeight = 190;
				}
				if (subState == 13 || subState == 14 || subState == 15) {
					panelY2 = 55;
					okButtonX = 345;
					rowY = 300;
				}
				if (subState == 16) {
					panelHeight = 180;
				} else if (subState == 17) {
					panelHeight = 180;
				} else if (subState == 18) {
					panelHeight = 180;
				} else if (subState == 19) {
					panelHeight = 180;
				} else if (subState == 21) {
					panelHeight = 180;
				} else if (subState == 22) {
					panelHeight = 180;
					panelX2 = 120;
					panelY2 = 73;
				} else if (subState == 24) {
					altFlag = 1;
					panelHeight = 180;
				} else if (subState == 23) {
					com.jallatro.payflow.EventLogger.getInstance(MainActivity.globalContext);
					com.jallatro.payflow.EventLogger.logEvent(MainActivity.appContext, "f_item");
				} else if (subState == 27) {
					panelX2 = 125;
					panelY2 = 126;
				} else if (subState == 28) {
					bonusMode = 1;
					panelX2 = 125;
					panelY2 = 126;
				} else if (subState == 29) {
					panelX2 = 125;
					panelY2 = 126;
				} else if (subState != 30 && subState != 32) {
					if (subState == 31) {
						panelX2 = 113;
						panelY2 = 61;
						scrollOffset = -400;
						backRequested = false;
					} else if (subState == 33) {
						panelX2 = 55;
						panelY2 = 22;
						scrollOffset = -400;
						backRequested = false;
					} else if (subState == 34 || subState == 35 || subState == 36 || subState == 37) {
						bonusOffsetY = -480;
						bonusMode = 1;
					}
				} else {
					panelY2 = 126;
				}
				// screenId has not been updated yet, so this tests the screen being left, not the
				// one being entered.
				if (screenId == 22) {
					if (com.jallatro.actor.ModelManager.instance == null) {
						com.jallatro.actor.ModelManager.instance = new com.jallatro.actor.ModelManager();
					}
					com.jallatro.actor.ModelManager.instance.getSceneRoot().setVisibility(false);
					background.setVisibility(true);
				}
				break;
			case 19:
				giftIndex = 0;
				scrollTarget = 0;
				animTime = 0.0F;
				animTimeCopy = 0.0F;
				GameFacade.getInstance();
				com.jallatro.garage.DuobaoScreen.lotteryData = GameFacade.getLotteryData();
				break;
			case 21:
				com.jallatro.garage.ItemListScreen.originX = 121;
				com.jallatro.garage.ItemListScreen.originY = 140;
				// The checkbox array is sized to the item count on every entry, so it always
				// matches the current item list.
				com.jallatro.garage.ItemListScreen.checked =
						new boolean[com.game.core.manager.ItemManager.getInstance().getItems().size()];
				break;
			case 22:
				initScreen22();
				break;
			case 23:
				showCarModel(currentIndex);
				break;
			case 24:
				com.jallatro.payflow.EventLogger.getInstance(MainActivity.globalContext);
				com.jallatro.payflow.EventLogger.logEvent(MainActivity.globalContext,
						com.jallatro.tools.UiKeys.index);
				break;
			default:
				break;
		}
		// Screens 18 and 16 are never recorded as previousState, so returning from them goes back
		// to the screen beneath.
		if (screenId != 18 && screenId != 16) {
			previousState = screenId;
		}
		// While a resume sync is pending the screen id stays unchanged, though the per-screen
		// setup above has already run.
		if (!MainActivity.needsResumeSync) {
			screenId = type;
		}
		// With enough tickets, a pending start on screen 6 jumps straight to the lottery screen
		if (pendingStart && screenId == 6 && canStart && com.jallatro.tools.GameState.ticketCount >= 1000) {
			// The flag is cleared before the nested call so the jump happens once; the nested call
			// sets screenId to 19, which also fails the screen-6 test.
			pendingStart = false;
			pendingState = 0x2;
			setState(19);
		}
	}

	/**
	 * The first tier, in ascending order, whose reward is available and whose score threshold is
	 * met wins, so a score of 120 can still give level 1. vipActive is reset on every call, but
	 * vipLevel keeps its old value when no tier matches.
	 */
	public static boolean checkMembership() {
		vipActive = false;
		if (com.game.core.task.reward.RewardManager.getInstance().isAvailable(1) && totalScore >= 5) {
			vipActive = true;
			vipLevel = 1;
		} else if (com.game.core.task.reward.RewardManager.getInstance().isAvailable(2) && totalScore >= 15) {
			vipActive = true;
			vipLevel = 2;
		} else if (com.game.core.task.reward.RewardManager.getInstance().isAvailable(3) && totalScore >= 30) {
			vipActive = true;
			vipLevel = 3;
		} else if (com.game.core.task.reward.RewardManager.getInstance().isAvailable(4) && totalScore >= 60) {
			vipActive = true;
			vipLevel = 4;
		} else if (com.game.core.task.reward.RewardManager.getInstance().isAvailable(5) && totalScore >= 90) {
			vipActive = true;
			vipLevel = 5;
		} else if (com.game.core.task.reward.RewardManager.getInstance().isAvailable(6) && totalScore >= 120) {
			vipActive = true;
			vipLevel = 6;
		}
		return vipActive;
	}

	public static void showTip(int index) {
		int payAction;
		switch (index) {
			case 0:
				payAction = 0;
				break;
			case 1:
				payAction = 1;
				break;
			case 2:
				payAction = 2;
				break;
			case 3:
				payAction = 3;
				break;
			case 4:
				payAction = 4;
				break;
			case 5:
				payAction = 5;
				break;
			case 6:
				payAction = 15;
				break;
			case 7:
				payAction = 16;
				break;
			default:
				payAction = 0;
				break;
		}
		// Indexes 6 and 7 map to actions 15 and 16 and go through the instance request. Lower
		// indexes, including negative ones, use the static startPay.
		if (index < 6) {
			if (com.jallatro.payflow.PayManager.instance == null) {
				com.jallatro.payflow.PayManager.instance = new com.jallatro.payflow.PayManager();
			}
			com.jallatro.payflow.PayManager.startPay("", payAction, com.jallatro.payflow.ProductConfig.productTypes[0]);
		} else {
			if (com.jallatro.payflow.PayManager.instance == null) {
				com.jallatro.payflow.PayManager.instance = new com.jallatro.payflow.PayManager();
			}
			com.jallatro.payflow.PayManager.instance.requestPay("", payAction, com.jallatro.payflow.ProductConfig.productTypes[0]);
		}
	}

	protected static boolean isFreeSlotAvailable() {
		// True only when none of the entries 5, 6 and 7 exist and slotsFree is set.
		return com.game.core.manager.CarManager.getInstance().getEntryById(0x5) == null
				&& com.game.core.manager.CarManager.getInstance().getEntryById(0x6) == null
				&& com.game.core.manager.CarManager.getInstance().getEntryById(0x7) == null && slotsFree;
	}

	// Advances the lottery wheel by one frame and settles the result when it stops
	public static void updateSpin() {
		// Each frame consumes one step of scrollTarget and advances the wheel by scrollSpeed. At
		// 0.5 that is two frames per slot.
		if (singleDrawing) {
			if (scrollTarget > 0) {
				scrollTarget--;
				animTimeCopy = animTime += scrollSpeed;
			} else {
				singleDrawing = false;
				spinEnded = true;
				animPhase = 0;
				giftListReady = true;
				spinStartFlag = true;
				dialogOpen2 = false;
				// Ending a single draw clears the ticket count.
				com.jallatro.tools.GameState.ticketCount = 0;
			}
		} else if (multiDrawing) {
			if (scrollTarget > 0) {
				scrollTarget--;
				animTimeCopy = animTime += scrollSpeed;
			} else {
				// drawMode is 1-based here, so slot drawMode - 1 is the one just revealed.
				slotFlags[drawMode - 1] = true;
				multiDrawing = false;
				spinEnded = true;
				animPhase = 0;
				com.jallatro.sound.MusicPlayer.playEffectThrottled(com.jallatro.sound.SoundEffectLoader.prizeSound);
				if (drawMode == 10) {
					com.jallatro.garage.DuobaoScreen.tenDrawFinished = true;
				}
				if (drawMode < 10) {
					// Draws 1 to 9 schedule the next roll 600 ms later on the Timer's own thread,
					// not on the caller's.
					retryTimer.schedule(new NextDrawTask(), 600L);
				}
			}
		}
		// The wheel has 16 positions, so animation time wraps at 16.
		if (animTime >= 16.0F) {
			animTime = 0.0F;
			animTimeCopy = 0.0F;
		}
	}

	public static void enterRace(int carId) {
		DialogManager dialog = menuState;
		// The loading dialog is shown before the race start call, so it is visible while the race
		// loads.
		com.jallatro.ui.LoadingDialog.show(MainActivity.appContext, "\u52a0\u8f7d\u4e2d...");
		System.out.println("-------------------------IsTryCar" + TryCarScreen.isTryCar);
		armed = true;
		if (TryCarScreen.isTryCar) {
			GameFacade.getInstance();
			GameFacade.startTrialRace(carId, TryCarScreen.tryCarId);
		} else {
			GameFacade.getInstance();
			GameFacade.startRace(carId);
		}
	}

	/**
	 * Only reward counts 1 and 10 start a spin; any other value only plays the sound and syncs the
	 * roster.
	 */
	private static void applyGiftList(int rewardIndex, List items) {
		dialogOpen2 = true;
		com.jallatro.sound.MusicPlayer.playEffectThrottled(com.jallatro.sound.SoundEffectLoader.shujushengSound);
		if (rewardIndex == 1) {
			giftListReady = false;
			for (int i1 = 0; i1 < 10; ++i1) {
				slotFlags[i1] = false;
			}
			giftList = items;
			// scrollDistance finishes the current lap from the old index before the new one is
			// read. Example: old index 5, position 9 gives index 8, 8 + 11 + 16 = 35 slots, 70
			// frames, and 5 + 35 wraps to 8.
			int scrollDistance = -giftIndex + 16;
			singleDrawing = true;
			// Lottery positions are 1-based; the wheel index is 0-based.
			giftIndex = ((LotteryItem) giftList.get(0)).getPosition() - 1;
			scrollTarget = (int) (1.0F / scrollSpeed * (giftIndex + scrollDistance + 16 * (1 + giftIndex % 2)));
		} else if (rewardIndex == 10) {
			giftListReady = false;
			for (int i1 = 0; i1 < 10; ++i1) {
				slotFlags[i1] = false;
			}
			giftList = items;
			System.out.println("listGiftdiamon: " + giftList.toString());
			com.jallatro.garage.DuobaoScreen.itemImageNames[0] = "car4_duobao_tubiao_jinbi.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[1] = "car-duobao-daoju3.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[2] = "car-duobao-daoju10.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[3] = "car-duobao-daoju8.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[4] = "car-duobao-daoju4.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[5] = "car4_duobao_tubiao_huojiandan.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[6] = "car-duobao-daoju9.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[7] = "car4_duobao_tubiao_jinbi.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[8] = "car-duobao-daoju7.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[9] = "car4_duobao_tubiao_shandian.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[10] = "car4_duobao_tubiao_huojiandan.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[11] = "car-duobao-daoju6.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[12] = "car4_duobao_tubiao_jinbi.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[13] = "car4_duobao_tubiao_shandian.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[14] = "car-duobao-daoju3.png";
			com.jallatro.garage.DuobaoScreen.itemImageNames[15] = "car-duobao-daoju5.png";
			// The ten-draw needs at least 10 items in the list.
			for (int i1 = 0; i1 < 10; ++i1) {
				rewardIndexes[i1] = ((LotteryItem) giftList.get(i1)).getPosition() - 1;
				System.out.println("TenIndex[i]" + rewardIndexes[i1]);
			}

			drawMode = 1;
			int scrollDistance = -giftIndex + 16;
			multiDrawing = true;
			giftIndex = rewardIndexes[0];
			// The first of ten adds an extra lap only for odd indexes, unlike the single and
			// follow-up spins, which always add at least one.
			scrollTarget = (int) (1.0F / scrollSpeed * (giftIndex + scrollDistance + 16 * (giftIndex % 2)));
		}
		com.jallatro.gamedata.NetworkSync.getInstance().sync(com.game.core.manager.CarManager.getInstance().getRoster());
	}

	public static void rollNextItem() {
		com.jallatro.sound.MusicPlayer.playEffectThrottled(com.jallatro.sound.SoundEffectLoader.shujushengSound);
		int scrollDistance = 16 - giftIndex;
		giftPending = false;
		multiDrawing = true;
		// drawMode is read before the increment, so draws 2 to 10 use rewardIndexes[1] to [9] and
		// drawMode ends at 10.
		giftIndex = rewardIndexes[drawMode];
		scrollTarget = (int) (1.0F / scrollSpeed * (giftIndex + scrollDistance + 16 * (1 + giftIndex % 2)));
		++drawMode;
	}

	public static void setCarSlot(int carId) {
		// The guard checks the entry for currentIndex, not carId.
		if (com.game.core.manager.CarManager.getInstance().getEntryById(currentIndex) != null) {
			com.game.core.manager.CarManager.getInstance().selectById(carId);
			GameFacade.getInstance();
			GameFacade.saveCarSelection();
		}
	}

	public static void startNewGame() {
		GameFacade.getInstance();
		// Costs 1600 diamonds and grants 10 each of items 0 to 2, 150000 gold and car 3.
		GameFacade.addDiamonds(-1600);
		GameFacade.getInstance();
		GameFacade.setItemCount(0, 10);
		GameFacade.getInstance();
		GameFacade.setItemCount(2, 10);
		GameFacade.getInstance();
		GameFacade.setItemCount(1, 10);
		GameFacade.getInstance();
		GameFacade.addGold(150000);
		GameFacade.getInstance();
		GameFacade.unlockCar(3);
		showCarModel(3);
		// This test runs before currentIndex is set to 3, so it checks the previous index.
		if (com.game.core.manager.CarManager.getInstance().getEntryById(currentIndex) != null) {
			com.game.core.manager.CarManager.getInstance().selectById(3);
			GameFacade.getInstance();
			GameFacade.saveCarSelection();
		}
		currentIndex = 3;
		// The roster is synced and progress saved before moving to screen 22.
		com.jallatro.gamedata.NetworkSync.getInstance().sync(com.game.core.manager.CarManager.getInstance().getRoster());
		GameFacade.getInstance();
		GameFacade.saveProgress();
		setState(22);
	}

	private boolean active = false;
	static com.jallatro.ui.ScaleDialog uiPanel;
	public static int currentIndex = 0;
	public int defaultCarId = 40;
	private static int previousState = 0;
	public static boolean pendingStart = false;
	protected static boolean giftPending = false;
	protected static float animTime = 0.0F;
	protected static float animTimeCopy = 0.0F;
	private static int animPhase = 0;
	static int frameCount;

	public static int bonusOffsetY = -480;
	public static int bonusMode = 0;
	protected static int scrollOffset = -400;
	public static boolean backRequested = false;
	public static int totalScore = 0;
	/**
	 * checkMembership overwrites this initial value on every call.
	 */
	protected static boolean vipActive = true;
	protected static int vipLevel = 0;
	public static boolean armed = false;
	private static int pendingState = 0;
	public static int screenId = 2;
	public static int lastScreen = -1;

	public static boolean canStart = false;

	public static boolean slotsFree = true;

	public static boolean loaded = false;
	public static boolean playerReady = false;
	private static SceneOverlay background = null;
	public static DialogManager menuState = new DialogManager();

	public static boolean singleDrawing = false;

	public static boolean multiDrawing = false;

	public static boolean spinEnded = false;

	public static boolean giftListReady = false;

	public static boolean spinStartFlag = false;

	public static boolean dialogOpen2 = false;

	public static boolean[] slotFlags = { false, false, false, false, false, false, false, false, false, false, false, false };

	public static List rewardList = null;

	public static int giftIndex = 0;

	public static int scrollTarget = 0;

	/**
	 * Changing the speed also changes the frame counts computed for every spin.
	 */
	public static float scrollSpeed = 0.5f;

	public static int drawMode = 0;

	public static List giftList = new ArrayList();

	static Timer retryTimer = new Timer();

	public static int[] rewardIndexes = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };


	public static int subState = 0;
	public static int panelX2 = 150;
	public static int panelY2 = 60;
	public static int rowY = 110;
	public static int panelHeight = 60;
	public static int okButtonX = 330;
	public static int closeButtonX = 620;

	public static int selectedCard = 0;
	public static int altFlag = 0;
	public static int subPageIndex = 0;

	static boolean tutorialActive = false;
}

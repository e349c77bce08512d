/*
 * Holds the purchase dialog state shared by the race-scene purchase screens. Everything is static,
 * so the premium subclass reads and writes the same buttonState, flags and hit boxes. buttonState
 * picks the offer being shown, isPlaceable turns hover into the buyEnabled highlight, and
 * handleTouch2 acts on taps. The hit boxes are computed once when the class loads, so later
 * changes to the dialog fields do not move them.
 */
package com.jallatro.race;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.manager.CarManager;
import com.game.data.prefs.ProgressPrefs;
import com.jallatro.gamedata.NetworkSync;
import com.jallatro.payflow.PayManager;
import com.jallatro.payflow.PayResultHandler;

public class PurchaseScreen extends BattleScene {
	static boolean enabled2 = true;
	/**
	 * -1 means no dialog. 0 and 1 change what close does, 3 and 4 choose the offer bought, and 5
	 * is the confirmation alert.
	 */
	static int buttonState = -1;
	static int dialogHeight = 200;
	static int dialogWidth = 150;
	static int dialogTop = 100;
	static int dialogLeft = 340;
	/**
	 * contentTop is 150 with the defaults, and the buy and alert boxes below are placed from it.
	 */
	static int contentTop = dialogTop + 50;
	// buy button bounds
	static float buyLeft = dialogLeft;
	static float buyRight = buyLeft + 206.0f;
	/**
	 * buyTop = 150 + 200 + 10 = 360, so the buy box spans y 360 to 410 and x 340 to 546.
	 */
	static float buyTop = contentTop + dialogHeight + 10;
	static float buyBottom = buyTop + 50.0f;
	// close button bounds
	static float closeLeft = BaseScreen.closeButtonX;
	/**
	 * The close box is 39 by 29, anchored at BaseScreen's closeButtonX as read when the class
	 * loads.
	 */
	static float closeRight = closeLeft + 39.0f;
	static float closeTop = contentTop - 40;
	static float closeBottom = closeTop + 29.0f;
	// confirm button bounds of the alert shown in state 5
	static float alertButtonLeft = dialogLeft - 40;
	static float alertButtonRight = alertButtonLeft + 100.0f;
	/**
	 * alertButtonTop = 150 + 200 - 40 = 310, and the box spans x 300 to 400.
	 */
	static float alertButtonTop = contentTop + dialogHeight - 40;
	static float alertButtonBottom = alertButtonTop + 50.0f;
	public static int scrollY = -480;
	public static int scrollOffset = 0;

	protected PurchaseScreen() {
		super(null, null);
	}

	/**
	 * Sets buyEnabled from the pointer position: true inside the buy box. In state 5 the alert box
	 * test replaces that result, so only the alert button highlights.
	 */
	public static void isPlaceable(float x, float y) {
		if (x >= buyLeft - 50.0f && x <= buyRight && y >= buyTop && y <= buyBottom) {
			buyEnabled = true;
		} else {
			buyEnabled = false;
		}
		if (buttonState == 5) {
			if (x >= alertButtonLeft && x <= alertButtonRight && y >= alertButtonTop && y <= alertButtonBottom) {
				buyEnabled = true;
			} else {
				buyEnabled = false;
			}
		}
	}

	/**
	 * Closes the dialog by clearing failOpen and returning buttonState to -1.
	 */
	public static void settleBattle(int i) {
		failOpen = false;
		buttonState = -1;
	}

	public static void handleTouch2(float x, float y) {
		buyEnabled = false;
		backPressed = false;
		if (x >= buyLeft - 50.0f && x <= buyRight && y >= buyTop && y <= buyBottom) {
			switch (buttonState) {
			case 3:
				// State 3 here sells the level-10 bundle for 7300. When the balance is short, the
				// payment is started with 3666 rather than the premium screen's 1666.
				if (ServerSession.getInstance().getUserInfo().getBalance() >= 7300) {
					GameFacade.getInstance();
					GameFacade.addDiamond(-7300);
					GameFacade.getInstance();
					ProgressPrefs.getInstance().setProgress(10);
					GameFacade.getInstance();
					GameFacade.addGold(500000);
					GameFacade.getInstance();
					GameFacade.setUpgrade(0, 15);
					GameFacade.getInstance();
					GameFacade.setUpgrade(1, 15);
					GameFacade.getInstance();
					GameFacade.setUpgrade(2, 15);
					failOpen = false;
					raceEnded = false;
					acceleration = failDialogOpen = false;
					ProgressPrefs.getInstance().setProgress(10);
					BaseScreen.maxLevel = 10;
					NetworkSync.getInstance().syncCars(CarManager.getInstance().getRoster());
					failOpen = false;
					buttonState = -1;
					advanceToNextLevel();
				} else if (ServerSession.getInstance().getUserInfo().getBalance() < 7300) {
					if (PayManager.instance == null)
						PayManager.instance = new PayManager();
					PayManager.instance.payRemainingSimple(3666);
				}
				buyEnabled = false;
				break;
			case 4:
				if (ServerSession.getInstance().getUserInfo().getBalance() >= 300) {
					GameFacade.getInstance();
					GameFacade.addProp(2, 5);
					failOpen = false;
					failOpen = false;
					buttonState = -1;
				} else {
					if (PayManager.instance == null)
						PayManager.instance = new PayManager();
					PayManager.instance.payRemaining(300,
							PayResultHandler.getInstance(), 14);
				}
				break;
			default:
				break;
			}
		} else if (x >= closeLeft && x <= closeRight && y >= closeTop && y <= closeBottom
				&& buttonState != 5) {
			if (buttonState == 0) {
				failOpen = true;
				buttonState = 5;
			} else {
				if (buttonState == 1) {
					acceleration = false;
					BaseScreen.enterRace(BaseScreen.pageIndex * 10
							+ BaseScreen.rowIndex + 1);
				}
				GameFacade.getInstance();
				GameFacade.markFirstHand(true);
				// Dismissing here only sets scrollOffset to -1; failOpen and buttonState keep
				// their current values.
				scrollOffset = -1;
			}
		}
		if (buttonState == 5) {
			float alertLeft = dialogLeft - 40;
			float alertTop = contentTop + dialogHeight - 40;
			float alertRight = alertLeft + 100.0f;
			float alertBottom = alertTop + 50.0f;
			if (x >= alertLeft && x <= alertRight && y >= alertTop
					&& y <= alertBottom) {
				failOpen = false;
				buttonState = -1;
				// This confirm path uses multiplier 8 and leaves acceleration as it is, unlike the
				// premium screen.
				multiplier = 8;
				enabled2 = false;
				GameFacade.getInstance();
				GameFacade.resetTasks();
				advanceToNextLevel();
			}
		}
	}
}

/*
 * Handles a tap on the premium purchase dialog, using the static button bounds and buttonState
 * shared with PurchaseScreen. A tap on the buy area either spends diamonds on a bundle or starts a
 * payment when the server-reported balance is too low. A tap on the close area either opens a
 * confirmation alert (state 5) or dismisses the dialog. A tap on that alert's button starts the
 * next level with a multiplier. The flow mirrors PurchaseScreen.handleTouch2, but state 3 sells a
 * level-8 bundle and state 7 a level-10 bundle.
 */
package com.jallatro.race;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.manager.CarManager;
import com.game.data.prefs.ProgressPrefs;
import com.jallatro.gamedata.NetworkSync;
import com.jallatro.payflow.PayManager;
import com.jallatro.payflow.PayResultHandler;

public final class PremiumPurchaseScreen extends PurchaseScreen {
	public static int scrollYPremium = -480;
	public static int scrollOffsetPremium = 0;

	public static void handlePremiumTouch(float x, float y) {
		buyEnabled = false;
		backPressed = false;
		// The buy box reaches 50 px left of buyLeft. With the default layout it spans x 290 to 546
		// and y 360 to 410.
		if (x >= buyLeft - 50.0f && x <= buyRight && y >= buyTop && y <= buyBottom) {
			switch (buttonState) {
			case 3:
				// State 3 with at least 3200 diamonds deducts 3200, sets progress to 8, adds
				// 250000 gold and sets upgrades 0 to 2 to 15. It then clears the dialog flags,
				// raises maxLevel, syncs the car roster and starts the next level.
				if (ServerSession.getInstance().getUserInfo().getBalance() >= 3200) {
					GameFacade.getInstance();
					GameFacade.addDiamond(-3200);
					GameFacade.getInstance();
					ProgressPrefs.getInstance().setProgress(8);
					GameFacade.getInstance();
					GameFacade.addGold(250000);
					GameFacade.getInstance();
					GameFacade.setUpgrade(0, 15);
					GameFacade.getInstance();
					GameFacade.setUpgrade(1, 15);
					GameFacade.getInstance();
					GameFacade.setUpgrade(2, 15);
					failOpen = false;
					raceEnded = false;
					acceleration = failDialogOpen = false;
					ProgressPrefs.getInstance().setProgress(8);
					BaseScreen.maxLevel = 8;
					NetworkSync.getInstance().syncCars(CarManager.getInstance().getRoster());
					failOpen = false;
					buttonState = -1;
					advanceToNextLevel();
				} else if (ServerSession.getInstance().getUserInfo().getBalance() < 3200) {
					// A short balance opens a payment instead. The shared PayManager is created on
					// first use.
					if (PayManager.instance == null)
						PayManager.instance = new PayManager();
					PayManager.instance.payRemainingSimple(1666);
				}
				buyEnabled = false;
				break;
			case 4:
				// State 4 with a balance of at least 300 calls addProp(2, 5) and closes the
				// dialog; otherwise it asks payRemaining for 300 with the shared result handler
				// and code 14.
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
			case 7:
				// State 7 follows state 3's steps with a 7300 price, progress 10, 500000 gold and
				// maxLevel 10.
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
					PayManager.instance.payRemainingSimple(1666);
				}
				buyEnabled = false;
				break;
			default:
				break;
			}
		} else if (x >= closeLeft && x <= closeRight && y >= closeTop && y <= closeBottom
				&& buttonState != 5) {
			// In state 0, close asks for confirmation by switching to the alert instead of
			// dismissing.
			if (buttonState == 0) {
				failOpen = true;
				buttonState = 5;
			} else {
				// State 1 also enters race pageIndex * 10 + rowIndex + 1; page 2, row 3 gives race
				// 24.
				if (buttonState == 1) {
					acceleration = false;
					BaseScreen.enterRace(BaseScreen.pageIndex * 10
							+ BaseScreen.rowIndex + 1);
				}
				GameFacade.getInstance();
				GameFacade.markFirstHand(true);
				failOpen = false;
				buttonState = -1;
			}
		}
		// This is tested after the branches above. With the default bounds the alert button spans
		// x 300 to 400 and y 310 to 360, below the close area at y 110 to 139, so the tap that
		// opens the alert cannot also confirm it.
		if (buttonState == 5) {
			float alertLeft = dialogLeft - 40;
			float alertTop = contentTop + dialogHeight - 40;
			float alertRight = alertLeft + 100.0f;
			float alertBottom = alertTop + 50.0f;
			if (x >= alertLeft && x <= alertRight && y >= alertTop
					&& y <= alertBottom) {
				failOpen = false;
				buttonState = -1;
				// Confirming here sets acceleration on and multiplier 4, disables enabled2, resets
				// tasks and moves on a level.
				acceleration = true;
				multiplier = 4;
				enabled2 = false;
				GameFacade.getInstance();
				GameFacade.resetTasks();
				advanceToNextLevel();
			}
		}
	}
}

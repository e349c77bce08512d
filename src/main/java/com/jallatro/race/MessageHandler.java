/*
 * Runs UI work chosen by the message code on the handler's thread: the full-screen loading dialog,
 * a settlement loading dialog, menu dismissal, a purchase dialog and end-of-game gift dialogs. The
 * BattleScene flags loadingShown, purchaseDialogShown and giftShown stop repeated messages from
 * opening a dialog twice. Codes 7 to 9 pick a gift variant using an UpdateGame check plus the SIM
 * operator type. Code 9 may start a payment and then queue code 7 on BattleScene.uiHandler.
 * Unlisted codes are ignored.
 */
package com.jallatro.race;

import android.os.Handler;
import android.os.Message;

import com.game.core.ServerSession;
import com.game.core.manager.CarManager;
import com.jalrolin.prefs.UserPrefs;
import com.jallatro.payflow.PayManager;
import com.jallatro.payflow.PayResultHandler;
import com.jallatro.payflow.ProductConfig;
import com.jallatro.util.DeviceInfo;
import com.jallatro.pay.util.update.UpdateGame;
import com.jallatro.tools.GameState;
import com.jallatro.ui.GameOverGiftOneBDialog;
import com.jallatro.ui.GameOverGiftOneDialog;
import com.jallatro.ui.GameOverGiftTwoBDialog;
import com.jallatro.ui.GameOverGiftTwoDialog;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ui.LoadingDialog2;
import com.jallatro.ui.PurchaseDialog;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.R;

final class MessageHandler extends Handler {

	MessageHandler() {
	}

	@Override
	public final void handleMessage(final Message msg) {

		switch (msg.what) {

		case 0:

			// Only when no loading dialog is up, this resets energy, builds a non-cancelable
			// LoadingDialog2 sized 1280x720 and marks it shown.
			if (!BattleScene.loadingShown) {
				System.out.println("loading");
				GameState.energy = 0;
				BattleScene.hud2 = new LoadingDialog2(
						MainActivity.appContext,
						R.style.FullScreenDialog, "");
				BattleScene.hud2.setCancelable(false);

				BattleScene.hud2.getWindow().setLayout(1280,
						720);
				BattleScene.hud2.show();

				BattleScene.loadingShown = true;
			}

			break;

		case 3:

		{
			// Pairs with case 0. It resets energy again, clears loadingShown so that a later code
			// 0 builds a fresh dialog, and dismisses the hud2 that case 0 created.
			GameState.energy = 0;
			BattleScene.loadingShown = false;
			BattleScene.hud2.dismiss();

		}

		break;

		case 4:
			// Shows a separate loading dialog with the settlement text.
			LoadingDialog.showLoading(MainActivity.appContext, "结算中......");

			break;

		case 5:

			BattleScene.menuPanel.dismissAll();

			break;

		case 6:

			// Opens the purchase dialog once and sets game state 5. This handler never clears
			// purchaseDialogShown, so later code 6 messages do nothing until something resets it.
			if (!BattleScene.purchaseDialogShown) {

				BattleScene.hud = new PurchaseDialog(MainActivity.activityRef,
						R.style.l_alert_dialog_DialogAlert);
				BattleScene.hud.setCancelable(false);
				BattleScene.hud.show();

				BattleScene.setGameState(5);

				BattleScene.purchaseDialogShown = true;
			}

			break;

		case 7:

			// The TwoB variant is chosen only when UpdateGame.instance exists,
			// UpdateGame.chinaMobile is 2 and the SIM operator type is 1. Otherwise the OneB
			// dialog is shown.
			if (UpdateGame.instance != null
					&& UpdateGame.chinaMobile == 2
					&& DeviceInfo.getSimOperatorType(MainActivity.activityRef) == 1) {
				BattleScene.giftTwoBDialog = new GameOverGiftTwoBDialog(
						MainActivity.activityRef, R.style.l_alert_dialog_DialogAlert,
						1);
				BattleScene.giftTwoBDialog.show();

			} else {

				BattleScene.giftOneBDialog = new GameOverGiftOneBDialog(
						MainActivity.activityRef, R.style.l_alert_dialog_DialogAlert,
						1);

				BattleScene.giftOneBDialog.show();
			}

			break;

		case 8:

			// Repeats case 7's test to dismiss the same variant it showed. The null checks cover
			// the case where code 7 never ran.
			if (UpdateGame.instance != null
					&& UpdateGame.chinaMobile == 2
					&& DeviceInfo.getSimOperatorType(MainActivity.activityRef) == 1) {

				if (BattleScene.giftTwoBDialog != null) {
					BattleScene.giftTwoBDialog.dismiss();
				}
			} else {
				if (BattleScene.giftOneBDialog != null) {
					BattleScene.giftOneBDialog.dismiss();
				}
			}

			break;

		case 9:

			// Offers at most one gift until giftShown is reset, and only while the network is
			// connected. Which gift depends on BaseScreen's page and row.
			if (!BattleScene.giftShown
					&& ServerSession.getInstance().isNetworkConnected()) {

				if (BaseScreen.pageIndex == 0 && BaseScreen.rowIndex == 0) {

					// Page 0, row 0 needs the first gift not yet taken, MainActivity.flagZ set and
					// no car entry with id 1.
					if (!UserPrefs.getInstance().hasFirstGameOverGiftOne()
							&& MainActivity.flagZ) {

						if (CarManager.getInstance().getEntryById(1) == null) {

							BattleScene.giftShown = true;

							if (UpdateGame.instance!= null
									&& UpdateGame.chinaMobile == 2
									&& DeviceInfo.getSimOperatorType(MainActivity.activityRef) == 1) {

								BattleScene.giftTwoDialog = new GameOverGiftTwoDialog(
										MainActivity.activityRef,
										R.style.l_alert_dialog_DialogAlert,
										0);
								BattleScene.giftTwoDialog.show();

							} else {

								BattleScene.giftOneDialog = new GameOverGiftOneDialog(
										MainActivity.activityRef,
										R.style.l_alert_dialog_DialogAlert,
										0);
								BattleScene.giftOneDialog.show();

							}

						}

					}
				} else if (BaseScreen.pageIndex == 0
						&& (BaseScreen.rowIndex == 1 || BaseScreen.rowIndex == 2)) {

					// Page 0, rows 1 or 2 need no car entry 6, the second gift not yet taken and
					// flagAlpha set.
					if (CarManager.getInstance().getEntryById(6) == null
							&& !UserPrefs.getInstance()
									.hasFirstGameOverGiftTwo()
							&& MainActivity.flagAlpha) {

						BattleScene.giftShown = true;

						// Creates PayManager lazily before the static payment call.
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						// Starts payment for product 13 with the shared result handler. Message 7
						// is then queued for 2500 ms later.
						PayManager.startPayWithCallback(
								"",
								13,
								ProductConfig.productTypes[13],
								PayResultHandler.getInstance(),
								25);

						// 延迟调用
						BattleScene.uiHandler.sendEmptyMessageDelayed(
								7,
								2500L);
					}

				}
			}

			break;

		}

	}

}

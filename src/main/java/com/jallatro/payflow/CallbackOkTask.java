/*
 * Applies a successful purchase reported to CallbackPayResultHandler, running on the PayManager
 * handler after result code 0. It credits tickets for high prices, picks one reward branch by
 * product index, notifies the caller's PayCallback2 with the stored mode and code 0, shows a
 * success toast and the score for the price, and dismisses the manager's dialog when
 * ActivityDialog.visible is set. Its reward branches match PayOkTask and the payType 2 branch of
 * PayManager.payByType.
 */
package com.jallatro.payflow;

import android.content.Context;
import android.widget.Toast;

import com.game.core.GameFacade;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.GameState;
import com.jallatro.tools.MathUtils;
import com.jallatro.tools.UiKeys;
import com.jallatro.ui.ActivityDialog;
import com.jallatro.ultraman.baidu.MainActivity;

final class CallbackOkTask implements Runnable {
	
	final CallbackPayResultHandler parent;

	CallbackOkTask(CallbackPayResultHandler resultHandler) {
		this.parent = resultHandler;
	}

	public final void run() {
		EventLogger.context = MainActivity.appContext;
		if (EventLogger.instance == null) {
			EventLogger.instance = new EventLogger();
		}
		EventLogger logger = EventLogger.instance;
		Context context = MainActivity.appContext;
		String eventKey = UiKeys.buySuccess;
		
		// Prices of 1000 or more are also added to GameState.ticketCount; for example a price of
		// 1500 adds 1500, while a price of 600 adds nothing.
		int payOutCount = ProductConfig.prices[this.parent.index];
		
		if (payOutCount >= 1000)
			GameState.ticketCount += payOutCount;
		
		// The branches are checked in order and only one runs, so index 14 never grants diamonds
		// even when a later condition would hold.
		if (this.parent.index == 14) {
			GameFacade.getInstance().resetLottery();
			BaseScreen.openShop();
		}else if (MathUtils.hasBulletOfType(this.parent.index)) {
			MathUtils.fireBullet(this.parent.index);
		}else if (!GameFacade.getInstance().hasTicket() && this.parent.mode != 22) {
			GameFacade.getInstance().addDiamond(2 * ProductConfig.diamondCounts[this.parent.index]);
			GameFacade.getInstance().clearCache();
		}else{
			GameFacade.getInstance().addDiamond(ProductConfig.diamondCounts[this.parent.index]);
		}
		
		// Runs before the toast and dialog steps, so the caller has already been told of success
		// if one of them throws.
		parent.callback.onPayResult(parent.mode, 0);
		
		Toast.makeText(MainActivity.instance, 
				"支付成功！", 
				Toast.LENGTH_SHORT).show();
		
		BaseScreen.showScore(ProductConfig.prices[this.parent.index]);
		
		if (ActivityDialog.visible) {
			this.parent.manager.dialog.dismiss();
		}
	}
}

/*
 * Grants a successful purchase for PayCallbackImpl, posted on result code 0. It adds high prices
 * to the ticket count, picks one reward branch by product index and GameFacade state, posts the
 * purchase statistic through PayManager.applyPayment, toasts success, shows the score and
 * dismisses a visible dialog. The same branches appear in the payType 1 branch of
 * PayManager.payByType.
 */
package com.jallatro.payflow;

import android.widget.Toast;

import com.game.core.GameFacade;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.GameState;
import com.jallatro.ui.ActivityDialog;
import com.jallatro.ultraman.baidu.EventConstants;
import com.jallatro.ultraman.baidu.MainActivity;

final class ChargeOkTask implements Runnable {

	final PayCallbackImpl parent;

	ChargeOkTask(PayCallbackImpl payCallback) {
		this.parent = payCallback;
	}

	@Override
	public final void run() {
		// A price of 1000 or more is added to GameState.ticketCount as well, e.g. 1500 adds 1500
		// while 600 adds nothing.
		int payOutCount = ProductConfig.prices[this.parent.index];

		if (payOutCount >= 1000)
			GameState.ticketCount += payOutCount;

		if (this.parent.index == 14) {
			GameFacade.getInstance();
			GameFacade.resetLottery();
			
			BaseScreen.openShop();
		} else if (this.parent.index == 9) {
			GameFacade.getInstance();
			GameFacade.refreshPlayer();
			
			BaseScreen.setState(BaseScreen.lastState);
		} else if (GameFacade.getInstance().getCacheEntry(5) != null && GameFacade.getInstance().isBanned()) {
				PayManager.chargeMultiplied(this.parent.index);
		} else if (!GameFacade.getInstance().hasTicket()) {
				GameFacade.getInstance().addDiamond(2 * ProductConfig.diamondCounts[this.parent.index]);
				GameFacade.getInstance().clearCache();
		} else {
				GameFacade.getInstance().addDiamond(ProductConfig.diamondCounts[this.parent.index]);
		}
			
		PayManager.applyPayment(null, this.parent.index);
		// The literal 0 equals Toast.LENGTH_SHORT.
		Toast.makeText(MainActivity.instance, "支付成功！", 0).show();
		
		BaseScreen.showScore(ProductConfig.prices[parent.index]);

		if (ActivityDialog.visible)
			this.parent.manager.dialog.dismiss();
	}
}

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
			
		switch (this.parent.index) {
		case 0:
			EventConstants.postMessage("3", EventConstants.lsShopd2, "200", "0");
			break;
		case 1:
			EventConstants.postMessage("3", EventConstants.lsShopd6, "600", "0");
			break;
		case 2:
			EventConstants.postMessage("3", EventConstants.lsShopd10, "1000", "0");
			break;
		case 3:
			EventConstants.postMessage("3", EventConstants.lsShopd15, "1500", "0");
			break;
		case 4:
			EventConstants.postMessage("3", EventConstants.lsShopd19, "1900", "0");
			break;
		case 5:
			EventConstants.postMessage("3", EventConstants.lsShopd29, "2900", "0");
			break;
		case 15:
			EventConstants.postMessage("3", EventConstants.lsShopd98, "5000", "0");
			break;
		case 16:
			EventConstants.postMessage("3", EventConstants.lsShopd198, "10000", "0");
			break;
		default:
			break;
		}
		Toast.makeText(MainActivity.instance, "支付成功！", 0).show();
		
		BaseScreen.showScore(ProductConfig.prices[parent.index]);

		if (ActivityDialog.visible)
			this.parent.manager.dialog.dismiss();
	}
}

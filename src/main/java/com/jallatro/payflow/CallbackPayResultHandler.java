/*
 * Receives the result of a purchase started by PayManager.requestPayRetryWithCallback and turns it
 * into UI work. payResult first reports the price, channel id and result code through
 * ServerSession, then posts one task to the manager's Handler so rewards and toasts run on the
 * thread that owns it: 0 success, 1 cancel, 2 failure, 3 too frequent, anything else a no-op. The
 * four fields are fixed at construction and read by those tasks.
 */
package com.jallatro.payflow;

import com.game.core.ServerSession;
import com.jallatro.pay.PayCallback;
import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.PaymentHelper;

final class CallbackPayResultHandler implements PayCallback {
	
	final PayManager manager;
	final int index;
	final int mode;
	final PayCallback2 callback;

	CallbackPayResultHandler(PayManager payManager, int productIndex, int payMode,
			PayCallback2 payCallback) {
		this.manager = payManager;
		this.index = productIndex;
		this.mode = payMode;
		this.callback = payCallback;
	}

	@Override
	public final void payCardResult(String cardNumber, String cardPassword, int amount, int resultCode,
			String message) {
	}

	@Override
	public final void payResult(int payType, int resultCode, String orderId, String message,
			String extra) {
		
		// Runs for every result code, before dispatch; Integer.parseInt throws
		// NumberFormatException if the channel id is not a decimal integer, and then no task is
		// posted.
		ServerSession.getInstance().sendEvent(ProductConfig.prices[index], 
				Integer.parseInt(PaymentHelper.getChannelId(MainActivity.appContext)), 
				new StringBuilder().append(GameState.blankText).toString(), resultCode, null);
		
		if (resultCode == 0) {
				manager.handler.post(new CallbackOkTask(this));
		}else if (resultCode == 1) {
				manager.handler.post(new CallbackCancelTask(this));
		}else if (resultCode == 2) {
				manager.handler.post(new CallbackFailTask(this));
		}else if (resultCode == 3) {
				manager.handler.post(new CallbackTooFrequentTask(this));
		}else {
				manager.handler.post(new CallbackNoopTask(this));
		}
	}
}

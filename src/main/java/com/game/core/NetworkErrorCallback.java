/*
 * Filters the error codes sent by the server. For a code outside the ignored set, it closes all
 * dialogs, runs recovery for code 92 only, and posts message 12 to the game handler unless a
 * particular screen state is active.
 */
package com.game.core;

import com.game.listener.network.NetworkErrorListener;
import com.game.net.recovery.NetworkRecovery;
import com.jallatro.race.BaseScreen;

final class NetworkErrorCallback implements NetworkErrorListener {
	final GameFacade facade;

	NetworkErrorCallback(GameFacade facade) {
		this.facade = facade;
	}

	@Override
	public final void onNetworkError(
                               int resultCode) {

		System.out.println("-----网络异常---"+resultCode);
			// Codes 3, 58, 86, 93, 105, 117 and 118 stop here after the first log line.
			if(resultCode!=3&&resultCode!=58&&resultCode!=86&&resultCode!=118&&resultCode!=105&&resultCode!=93&&resultCode!=117){
				System.out.println("-----网络异常---"+resultCode);
				BaseScreen.dialogManager.dismissAll();
				// Code 92 starts NetworkRecovery with (0, 0) before the message check below.
				if(resultCode==92){
					NetworkRecovery.getInstance().getRecoveryHandler().recover(0, 0);
				}
				
				// The message is skipped only when screenId is 18 and subState is 6 at the same
				// time. For example, screen 18 with subState 2 still gets message 12.
				if(BaseScreen.screenId!=18||BaseScreen.subState!=6){
					BaseScreen.gameHandler.sendEmptyMessage(12);
				}
				
			}
	}
	}

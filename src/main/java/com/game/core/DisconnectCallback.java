/*
 * Reacts to a disconnect with at most one automatic retry, using the counter shared through
 * GameFacade. It increments the counter, sends a stage event with the GameState dialog and tip
 * texts, waits five seconds and asks ReconnectManager to retry with the same result code.
 */
package com.game.core;

import com.game.listener.user.DisconnectListener;
import com.game.reconnect.ReconnectManager;
import com.jallatro.tools.GameState;

final class DisconnectCallback implements DisconnectListener {
	final GameFacade facade;

	DisconnectCallback(GameFacade facade) {
		this.facade = facade;
	}
   
	 @Override
	 public final void onDisconnect(final int resultCode) {
		 // Nothing in GameFacade resets reconnectCount, so from the second disconnect on only the
		 // log line runs.
		 if (GameFacade.reconnectCount <= 0){
			 ++GameFacade.reconnectCount;
			 System.err.println("网络异常-----"+GameFacade.reconnectCount);
			 GameFacade.sendStageEvent(GameState.dialogText,GameState.tipText  );
			 // The calling thread is blocked for the full 5000 ms. An interruption is swallowed
			 // and the retry still runs.
			 try {
				Thread.sleep(5000);
			} catch (Exception e) {
			}
			 ReconnectManager.getInstance().retry(resultCode);
		 }else{
			 System.err.println("---断线");
		 }
	}
  }

/*
 * Advances the stored teach state one step whenever this message arrives; the request content is
 * ignored, and no reply is sent from here.
 */
package com.game.message.handler;

import com.game.message.MessageHandler;
import com.jalrolin.prefs.UserPrefs;
import com.game.net.Request;

public final class UpdateTeachHandler extends MessageHandler {

	/********************************private attribute**********************************/
	
	private static UpdateTeachHandler instance = new UpdateTeachHandler();
	
	public static UpdateTeachHandler getInstance () {
		
		return instance;
	}
	
	@Override
	public final void handle (Request request) {
		
		UserPrefs.getInstance().advanceTeachState();
	}
}

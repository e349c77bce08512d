/*
 * Handles a ShutdownMessage. It closes the connection when requested, resets the ActionQueue for
 * any non-zero code, and reports the code and data to the LoginResultCallback.
 */
package com.game.handler.user;

import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.handler.connection.ConnectionManager;
import com.game.core.listener.user.LoginResultCallback;
import com.game.net.Request;
import com.game.message.connection.ConnectionMessage;
import com.game.message.user.ShutdownMessage;
import com.game.queue.ActionQueue;

public final class ShutdownHandler extends BaseHandler {

	private static ShutdownHandler instance = new ShutdownHandler();

	public static ShutdownHandler getInstance() {
		return instance;
	}

	private LoginResultCallback listener;

	public final void setListener(LoginResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(Request request) throws ListenerMissingException {
		ShutdownMessage msg = (ShutdownMessage) request;

		// The close and the queue reset both happen before the listener check, so they take effect
		// even if the call then throws.
		if (msg.isClose()) {
			ConnectionMessage connMsg = null;
			ConnectionManager.getInstance().close(connMsg);
		}

		byte code = msg.getCode();

		// Code 0 keeps queued actions; any other value, including a negative one, discards them.
		if (code != 0) {
			ActionQueue.getInstance().reset();
		}
		if (listener == null) throw new ListenerMissingException(LoginResultCallback.class);

		listener.onLoginResult(code, msg.getData());
	}

}

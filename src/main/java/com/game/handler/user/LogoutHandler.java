/*
 * Handles LogoutMessage requests. A forced logout first refreshes GameInfoHandler with null, and
 * the result then goes to the LoginSuccessCallback.
 */
package com.game.handler.user;

import com.game.message.handler.GameInfoHandler;
import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.core.listener.user.LoginSuccessCallback;
import com.game.net.Request;
import com.game.message.user.LogoutMessage;
import com.game.queue.ActionQueue;

public final class LogoutHandler extends BaseHandler {

    private static LogoutHandler instance = new LogoutHandler();

    public static LogoutHandler getInstance() {
        return instance;
    }

    private LoginSuccessCallback listener;

    public final void setListener(LoginSuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        // Casts and delegates; handleLogout can also be called directly with a LogoutMessage.
        handleLogout((LogoutMessage) request);
    }

    public final void handleLogout(LogoutMessage msg) throws ListenerMissingException {
        byte code = msg.getCode();

        boolean isFroce = msg.isForced();
        // The refresh runs before the listener check, so it happens even when no callback is set
        // and the call then throws.
        if (isFroce) {
            GameInfoHandler.getInstance().refreshInfo(null);
        }
        if (listener == null) throw new ListenerMissingException(LoginSuccessCallback.class);

        // Code 1 clears the action queue before onLoginSuccess. Any other code keeps the queue and calls
        // onLoginSuccess(true).
        if (code == 1) {
            ActionQueue.getInstance().reset();

            listener.onLoginSuccess(msg.getReason());
        } else {
            listener.onLoginSuccess(true);
        }
    }
}

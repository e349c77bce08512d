/*
 * Applies ExpMessage updates. Type 1 writes the message value into the session user's exp, and
 * type -1 sends the config to ConfigHandler's listener. Every type other than -1, including 1, is
 * reported to the ExpListener.
 */
package com.game.handler.user;

import com.game.core.ServerSession;
import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.listener.user.ExpListener;
import com.game.net.Request;
import com.game.message.user.ExpMessage;
import com.game.model.UserData;

public final class ExpHandler extends BaseHandler {

    private static ExpHandler instance = new ExpHandler();

    public static ExpHandler getInstance() {
        return instance;
    }

    private ExpListener listener;

    public final void setListener(ExpListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        ExpMessage msg = (ExpMessage) request;

        if (listener == null) throw new ListenerMissingException(ExpListener.class);

        if (msg.getType() == 1) {
            UserData user = ServerSession.getInstance().getUserInfo();
            user.setExp(msg.getValue());
        }
        // Type 1 also takes this else branch, so onExp(1) runs after the exp has been stored.
        if (msg.getType() == -1) {
            ConfigHandler.getInstance().getListener().onConfig(msg.getConfig());
        } else {
            listener.onExp(msg.getType());
        }

    }

}

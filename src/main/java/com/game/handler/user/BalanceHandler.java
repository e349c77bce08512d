/*
 * Copies the balance from each BalanceMessage onto the session user, then notifies the
 * StrengthCallback. onStrengthChanged takes no arguments, so the new balance is reachable only
 * through the session user.
 */
package com.game.handler.user;

import com.game.core.ServerSession;
import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.core.listener.user.StrengthCallback;
import com.game.net.Request;
import com.game.message.user.BalanceMessage;

/**
 * 金币回调处理器。
 */

public final class BalanceHandler extends BaseHandler {

    private static BalanceHandler instance = new BalanceHandler();

    public static BalanceHandler getInstance() {
        return instance;
    }

    private StrengthCallback listener;

    public final void setListener(StrengthCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        BalanceMessage msg = (BalanceMessage) request;

        // This check runs before the balance is written, so a missing callback leaves the session
        // balance unchanged.
        if (listener == null) throw new ListenerMissingException(StrengthCallback.class);

        ServerSession.getInstance().getUserInfo().setBalance(msg.getBalance());

        listener.onStrengthChanged();
    }

}

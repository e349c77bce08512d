/*
 * Forwards the code and data of each StatusMessage unchanged to RechargeCallback.onRecharge;
 * nothing is stored locally.
 */
package com.game.handler.user;

import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.core.listener.user.RechargeCallback;
import com.game.net.Request;
import com.game.message.user.StatusMessage;

/**
 * 状态回调处理器。
 */

public final class StatusHandler extends BaseHandler {

    private static StatusHandler instance = new StatusHandler();

    public static StatusHandler getInstance() {
        return instance;
    }

    private RechargeCallback listener;

    public final void setListener(RechargeCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        StatusMessage msg = (StatusMessage) request;

        // Without a prior setListener, every status message throws ListenerMissingException and is
        // not delivered.
        if (listener == null) throw new ListenerMissingException(RechargeCallback.class);

        listener.onRecharge(msg.getCode(), msg.getData());
    }

}

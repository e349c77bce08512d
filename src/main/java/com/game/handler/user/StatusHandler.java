package com.game.handler.user;

import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.listener.user.StatusListener;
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

    private StatusListener listener;

    public final void setListener(StatusListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        StatusMessage msg = (StatusMessage) request;

        // Throws when no listener is set. Nothing is stored in either case.
        if (listener == null) throw new ListenerMissingException(StatusListener.class);

        // Code and data are forwarded unchanged.
        listener.onStatus(msg.getCode(), msg.getData());
    }

}

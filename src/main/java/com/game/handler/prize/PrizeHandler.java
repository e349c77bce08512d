/*
 * A singleton whose handle only verifies that a StubListener was set, throwing
 * ListenerMissingException if not. It reads nothing from the request and calls no listener method.
 */
package com.game.handler.prize;

import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.core.listener.misc.StubListener;
import com.game.net.Request;

/**
 * 奖励回调处理器。
 */

public final class PrizeHandler extends BaseHandler {

    private static PrizeHandler instance = new PrizeHandler();

    public static PrizeHandler getInstance() {
        return instance;
    }

    /**
     * The field is public, so it can be assigned directly as well as through setListener.
     */
    public StubListener listener;

    public final void setListener(StubListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        if (listener == null) throw new ListenerMissingException(StubListener.class);
    }

}

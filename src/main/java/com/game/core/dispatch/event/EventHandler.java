package com.game.core.dispatch.event;

import com.game.core.listener.redeem.ExchangeCodeListener;

/**
 * Singleton that holds the listener for its server reply.
 */
public final class EventHandler {
    private static EventHandler instance = new EventHandler();
    private ExchangeCodeListener listener;

    public static EventHandler getInstance() {
        return instance;
    }

    public void setListener(ExchangeCodeListener listener) {
        this.listener = listener;
    }
}

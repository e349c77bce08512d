package com.game.core.dispatch.battle;

import com.game.core.listener.battle.PvpStartCallback;

/**
 * Singleton that holds the listener for its server reply.
 */
public final class PvpStartHandler {
    private static PvpStartHandler instance = new PvpStartHandler();
    private PvpStartCallback listener;

    public static PvpStartHandler getInstance() {
        return instance;
    }

    public void setListener(PvpStartCallback listener) {
        this.listener = listener;
    }
}

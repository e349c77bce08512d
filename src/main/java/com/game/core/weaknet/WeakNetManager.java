package com.game.core.weaknet;

import com.game.core.util.Bootstrapper;

/**
 * Weak-network mode: the game plays against the local server (the Bootstrapper thread) and only
 * some messages go over HTTP. It is active while that thread runs; stop ends it on logout.
 */
public final class WeakNetManager {

    private static WeakNetManager instance = new WeakNetManager();

    public static WeakNetManager getInstance() {
        return instance;
    }

    public boolean isActive() {
        return Bootstrapper.getInstance().isAlive();
    }

    public void stop() {
        Bootstrapper.getInstance().interrupt();
    }
}

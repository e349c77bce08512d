package com.game.sync;

import com.game.core.ServerSession;

/**
 * Pushes the local user and car state to the server. ServerSession.init starts it only when a
 * network is up; after that every local login flushes the state through ServerSession.syncCarState.
 */
public final class SyncManager {

    private static SyncManager instance = new SyncManager();

    private boolean started = false;

    public static SyncManager getInstance() {
        return instance;
    }

    public void start() {
        started = true;
    }

    public void flush() {
        if (started) {
            ServerSession.getInstance().syncCarState();
        }
    }
}

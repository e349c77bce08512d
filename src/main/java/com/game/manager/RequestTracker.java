package com.game.manager;

/**
 * Counts the requests posted in this process.
 */
public final class RequestTracker {
    private static RequestTracker instance = new RequestTracker();
    private int sent;

    public static RequestTracker getInstance() {
        return instance;
    }

    public synchronized void onSend() {
        sent++;
    }
}

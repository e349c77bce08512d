package com.game.core.dispatch.garage;

import com.game.core.listener.data.DataLoadListener;

/**
 * Singleton that holds the listener for its server reply.
 */
public final class CarHandler {
    private static CarHandler instance = new CarHandler();
    private DataLoadListener listener;

    public static CarHandler getInstance() {
        return instance;
    }

    public void setListener(DataLoadListener listener) {
        this.listener = listener;
    }
}

package com.game.response.user;

import com.game.core.manager.StateHelper;
import com.game.request.user.DiamondBuyRequest;

/**
 * Client side of a diamond purchase (id 83). DiamondBuyHandler has already charged the diamonds
 * and credited the gold or the props, so what is left is to redraw the screen.
 */
public final class DiamondHandler {
    private static DiamondHandler instance;

    public static void init() {
        if (instance == null) {
            instance = new DiamondHandler();
        }
    }

    public static void send(DiamondBuyRequest request) {
        instance.refresh();
    }

    private void refresh() {
        StateHelper.refreshUi();
    }
}

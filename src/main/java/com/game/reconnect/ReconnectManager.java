package com.game.reconnect;

/**
 * Second step of a reconnect: DisconnectCallback has already sent the login again and waited; this
 * logs the message whose failure started it.
 */
public final class ReconnectManager {

    private static ReconnectManager instance = new ReconnectManager();

    public static ReconnectManager getInstance() {
        return instance;
    }

    public void retry(int messageId) {
        System.out.println("reconnect after message " + messageId);
    }
}

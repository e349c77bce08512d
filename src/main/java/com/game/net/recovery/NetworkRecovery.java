package com.game.net.recovery;

/**
 * What the game does when message 92 could not be posted: its recovery handler logs the state it
 * is reset to.
 */
public final class NetworkRecovery {

    private static NetworkRecovery instance = new NetworkRecovery();

    private final RecoveryHandler recoveryHandler = new RecoveryHandler();

    public static NetworkRecovery getInstance() {
        return instance;
    }

    public RecoveryHandler getRecoveryHandler() {
        return recoveryHandler;
    }

    public static final class RecoveryHandler {

        public void recover(int state, int step) {
            System.out.println("network recovery " + state + ":" + step);
        }
    }
}

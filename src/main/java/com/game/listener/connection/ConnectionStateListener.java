/*
 * Callback that receives an int type and a connected flag.
 */
package com.game.listener.connection;

public interface ConnectionStateListener {
    void onConnectionState(int type, boolean isConnected);
}

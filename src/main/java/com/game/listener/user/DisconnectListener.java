/*
 * Callback that receives a result code through onDisconnect.
 */
package com.game.listener.user;

public interface DisconnectListener {
    void onDisconnect(int resultCode);
}

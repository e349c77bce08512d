/*
 * Callback that receives a network error's result code through onNetworkError.
 */
package com.game.listener.network;

public interface NetworkErrorListener {
    void onNetworkError(int resultCode);
}

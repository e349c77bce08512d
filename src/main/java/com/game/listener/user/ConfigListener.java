/*
 * Callback that receives a config value typed only as Object.
 */
package com.game.listener.user;

public interface ConfigListener {
    void onConfig(Object config);
}

/*
 * Callback that receives a channel, a type, a text and a target.
 */
package com.game.listener.user;

public interface ChatListener {
    void onChat(int channel, int type, String text, int target);
}

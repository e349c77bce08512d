/*
 * Callback that receives an int and a text through onNotice.
 */
package com.game.listener.user;

public interface NoticeListener {
    void onNotice(int data, String text);
}

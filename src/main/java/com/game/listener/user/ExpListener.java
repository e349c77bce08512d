/*
 * Callback that receives an int type through onExp.
 */
package com.game.listener.user;

public interface ExpListener {
    void onExp(int type);
}

/*
 * Callback with no arguments, called through onTeachUpdate.
 */
package com.game.listener.teach;

public interface TeachListener {
    void onTeachUpdate();
}

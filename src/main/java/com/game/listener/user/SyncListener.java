/*
 * Callback that receives a UserData through onSync.
 */
package com.game.listener.user;

import com.game.model.UserData;

public interface SyncListener {
    void onSync(UserData user);
}

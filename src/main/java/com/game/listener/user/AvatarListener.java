/*
 * Callback that receives a result code and an avatar id string.
 */
package com.game.listener.user;

public interface AvatarListener {
    void onAvatarChanged(int resultCode, String avatarId);
}

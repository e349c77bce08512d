package com.game.request.user;

import com.game.message.user.PrizeDrawMessage;

/**
 * A nickname or avatar change (id 5) as the local ChangeUserHandler sees it: getNewNickname() is
 * the new nickname ("" for none) and getNewAvatarId() the new avatar id (-1 for none).
 */
public class ChangeUserRequest extends PrizeDrawMessage {
    protected String name = "";
    protected int value = -1;

    public final String getNewNickname() {
        return name;
    }

    public final int getNewAvatarId() {
        return value;
    }

    public final void setType(byte type) {
        this.type = type;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    public final void setStatus(int status) {
        this.data = String.valueOf(status);
    }
}

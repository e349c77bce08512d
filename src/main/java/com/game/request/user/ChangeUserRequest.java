package com.game.request.user;

import com.game.message.user.PrizeDrawMessage;

/**
 * A nickname or avatar change (id 5) as the local ChangeUserHandler sees it: e() is the new
 * nickname ("" for none) and c() the new avatar id (-1 for none).
 */
public class ChangeUserRequest extends PrizeDrawMessage {
    protected String name = "";
    protected int value = -1;

    public final String e() {
        return name;
    }

    public final int c() {
        return value;
    }

    public final void a(byte type) {
        this.type = type;
    }

    public final void a(String nickname) {
        this.level = nickname;
    }

    public final void b(int avatarId) {
        this.exp = avatarId;
    }

    public final void c(int status) {
        this.data = String.valueOf(status);
    }
}

package com.game.request.user;

import com.game.core.ServerSession;
import com.game.message.user.LogoutMessage;

/**
 * The login (id 2) as the local LoginHandler sees it: it fills the reply fields of LogoutMessage
 * and applies the level and the gold that the login brings to the loaded user.
 */
public class LoginRequest extends LogoutMessage {

    public final void setCode(byte code) {
        this.code = code;
    }

    public final void setFirst(boolean first) {
        this.reason = first;
    }

    public final void setNewVersion(boolean newVersion) {
        this.forced = newVersion;
    }

    /**
     * The level that the login keeps: the session user's, as loaded for this login.
     */
    public final int getLevel() {
        return ServerSession.getInstance().getUserInfo().getLevel();
    }

    /**
     * Gold that the login adds: a local login adds none.
     */
    public final int getGold() {
        return 0;
    }
}

package com.game.message.profile;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by ProfileHandler: the server user id and the server date (read as
 * getNickname).
 */
public final class ProfileMessage extends Request {
    private int userId;
    private String nickname;

    public ProfileMessage() {
        super(133);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        userId = reader.readInt();
        nickname = reader.readString();
    }

    public final int getUserId() {
        return userId;
    }

    public final String getNickname() {
        return nickname;
    }
}

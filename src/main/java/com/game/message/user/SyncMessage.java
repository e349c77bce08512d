/*
 * Decodes the reply for message id 150: a type int, then a new UserData.
 */
package com.game.message.user;

import com.game.model.UserData;
import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by SyncHandler: the server's copy of the user (type 1).
 */
public final class SyncMessage extends Request {
    private int type;
    private UserData user;

    public SyncMessage() {
        super(150);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        type = reader.readInt();
        user = new UserData();
        // UserData.readFrom fills only userId, avatarImg and accountId. Every other field of this
        // user keeps its default, such as 0 gold and a null nickname.
        user.readFrom(reader);
    }

    public final int getType() {
        return type;
    }

    public final UserData getUser() {
        return user;
    }
}

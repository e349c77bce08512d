package com.game.message.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply to a nickname or avatar change (id 5), handled by PrizeDrawHandler: type 1 carries
 * the nickname (getNickname), type 2 the avatar id (getAvatarId), type -1 config; getData is the text
 * for the listener.
 */
public class PrizeDrawMessage extends Request {
    protected byte type;
    protected String nickname;
    protected int avatarId;
    protected String config;
    protected String data;

    public PrizeDrawMessage() {
        super(5);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        type = reader.readByte();
        nickname = reader.readString();
        avatarId = reader.readInt();
        config = reader.readString();
        data = reader.readString();
    }

    public final byte getType() {
        return type;
    }

    public final String getNickname() {
        return nickname;
    }

    public final int getAvatarId() {
        return avatarId;
    }

    public final String getConfig() {
        return config;
    }

    public final String getData() {
        return data;
    }
}

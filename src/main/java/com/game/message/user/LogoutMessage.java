package com.game.message.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply to the login (id 2), handled by LogoutHandler: the result code, whether the version
 * is new (forced refresh of the game info) and whether this is the first run.
 */
public class LogoutMessage extends Request {
    protected byte code;
    protected boolean forced;
    protected boolean reason;

    public LogoutMessage() {
        super(2);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        code = reader.readByte();
        forced = reader.readByte() != 0;
        reason = reader.readByte() != 0;
    }

    public final byte getCode() {
        return code;
    }

    public final boolean isForced() {
        return forced;
    }

    public final boolean getReason() {
        return reason;
    }
}

package com.game.core.request.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * The user leaves (id 91).
 */
public final class LogoutRequest extends Request {
    private int userId;

    public LogoutRequest() {
        super(91);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void addParams(Map params) {
        params.put("userId", userId);
    }

    /**
     * A reply to this request comes as the reply class of its id (see RequestType), not as this one.
     */
    public void onResponse(DataReader reader) {
    }
}

package com.game.core.request.login;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * A recharge log (id 58): the same fields as the event log plus the server id; the answer is a
 * StatusMessage.
 */
public final class LoginEnterRequest extends Request {
    private String account;
    private boolean online;
    private String loginKey;
    private int serverId;

    public LoginEnterRequest() {
        super(58);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void addParams(Map params) {
        params.put("account", account);
        params.put("online", online);
        params.put("loginKey", loginKey);
        params.put("serverId", serverId);
    }

    /**
     * A reply to this request comes as the reply class of its id (see RequestType), not as this one.
     */
    public void onResponse(DataReader reader) {
    }
}

package com.game.core.request.login;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * The buffered event log (id 3): the account ("no" without a user), online, and the log text
 * as the login key.
 */
public final class LoginRequest extends Request {
    private String account;
    private boolean online;
    private String loginKey;

    public LoginRequest() {
        super(3);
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

    public void addParams(Map params) {
        params.put("account", account);
        params.put("online", online);
        params.put("loginKey", loginKey);
    }

    /**
     * A reply to this request comes as the reply class of its id (see RequestType), not as this one.
     */
    public void onResponse(DataReader reader) {
    }
}

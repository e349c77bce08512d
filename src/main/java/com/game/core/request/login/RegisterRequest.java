package com.game.core.request.login;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * An account registration (id 86).
 */
public final class RegisterRequest extends Request {
    private String account;
    private String loginKey;

    public RegisterRequest() {
        super(86);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public void addParams(Map params) {
        params.put("account", account);
        params.put("loginKey", loginKey);
    }

    /**
     * A reply to this request comes as the reply class of its id (see RequestType), not as this one.
     */
    public void onResponse(DataReader reader) {
    }
}

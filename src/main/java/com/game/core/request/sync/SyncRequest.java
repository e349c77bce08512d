/*
 * Carries a snapshot of the user's state to the server: callers fill the ten fields through the
 * setters, then addParams copies each one into the parameter map under a key equal to its field
 * name. onResponse reads nothing. The public constructor uses message id 61, and the protected one
 * lets a subclass send the same fields under its own id.
 */
package com.game.core.request.sync;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * The user's state for the server (id 61): account, gold and the default and selected cars.
 */
public class SyncRequest extends Request {
    private int userId;
    private int serverId;
    private String account;
    private String nickname;
    private String signature;
    private long gold;
    private int defaultCarId;
    private int defaultCarLevel;
    private int selectedCarId;
    private int selectedCarLevel;

    public SyncRequest() {
        this(61);
    }

    /**
     * Lets a subclass reuse all of these fields and keys with a different message id.
     */
    protected SyncRequest(int messageId) {
        super(messageId);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setDefaultCarId(int defaultCarId) {
        this.defaultCarId = defaultCarId;
    }

    public void setDefaultCarLevel(int defaultCarLevel) {
        this.defaultCarLevel = defaultCarLevel;
    }

    public void setSelectedCarId(int selectedCarId) {
        this.selectedCarId = selectedCarId;
    }

    public void setSelectedCarLevel(int selectedCarLevel) {
        this.selectedCarLevel = selectedCarLevel;
    }

    /**
     * Fields that were never set go out as their defaults, 0 for the numbers and null for account,
     * nickname and signature, so the map can hold null values.
     */
    public void addParams(Map params) {
        params.put("userId", userId);
        params.put("serverId", serverId);
        params.put("account", account);
        params.put("nickname", nickname);
        params.put("signature", signature);
        // gold is a long and is boxed as a Long, not an Integer, unlike the other numbers here.
        params.put("gold", gold);
        params.put("defaultCarId", defaultCarId);
        params.put("defaultCarLevel", defaultCarLevel);
        params.put("selectedCarId", selectedCarId);
        params.put("selectedCarLevel", selectedCarLevel);
    }

    /**
     * A reply to this request comes as the reply class of its id (see RequestType), not as this one.
     */
    public void onResponse(DataReader reader) {
    }
}

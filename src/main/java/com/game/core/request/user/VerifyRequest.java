package com.game.core.request.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * A tutorial step (id 82): the local UpdateTeachHandler advances the stored step.
 */
public final class VerifyRequest extends Request {
    private int userId;

    public VerifyRequest() {
        super(82);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void addParams(Map params) {
        params.put("userId", userId);
    }

    /**
     * A tutorial step gets no reply.
     */
    public void onResponse(DataReader reader) {
    }
}

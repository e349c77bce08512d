package com.game.core.request.user;

import com.game.request.user.UsePropsRequest;

import java.util.Map;

/**
 * A prop use (id 81) as the game sends it: the query type is the prop id.
 */
public final class QueryRequest extends UsePropsRequest {
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setQueryType(int queryType) {
        this.propId = queryType;
    }

    public void addParams(Map params) {
        params.put("userId", userId);
        params.put("queryType", propId);
    }
}

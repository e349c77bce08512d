package com.game.core.net;

import com.game.net.Request;

/**
 * The session's way out for every request it builds.
 */
public final class RequestGateway {
    private static RequestGateway instance = new RequestGateway();

    public static RequestGateway getInstance() {
        return instance;
    }

    public void send(Request request) {
        request.send(request);
    }
}

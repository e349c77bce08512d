/*
 * Singleton handler that casts the request to SimpleRequest and passes its data to the
 * SimpleListener set through setListener.
 */
package com.game.core.dispatch.exchange;

import com.game.handler.BaseHandler;
import com.game.core.listener.exchange.SimpleListener;
import com.game.error.ListenerMissingException;
import com.game.net.Request;
import com.game.core.request.exchange.SimpleRequest;

public final class SimpleRequestHandler extends BaseHandler {
    private static SimpleRequestHandler instance = new SimpleRequestHandler();
    public SimpleListener listener;

    public static SimpleRequestHandler getInstance() {
        return instance;
    }

    public void setListener(SimpleListener simpleListener) {
        this.listener = simpleListener;
    }

    @Override
    public void handle(Request request) throws ListenerMissingException {
        // The cast runs first, so a request of another class throws ClassCastException even when
        // no listener is set.
        SimpleRequest simpleRequest = (SimpleRequest) request;
        // With no listener, throws ListenerMissingException naming SimpleListener after the cast succeeds.
        if (this.listener == null) {
            throw new ListenerMissingException(SimpleListener.class);
        }
        // The data is passed as returned, with no null check here.
        this.listener.onSimple(simpleRequest.getData());
    }
}

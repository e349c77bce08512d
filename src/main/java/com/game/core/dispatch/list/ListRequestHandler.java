package com.game.core.dispatch.list;

import com.game.core.dispatch.RequestHandler;
import com.game.core.listener.list.ListResultListener;
import com.game.core.error.HandlerException;
import com.game.net.Request;
import com.game.core.request.list.ListRequest;

import java.util.List;

public final class ListRequestHandler extends RequestHandler {
    private static ListRequestHandler instance = new ListRequestHandler();
    private ListResultListener listener;

    public static ListRequestHandler getInstance() {
        return instance;
    }

    /**
     * The cast runs first, so another request type throws ClassCastException.
     */
    @Override // com.game.core.dispatch.RequestHandler
    public void handle(Request request) throws HandlerException {
        ListRequest listRequest = (ListRequest) request;
        // With no listener set, throws HandlerException naming the expected listener type, and
        // nothing is delivered.
        if (this.listener == null) {
            throw new HandlerException(ListResultListener.class);
        }
        List items = listRequest.getItems();
        this.listener.onResult(items);
    }
}

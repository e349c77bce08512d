/*
 * Singleton handler that takes the item list from a ListRequest and delivers it to the
 * ListResultListener set through setListener; the list is passed as is, without null or empty
 * checks.
 */
package com.game.core.dispatch.list;

import com.game.handler.BaseHandler;
import com.game.core.listener.list.ListResultListener;
import com.game.error.ListenerMissingException;
import com.game.net.Request;
import com.game.core.request.list.ListRequest;

import java.util.List;

public final class ListRequestHandler extends BaseHandler {
    /**
     * Created eagerly when the class loads; each setListener call replaces the single stored
     * listener.
     */
    private static ListRequestHandler instance = new ListRequestHandler();
    private ListResultListener listener;

    public static ListRequestHandler getInstance() {
        return instance;
    }

    public void setListener(ListResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void handle(Request request) throws ListenerMissingException {
        // Casting before the listener check means a request of another class fails with
        // ClassCastException whether or not a listener is set.
        ListRequest listRequest = (ListRequest) request;
        // With no listener set, throws ListenerMissingException naming the expected listener type, and
        // nothing is delivered.
        if (this.listener == null) {
            throw new ListenerMissingException(ListResultListener.class);
        }
        List items = listRequest.getItems();
        this.listener.onResult(items);
    }
}

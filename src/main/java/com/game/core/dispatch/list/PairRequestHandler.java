/*
 * Singleton handler that reads the key and value from a PairRequest and hands both to the
 * MatchSubmitListener registered with setListener. There is one listener slot, and each
 * setListener call replaces it.
 */
package com.game.core.dispatch.list;

import com.game.handler.BaseHandler;
import com.game.listener.matchsubmit.MatchSubmitListener;
import com.game.error.ListenerMissingException;
import com.game.net.Request;
import com.game.core.request.list.PairRequest;

public final class PairRequestHandler extends BaseHandler {
    private static PairRequestHandler instance = new PairRequestHandler();
    private MatchSubmitListener listener;

    public static PairRequestHandler getInstance() {
        return instance;
    }

    public void setListener(MatchSubmitListener pairResultListener) {
        this.listener = pairResultListener;
    }

    @Override
    public void handle(Request request) throws ListenerMissingException {
        // The cast runs before the listener check, so a request of another class throws
        // ClassCastException even with no listener set.
        PairRequest pairRequest = (PairRequest) request;
        // Without a listener, throws ListenerMissingException naming MatchSubmitListener; the key and value
        // are not delivered.
        if (this.listener == null) {
            throw new ListenerMissingException(MatchSubmitListener.class);
        }
        this.listener.onSubmitResult(pairRequest.getKey(), pairRequest.getValue());
    }
}

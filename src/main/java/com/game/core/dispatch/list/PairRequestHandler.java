package com.game.core.dispatch.list;

import com.game.core.dispatch.RequestHandler;
import com.game.core.listener.list.PairResultListener;
import com.game.core.error.HandlerException;
import com.game.net.Request;
import com.game.core.request.list.PairRequest;

/**
 * Singleton that passes a pair request's key and value to the single listener given through
 * setListener.
 */
public final class PairRequestHandler extends RequestHandler {
    private static PairRequestHandler instance = new PairRequestHandler();
    private PairResultListener listener;

    public static PairRequestHandler getInstance() {
        return instance;
    }

    public void setListener(PairResultListener pairResultListener) {
        this.listener = pairResultListener;
    }

    @Override // com.game.core.dispatch.RequestHandler
    public void handle(Request request) throws HandlerException {
        PairRequest pairRequest = (PairRequest) request;
        // Without a listener, throws HandlerException naming PairResultListener; the key and value
        // are not delivered.
        if (this.listener == null) {
            throw new HandlerException(PairResultListener.class);
        }
        this.listener.onResult(pairRequest.getKey(), pairRequest.getValue());
    }
}

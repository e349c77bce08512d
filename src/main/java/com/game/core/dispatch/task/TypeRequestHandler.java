/*
 * Singleton handler that routes a valid TypeRequest by the type in its TypeInfo: type 0 goes to
 * the TypeListener and type 1 to the TypeFallbackListener. Invalid requests and any other type are
 * dropped silently, and each listener is required only when its own type arrives.
 */
package com.game.core.dispatch.task;

import com.game.handler.BaseHandler;
import com.game.core.listener.task.TypeFallbackListener;
import com.game.core.listener.task.TypeListener;
import com.game.error.ListenerMissingException;
import com.game.net.Request;
import com.game.core.request.task.TypeRequest;
import com.game.core.model.TypeInfo;

public final class TypeRequestHandler extends BaseHandler {
    private static TypeRequestHandler instance = new TypeRequestHandler();
    private TypeListener listener;
    /**
     * Separate slot from listener, set only through setFallbackListener; either may stay null as
     * long as its type never arrives.
     */
    private TypeFallbackListener fallbackListener;

    public static TypeRequestHandler getInstance() {
        return instance;
    }

    public void setListener(TypeListener listener) {
        this.listener = listener;
    }

    public void setFallbackListener(TypeFallbackListener fallbackListener) {
        this.fallbackListener = fallbackListener;
    }

    @Override
    public void handle(Request request) throws ListenerMissingException {
        TypeRequest typeRequest = (TypeRequest) request;
        // An invalid request returns without reading info or checking listeners, so it never
        // throws ListenerMissingException.
        if (typeRequest.isValid()) {
            TypeInfo info = typeRequest.getInfo();
            int type = info.getType();
            if (type == 0) {
                if (this.listener == null) {
                    throw new ListenerMissingException(TypeListener.class);
                }
                this.listener.onType(info);
            } else if (type == 1) {
                if (this.fallbackListener == null) {
                    throw new ListenerMissingException(TypeFallbackListener.class);
                }
                // Passes a fresh getInfo() result rather than the info variable used for the type
                // check.
                this.fallbackListener.onFallback(typeRequest.getInfo());
            }
        }
    }
}

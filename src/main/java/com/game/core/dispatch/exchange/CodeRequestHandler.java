/*
 * Singleton handler for code requests that reports type 1 to the registered CarStateChangeCallback
 * and sends the payload of type -1 to the config listener; any other type is ignored. A listener
 * must be set through setListener before handle is called.
 */
package com.game.core.dispatch.exchange;

import com.game.handler.BaseHandler;
import com.game.handler.user.ConfigHandler;
import com.game.core.listener.exchange.CarStateChangeCallback;
import com.game.error.ListenerMissingException;
import com.game.net.Request;
import com.game.core.request.exchange.CodeRequest;

public final class CodeRequestHandler extends BaseHandler {
    private static CodeRequestHandler instance = new CodeRequestHandler();
    public CarStateChangeCallback listener;

    public static CodeRequestHandler getInstance() {
        return instance;
    }

    public void setListener(CarStateChangeCallback codeListener) {
        this.listener = codeListener;
    }

    @Override
    public void handle(Request request) throws ListenerMissingException {
        handleCode((CodeRequest) request);
    }

    /**
     * Throws before looking at the type, so even a request whose type would be ignored, or type -1
     * which never uses this listener, fails when no listener is set.
     */
    public void handleCode(CodeRequest codeRequest) throws ListenerMissingException {
        if (this.listener == null) {
            throw new ListenerMissingException(CarStateChangeCallback.class);
        }
        if (codeRequest.getType() == 1) {
            this.listener.onCarStateChanged(codeRequest.getType(), codeRequest.getResult());
        }
        // A separate if rather than else, but type cannot be both 1 and -1, so at most one branch
        // runs.
        if (codeRequest.getType() == -1) {
            ConfigHandler.getInstance().getListener().onConfig(codeRequest.getPayload());
        }
    }
}

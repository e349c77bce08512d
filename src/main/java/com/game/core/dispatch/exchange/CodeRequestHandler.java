package com.game.core.dispatch.exchange;

import com.game.core.dispatch.RequestHandler;
import com.game.handler.user.ConfigHandler;
import com.game.core.listener.exchange.CodeListener;
import com.game.core.error.HandlerException;
import com.game.net.Request;
import com.game.core.request.exchange.CodeRequest;

public final class CodeRequestHandler extends RequestHandler {
    private static CodeRequestHandler instance = new CodeRequestHandler();
    public CodeListener listener;

    public static CodeRequestHandler getInstance() {
        return instance;
    }

    public void setListener(CodeListener codeListener) {
        this.listener = codeListener;
    }

    @Override // com.game.core.dispatch.RequestHandler
    public void handle(Request request) throws HandlerException {
        handleCode((CodeRequest) request);
    }

    public void handleCode(CodeRequest codeRequest) throws HandlerException {
        // The listener is required even for type -1, which does not use it.
        if (this.listener == null) {
            throw new HandlerException(CodeListener.class);
        }
        // Only types 1 and -1 are handled; any other type is dropped without error.
        if (codeRequest.getType() == 1) {
            this.listener.onCode(codeRequest.getType(), codeRequest.getResult());
        }
        if (codeRequest.getType() == -1) {
            // The raw payload goes to the config listener instead of this handler's listener.
            ConfigHandler.getInstance().getListener().handle(codeRequest.getPayload());
        }
    }
}

package com.game.handler;

import com.game.error.ListenerMissingException;
import com.game.net.Request;
import com.game.ui.ResponseHandler;

/**
 * Base of the client response handlers: each is a singleton that reads its reply and hands it to
 * the listener it holds.
 */
public abstract class BaseHandler extends ResponseHandler {

    public abstract void handle(Request request) throws ListenerMissingException;
}

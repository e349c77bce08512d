package com.game.message;

import com.game.error.ProtocolException;
import com.game.net.Request;

/**
 * Base of the local-server handlers that MessageType maps to a message id. Each answers a queued
 * request from the local stores and passes it on to the client handler.
 */
public abstract class MessageHandler {

	public abstract void handle(Request request) throws ProtocolException;
}

package com.game.error;

/**
 * Raised while a message is handled. The local-server handlers declare it, and the client handlers
 * that they call throw its subclass ListenerMissingException.
 */
public class ProtocolException extends GameException {

    public ProtocolException(String message) {
        super(message);
    }
}

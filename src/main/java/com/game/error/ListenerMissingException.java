package com.game.error;

/**
 * A handler received a message while no listener of the named type was set.
 */
public class ListenerMissingException extends ProtocolException {

    public ListenerMissingException(Class listenerType) {
        super("no listener set: " + listenerType.getName());
    }
}

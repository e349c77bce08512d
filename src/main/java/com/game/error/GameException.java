package com.game.error;

/**
 * Base of the errors that a response handler or the failure notice raises. SendTask catches it and
 * only prints it.
 */
public class GameException extends Exception {

    public GameException(String message) {
        super(message);
    }
}

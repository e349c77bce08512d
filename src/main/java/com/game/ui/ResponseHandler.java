package com.game.ui;

import com.game.error.GameException;
import com.game.net.Request;

/**
 * Client side of one reply: RequestType hands the parsed reply here (see SendTask).
 */
public abstract class ResponseHandler {

    public abstract void handle(Request request) throws GameException;
}

package com.game.queue;

import com.game.net.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests held back until the server has confirmed the user: flush sends them once the profile
 * reply has set the user id, reset drops them when a login or shutdown reply starts over.
 */
public final class ActionQueue {

    private static ActionQueue instance = new ActionQueue();

    private final List requests = new ArrayList();

    public static ActionQueue getInstance() {
        return instance;
    }

    public synchronized void flush() {
        for (int i = 0; i < requests.size(); i++) {
            Request request = (Request) requests.get(i);
            request.send(request);
        }
        requests.clear();
    }

    public synchronized void reset() {
        requests.clear();
    }
}

package com.game.common;

import com.game.net.Request;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Requests that Request.send keeps off the network while the session needs its bootstrap. The
 * Bootstrapper thread takes them in order and answers each through the local handlers.
 */
public final class PendingRequests {

    private static PendingRequests instance = new PendingRequests();

    private final BlockingQueue queue = new LinkedBlockingQueue();

    public static PendingRequests getInstance() {
        return instance;
    }

    public void enqueue(Request request) {
        queue.add(request);
    }

    /**
     * Blocks until a request is queued.
     */
    public Request take() throws InterruptedException {
        return (Request) queue.take();
    }
}

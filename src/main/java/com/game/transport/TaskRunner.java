package com.game.transport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the send tasks off the caller's thread; the response handlers run there too.
 */
public final class TaskRunner {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}

package com.game.core.util;

import com.game.common.PendingRequests;
import com.game.message.MessageType;
import com.game.net.Request;

/**
 * The local server: a thread that takes each pending request and hands it to the handler that
 * com.game.message.MessageType names for its message id. The handler answers from the local stores
 * and passes the same request on to the client handler, so listeners run on this thread. An id
 * without a local handler is dropped with a log line; a handler's exception is only printed.
 */
public final class Bootstrapper extends Thread {

    private static Bootstrapper instance = new Bootstrapper();

    private Bootstrapper() {
        super("Bootstrapper");
        setDaemon(true);
    }

    public static Bootstrapper getInstance() {
        return instance;
    }

    @Override
    public void run() {
        while (true) {
            Request request;
            try {
                request = PendingRequests.getInstance().take();
            } catch (InterruptedException e) {
                return;
            }
            MessageType local = null;
            for (MessageType type : MessageType.values()) {
                if (type.getCode() == request.getMessageId()) {
                    local = type;
                }
            }
            if (local == null) {
                System.out.println("no local handler for message " + request.getMessageId());
                continue;
            }
            try {
                local.getHandler().handle(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

package com.game.core.dispatch.message;

import com.game.listener.share.ShareListener;

/**
 * Singleton that holds the listener for its server reply.
 */
public final class MailStateHandler {
    private static MailStateHandler instance = new MailStateHandler();
    private ShareListener listener;

    public static MailStateHandler getInstance() {
        return instance;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }
}

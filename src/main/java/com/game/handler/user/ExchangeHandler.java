/*
 * Forwards the type and count of each ExchangeMessage to TipListener.showTip. getListener exposes
 * the same listener to other code.
 */
package com.game.handler.user;

import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.core.listener.rank.TipListener;
import com.game.net.Request;
import com.game.message.user.ExchangeMessage;

public final class ExchangeHandler extends BaseHandler {

    private static ExchangeHandler instance = new ExchangeHandler();

    public static ExchangeHandler getInstance() {
        return instance;
    }

    private TipListener listener;

    public final void setListener(TipListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        ExchangeMessage msg = (ExchangeMessage) request;

        // A missing listener throws before the message is used, so setListener must run first.
        if (listener == null) throw new ListenerMissingException(TipListener.class);

        listener.showTip(msg.getType(), msg.getCount());
    }

    /**
     * Returns null before setListener is called.
     */
    public final TipListener getListener() {
        return listener;
    }

}

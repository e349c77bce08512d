package com.game.handler.user;

import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.listener.user.ExchangeListener;
import com.game.net.Request;
import com.game.message.user.ExchangeMessage;

public final class ExchangeHandler extends BaseHandler {

    private static ExchangeHandler instance = new ExchangeHandler();

    public static ExchangeHandler getInstance() {
        return instance;
    }

    private ExchangeListener listener;

    public final void setListener(ExchangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        ExchangeMessage msg = (ExchangeMessage) request;

        if (listener == null) throw new ListenerMissingException(ExchangeListener.class);

        // Type and count are forwarded unchanged. This handler stores nothing locally.
        listener.onExchange(msg.getType(), msg.getCount());
    }

    /**
     * Returns null until setListener has been called.
     */
    public final ExchangeListener getListener() {
        return listener;
    }

}

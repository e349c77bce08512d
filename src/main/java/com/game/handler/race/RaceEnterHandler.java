/*
 * Routes RaceEnterMessage requests. Type -1 hands the message config to ConfigHandler's listener,
 * which must already be set, and every other type calls onPveStart on this handler's
 * PveStartListener.
 */
package com.game.handler.race;

import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.handler.user.ConfigHandler;
import com.game.core.listener.pve.PveStartListener;
import com.game.net.Request;
import com.game.message.race.RaceEnterMessage;

/**
 * 进入赛车回调处理器。
 */

public final class RaceEnterHandler extends BaseHandler {

    private static RaceEnterHandler instance = new RaceEnterHandler();

    public static RaceEnterHandler getInstance() {
        return instance;
    }

    private PveStartListener listener;

    public final void setListener(PveStartListener listener) {
        this.listener = listener;
    }

    public final void handleEnter(RaceEnterMessage msg) throws ListenerMissingException {
        // This check comes before the type test, so even type -1 needs this handler's listener to
        // be set, although that path does not use it.
        if (listener == null) throw new ListenerMissingException(PveStartListener.class);

        if (msg.getType() == -1) {
            ConfigHandler.getInstance().getListener().onConfig(msg.getConfig());
        } else {
            // Every other type passes all ten fields to onPveStart, in exactly this order.
            listener.onPveStart(msg.getType(), msg.getLevel(), msg.getMode(), msg.getCost(), msg.getSlot(), msg.getSeat(),
                    msg.getRoom(), msg.getTicket(), msg.getScore(), msg.getTime());
        }
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        // Casts the generic request; a request of any other class throws ClassCastException before
        // handleEnter runs.
        handleEnter((RaceEnterMessage) request);
    }
}

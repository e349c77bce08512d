/*
 * Routes ItemMessage requests. Type -1 passes the message config to ConfigHandler's listener, and
 * any other type shows a tip with the type and count on this handler's TipListener.
 */
package com.game.handler.item;

import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.handler.user.ConfigHandler;
import com.game.core.listener.rank.TipListener;
import com.game.net.Request;
import com.game.message.item.ItemMessage;

/**
 * 道具回调处理器。
 */

public final class ItemHandler extends BaseHandler {

    private static ItemHandler instance = new ItemHandler();

    public static ItemHandler getInstance() {
        return instance;
    }

    /**
     * This field is public and has no setter, so callers assign it directly. handleItem requires
     * it even for type -1.
     */
    public TipListener listener;

    public final void handleItem(ItemMessage msg) throws ListenerMissingException {
        if (listener == null) throw new ListenerMissingException(TipListener.class);

        if (msg.getType() == -1) {
            ConfigHandler.getInstance().getListener().onConfig(msg.getConfig());
        } else {
            listener.showTip(msg.getType(), msg.getCount());
        }
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        handleItem((ItemMessage) request);
    }
}

/*
 * Caches the RankRecord from each RankMessage in RankStore, then forwards it to the RankListener
 * set through setListener.
 */
package com.game.handler.activity;

import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.listener.activity.RankListener;
import com.game.core.manager.RankStore;
import com.game.net.Request;
import com.game.message.activity.RankMessage;
import com.game.model.rank.RankRecord;

/**
 * 榜单回调处理器。
 */

public final class RankHandler extends BaseHandler {

    private static RankHandler instance = new RankHandler();

    public static RankHandler getInstance() {
        return instance;
    }

    private RankListener listener;

    public final void setListener(RankListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        RankMessage msg = (RankMessage) request;

        RankRecord record = msg.getRecord();
        // Caching happens before the listener check, so the record is stored even when no listener
        // is set and the call throws.
        RankStore.getInstance().cache(record);

        if (listener == null) throw new ListenerMissingException(RankListener.class);

        listener.onRank(record);
    }

}

/*
 * Handles ActivityMessage requests on a shared singleton. With code 1 it may apply a GameConfig
 * reward list to the ItemStore, and it then reports the code to the ScoreListener, which
 * setListener must install first.
 */
package com.game.handler.activity;

import com.game.message.config.GameConfig;
import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.listener.score.ScoreListener;
import com.game.core.manager.ItemStore;
import com.game.net.Request;
import com.game.message.activity.ActivityMessage;

import java.util.List;

/**
 * 活动回调处理器。
 */

public final class ActivityHandler extends BaseHandler {

    private static ActivityHandler instance = new ActivityHandler();

    public static ActivityHandler getInstance() {
        return instance;
    }

    private ScoreListener listener;

    public final void setListener(ScoreListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        ActivityMessage msg = (ActivityMessage) request;
        // This check runs before any reward is applied, so a missing listener leaves the ItemStore
        // untouched.
        if (listener == null) throw new ListenerMissingException(ScoreListener.class);

        int code = msg.getCode();

        // With code 1, type 0 applies the starter rewards and type 1 the small pack. Other types
        // or codes apply nothing but still reach onScoreSubmitted.
        if (code == 1) {
            int type = msg.getType();
            if (type == 0) {
            	 List starter = GameConfig.buildStarterRewards();
                 ItemStore.getInstance().applyRewards(starter);
            } else if (type == 1) {
                List spack = GameConfig.buildSmallPack();
                ItemStore.getInstance().applyRewards(spack);
            }
        }

        listener.onScoreSubmitted(code);
    }

}

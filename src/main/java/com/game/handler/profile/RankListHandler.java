/*
 * Reports a sign-in state. From a RankListMessage it takes the count and flag, previews the next
 * day's rewards from Rewards, and passes all three to the SignInListener.
 */
package com.game.handler.profile;

import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.listener.user.SignInListener;
import com.game.core.manager.Rewards;
import com.game.net.Request;
import com.game.message.profile.RankListMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单列表回调处理器。
 */

public final class RankListHandler extends BaseHandler {

    private static RankListHandler instance = new RankListHandler();

    public static RankListHandler getInstance() {
        return instance;
    }

    private SignInListener listener;

    public final void setListener(SignInListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        RankListMessage msg = (RankListMessage) request;

        if (listener == null)
            throw new ListenerMissingException(SignInListener.class);

        int today = msg.getCount();
        boolean activated = msg.isFlag();
        List temp = new ArrayList();
        // The preview is for count + 1, so a count of 3 previews day 4. This result replaces the
        // empty ArrayList created above.
        temp = Rewards.getInstance().previewRewards(today + 1);

        listener.onSignInResult(today, activated, temp);
    }
}

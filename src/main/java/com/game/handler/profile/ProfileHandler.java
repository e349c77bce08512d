/*
 * Applies a ProfileMessage to local state. It may adopt the message user id on the session user,
 * passes the message nickname to setTodayDate, resets the daily counter in UserPrefs and flushes
 * the ActionQueue.
 */
package com.game.handler.profile;

import com.game.core.ServerSession;
import com.jalrolin.prefs.UserPrefs;
import com.game.handler.BaseHandler;
import com.game.net.Request;
import com.game.message.profile.ProfileMessage;
import com.game.model.UserData;
import com.game.queue.ActionQueue;

/**
 * 个人信息回调处理器。
 */

public final class ProfileHandler extends BaseHandler {

    // 单例实例对象
    private static ProfileHandler instance = new ProfileHandler();

    public static ProfileHandler getInstance() {
        return instance;
    }

    @Override
    public final void handle(Request request) {
        ProfileMessage msg = (ProfileMessage) request;

        UserData user = ServerSession.getInstance().getUserInfo();
        int id = msg.getUserId();
        // The id is adopted only when it is above 20000000 and differs from the current one. For
        // example, 20000005 replaces a session id of 7, but 1234 is ignored.
        if (id > 20000000 && id != user.getUserId()) {
            user.setUserId(id);
        }
        String nickname = msg.getNickname();
        UserPrefs.getInstance().setTodayDate(nickname);
        UserPrefs.getInstance().resetDailyBhTimes();
        ActionQueue.getInstance().flush();
    }

}

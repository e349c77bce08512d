/*
 * Reports SyncMessage users to the SyncListener. Type 1 either merges into the session user or
 * passes the message user through, and every other type sends null.
 */
package com.game.handler.user;

import com.game.core.ServerSession;
import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.listener.user.SyncListener;
import com.game.net.Request;
import com.game.message.user.SyncMessage;
import com.game.model.UserData;

/**
 * 同步信息回调处理器。
 */

public final class SyncHandler extends BaseHandler {

    // 单例实例对象
    private static SyncHandler instance = new SyncHandler();

    public static SyncHandler getInstance() {
        return instance;
    }

    private SyncListener listener;

    public final void setListener(SyncListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        SyncMessage msg = (SyncMessage) request;

        if (listener == null)
            throw new ListenerMissingException(SyncListener.class);

        if (msg.getType() == 1) {
            UserData user = msg.getUser();
            UserData local = ServerSession.getInstance().getUserInfo();
            // 同一用户时，将部分资料复制到本地帐号中
            if (local.getUserId() == user.getUserId()) {
                // The local user takes the message exp and has its user id replaced with the
                // message account id. The listener then gets the local object, not the message
                // user.
                local.setExp(user.getExp());
                local.setUserId(user.getAccountId());
                listener.onSync(local);
            } else {
                listener.onSync(user);
            }
        } else {
            listener.onSync(null);
        }
    }

}

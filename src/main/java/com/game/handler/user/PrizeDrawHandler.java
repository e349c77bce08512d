package com.game.handler.user;

import com.game.core.ServerSession;
import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.listener.user.AvatarListener;
import com.game.net.Request;
import com.game.message.user.PrizeDrawMessage;
import com.game.model.UserData;

/**
 * 抽奖回调处理器。
 */
public final class PrizeDrawHandler extends BaseHandler {

    private static PrizeDrawHandler instance = new PrizeDrawHandler();

    public static PrizeDrawHandler getInstance() {
        return instance;
    }

    private AvatarListener listener;

    public final void setListener(AvatarListener listener) {
        this.listener = listener;
    }

    public final void handleDraw(PrizeDrawMessage msg) throws ListenerMissingException {
        // This listener is required for every type, including the config route.
        if (listener == null) throw new ListenerMissingException(AvatarListener.class);

        byte type = msg.getType();
        UserData user = ServerSession.getInstance().getUserInfo();

        // Type 1 updates the nickname and type 2 the avatar. Both happen before the listener is called,
        // so it sees the updated user.
        if (type == 1) {
            // An exception from setNickname is printed and swallowed, so the listener is still
            // notified.
            try {

                user.setNickname(msg.getNickname());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (type == 2) user.setAvatarImg(msg.getAvatarId());

        // Type -1 sends config to the ConfigHandler listener, which must already be set. All other
        // types go to onAvatarChanged.
        if (type == -1) {
            ConfigHandler.getInstance().getListener().onConfig(msg.getConfig());
        } else {
            listener.onAvatarChanged(type, msg.getData());
        }

    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        handleDraw((PrizeDrawMessage) request);
    }
}

/*
 * The static handleRanking does the work, so it can run without the instance. Type 1 updates the
 * quantity of an existing ItemBag item from the message props.
 */
package com.game.handler.user;

import com.game.core.ServerSession;
import com.game.handler.BaseHandler;
import com.game.core.manager.ItemBag;
import com.game.net.Request;
import com.game.message.user.RankingMessage;
import com.a.props.UserProps;

/**
 * 更新背包道具数量或用户状态的回调处理器。
 */

public final class RankingHandler extends BaseHandler {

    // 单例实例对象
    private static RankingHandler instance = new RankingHandler();

    public static RankingHandler getInstance() {
        return instance;
    }

    public static void handleRanking(RankingMessage msg) {
        int type = msg.getType();

        if (type == 1) {
            UserProps prop = msg.getProps();
            int id = prop.getPropsId();
            int num = prop.getNum();

            // Only an item already in the bag is updated, and an unknown props id does not add
            // one. For example, id 5 with num 3 sets item 5 to 3 only if item 5 exists.
            UserProps created = ItemBag.getInstance().getItem(id);
            if (created != null) {
                created.setNum(num);
            }
        } else if (type == 2) {
            // Type 2 copies the diamonds left to the session user. Any other type changes nothing.
            int diamonds = msg.getState();
            ServerSession.getInstance().getUserInfo().setDiamond(diamonds);
        }
    }

    @Override
    public final void handle(Request request) {
        handleRanking((RankingMessage) request);
    }

}

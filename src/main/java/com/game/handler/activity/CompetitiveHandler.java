/*
 * Takes a CompetitiveMessage and spreads its parts across shared stores. The bonus list goes into
 * DrawCache, a non-empty recharge list into RechargePrefs, and the date, lottery type and
 * competition count into UserPrefs. It then initialises ScoreCalculator, checks the user-info
 * string with it, and passes the result with the reward items to the ActivityListListener. The
 * listener must be set first; otherwise nothing is stored.
 */
package com.game.handler.activity;

import com.jalrolin.prefs.RechargePrefs;
import com.jalrolin.prefs.UserPrefs;
import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.core.listener.activity.ActivityListListener;
import com.game.manager.ScoreCalculator;
import com.game.manager.data.DrawCache;
import com.game.net.Request;
import com.game.message.activity.CompetitiveMessage;
import com.game.model.RewardItem;

import java.util.List;

/**
 * 比赛回调处理器。
 */

public final class CompetitiveHandler extends BaseHandler {

    private static CompetitiveHandler instance = new CompetitiveHandler();

    public static CompetitiveHandler getInstance() {
        return instance;
    }

    private ActivityListListener listener;

    public final void setListener(ActivityListListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handle(Request request) throws ListenerMissingException {
        CompetitiveMessage msg = (CompetitiveMessage) request;

        if (listener == null) throw new ListenerMissingException(ActivityListListener.class);

        List difficulties = msg.getBonusList();
        DrawCache.getInstance().loadBonuses(difficulties);

        List bonuses = msg.getRechargeList();
        List competiveList = msg.getRewardItems();

        // An empty recharge list leaves the previously stored range in place.
        if (bonuses.size() > 0) RechargePrefs.getInstance().setRechargeRange(bonuses);

        String date = msg.getDate();
        UserPrefs.getInstance().setTodayDate(date);
        UserPrefs.getInstance().refreshLotteryDay();
        // num stays 0 if no item has type 1; otherwise it takes the value of the first type-1
        // item. For example, types [2,1,1] with values [5,7,9] give 7.
        int num = 0;
        for (int i = 0; i < competiveList.size(); i++) {
            if (((RewardItem) competiveList.get(i)).getType() == 1) {
                num = ((RewardItem) competiveList.get(i)).getValue();
                break;
            }
        }
        // Only the first type-2 item's text is stored; with none, the stored lottery type is not
        // changed.
        for (int j = 0; j < competiveList.size(); j++) {
            if (((RewardItem) competiveList.get(j)).getType() == 2) {
                UserPrefs.getInstance().setActivityLotteryType(((RewardItem) competiveList.get(j)).getText());
                break;
            }
        }
        UserPrefs.getInstance().setCompetitionDate(date, num);
        System.out.println("=======competiveList===0.1==num===" + num);
        System.out.println("=======competiveList===日期=====" + date);
        System.out.println("=======competiveList===赛道=====" + difficulties.size());
        System.out.println("=======competiveList===充值ID=====" + bonuses.toString());
        String userInfo = msg.getUserInfo();
        System.out.println("----competiveList------记录用户的信息---钻石金币等-------------" + userInfo);
        // ScoreCalculator is re-initialised on every message before the user-info string is
        // checked, and the boolean result goes to the listener as its first argument.
        ScoreCalculator.init();
        boolean account = ScoreCalculator.check(userInfo);
        listener.onActivityList(account, competiveList);
    }

}

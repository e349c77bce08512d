/*
 * Handles ChristmasMessage sign-in results and reports the day, rewards, type and next-day preview
 * to the RankListener. When the user has not yet signed, type 1 grants the GameConfig reward entry
 * for the message day, and other types build today's and tomorrow's rewards. A user who has
 * already signed gets day 0 and two empty lists.
 */
package com.game.handler.user;

import com.game.message.config.GameConfig;
import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.core.listener.rank.RankListener;
import com.game.core.manager.Rewards;
import com.game.net.Request;
import com.game.message.user.ChristmasMessage;
import com.game.model.SignInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ChristmasHandler extends BaseHandler {

	private static ChristmasHandler instance = new ChristmasHandler();

	public static ChristmasHandler getInstance() {
		return instance;
	}

	private RankListener listener;

	public final void setListener(RankListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(Request request) throws ListenerMissingException {
		ChristmasMessage msg = (ChristmasMessage) request;

		if (listener == null) throw new ListenerMissingException(RankListener.class);

		int type = msg.getType();
		SignInfo signInfo = msg.getSignInfo();
		boolean isSign = signInfo.isSigned();

		int today = 0;
		List rewards = new ArrayList();
		List tomorrows = new ArrayList();

		if (type == 1) {
			System.out.println("-christmas--圣诞活动奖励-是否签过-！---:" + isSign);
			if (!isSign) {
				Map rewardMap = GameConfig.buildRewardTable();
				int day = msg.getDay();
				System.out.println("-christmas--圣诞活动奖励-天数----:" + day);
				// Rewards are granted only when day is in 0..size-1, and a day with no key grants
				// an empty list. today becomes day + 1 either way, so day 2 gives 3.
				if (rewardMap.size() > day && day >= 0) {
					List next = new ArrayList();
					if (rewardMap.containsKey(day)) next = (List) rewardMap.get(day);
					Rewards.getInstance().grantRewards(next);

				}
				today = day + 1;
			}
		} else {
			if (!isSign) {
				// On this path today is the sign-info day plus 2, so day 0 gives 2, with the
				// preview for day 3.
				today = signInfo.getDay() + 2;
				rewards = Rewards.getInstance().buildRewards(today);
				tomorrows = Rewards.getInstance().previewRewards(today + 1);
			}
		}

		listener.onRankResult(today, rewards, type, tomorrows);
	}

}

/*
 * Handles LotteryMessage results. With code 1 it logs the draw, subtracts dPrice from both the
 * session user and UserPrefs through addDiamond, and grants the drawn list through RewardManager.
 * Every code then goes to the ListListener with the message list.
 */
package com.game.handler.lottery;

import com.game.core.ServerSession;
import com.jalrolin.prefs.LogPrefs;
import com.jalrolin.prefs.UserPrefs;
import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.core.listener.userlist.ListListener;
import com.game.core.manager.RewardManager;
import com.game.net.Request;
import com.game.message.lottery.LotteryMessage;

import java.util.List;

public final class LotteryHandler extends BaseHandler {

	private static LotteryHandler instance = new LotteryHandler();

	public static LotteryHandler getInstance() {
		return instance;
	}

	private ListListener listener;

	public final void setListener(ListListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(Request request) throws ListenerMissingException {
		LotteryMessage msg = (LotteryMessage) request;

		if (listener == null) throw new ListenerMissingException(ListListener.class);

		byte code = msg.getCode();

		if (code == 1) {
			int num=msg.getCount();
			// dPrice is 100 for a count of 1 and 800 for a count of 10. Any other count leaves it
			// at 0, logs nothing and subtracts nothing.
			int dPrice=0;
			if(num==1) dPrice=100;
			else if(num==10) dPrice=800;
			if(num==1) LogPrefs.getInstance().logEvent("18", dPrice);
			else if(num==10) LogPrefs.getInstance().logEvent("19", dPrice);
			// The value is negated so that addDiamond lowers the amount. For example, count 10
			// gives -800, applied to both the session user and UserPrefs.
			dPrice=-dPrice;
			ServerSession.getInstance().getUserInfo().addDiamond(dPrice);
			UserPrefs.getInstance().addDiamond(dPrice);
			List lotteryList=msg.getList();
			System.out.println("---lotteryNUM----------"+lotteryList.toString()+"size"+lotteryList.size()+"----num"+num);
			RewardManager.getInstance().grantRewards(lotteryList,2);
		}

		listener.onList(code, msg.getList());
	}
}

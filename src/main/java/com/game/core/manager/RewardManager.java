package com.game.core.manager;

import com.game.core.ServerSession;
import com.game.model.UserData;
import com.game.lottery.LotteryItem;
import com.jalrolin.prefs.CarPrefs;
import com.jalrolin.prefs.PropsPrefs;
import com.jalrolin.prefs.RacerPrefs;
import com.jalrolin.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The lottery wheel: 16 prizes, each drawn with the same chance, and their grant to the player.
 */
public final class RewardManager {
	private static RewardManager instance = new RewardManager();

	/**
	 * The gold wheel as DuobaoScreen draws it, slot by slot (1 to 16): prize type and count, as
	 * LotteryItem reads them.
	 */
	private static final int[][] WHEEL = {
		{5, 4}, {3, 10}, {6, 2}, {1, 4000}, {5, 3}, {5, 1}, {4, 5}, {7, 1},
		{5, 6}, {1, 12000}, {1, 6000}, {5, 2}, {1, 10000}, {1, 100000}, {6, 3}, {6, 1}
	};

	public static RewardManager getInstance() {
		return instance;
	}

	/**
	 * Draws count prizes; the same slot can come up more than once.
	 */
	public final List draw(int count) {
		Random random = new Random();
		List items = new ArrayList();
		for (int i = 0; i < count; i++) {
			int slot = random.nextInt(WHEEL.length);
			items.add(new LotteryItem(slot + 1, WHEEL[slot][0], WHEEL[slot][1]));
		}
		return items;
	}

	/**
	 * Credits each prize to prefs, and gold and diamonds also to the session user. lottery says
	 * which draw paid for them (0 free, 1 gold, 2 diamonds); every prize is granted the same way. A
	 * car or racer that is already owned is not granted again.
	 */
	public final void grantRewards(List items, int lottery) {
		UserData userInfo = ServerSession.getInstance().getUserInfo();
		for (int i = 0; i < items.size(); i++) {
			LotteryItem item = (LotteryItem) items.get(i);
			int count = item.getCount();
			switch (item.getType()) {
			case 1:
				UserPrefs.getInstance().addGold(count);
				if (userInfo != null) userInfo.addGold(count);
				break;
			case 2:
				UserPrefs.getInstance().addDiamond(count);
				if (userInfo != null) userInfo.addDiamond(count);
				break;
			case 3:
				PropsPrefs.getInstance().addProp(0, count);
				break;
			case 4:
				PropsPrefs.getInstance().addProp(1, count);
				break;
			case 7:
				PropsPrefs.getInstance().addProp(2, count);
				break;
			case 5:
				CarPrefs.getInstance().addCar(count);
				break;
			case 6:
				RacerPrefs.getInstance().buyRacer(count, true);
				break;
			}
		}
	}
}

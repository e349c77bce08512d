/*
 * Keeps one stored level ("upTimes") in the "jalrolin_arms" preferences file and mirrors it into
 * the CarLevel that ItemProvider holds. submitUpTimes builds that CarLevel from storage.
 * tryUpgrade reads it back, charges gold through UserPrefs and writes the new level, so
 * submitUpTimes has to run first.
 */
package com.jalrolin.prefs;

import com.game.core.ServerSession;
import com.game.core.manager.ItemProvider;
import com.a.car.CarLevel;

public final class ArmsPrefs extends PrefsBase {
	private static ArmsPrefs instance = new ArmsPrefs();

	public static ArmsPrefs getInstance() {
		return instance;
	}

	private ArmsPrefs() {
		super("jalrolin_arms");
	}

	public final void submitUpTimes() {
		CarLevel carLevel = new CarLevel();
		carLevel.setLevel(getInt("upTimes"));
		carLevel.refresh();
		ItemProvider.getInstance().setInfo(carLevel);
	}

	/**
	 * Returns 1 on success, 2 when gold is below getUpgradeQuality and 3 when tryLevelUp refuses.
	 * Gold, the session balance and the stored level change only on 1.
	 */
	public final int tryUpgrade() {
		int rst = 1;
		CarLevel carLevel = ItemProvider.getInstance().getInfo();
		long gold = UserPrefs.getInstance().getGold();
		int upgradeQuality = carLevel.getUpgradeQuality();
		if (gold < upgradeQuality) {
			rst = 2;
		} else {
			boolean success = carLevel.tryLevelUp();
			if (success) {
				UserPrefs.getInstance().addGold(-upgradeQuality);
				long curGold = UserPrefs.getInstance().getGold();
				ServerSession.getInstance().getUserInfo().setGold(curGold);
				putInt("upTimes", carLevel.getLevel());
				NewTaskPrefs.getInstance().addTaskProgress(21, 1);
			} else {
				rst = 3;
			}
		}
		return rst;
	}
}

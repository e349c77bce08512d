/*
 * Stores the grand-prix best score, a counter that resets on each new date, and prop counts kept
 * under "propsSize", "propsId"+i and "num"+i keys in "jalrolin_grandPrix". When a prop is spent,
 * the ItemBag count is lowered in step.
 */
package com.jalrolin.prefs;

import com.game.core.manager.ItemBag;

public final class GrandPrixPrefs extends PrefsBase {
	private static GrandPrixPrefs instance = new GrandPrixPrefs();

	public static GrandPrixPrefs getInstance() {
		return instance;
	}

	private GrandPrixPrefs() {
		super("jalrolin_grandPrix");
	}

	/**
	 * Overwrites the stored score without comparing, so callers decide whether it is a new best.
	 */
	public final void setGrandMaxScore(int score) {
		putInt("grandMaxScore", score);
	}

	public final int getGrandMaxScore() {
		return getInt("grandMaxScore", 0);
	}

	/**
	 * Lowers both the stored count and the ItemBag count by one. Nothing changes while the
	 * stored count is 0.
	 */
	public final void consumeProp(int propId) {
		int number = -1;
		int propSize = getInt("propsSize");
		for (int i = 0; i < propSize; i++) {
			int mPropId = getInt("propsId" + i);
			if (mPropId == propId) {
				number = i;
				break;
			}
		}
		int num = getInt("num" + number);
		if (num > 0) {
			putInt("num" + number, --num);
			ItemBag.getInstance().addCount(propId, -1);
		}
	}

	/**
	 * A null or blank date is ignored. Any other date that differs from the stored "prixdate", or
	 * arrives when none is stored, is saved and resets "grandPrixCount" to 0, so repeated calls on
	 * the same date keep the count.
	 */
	public final void checkPrixDate(String curDate) {
		boolean flag = curDate == null || curDate.trim().length() == 0;
		if (!flag) {
			String curPrixDate = getString("prixdate", null);
			if (curPrixDate == null || !curDate.equals(curPrixDate)) {
				putString("prixdate", curDate);
				putInt("grandPrixCount", 0);
			}
		}
	}

}

/*
 * Stores a recharge range as two ints in "jalrolin_reCharge"; both getters return 0 until
 * setRechargeRange runs.
 */
package com.jalrolin.prefs;

import java.util.List;

public final class RechargePrefs extends PrefsBase {
	private static RechargePrefs instance = new RechargePrefs();

	public static RechargePrefs getInstance() {
		return instance;
	}

	private RechargePrefs() {
		super("jalrolin_reCharge");
	}

	/**
	 * amounts needs at least two elements, the minimum first and the maximum second; fewer throw
	 * IndexOutOfBoundsException.
	 */
	public final void setRechargeRange(List<Integer> amounts) {
		putInt("rechargeMin", ((Integer) amounts.get(0)).intValue());
		putInt("rechargeMax", ((Integer) amounts.get(1)).intValue());
	}

	public final int getRechargeMin() {
		return getInt("rechargeMin", 0);
	}

	public final int getRechargeMax() {
		return getInt("rechargeMax", 0);
	}

}

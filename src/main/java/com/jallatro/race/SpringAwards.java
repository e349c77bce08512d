/*
 * Handles touches on a 12-day award grid. The login day count selects a day index. Tapping that
 * day's cell or the button panel moves BaseScreen to state 18 with return screen 26, and the login
 * click saves a per-day preference and moves to state 2. Parallel 12-entry tables give each day's
 * image names, top-left position and reward text.
 */
package com.jallatro.race;

import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.log.DebugLog;

/**
 * 
 * description：春节签到
 */
public final class SpringAwards extends BaseScreen {

	protected SpringAwards() {
		super(null, null);
	}

	public static String[] awardNames = { "chunjie_award1", "chunjie_award2", "chunjie_award3", "chunjie_award4",
			"chunjie_award5", "chunjie_award6", "chunjie_award7", "chunjie_award8", "chunjie_award9",
			"chunjie_award10", "chunjie_award11", "chunjie_award12" };
	public static String[] awardPreNames = { "chunjie_award1_pre", "chunjie_award2_pre", "chunjie_award3_pre",
			"chunjie_award4_pre", "chunjie_award5_pre", "chunjie_award6_pre", "chunjie_award7_pre",
			"chunjie_award8_pre", "chunjie_award9_pre", "chunjie_award10_pre", "chunjie_award11_pre",
			"chunjie_award12_pre" };

	public static int[][] awardPositions = { { 60, 145 }, { 175, 145 }, { 290, 145 }, { 405, 145 }, { 520, 145 },
			{ 635, 145 }, { 60, 270 }, { 175, 270 }, { 290, 270 }, { 405, 270 }, { 520, 270 }, { 635, 270 } };

	public static String[][] awardItems = { { "金币x3万" }, { "火箭弹X3" }, { "金币x3万" }, { "钻石X50" },
			{ "金币x1万", "钻石X30", "火箭弹X3" }, { "金币x1万", "钻石X30", "火箭弹X3" }, { "金币x1万", "钻石X30", "火箭弹X3" },
			{ "金币x1万", "钻石X30", "火箭弹X3" }, { "金币x1万", "钻石X30", "火箭弹X3" }, { "金币x1万", "钻石X30", "火箭弹X3" },
			{ "金币x1万", "钻石X30", "火箭弹X3" }, { "火箭弹X3", "闪电X3", "冲刺X3" } };

	public static int currentDay = 0;
	public static int panelX = 571;
	public static int panelY = 396;
	public static boolean clickHandled = false;

	/**
	 * Has one slot per day, where 1 marks a claimed day. In this class only onTouchAward sets it.
	 */
	public static int[] claimed = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Marks today as claimed before any hit test, so even a tap outside both areas sets it. Cells
	 * are 100x110 from awardPositions; for example, index 2 hits when 290<x<390 and 145<y<255. The
	 * panel spans 160x50 from (571, 396).
	 */
	public static void onTouchAward(final float x, final float y) {

		currentDay = currentDayIndex();
		claimed[currentDay] = 1;

		if (x > awardPositions[currentDay][0] && x < awardPositions[currentDay][0] + 100
				&& y > awardPositions[currentDay][1] && y < awardPositions[currentDay][1] + 110) {
			returnScreen = 26;
			setState(18);

		} else if (x > panelX && x < panelX + 160 && y > panelY && y < panelY + 50) {
			returnScreen = 26;
			setState(18);

		}

		clickHandled = false;

	}

	public static void onLoginClick(final float x, final float y) {

		// Stores the flag under "loginDays" plus the index, for example loginDays0 for the first
		// day.
		VibrationHelper.setBoolPref("loginDays" + currentDayIndex(), true);
		setState(2);
	}

	/**
	 * Maps loginDayCount 1..12 to index 0..11. Any other count logs an error and falls back to 0,
	 * which keeps every array access in range.
	 */
	private static int currentDayIndex() {

		int index = BaseScreen.loginDayCount - 1;

		if (index < 0 || index >= 12) {
			DebugLog.error("chunjie days", index + "");
			index = 0;
		}
		return index;

	}

}

/*
 * Buffers event logs and recharge records in "jalrolin_log" and forwards them through
 * ServerSession. Events are queued as indexed "type", "version" and "log" keys and sent as one
 * batch once ten are held. A recharge record is sent at once when online, together with any queued
 * "rlog" entries; offline, it is queued. The first type-0 recharge is also remembered.
 */
package com.jalrolin.prefs;

import com.game.core.ServerSession;
import com.jallatro.client.MessageManager;
import com.jallatro.util.DeviceInfo;

public final class LogPrefs extends PrefsBase {

	private static LogPrefs instance = new LogPrefs();

	public static LogPrefs getInstance() {
		return instance;
	}

	private LogPrefs() {
		super("jalrolin_log");
	}

	/**
	 * Events named in withoutLoginLog are dropped before anything is stored. A new entry goes at
	 * index logSize. For example, logSize 9 stores entry 9, then all ten entries are joined as
	 * "type:version:log" with "#" between them, the counter goes back to 0 and the batch is sent.
	 * Exceptions are swallowed.
	 */
	private void appendLog(String eventName, String version, String data) {
		String[] withoutLoginLog = { "use_sd",
				"click_item_PAY", "click_pay_car_nomoney",
				"click_pay_car_ok", "click_pay" };
		try {
			for (String aWithoutLoginLog : withoutLoginLog) {
				if (aWithoutLoginLog.equals(eventName)) {
					return;
				}
			}

			int size = getInt("logSize");
			putInt("logSize", size + 1);
			putString("type" + size, eventName);
			putString("version" + size, version);
			putString("log" + size, data);

			if(size + 1 >= 10){
				StringBuilder sb = new StringBuilder();
				for(int i = 0; i < size + 1; i++){
					sb.append(getString("type" + i, "0") + ":");
					sb.append(getString("version" + i, "0") + ":");
					sb.append(getString("log" + i, "0"));
					if(i < size){
						sb.append("#");
					}
				}
				putInt("logSize", 0);
				ServerSession.getInstance().sendLogin(sb.toString());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * firstRv and firstRl are set only while firstRv is 0, from a type-0 recharge: the pid and the
	 * user's level at that moment. Online, the new record and every queued one are joined with "#"
	 * and sent, and rechargeSize resets to 0. Offline, only type-0 records are queued.
	 */
	public final void recordRecharge(int pid, int number, String errorMsg, int tradeType, String resultCode) {

		MessageManager.getInstance().postMsg("3", pid + "", pid + "", tradeType + "");

		int rechargeSize = getInt("rechargeSize");
		String log = pid + ":" + number + ":" + errorMsg + ":" + tradeType
				+ ":" + (String) null;
		if (tradeType == 0 && getInt("firstRv") == 0) {
			putInt("firstRv", pid);
			putInt("firstRl", ServerSession.getInstance().getUserInfo().getLevel());
			putInt("rechargeFirst", 1);
		}
		if (ServerSession.getInstance().isNetworkConnected()) {
			StringBuilder sb = new StringBuilder();
			sb.append(log + "#");
			for (int i = 0; i < rechargeSize; i++) {
				sb.append(getString("rlog" + i, "0"));
				if (i < rechargeSize) {
					sb.append("#");
				}
			}
			putInt("rechargeSize", 0);
			ServerSession.getInstance().sendLoginEnter(sb.toString());
		} else {
			if (tradeType == 0) {
				putString("rlog" + rechargeSize, log);
				putInt("rechargeSize", rechargeSize + 1);
			}
		}
	}

	public final int getFirstRl() {
		return getInt("firstRl");
	}

	public final int getFirstRv() {
		return getInt("firstRv");
	}

	/**
	 * Both overloads attach the app version code from DeviceInfo before handing the entry to
	 * appendLog.
	 */
	public final void logEvent(String type, int param) {
		String data = String.valueOf(param);
		String version = "" + DeviceInfo.getAppVersionCode(ServerSession.getInstance().getContext());
		appendLog(type, version, data);
	}

	public final void logEvent(String type, String data) {
		String version = "" + DeviceInfo.getAppVersionCode(ServerSession.getInstance().getContext());
		appendLog(type, version, data);
	}

	public final int getRechargeFirst() {
		return getInt("rechargeFirst");
	}

	public final void clearRechargeFirst() {
		putInt("rechargeFirst", 0);
	}
}

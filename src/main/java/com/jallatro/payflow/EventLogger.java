/*
 * Treats each event id as a one-shot flag: a boolean preference per id defaults to true and is set
 * to false the first time logEvent sees it.
 */
package com.jallatro.payflow;

import android.content.Context;

import com.jallatro.gamedata.VibrationHelper;

public final class EventLogger {
	static Context context;
	public static EventLogger instance;

	/**
	 * Overwrites the static context on every call, even when the singleton already exists.
	 */
	public static EventLogger getInstance(Context paramContext) {
		context = paramContext;
		if (instance == null)
			instance = new EventLogger();
		return instance;
	}
	
	public static void logEvent(Context paramContext, String event_id)
	{
	    System.out.println("event_id"+event_id + VibrationHelper.getBoolPref(event_id, true));
		if (VibrationHelper.getBoolPref(event_id, true))
	    {
	    	VibrationHelper.setBoolPref(event_id, false);
	    }
	}
}

/*
 * Wraps one named SharedPreferences file per subclass, opened in private mode through
 * ServerSession's context, with one shared Editor. Reads return the given default, or 0 for
 * getInt(key), when a key is absent. Each put commits synchronously at once; a failed commit is
 * only printed to standard error and is not thrown.
 */
package com.jalrolin.prefs;

import android.content.SharedPreferences;

import com.game.core.ServerSession;

public abstract class PrefsBase {
	private SharedPreferences prefs;

	private SharedPreferences.Editor editor;

	/**
	 * ServerSession must already hold a context, because each subclass runs this constructor when
	 * its static instance is created.
	 */
	public PrefsBase(String prefsName) {
		prefs = ServerSession.getInstance().getContext().getSharedPreferences(prefsName, 0);
		editor = prefs.edit();
	}

	public final int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public final int getInt(String key, int defaultVal) {
		return prefs.getInt(key, defaultVal);
	}

	/**
	 * defaultVal is unboxed for SharedPreferences, so a null default throws NullPointerException.
	 */
	public final Long getLong(String key, Long defaultVal) {
		return prefs.getLong(key, defaultVal);
	}

	public final String getString(String key, String defaultVal) {
		return prefs.getString(key, defaultVal);
	}

	public final boolean getBoolean(String key, boolean defaultVal) {

		return prefs.getBoolean(key, defaultVal);
	}

	public final void putInt(String key, int value) {
		if (!editor.putInt(key, value).commit()) {
			System.err.println("----putintValue--key:" + key + " value:" + value);
		}
	}

	public final void putLong(String key, Long value) {
		if (!editor.putLong(key, value).commit()) {
			System.err.println("----putLongValue--key:" + key + " value:" + value);
		}
	}

	public final void putString(String key, String value) {

		if (!editor.putString(key, value).commit()) {

			System.err.println("----putStringValue--key:" + key + " value:" + value);

		}
	}

	public final void putBoolean(String key, boolean value) {
		if (!editor.putBoolean(key, value).commit()) {
			System.err.println("----putbooleanValue--key:" + key + " value:" + value);
		}
	}
}

package com.game.data.prefs;

import com.jalrolin.prefs.PrefsBase;

/**
 * The stored game progress (file jalrolin_progress).
 */
public final class ProgressPrefs extends PrefsBase {
    private static ProgressPrefs instance = new ProgressPrefs();

    private ProgressPrefs() {
        super("jalrolin_progress");
    }

    public static ProgressPrefs getInstance() {
        return instance;
    }

    public int getProgress() {
        return getInt("progress");
    }
}

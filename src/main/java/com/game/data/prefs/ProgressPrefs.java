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

    /**
     * Stores the level reached, as the next flat level index (chapter * 10 + stage + 1).
     */
    public void setProgress(int progress) {
        putInt("progress", progress);
    }
}

package com.jallatro.pay.util.update;

/**
 * Told the result of the update check: whether a newer version exists, its version name, "0"
 * when the player may skip it, the title and text to show, and where to download it.
 */
public interface IShowUpgrade {
    void showUpgrade(boolean hasUpdate, String versionName, String every, String title, String text, String url);
}

/*
 * Wraps the device vibrator and the activity's SharedPreferences behind static methods. init must
 * run before any preference method, because prefs and prefsEditor stay null until then. activity
 * must also be set before the first vibrate, which fetches the vibrator service lazily. vibrate
 * does nothing while vibrationEnabled is false and otherwise gives at most one 50 ms pulse per
 * second.
 */
package com.jallatro.gamedata;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Vibrator;

import java.util.Random;

public final class VibrationHelper {
    public static Activity activity = null;
    public static boolean vibrationEnabled = true;
    public static Random random = null;
    private static SharedPreferences prefs = null;
    private static SharedPreferences.Editor prefsEditor = null;
    private static Vibrator vibrator = null;
    static long lastVibrateTime = 0;

    public static int getIntPref(String string, int i) {
        return prefs.getInt(string, i);
    }

    public static void vibrate() {
        if (vibrationEnabled) {
            if (vibrator == null)
            {
                vibrator = (Vibrator)activity.getSystemService("vibrator");
            }
            // With a last pulse at t=5000 ms, calls up to t=6000 are dropped; the first call after
            // that vibrates and resets the timestamp.
            if (System.currentTimeMillis() > lastVibrateTime + 1000) {
                vibrator.vibrate(50);
                lastVibrateTime = System.currentTimeMillis();
            }
        }
    }

    static {
        lastVibrateTime = 0;
        random = new Random(System.currentTimeMillis());
        vibrationEnabled = true;
    }

    public static void init(Activity activity2) {
        activity = activity2;
        prefs = activity2.getPreferences(0);
        prefsEditor = prefs.edit();
    }

    public static boolean getBoolPref(String string, boolean b) {
        return prefs.getBoolean(string, b);
    }

    public static void setIntPref(String string, int i) {
        prefsEditor.putInt(string, i);
        prefsEditor.commit();
    }

    public static void setBoolPref(String string, boolean b) {
        prefsEditor.putBoolean(string, b);
        prefsEditor.commit();
    }
}

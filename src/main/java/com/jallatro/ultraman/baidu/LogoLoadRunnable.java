/*
 * Logs the "f_logo" event through EventLogger with MainActivity.appContext, calling
 * EventLogger.getInstance on that context before and after logEvent and discarding both results.
 */
package com.jallatro.ultraman.baidu;


import com.jallatro.payflow.EventLogger;

final class LogoLoadRunnable implements Runnable {
    final MainActivity activity;

    LogoLoadRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        EventLogger.getInstance(MainActivity.appContext);
        EventLogger.logEvent(MainActivity.appContext, "f_logo");
        EventLogger.getInstance(MainActivity.appContext);
    }
}

package com.jallatro.host;

import android.app.Dialog;

import com.jallatro.ui.NoticeWebDialog;
import com.jallatro.ultraman.baidu.R;

import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper for the server jobs: a returning player, whose tutorial is done (the teachState 3
 * that the finished tutorial leaves), starts the game with the server stand-in, answers the
 * title's daily check-in (signing in, or leaving it) and logs in to the driver screen (22).
 */
final class DriverScreen {
    private DriverScreen() {
    }

    static HostDriver open(boolean signIn) {
        HostTest.prefs("jalrolin_user").edit().putInt("teachState", 3).commit();
        HostDriver driver = GarageStart.start();
        if (signIn) {
            driver.command("touch 700 430");
            driver.command("frames 60");
            driver.command("touch 400 400");
        } else {
            driver.command("touch 700 40");
        }
        GarageStart.logIn(driver);
        return driver;
    }

    /** The notice that the server's activity list opens on the driver screen, or null. */
    static Dialog notice() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof NoticeWebDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    static void closeNotice() {
        notice().findViewById(R.id.login_back).performClick();
    }
}

/*
 * Ends the logo screen by counting runs in logo.waitTime. The first run reposts logo.startRunnable
 * after 200 ms; the second removes pending posts of it, starts the main activity and finishes the
 * logo.
 */
package com.jallatro.ultraman.baidu;

import com.jallatro.race.BaseScreen;

final class LogoTimerRunnable implements Runnable {
    final MyLogo logo;

    LogoTimerRunnable(MyLogo myLogo) {
        this.logo = myLogo;
    }

    public final void run() {
        try {
            this.logo.waitTime++;
            if (this.logo.waitTime < 2) {
                BaseScreen.logLoadTime("CD_OC_Runnable0.2");
                this.logo.handler2.postDelayed(this.logo.startRunnable, 200);
            } else if (this.logo.waitTime == 2) {
                this.logo.handler2.removeCallbacks(this.logo.startRunnable);
                this.logo.startMainActivity();
                this.logo.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

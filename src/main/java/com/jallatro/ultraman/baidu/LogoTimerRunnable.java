package com.jallatro.ultraman.baidu;

import com.jallatro.race.BaseScreen;

final class LogoTimerRunnable implements Runnable {
    final MyLogo logo;

    LogoTimerRunnable(MyLogo myLogo) {
        this.logo = myLogo;
    }

    /**
     * Tick 1 reposts startRunnable after 200 ms. Tick 2 cancels pending posts, starts the main
     * activity and finishes the logo. Later ticks do nothing.
     */
    public final void run() {
        try {
            this.logo.elapsedTicks++;
            if (this.logo.elapsedTicks < 2) {
                BaseScreen.log("CD_OC_Runnable0.2");
                this.logo.delayHandler.postDelayed(this.logo.startRunnable, 200);
            } else if (this.logo.elapsedTicks == 2) {
                this.logo.delayHandler.removeCallbacks(this.logo.startRunnable);
                this.logo.startMainActivity();
                this.logo.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the result of redeeming an exchange code: on result 1 it puts the prize description in
 * BaseScreen.gameName, sends message 9 and syncs the car roster; otherwise it puts the message
 * there. In both cases it schedules ExchangeTickTask to close dialogs 50 ms later on the main
 * thread and sends message 11 to the game handler.
 */
package com.game.core;

import android.os.Handler;
import android.os.Looper;

import com.game.core.listener.redeem.ExchangeCodeListener;
import com.game.core.manager.CarManager;
import com.jallatro.gamedata.NetworkSync;
import com.jallatro.race.BaseScreen;

final class ExchangeCodeCallback implements ExchangeCodeListener {
    final GameFacade gameFacade;

    ExchangeCodeCallback(GameFacade gameFacade) {
        this.gameFacade = gameFacade;
    }

    @Override
    public void onExchangeResult(int i, String str, String str2) {
        System.out.println("----兑换码----:" + i + "---msg----" + str + "-----奖品描述----" + str2);
        // Only i equal to 1 takes the success path; any other value, including 0 or negatives,
        // shows str instead of the prize text and skips the roster sync.
        if (i == 1) {
            BaseScreen.gameName = str2;
            BaseScreen.mainHandler.sendEmptyMessage(9);
            NetworkSync.getInstance().syncCars(CarManager.getInstance().getRoster());
        } else {
            BaseScreen.gameName = str;
        }
        // Schedules the tick task on the main looper, so the callback returns without blocking
        // this thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // The delay is in milliseconds, so dialogs close after message 11 below has already been
        // sent.
        handler.postDelayed(new ExchangeTickTask(this, handler), 50);
        BaseScreen.gameHandler.sendEmptyMessage(11);
    }
}

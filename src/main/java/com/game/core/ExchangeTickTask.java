/*
 * Runnable posted by ExchangeCodeCallback that closes every open dialog when run; the callback and
 * handler it keeps are not used by run.
 */
package com.game.core;

import android.os.Handler;

import com.jallatro.race.BaseScreen;

final class ExchangeTickTask implements Runnable {
    final ExchangeCodeCallback outer;
    final Handler handler;

    ExchangeTickTask(ExchangeCodeCallback exchangeCodeCallback, Handler handler) {
        this.outer = exchangeCodeCallback;
        this.handler = handler;
    }

    @Override
    public void run() {
        BaseScreen.dialogManager.dismissAll();
    }
}

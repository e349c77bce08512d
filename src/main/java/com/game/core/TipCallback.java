/*
 * Shows a server tip by storing its text in BaseScreen.gameName, sending message 11 to the game
 * handler and closing dialogs, then logs the code and text.
 */
package com.game.core;

import com.game.core.listener.rank.TipListener;
import com.jallatro.race.BaseScreen;

final class TipCallback implements TipListener {
    final GameFacade gameFacade;

    TipCallback(GameFacade gameFacade) {
        this.gameFacade = gameFacade;
    }

    @Override
    public void showTip(int i, String str) {
        BaseScreen.gameName = str;
        BaseScreen.gameHandler.sendEmptyMessage(11);
        BaseScreen.dialogManager.dismissAll();
        System.out.println("---提示：   " + i + ":" + str);
    }
}

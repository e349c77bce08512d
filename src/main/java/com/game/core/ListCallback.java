/*
 * Passes the int and list from a list result straight to BaseScreen.handleReward without checking
 * either; the facade reference is kept but not used.
 */
package com.game.core;

import com.game.core.listener.userlist.ListListener;
import com.jallatro.race.BaseScreen;

import java.util.List;

final class ListCallback implements ListListener {
    final GameFacade gameFacade;

    ListCallback(GameFacade gameFacade) {
        this.gameFacade = gameFacade;
    }

    @Override
    public void onList(int i, List list) {
        BaseScreen.handleReward(i, list);
    }
}

/*
 * Closes all open dialogs through the shared dialog manager, then passes the list, the three
 * strings and the int unchanged to BaseScreen.openRewardOffer.
 */
package com.game.core;

import com.game.core.listener.data.DataLoadListener;
import com.jallatro.race.BaseScreen;

import java.util.List;

final class DataLoadCallback implements DataLoadListener {
    final GameFacade gameFacade;

    DataLoadCallback(GameFacade gameFacade) {
        this.gameFacade = gameFacade;
    }

    @Override
    public void onDataLoaded(List list, final String str, final String str2, final String str3, int i) {
        BaseScreen.dialogManager.dismissAll();
        BaseScreen.openRewardOffer(list, str, str2, str3, i);
    }
}

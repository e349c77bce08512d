/*
 * Receives rank results and, when i2 is 1, only records the total and a has-data flag; any other
 * i2 passes all four arguments to BaseScreen.setLists.
 */
package com.game.core;

import com.game.core.listener.rank.RankListener;
import com.jallatro.race.BaseScreen;

import java.util.List;

final class RankCallback2 implements RankListener {
    final GameFacade gameFacade;

    RankCallback2(GameFacade gameFacade) {
        this.gameFacade = gameFacade;
    }

    @Override
    public void onRankResult(int i, List list, int i2, List list2) {
        if (i2 == 1) {
            BaseScreen.rankTotal = i;
            // hasRankData ends true only when the list is non-empty and i is positive; for example
            // i=5 with an empty list gives false.
            if (list.size() <= 0 || i <= 0) {
                BaseScreen.hasRankData = false;
            } else {
                BaseScreen.hasRankData = true;
            }
            if (i <= 0) {
                BaseScreen.hasRankData = false;
                return;
            }
            return;
        }
        BaseScreen.setLists(i, list, i2, list2);
    }
}

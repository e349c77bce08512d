/*
 * Logs the received competition info to standard output and does nothing else with it; the stored
 * facade is not used.
 */
package com.game.core;

import com.game.core.listener.competition.CompetitionListener;
import com.game.core.model.CompetitionInfo;

final class CompetitionCallback implements CompetitionListener {
    final GameFacade gameFacade;

    CompetitionCallback(GameFacade gameFacade) {
        this.gameFacade = gameFacade;
    }

    @Override
    public void onCompetitionInfo(CompetitionInfo competitionInfo) {
        System.out.println("----争霸赛-------" + competitionInfo.toString());
    }
}

/*
 * Passes a successful match login straight to RankScreen.showRanking, after logging it. The call
 * carries the ranking list, the player's rank, the match id, the qualification flag and the player
 * id unchanged.
 */
package com.game.core;

import com.game.listener.matchlogin.MatchLoginListener;
import com.jallatro.garage.RankScreen;

import java.util.List;

final class MatchLoginCallback implements MatchLoginListener {
	final GameFacade facade;

	MatchLoginCallback(GameFacade facade) {
		this.facade = facade;
	}

    @Override
    public final void onMatchLoginSuccess(List rankingData, int rank, int matchId, boolean isQualified, int playerId) {
    	System.out.println("大奖比赛登陆成功");    	
    	RankScreen.showRanking(rankingData, rank, matchId, isQualified, playerId);
        
    }
	 
}

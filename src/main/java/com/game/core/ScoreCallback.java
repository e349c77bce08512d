/*
 * Receives the result of a score submission and only logs its code; no game state changes.
 */
package com.game.core;

import com.game.listener.score.ScoreListener;

final class ScoreCallback implements ScoreListener {
	final GameFacade facade;

	ScoreCallback(GameFacade facade) {
		this.facade = facade;
	}

    @Override
    public final void onScoreSubmitted(int resultCode)
    {
    	System.out.println("提交积分"+resultCode);
        
    }
}

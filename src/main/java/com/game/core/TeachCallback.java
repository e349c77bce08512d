/*
 * On a teach update, reads the current lists from ItemCache, DrawCache and RewardCache. All three
 * are passed to GameDataSaver in a single setLists call, in the order items, rounds, rewards.
 */
package com.game.core;

import com.game.listener.teach.TeachListener;
import com.game.manager.data.DrawCache;
import com.game.manager.data.ItemCache;
import com.game.manager.data.RewardCache;
import com.jallatro.gamedata.GameDataSaver;

import java.util.List;

final class TeachCallback implements TeachListener {
	final GameFacade facade;

	TeachCallback(GameFacade facade) {
		this.facade = facade;
	}

	@Override
    public final void onTeachUpdate() {
		List items=ItemCache.getInstance().getItems();
		List rounds=DrawCache.getInstance().getRounds();
		List rewards=RewardCache.getInstance().getItems();
		GameDataSaver.getInstance().setLists(items,rounds,rewards);		
		
	}

	
    
}

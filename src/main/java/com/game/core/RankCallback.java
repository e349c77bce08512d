/*
 * On a rank update, the track is first reported finished with the reward record, then the record
 * is logged. The current levels from LevelStore are then pushed through NetworkSync, so the sync
 * always runs after BattleScene has handled the result.
 */
package com.game.core;

import com.game.listener.rank.RankListener;
import com.game.model.reward.RewardRecord;
import com.game.core.manager.LevelStore;
import com.jallatro.gamedata.NetworkSync;
import com.jallatro.race.BattleScene;

final class RankCallback implements RankListener {
	final GameFacade facade;

	RankCallback(GameFacade facade) {
		this.facade = facade;
	}

    @Override
    public final void onRankUpdate(
RewardRecord rankUpdateResult) {
        BattleScene.onTrackFinished(true,rankUpdateResult);
       
        System.out.println(rankUpdateResult.toString());
        NetworkSync.getInstance().syncLevels(LevelStore.getInstance().getLevels());
        
    }

}

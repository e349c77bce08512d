/*
 * Callback that receives a RewardRecord through onRankUpdate.
 */
package com.game.listener.rank;

import com.game.model.reward.RewardRecord;

public interface RankListener {
    void onRankUpdate(RewardRecord rankUpdateResult);
}

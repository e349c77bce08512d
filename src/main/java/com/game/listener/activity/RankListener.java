/*
 * Callback that is given one RankRecord through onRank.
 */
package com.game.listener.activity;

import com.game.model.rank.RankRecord;

public interface RankListener {
    void onRank(RankRecord record);
}

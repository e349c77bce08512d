/*
 * Callback that receives ranking data, rank, match id, qualification and player id.
 */
package com.game.listener.matchlogin;

import java.util.List;

public interface MatchLoginListener {
    void onMatchLoginSuccess(List rankingData, int rank, int matchId, boolean isQualified, int playerId);
}

/*
 * Callback that receives a result code through onScoreSubmitted.
 */
package com.game.listener.score;

public interface ScoreListener {
    void onScoreSubmitted(int resultCode);
}

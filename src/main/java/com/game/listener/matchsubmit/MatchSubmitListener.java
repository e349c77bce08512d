/*
 * Callback that receives a result code and a ranking id.
 */
package com.game.listener.matchsubmit;

public interface MatchSubmitListener {
    void onSubmitResult(int resultCode, int rankingId);
}

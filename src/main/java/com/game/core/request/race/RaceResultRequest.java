/*
 * Race-finish request built on TrackFinishRequest: the setters fill the inherited mode, trackId,
 * time, rank, score and win fields plus a local userId, and addParams puts all seven into the
 * parameter map, with time boxed as a long and win as a boolean.
 */
package com.game.core.request.race;

import com.game.request.track.TrackFinishRequest;

import java.util.Map;

/**
 * A race finish (id 71) as the game sends it.
 */
public final class RaceResultRequest extends TrackFinishRequest {
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    /**
     * Nothing here checks the values, so any field that was never set goes out as its default, 0
     * or false.
     */
    public void addParams(Map params) {
        params.put("userId", userId);
        params.put("mode", mode);
        params.put("trackId", trackId);
        params.put("time", time);
        params.put("rank", rank);
        params.put("score", score);
        params.put("win", win);
    }
}

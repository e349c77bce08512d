package com.game.request.track;

import com.game.message.race.RaceListMessage;
import com.game.model.reward.RewardRecord;
import com.game.model.track.TrackRecord;

/**
 * A race finish (id 71) as the local TrackFinishHandler sees it: getMode() to isWin() are the mode,
 * the track, the time, the rank, the score and the win flag; it answers with the two records.
 */
public class TrackFinishRequest extends RaceListMessage {
    protected int mode;
    protected int trackId;
    protected long time;
    protected int rank;
    protected int score;
    protected boolean win;

    public final int getMode() {
        return mode;
    }

    public final int getTrackId() {
        return trackId;
    }

    public final long getTime() {
        return time;
    }

    public final int getRank() {
        return rank;
    }

    public final int getScore() {
        return score;
    }

    public final boolean isWin() {
        return win;
    }

    public final void setRecord(TrackRecord track) {
        this.track = track;
    }

    public final void setReward(RewardRecord record) {
        this.record = record;
    }
}

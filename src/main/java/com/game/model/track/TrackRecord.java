package com.game.model.track;

import com.game.protocol.DataReader;

/**
 * The player's record on one track: best stars (ranks 1 to 3, 3 for a win), best time, podium
 * finishes and wins, and the rank and time of the last race until reset.
 */
public final class TrackRecord {
    private int trackId;
    private int maxStar;
    private long fastTime;
    private int finishCount;
    private int championNum;
    private int rank;
    private long time;

    public int getId() {
        return trackId;
    }

    public int getStars() {
        return maxStar;
    }

    public void setTrackId(int value) {
        this.trackId = value;
    }

    public void setMaxStar(int value) {
        this.maxStar = value;
    }

    public void setFastTime(long value) {
        this.fastTime = value;
    }

    public void setFinishCount(int value) {
        this.finishCount = value;
    }

    public void setProgress(int value) {
        this.finishCount = value;
    }

    public void setChampionNum(int value) {
        this.championNum = value;
    }

    public void setRank(int value) {
        this.rank = value;
    }

    public void setTime(long value) {
        this.time = value;
    }

    public void incrementWins() {
        finishCount++;
    }

    public void incrementBest() {
        championNum++;
    }

    /**
     * Keeps the better of the stored and the new result, as TrackPrefs.updateTrack stores them.
     */
    public void updateResult(int time, int rank) {
        if (rank > maxStar && rank <= 3) {
            maxStar = rank;
        }
        if (fastTime == 0 || time < fastTime) {
            fastTime = time;
        }
    }

    /**
     * Clears the last race once its result is kept.
     */
    public void reset() {
        rank = 0;
        time = 0;
    }

    public void read(DataReader reader) {
        trackId = reader.readInt();
        maxStar = reader.readInt();
        fastTime = reader.readInt();
        finishCount = reader.readInt();
        championNum = reader.readInt();
    }
}

package com.game.rank;

import com.game.protocol.DataReader;

/**
 * One line of the grand-prix ranking: a player name and a score.
 */
public final class RankEntry {
    private String name;
    private int score;

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public void readFrom(DataReader reader) {
        name = reader.readString();
        score = reader.readInt();
    }
}

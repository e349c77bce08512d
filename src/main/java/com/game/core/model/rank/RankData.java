package com.game.core.model.rank;

/**
 * A task definition, by id (see TaskInfo for its content).
 */
public class RankData {
    protected int id;

    public int getId() {
        return id;
    }
}

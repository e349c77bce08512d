package com.game.model;

import com.game.model.task.UserTask;

/**
 * A server task and the player's progress on it.
 */
public final class Task {
    private UserTask progress;

    public UserTask getProgress() {
        return progress;
    }
}

package com.game.manager;

import com.game.model.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's task progress by task id; the task and item-use replies update it once it holds
 * tasks.
 */
public final class TaskManager {

    private static TaskManager instance = new TaskManager();

    private Map tasks = new HashMap();

    public static TaskManager getInstance() {
        return instance;
    }

    public final boolean isReady() {
        return !tasks.isEmpty();
    }

    /**
     * Returns null for an unknown id.
     */
    public final Task getTask(int id) {
        return (Task) tasks.get(id);
    }
}

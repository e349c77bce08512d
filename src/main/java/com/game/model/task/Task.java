package com.game.model.task;

/**
 * The task progress as the task screen reads it: its definition and its reward state.
 */
public class Task extends UserTask {

    public TaskInfo getDefinition() {
        return taskInfo;
    }

    public int getState() {
        return rewardState;
    }
}

package com.game.model.item;

import com.game.model.task.TaskInfo;

import java.util.List;

/**
 * A task definition as TaskManager picks it by event type.
 */
public final class ItemDef extends TaskInfo {

    public ItemDef(int id, int taskType, int eventType, int targetCount, String title, List rewards) {
        this.id = id;
        this.taskType = taskType;
        this.eventType = eventType;
        this.targetCount = targetCount;
        this.title = title;
        this.rewards = rewards;
    }
}

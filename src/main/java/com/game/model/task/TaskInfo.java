package com.game.model.task;

import com.game.core.model.rank.RankData;

import java.util.ArrayList;
import java.util.List;

/**
 * A task definition: daily (task type 1) or repeatable (2), the event that advances it, the
 * count to reach, its title and its rewards (gifts).
 */
public class TaskInfo extends RankData {
    protected int taskType;
    protected int eventType;
    protected int targetCount;
    protected String title;
    protected List rewards = new ArrayList();

    public int getTaskType() {
        return taskType;
    }

    public int getDailyFlag() {
        return taskType;
    }

    public int getEventType() {
        return eventType;
    }

    public int getType() {
        return eventType;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public int getTarget() {
        return targetCount;
    }

    public String getTitle() {
        return title;
    }

    public List getRewards() {
        return rewards;
    }
}

package com.game.data.item;

import com.game.model.task.Task;

/**
 * The task progress as the screens read its event type.
 */
public class ItemInfo extends Task {

    public int getType() {
        return taskInfo.getType();
    }
}

/*
 * Sets the progress count of the task whose id is in an ItemUseMessage, but only once TaskManager
 * reports ready; otherwise the message is dropped.
 */
package com.game.handler.user;

import com.game.handler.BaseHandler;
import com.game.manager.TaskManager;
import com.game.net.Request;
import com.game.message.user.ItemUseMessage;
import com.game.model.Task;

/**
 * 道具回调处理器。
 */

public final class ItemUseHandler extends BaseHandler {

    private static ItemUseHandler instance = new ItemUseHandler();

    public static ItemUseHandler getInstance() {
        return instance;
    }

    @Override
    public final void handle(Request request) {
        ItemUseMessage msg = (ItemUseMessage) request;

        int id = msg.getId();
        int num = msg.getCount();

        boolean ready = TaskManager.getInstance().isReady();
        if (ready) {
            Task task = TaskManager.getInstance().getTask(id);
            // Unknown ids and tasks without a progress object are skipped silently.
            if (task != null && task.getProgress() != null) {
                task.getProgress().setCount(num);
            }
        }
    }

}

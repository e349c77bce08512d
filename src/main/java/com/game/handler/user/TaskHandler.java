/*
 * Acts on TaskMessage requests only for action 1. On that path it requires a TaskListener and
 * looks up the task whose id differs from the session user id. Other actions return without
 * checking the listener.
 */
package com.game.handler.user;

import com.game.core.ServerSession;
import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.listener.user.TaskListener;
import com.game.manager.TaskManager;
import com.game.net.Request;
import com.game.message.user.TaskMessage;
import com.game.model.Task;
import com.game.model.UserData;

/**
 * 任务回调处理器。
 */

public final class TaskHandler extends BaseHandler {

    private static TaskHandler instance = new TaskHandler();

    public static TaskHandler getInstance() {
        return instance;
    }

    private TaskListener listener;

    public final void setListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        TaskMessage msg = (TaskMessage) request;

        int action = msg.getAction();
        if (action == 1) {
            // The listener is required only on this path, so other actions work before setListener
            // is called.
            if (listener == null) throw new ListenerMissingException(TaskListener.class);

            msg.getFlag();

            int id = msg.getTaskId();

            UserData user = ServerSession.getInstance().getUserInfo();
            // A task id equal to the session user id skips the TaskManager lookup.
            if (id != user.getUserId()) {
                Task task = TaskManager.getInstance().getTask(id);
                if (task != null) task.getProgress();
            }
        }
    }

}

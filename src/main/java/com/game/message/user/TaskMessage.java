/*
 * Decodes the reply for message id 151: an int action, a flag byte and an int task id, in that
 * order.
 */
package com.game.message.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by TaskHandler: a task action.
 */
public final class TaskMessage extends Request {
    private int action;
    private boolean flag;
    private int taskId;

    public TaskMessage() {
        super(151);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        action = reader.readInt();
        // Any non-zero byte reads as true, and only 0 reads as false. The flag has to be read
        // between action and taskId to keep the reader aligned.
        flag = reader.readByte() != 0;
        taskId = reader.readInt();
    }

    public final int getAction() {
        return action;
    }

    public final boolean getFlag() {
        return flag;
    }

    public final int getTaskId() {
        return taskId;
    }
}

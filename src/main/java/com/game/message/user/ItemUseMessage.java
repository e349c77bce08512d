/*
 * Decodes the reply for message id 147 as two ints read in order: the task id, then its count.
 * Before onResponse runs, both getters return 0.
 */
package com.game.message.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by ItemUseHandler: a task id and its progress count.
 */
public final class ItemUseMessage extends Request {
    private int id;
    private int count;

    public ItemUseMessage() {
        super(147);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        id = reader.readInt();
        count = reader.readInt();
    }

    public final int getId() {
        return id;
    }

    public final int getCount() {
        return count;
    }
}

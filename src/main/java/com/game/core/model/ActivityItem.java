package com.game.core.model;

import com.game.model.RewardItem;
import com.game.protocol.DataReader;

/**
 * The activity list entry as the activity flags read it: its id is the type, its description the
 * text, and it has a start and an end time.
 */
public final class ActivityItem extends RewardItem {
    private String startTime;
    private String endTime;

    public int getId() {
        return getType();
    }

    public String getDescription() {
        return getText();
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void readFrom(DataReader reader) {
        super.readFrom(reader);
        startTime = reader.readString();
        endTime = reader.readString();
    }
}

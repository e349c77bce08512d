package com.game.message.race;

import com.game.model.reward.RewardRecord;
import com.game.model.track.TrackRecord;
import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply to a race finish (id 71), handled by RaceListHandler: the reward record and the
 * track record.
 */
public class RaceListMessage extends Request {
    protected RewardRecord record;
    protected TrackRecord track;

    public RaceListMessage() {
        super(71);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        record = new RewardRecord();
        record.readFrom(reader);
        track = new TrackRecord();
        track.read(reader);
    }

    public final RewardRecord getRecord() {
        return record;
    }

    public final TrackRecord getTrack() {
        return track;
    }
}

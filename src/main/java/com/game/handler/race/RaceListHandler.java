/*
 * Processes a RaceListMessage. It prepares the RewardRecord, resets the message track when the
 * record is not open, prints every level in LevelStore, then passes the record to the
 * RankListener.
 */
package com.game.handler.race;

import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.listener.rank.RankListener;
import com.game.core.manager.LevelStore;
import com.game.net.Request;
import com.game.message.race.RaceListMessage;
import com.game.model.reward.RewardRecord;
import com.game.model.track.TrackRecord;

import java.util.List;

/**
 * 赛车列表回调处理器。
 */

public final class RaceListHandler extends BaseHandler {

    private static RaceListHandler instance = new RaceListHandler();

    public static RaceListHandler getInstance() {
        return instance;
    }

    private RankListener listener;

    public final void setListener(RankListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public final void handleRaceList(RaceListMessage msg) throws ListenerMissingException {
        RewardRecord record = msg.getRecord();
        // isOpen is read only after prepare has run on the same record.
        record.prepare();
        TrackRecord track = msg.getTrack();
        if (!record.isOpen()) track.reset();

        List<TrackRecord> tracks = LevelStore.getInstance().getLevels();
        for (TrackRecord r : tracks)
            System.out.println("---赛道列表---" + r.toString());

        // This check comes after the record and track have been changed, so those changes remain
        // even when it throws.
        if (listener == null) throw new ListenerMissingException(RankListener.class);

        listener.onRankUpdate(record);
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        handleRaceList((RaceListMessage) request);
    }
}

/*
 * Ignores the request contents and sets the progress of every level held by LevelStore back to 0.
 */
package com.game.handler.race;

import com.game.handler.BaseHandler;
import com.game.core.manager.LevelStore;
import com.game.net.Request;
import com.game.model.track.TrackRecord;

import java.util.List;

/**
 * 结束赛车回调处理器。
 */

public final class RaceResetHandler extends BaseHandler {

    private static RaceResetHandler instance = new RaceResetHandler();

    public static RaceResetHandler getInstance() {
        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void handle(Request request) {
        List<TrackRecord> levels = LevelStore.getInstance().getLevels();
        // An empty list returns early. The loop would do nothing in that case, so this only skips
        // it.
        if (levels.size() == 0) return;
        for (TrackRecord r : levels) {
            r.setProgress(0);
        }
    }
}

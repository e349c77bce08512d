/*
 * Race-start request built on TrackStartRequest: the setters fill the inherited trackId and carId
 * plus a local user id and mode, and addParams sends all four values.
 */
package com.game.core.request.race;

import com.game.request.track.TrackStartRequest;

import java.util.Map;

/**
 * A race start (id 70) as the game sends it.
 */
public final class RaceCarRequest extends TrackStartRequest {
    private int userId;
    private int raceMode;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMode(int mode) {
        this.raceMode = mode;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void addParams(Map params) {
        params.put("userId", userId);
        // The raceMode field goes out under the key mode, so the server sees the name mode.
        params.put("mode", raceMode);
        params.put("trackId", trackId);
        params.put("carId", carId);
    }
}

/*
 * Keeps one shared set of player session values and game lists. Each list starts as an empty
 * ArrayList, so getCars returns an empty list, not null, until setCars replaces it. The setters
 * store the given references without copying. setSession stores the props list together with the
 * nickname, token, channel and server id in one call.
 */
package com.jallatro.gamedata;

import java.util.ArrayList;
import java.util.List;

public final class PlayerData {
    private static PlayerData instance = null;
    private String channel;
    private String token;
    private String nickname;
    private int serverId;
    private List racers = new ArrayList();
    private List skills = new ArrayList();
    private List tracks = new ArrayList();
    private List cars = new ArrayList();
    private List props = new ArrayList();

    public static PlayerData getInstance() {
        if (instance == null) {
            instance = new PlayerData();
        }
        return instance;
    }

    public final void setCars(List cars) {
        this.cars = cars;
    }

    public final void setSession(List props2, String nickname2, String token2, String channel2, int serverId2) {
        this.props = props2;
        this.nickname = nickname2;
        this.token = token2;
        this.channel = channel2;
        this.serverId = serverId2;
    }

    public final List getCars() {
        return this.cars;
    }

    public final void setTracks(List tracks) {
        this.tracks = tracks;
    }

    public final void setSkills(List skills) {
        this.skills = skills;
    }
}

package com.game.core.request.user;

import com.game.request.user.ChangeUserRequest;

import java.util.Map;

/**
 * A nickname or avatar change (id 5) as the game sends it: the event name is the new nickname
 * and the value the new avatar id.
 */
public final class PlayerEventRequest extends ChangeUserRequest {
    private int userId;
    private String extra;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setEventName(String eventName) {
        this.name = eventName;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void addParams(Map params) {
        params.put("userId", userId);
        params.put("eventName", name);
        params.put("value", value);
        params.put("extra", extra);
    }
}

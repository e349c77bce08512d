package com.game.core.request.user;

import com.game.request.user.LoginRequest;

import java.util.Map;

/**
 * The login (id 2) as the game sends it: stage is the device id, value the channel id and extra
 * the device model.
 */
public final class StageEventRequest extends LoginRequest {
    private String stage;
    private int value;
    private String extra;

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void addParams(Map params) {
        params.put("stage", stage);
        params.put("value", value);
        params.put("extra", extra);
    }
}

package com.game.core.request.car;

import com.game.request.car.BuyCarRequest;

import java.util.Map;

/**
 * A car purchase (id 64) as the game sends it: the action id is the car id.
 */
public final class CarActionRequest extends BuyCarRequest {
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setActionId(int actionId) {
        this.carId = actionId;
    }

    public void addParams(Map params) {
        params.put("userId", userId);
        params.put("actionId", carId);
    }
}

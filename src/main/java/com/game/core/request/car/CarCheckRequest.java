package com.game.core.request.car;

import com.game.request.car.ChangeCarStatRequest;

import java.util.Map;

/**
 * A change of the shown car (id 75) as the game sends it.
 */
public final class CarCheckRequest extends ChangeCarStatRequest {
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void addParams(Map params) {
        params.put("userId", userId);
        params.put("carId", carId);
    }
}

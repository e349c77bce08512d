package com.game.request.car;

import com.game.core.request.exchange.CodeRequest;

/**
 * A change of the shown car (id 75) as the local ChangeCarStatHandler sees it: getCarId() is the car.
 */
public class ChangeCarStatRequest extends CodeRequest {
    protected int carId;

    public final int getCarId() {
        return carId;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setResultCode(int code) {
        this.result = String.valueOf(code);
    }
}

package com.game.request.car;

import com.game.core.request.exchange.ActionRequest;

/**
 * A car purchase (id 64) as the local BuyCarHandler sees it: getCarId() is the car to buy.
 */
public class BuyCarRequest extends ActionRequest {

    public final void setFlag(int flag) {
        this.type = flag;
    }

    public final void setCarId(int carId) {
        this.carId = carId;
    }

    public final void setDiamonds(int diamonds) {
        this.entry = diamonds;
    }

    public final void setResultCode(int code) {
        this.result = String.valueOf(code);
    }
}

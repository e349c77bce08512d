package com.game.request.car;

import com.game.core.request.exchange.ActionRequest;

/**
 * A car purchase (id 64) as the local BuyCarHandler sees it: f() is the car to buy.
 */
public class BuyCarRequest extends ActionRequest {

    public final int f() {
        return carId;
    }

    public final void d(int flag) {
        this.type = flag;
    }

    public final void b(int carId) {
        this.carId = carId;
    }

    public final void c(int diamonds) {
        this.entry = diamonds;
    }

    public final void a(int code) {
        this.result = String.valueOf(code);
    }
}

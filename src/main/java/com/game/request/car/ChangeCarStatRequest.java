package com.game.request.car;

import com.game.core.request.exchange.CodeRequest;

/**
 * A change of the shown car (id 75) as the local ChangeCarStatHandler sees it: e() is the car.
 */
public class ChangeCarStatRequest extends CodeRequest {
    protected int carId;

    public final int e() {
        return carId;
    }

    public final void c(int type) {
        this.type = type;
    }

    public final void a(int code) {
        this.result = String.valueOf(code);
    }
}

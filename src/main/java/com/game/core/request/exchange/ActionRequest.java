package com.game.core.request.exchange;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply to a car purchase (id 64), handled by ActionRequestHandler: type 1 is a bought car
 * (getEntry is the diamonds left, getCarId the car), type -1 config, any other type a failure
 * with its result text.
 */
public class ActionRequest extends Request {
    protected int type;
    protected int entry;
    protected int carId;
    protected String payload;
    protected String result;

    public ActionRequest() {
        super(64);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        type = reader.readInt();
        entry = reader.readInt();
        carId = reader.readInt();
        payload = reader.readString();
        result = reader.readString();
    }

    public final int getType() {
        return type;
    }

    public final int getEntry() {
        return entry;
    }

    public final int getCarId() {
        return carId;
    }

    public final String getPayload() {
        return payload;
    }

    public final String getResult() {
        return result;
    }
}

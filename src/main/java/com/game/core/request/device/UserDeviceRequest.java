package com.game.core.request.device;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * The device with a type (id 118).
 */
public final class UserDeviceRequest extends Request {
    private String deviceId;
    private int type;

    public UserDeviceRequest() {
        super(118);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void addParams(Map params) {
        params.put("deviceId", deviceId);
        params.put("type", type);
    }

    /**
     * A reply to this request comes as the reply class of its id (see RequestType), not as this one.
     */
    public void onResponse(DataReader reader) {
    }
}

package com.game.core.request.device;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * The device id (id 105).
 */
public final class DeviceIdRequest extends Request {
    private String deviceId;

    public DeviceIdRequest() {
        super(105);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void addParams(Map params) {
        params.put("deviceId", deviceId);
    }

    /**
     * A reply to this request comes as the reply class of its id (see RequestType), not as this one.
     */
    public void onResponse(DataReader reader) {
    }
}

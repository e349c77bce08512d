package com.game.core.request.login;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Device information (id 93).
 */
public final class SystemInfoRequest extends Request {
    private String deviceId;
    private int type;
    private int value;

    public SystemInfoRequest() {
        super(93);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void addParams(Map params) {
        params.put("deviceId", deviceId);
        params.put("type", type);
        params.put("value", value);
    }

    /**
     * A reply to this request comes as the reply class of its id (see RequestType), not as this one.
     */
    public void onResponse(DataReader reader) {
    }
}

package com.game.core.request.login;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * A mode choice (id 89): type 0 normal, 1 bonus.
 */
public class DeviceRequest extends Request {
    private String deviceId;
    private int type;

    public DeviceRequest() {
        this(89);
    }

    protected DeviceRequest(int messageId) {
        super(messageId);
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

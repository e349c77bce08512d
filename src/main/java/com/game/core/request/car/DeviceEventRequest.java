package com.game.core.request.car;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * A grand-prix score (id 88): the score as event type, the channel id as event code and the
 * nickname as message.
 */
public final class DeviceEventRequest extends Request {
    private String deviceId;
    private int eventCode;
    private int eventType;
    private String message;

    public DeviceEventRequest() {
        super(88);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void addParams(Map params) {
        params.put("deviceId", deviceId);
        params.put("eventCode", eventCode);
        params.put("eventType", eventType);
        params.put("message", message);
    }

    /**
     * A reply to this request comes as the reply class of its id (see RequestType), not as this one.
     */
    public void onResponse(DataReader reader) {
    }
}

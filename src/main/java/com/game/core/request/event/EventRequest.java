package com.game.core.request.event;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * A named event (id 20): a channel id, a text and the device id.
 */
public final class EventRequest extends Request {
    private int type;
    private String content;
    private String deviceId;

    public EventRequest() {
        super(20);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void addParams(Map params) {
        params.put("type", type);
        params.put("content", content);
        params.put("deviceId", deviceId);
    }

    /**
     * A reply to this request comes as the reply class of its id (see RequestType), not as this one.
     */
    public void onResponse(DataReader reader) {
    }
}

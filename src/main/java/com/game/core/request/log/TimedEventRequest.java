package com.game.core.request.log;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * A diamond lottery draw (id 15): the value is the draw count (1 or 10); the answer is a
 * LotteryMessage.
 */
public final class TimedEventRequest extends Request {
    private int value;
    private String eventName;

    public TimedEventRequest() {
        super(15);
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void addParams(Map params) {
        params.put("value", value);
        params.put("eventName", eventName);
    }

    /**
     * A reply to this request comes as the reply class of its id (see RequestType), not as this one.
     */
    public void onResponse(DataReader reader) {
    }
}

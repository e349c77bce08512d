package com.game.core.request.exchange;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply to a change of the shown car (id 75), handled by CodeRequestHandler: type 1 with its
 * result text, or type -1 with config.
 */
public class CodeRequest extends Request {
    protected int type;
    protected String result;
    protected String payload;

    public CodeRequest() {
        super(75);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        type = reader.readInt();
        result = reader.readString();
        payload = reader.readString();
    }

    public final int getType() {
        return type;
    }

    public final String getResult() {
        return result;
    }

    public final String getPayload() {
        return payload;
    }
}

package com.game.core.request.device;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * The device and the user's name, signature and gold (id 117).
 */
public final class DeviceInfoRequest extends Request {
    private String deviceId;
    private String nickname;
    private String signature;
    private long gold;

    public DeviceInfoRequest() {
        super(117);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void addParams(Map params) {
        params.put("deviceId", deviceId);
        params.put("nickname", nickname);
        params.put("signature", signature);
        params.put("gold", gold);
    }

    /**
     * A reply to this request comes as the reply class of its id (see RequestType), not as this one.
     */
    public void onResponse(DataReader reader) {
    }
}

package com.game.core.request.device;

import com.game.core.request.login.DeviceRequest;

/**
 * The device with a type (id 118).
 */
public final class UserDeviceRequest extends DeviceRequest {
    public UserDeviceRequest() {
        super(118);
    }
}

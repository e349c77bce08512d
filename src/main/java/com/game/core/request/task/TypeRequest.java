/*
 * Reply message 155: onResponse reads a validity flag and then a TypeInfo, which reads its own
 * fields from the same reader.
 */
package com.game.core.request.task;

import com.game.core.model.TypeInfo;
import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by TypeRequestHandler: whether it is valid, and its type info.
 */
public final class TypeRequest extends Request {
    private boolean valid;
    private TypeInfo info;

    public TypeRequest() {
        super(155);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        // Any nonzero byte counts as valid, and the TypeInfo that follows is read even when the
        // byte is zero.
        valid = reader.readByte() != 0;
        info = new TypeInfo();
        info.readFrom(reader);
    }

    public final boolean isValid() {
        return valid;
    }

    public final TypeInfo getInfo() {
        return info;
    }
}

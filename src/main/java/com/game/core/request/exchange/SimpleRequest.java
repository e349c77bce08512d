/*
 * Reply message 152 that carries one string: onResponse reads it from the reader, and getData
 * returns it, which stays null until a response has been read.
 */
package com.game.core.request.exchange;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by SimpleRequestHandler: one text.
 */
public final class SimpleRequest extends Request {
    private String data;

    public SimpleRequest() {
        super(152);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        data = reader.readString();
    }

    public final String getData() {
        return data;
    }
}

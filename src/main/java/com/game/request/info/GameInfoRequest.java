package com.game.request.info;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Game info (id 44): the local GameInfoHandler fills the data caches, and InfoHandler tells
 * the game. It carries no fields.
 */
public class GameInfoRequest extends Request {

    public GameInfoRequest() {
        super(44);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
    }
}

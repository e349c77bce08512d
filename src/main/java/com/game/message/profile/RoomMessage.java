/*
 * Decodes the reply for message id 116. onResponse reads the fields in a fixed order that must
 * match the sender: a counted list of RankEntry, where each entry reads its own fields, then mode,
 * seat, the ready byte, nickname and limit.
 */
package com.game.message.profile;

import com.game.net.Request;
import com.game.protocol.DataReader;
import com.game.rank.RankEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reply handled by RoomHandler: the grand-prix ranking and the player's entry.
 */
public final class RoomMessage extends Request {
    /**
     * The list is created once with the object, and onResponse only appends to it. A second
     * onResponse call on the same instance would add its entries after the earlier ones.
     */
    private List players = new ArrayList();
    private int mode;
    private int seat;
    private boolean ready;
    private String nickname;
    private int limit;

    public RoomMessage() {
        super(116);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        // The loop counts down from the count the reader returns, so a count of 0 or less reads no
        // entries and moves straight on to mode.
        for (int i = reader.readCount(); i > 0; i--) {
            RankEntry entry = new RankEntry();
            entry.readFrom(reader);
            players.add(entry);
        }
        mode = reader.readInt();
        seat = reader.readInt();
        // Any non-zero byte reads as ready, and only 0 reads as not ready.
        ready = reader.readByte() != 0;
        nickname = reader.readString();
        limit = reader.readInt();
    }

    public final List getPlayers() {
        return players;
    }

    public final int getMode() {
        return mode;
    }

    public final int getSeat() {
        return seat;
    }

    public final boolean isReady() {
        return ready;
    }

    public final String getNickname() {
        return nickname;
    }

    public final int getLimit() {
        return limit;
    }
}

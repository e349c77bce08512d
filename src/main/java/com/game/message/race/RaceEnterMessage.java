package com.game.message.race;

import com.game.net.Request;
import com.game.protocol.DataReader;
import com.game.util.NumberParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reply to a race start (id 70), handled by RaceEnterHandler, which hands the fields to the
 * listener in getter order: status, message, speed list, speed, panel speed, lower-power flag,
 * AI acceleration list, acceleration, slot and gold. Type -1 carries config. Numbers with a
 * fraction travel as text, as LadderChallenge reads them.
 */
public class RaceEnterMessage extends Request {
    protected int type;
    protected String config;
    protected String level;
    protected List mode = new ArrayList();
    protected double cost;
    protected double slot;
    protected int seat;
    protected List room = new ArrayList();
    protected double ticket;
    protected int score;
    protected int time;

    public RaceEnterMessage() {
        super(70);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        type = reader.readInt();
        config = reader.readString();
        level = reader.readString();
        mode = readDoubles(reader);
        cost = NumberParser.toDouble(reader.readString());
        slot = NumberParser.toDouble(reader.readString());
        seat = reader.readInt();
        room = readDoubles(reader);
        ticket = NumberParser.toDouble(reader.readString());
        score = reader.readInt();
        time = reader.readInt();
    }

    public final int getType() {
        return type;
    }

    public final String getConfig() {
        return config;
    }

    public final String getLevel() {
        return level;
    }

    public final List getMode() {
        return mode;
    }

    public final double getCost() {
        return cost;
    }

    public final double getSlot() {
        return slot;
    }

    public final int getSeat() {
        return seat;
    }

    public final List getRoom() {
        return room;
    }

    public final double getTicket() {
        return ticket;
    }

    public final int getScore() {
        return score;
    }

    public final int getTime() {
        return time;
    }

    private static List readDoubles(DataReader reader) {
        List values = new ArrayList();
        for (int i = reader.readCount(); i > 0; i--) {
            values.add(Double.valueOf(NumberParser.toDouble(reader.readString())));
        }
        return values;
    }
}

package com.game.lottery;

import com.game.protocol.DataReader;

/**
 * One prize of the 16-slot lottery wheel. position and imageId are the slot (1 to 16); type says
 * what count means: 1 gold, 2 diamonds, 3 rockets, 4 lightning, 7 dashes (an amount), 5 a car id,
 * 6 a racer id.
 */
public final class LotteryItem {

    private int position;

    private int type;

    private int count;

    public LotteryItem(int position, int type, int count) {
        this.position = position;
        this.type = type;
        this.count = count;
    }

    /**
     * Reads a prize that the server drew: slot, type and count.
     */
    public static LotteryItem readFrom(DataReader reader) {
        return new LotteryItem(reader.readInt(), reader.readInt(), reader.readInt());
    }

    public int getPosition() {
        return position;
    }

    public int getImageId() {
        return position;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}

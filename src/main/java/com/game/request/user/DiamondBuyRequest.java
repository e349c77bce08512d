package com.game.request.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * A diamond purchase (id 83) as the local DiamondBuyHandler sees it: getBuyType() is the kind (0
 * gold for diamonds, 1 a prop), getDiamonds() the diamonds to spend, getPropId() the prop and
 * getCount() the count; it answers with a result code.
 */
public class DiamondBuyRequest extends Request {
    protected int type;
    protected int diamonds;
    protected int propId;
    protected int count;
    protected int code;

    public DiamondBuyRequest() {
        super(83);
    }

    public final int getBuyType() {
        return type;
    }

    public final int getDiamonds() {
        return diamonds;
    }

    public final int getPropId() {
        return propId;
    }

    public final int getCount() {
        return count;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public void addParams(Map params) {
    }

    /**
     * Only the local server answers a diamond purchase, so nothing comes to read.
     */
    public void onResponse(DataReader reader) {
    }
}

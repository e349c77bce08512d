package com.game.request.tips;

import com.game.message.item.ItemMessage;

/**
 * A tip request (id 84) as the local Car4TipsHandler sees it: it answers with a type and a tip.
 */
public class Car4TipsRequest extends ItemMessage {

    public final void setType(int type) {
        this.type = type;
    }

    public final void setTip(String tip) {
        this.count = tip;
    }
}

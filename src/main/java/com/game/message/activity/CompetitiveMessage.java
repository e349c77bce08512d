/*
 * Reply message 119, read in one pass: onResponse fills three lists and then two strings, in the
 * order the sender writes them, and the getters return the lists themselves, not copies.
 */
package com.game.message.activity;

import com.game.core.model.ActivityItem;
import com.game.model.stage.Opponent;
import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reply handled by CompetitiveHandler: the server's activity settings. Each list is a
 * count followed by its items.
 */
public final class CompetitiveMessage extends Request {
    /**
     * The lists are never cleared, so a second onResponse appends to the entries already held.
     */
    private List bonusList = new ArrayList();
    private List rechargeList = new ArrayList();
    private List rewardItems = new ArrayList();
    private String date;
    private String userInfo;

    public CompetitiveMessage() {
        super(119);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        // Each Opponent reads its own fields through readBonus; a count of zero or less leaves the
        // list empty.
        for (int i = reader.readCount(); i > 0; i--) {
            Opponent bonus = new Opponent();
            bonus.readBonus(reader);
            bonusList.add(bonus);
        }
        for (int i = reader.readCount(); i > 0; i--) {
            // Each recharge entry is a single int, boxed into the list as an Integer.
            rechargeList.add(Integer.valueOf(reader.readInt()));
        }
        for (int i = reader.readCount(); i > 0; i--) {
            // Each ActivityItem reads its own fields from the same reader.
            ActivityItem item = new ActivityItem();
            item.readFrom(reader);
            rewardItems.add(item);
        }
        // The two strings come only after every counted item of all three lists has been read.
        date = reader.readString();
        userInfo = reader.readString();
    }

    public final List getBonusList() {
        return bonusList;
    }

    public final List getRechargeList() {
        return rechargeList;
    }

    public final List getRewardItems() {
        return rewardItems;
    }

    public final String getDate() {
        return date;
    }

    public final String getUserInfo() {
        return userInfo;
    }
}

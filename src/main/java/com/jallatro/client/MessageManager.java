package com.jallatro.client;

import java.util.ArrayList;
import java.util.List;

import com.jallatro.ultraman.baidu.MainActivity;

/**
 * Collects the game's statistics messages. init names the game, the channel and the signed
 * package once; every postMsg then queues one record of those three values and the posted
 * fields, in posting order.
 */
public final class MessageManager {
    private static MessageManager instance;
    MainActivity activity;
    int gameId;
    String channelId;
    String signature;
    final List<String[]> messages = new ArrayList<String[]>();

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public void init(MainActivity activity, int gameId, String channelId, String signature) {
        this.activity = activity;
        this.gameId = gameId;
        this.channelId = channelId;
        this.signature = signature;
    }

    /** An event with one extra value, such as "login_1" or "tuichu". */
    public void postMsg(String event, String extra) {
        messages.add(new String[] { String.valueOf(gameId), channelId, signature, event, extra });
    }

    /** A behaviour record: the behaviour code, the event id, the item id and the count. */
    public void postMsg(String behavior, String eventId, String itemId, String num) {
        messages.add(new String[] { String.valueOf(gameId), channelId, signature, behavior, eventId, itemId, num });
    }
}

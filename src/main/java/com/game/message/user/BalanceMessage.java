package com.game.message.user;

import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by BalanceHandler: the diamonds that replace the session user's.
 */
public final class BalanceMessage extends Request {
    private int balance;

    public BalanceMessage() {
        super(143);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        balance = reader.readInt();
    }

    public final int getBalance() {
        return balance;
    }
}

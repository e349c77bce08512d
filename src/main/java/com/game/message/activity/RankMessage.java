/*
 * Decodes the reply for message id 141 into a RankRecord. addParams adds nothing to the request.
 * The record is created only in onResponse, so getRecord returns null until a response has been
 * handled.
 */
package com.game.message.activity;

import com.game.model.rank.RankRecord;
import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by RankHandler: one rank record.
 */
public final class RankMessage extends Request {
    private RankRecord record;

    public RankMessage() {
        super(141);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        record = new RankRecord();
    }

    public final RankRecord getRecord() {
        return record;
    }
}

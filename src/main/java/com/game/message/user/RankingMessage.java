package com.game.message.user;

import com.a.props.UserProps;
import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply to a prop use (id 81), handled by the user RankingHandler: type 1 carries the prop
 * with its new count, type 2 the diamonds left (getState).
 */
public class RankingMessage extends Request {
    protected int type;
    protected UserProps props;
    protected int state;

    public RankingMessage() {
        super(81);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        type = reader.readInt();
        props = new UserProps();
        props.readFrom(reader);
        state = reader.readInt();
    }

    public final int getType() {
        return type;
    }

    public final UserProps getProps() {
        return props;
    }

    public final int getState() {
        return state;
    }
}

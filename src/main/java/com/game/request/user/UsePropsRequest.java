package com.game.request.user;

import com.a.props.UserProps;
import com.game.message.user.RankingMessage;

/**
 * A prop use (id 81) as the local UsePropsHandler sees it: e() is the prop.
 */
public class UsePropsRequest extends RankingMessage {
    protected int propId;

    public final int e() {
        return propId;
    }

    public final void c(int result) {
        this.type = result;
    }

    public final void a(UserProps props) {
        this.props = props;
    }

    public final void d(int diamonds) {
        this.state = diamonds;
    }
}

package com.game.request.user;

import com.a.props.UserProps;
import com.game.message.user.RankingMessage;

/**
 * A prop use (id 81) as the local UsePropsHandler sees it: getPropId() is the prop.
 */
public class UsePropsRequest extends RankingMessage {
    protected int propId;

    public final int getPropId() {
        return propId;
    }

    public final void setResult(int result) {
        this.type = result;
    }

    public final void setProps(UserProps props) {
        this.props = props;
    }

    public final void setDiamonds(int diamonds) {
        this.state = diamonds;
    }
}

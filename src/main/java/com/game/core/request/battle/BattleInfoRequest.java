package com.game.core.request.battle;

import com.game.core.request.sync.SyncRequest;

/**
 * The user's state for a battle entry (id 62, sent only with a network): the same fields as
 * SyncRequest.
 */
public final class BattleInfoRequest extends SyncRequest {
    public BattleInfoRequest() {
        super(62);
    }
}

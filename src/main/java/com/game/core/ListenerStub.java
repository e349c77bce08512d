/*
 * Implements StubListener with no methods of its own, only holding the facade passed in.
 */
package com.game.core;

import com.game.core.listener.misc.StubListener;

final class ListenerStub implements StubListener {
    final GameFacade gameFacade;

    ListenerStub(GameFacade gameFacade) {
        this.gameFacade = gameFacade;
    }
}

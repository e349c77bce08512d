/*
 * Keeps the facade reference only; its body supplies no battle callback methods.
 */
package com.game.core;

import com.game.core.listener.battle.BattleStubCallback;

final class StubCallbackListener
  implements BattleStubCallback
{
  final GameFacade owner;

  StubCallbackListener(GameFacade facade)
  {
    this.owner = facade;
  }
}

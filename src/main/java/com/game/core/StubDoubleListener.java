/*
 * Holds only the facade reference; the body declares no callback methods.
 */
package com.game.core;

import com.game.core.listener.battle.StubDoubleCallback;

final class StubDoubleListener
  implements StubDoubleCallback
{
  final GameFacade owner;

  StubDoubleListener(GameFacade facade)
  {
    this.owner = facade;
  }
}

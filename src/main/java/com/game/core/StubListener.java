/*
 * Keeps only the facade reference and adds no configuration callback methods.
 */
package com.game.core;

import com.game.core.listener.user.StubConfigCallback;

final class StubListener
  implements StubConfigCallback
{
  final GameFacade owner;

  StubListener(GameFacade facade)
  {
    this.owner = facade;
  }
}

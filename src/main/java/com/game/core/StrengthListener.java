/*
 * Logs the current strength on change, reading it from ServerSession's user info, which must be
 * set.
 */
package com.game.core;

import com.game.core.listener.user.StrengthCallback;

final class StrengthListener
  implements StrengthCallback
{
  final GameFacade owner;

  StrengthListener(GameFacade facade)
  {
    this.owner = facade;
  }

  @Override
  public final void onStrengthChanged()
  {
    System.out.println("0--体力："+ServerSession.getInstance().getUserInfo().getStrength());
  }
}

/*
 * Receives the recharge callback and only logs its type and message, followed by a fixed marker
 * line.
 */
package com.game.core;

import com.game.core.listener.user.RechargeCallback;

final class RechargeListener
  implements RechargeCallback
{
  final GameFacade owner;

  RechargeListener(GameFacade facade)
  {
    this.owner = facade;
  }

  @Override
  public final void onRecharge(int type, String message)
  {
    System.out.println("type:" + type + "  msg:" + message);
    System.out.println("充值回调！");
  }
}

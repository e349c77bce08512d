/*
 * Handles the daily login reward and pending notices: a first login shows a strength tip, then
 * every call closes open dialogs and shows the notices.
 */
package com.game.core;

import com.game.handler.user.ExchangeHandler;
import com.game.core.listener.battle.DailyRewardCallback;
import com.jallatro.race.BaseScreen;

import java.util.List;

final class DailyRewardListener
  implements DailyRewardCallback
{
  final GameFacade owner;

  DailyRewardListener(GameFacade facade)
  {
    this.owner = facade;
  }

  @Override
  public final void onDailyReward(boolean firstLogin, int strength, List notices)
  {
    if (firstLogin)
    {
      String message = "每日第一次登陆奖励"+strength + "体力";
      ExchangeHandler.getInstance().getListener().showTip(0, message);
    }
    // Dismissing before showNotices keeps this call from closing the notices it is about to show;
    // ServerSession.syncCarState also calls the registered daily-reward listener with firstLogin
    // false.
    BaseScreen.dialogManager.dismissAll();
    BaseScreen.showNotices(notices);
  }
}

/*
 * Receives the battle-end callback and only logs: on success it prints the reward figures and the
 * user info read from GameFacade.network, otherwise it prints the server's message.
 */
package com.game.core;

import com.game.core.listener.battle.BattleEndCallback;
import com.game.core.model.reward.BattleReward;

final class BattleEndListener
  implements BattleEndCallback
{
  final GameFacade owner;

  BattleEndListener(GameFacade facade)
  {
    this.owner = facade;
  }

  @Override
  public final void onBattleEnd(int state, String message, int addGold, int addScore, int extra, int upLevel, int nextLevelScore, BattleReward reward)
  {
    // Only state 1 counts as success, and reward is dereferenced only in this branch, so other
    // states never touch it.
    if (state == 1) {
      System.out.println("战斗结束：nextLevelScore：" + nextLevelScore + " addGold" + addGold +" addScore"+addScore+"Uplevel"+upLevel+ reward.toString());
      System.out.println(GameFacade.network.getUserInfo().toString());
    }
    else
      System.out.println(message);
  }
}

/*
 * Receives the king-group ranking list, logs its size and each LadderChallenge, and stores the
 * list in PlayerData through setSkills.
 */
package com.game.core;

import com.game.core.listener.battle.KingRankingCallback;
import com.a.battle.LadderChallenge;
import com.jallatro.gamedata.PlayerData;

import java.util.Iterator;
import java.util.List;

final class KingRankingListener
  implements KingRankingCallback
{
  final GameFacade owner;

  KingRankingListener(GameFacade facade)
  {
    this.owner = facade;
  }

  @Override
  public final void onKingRanking(List rankings)
  {
    System.out.println("王者组信息：为" + rankings.size());
    LadderChallenge challenge;
    Iterator iterator=rankings.iterator();
    while(iterator.hasNext()){
    	challenge=(LadderChallenge) iterator.next();
    	System.out.println("---doShowKingRanking--" + challenge.toString());
    }
   

    System.out.println("王者组信息：为");
    // Storage comes after the logging loop, so an element that is not a LadderChallenge throws
    // before PlayerData is updated; an empty list is still stored.
    PlayerData.getInstance().setSkills(rankings);
  }
}

/*
 * Receives the top ranking list, logs each LadderChallenge and then stores the list in PlayerData
 * through setTracks.
 */
package com.game.core;

import com.game.core.listener.battle.TopRankingCallback;
import com.a.battle.LadderChallenge;
import com.jallatro.gamedata.PlayerData;

import java.util.Iterator;
import java.util.List;

final class TopRankingListener
  implements TopRankingCallback
{
  final GameFacade owner;

  TopRankingListener(GameFacade facade)
  {
    this.owner = facade;
  }

  @Override
  public final void onTopRanking(List rankings)
  {LadderChallenge challenge;
    Iterator iterator=rankings.iterator();
    while(iterator.hasNext()){
    	challenge=(LadderChallenge) iterator.next();
    	 System.out.println("---doShowTopRanking--" + challenge.toString());
    }
   
    // Stored only after every element passes the LadderChallenge cast in the loop; an empty list
    // is stored with no log lines.
    PlayerData.getInstance().setTracks(rankings);
  }
}

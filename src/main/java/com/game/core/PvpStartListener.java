/*
 * Receives the PvP start result and only logs the state, message, both speeds, the acceleration
 * and the track id, taking no other action.
 */
package com.game.core;

import com.game.core.listener.battle.PvpStartCallback;
import com.a.battle.LadderChallenge;

final class PvpStartListener
  implements PvpStartCallback
{
  final GameFacade owner;

  PvpStartListener(GameFacade facade)
  {
    this.owner = facade;
  }

  @Override
  public final void onPvpStart(int state, double mySpeed, double showSpeed, double acceleration, int pvpTrackId, String message, LadderChallenge challenge)
  {
    System.out.println("doPvpStart:state:" + state + "  msg:" + message + " mySpeed:" + mySpeed + "showSpeed:" + showSpeed + "acceleration" + acceleration + " pvpTrackId:" + pvpTrackId);
  }
}

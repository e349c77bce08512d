/*
 * Stores the received fight-record list in PlayerData through setCars, then logs each entry as a
 * FightingRecord.
 */
package com.game.core;

import com.game.core.listener.battle.BattleRecordCallback;
import com.a.battle.FightingRecord;
import com.jallatro.gamedata.PlayerData;

import java.util.Iterator;
import java.util.List;

final class BattleRecordListener
  implements BattleRecordCallback
{
  final GameFacade owner;

  BattleRecordListener(GameFacade facade)
  {
    this.owner = facade;
  }

  @Override
  public final void onBattleRecords(List records)
  {
    // The list is stored before the loop, so an element that fails the FightingRecord cast throws
    // only after storage; an empty list is stored and logs nothing.
    PlayerData.getInstance().setCars(records);
    FightingRecord record;
    Iterator iterator=records.iterator();
    while(iterator.hasNext()){
    	record=(FightingRecord) iterator.next();
    	 System.out.println("对战记录--" + record.toString());
    }
   
  }
}

/*
 * Turns the car-purchase result into UI actions: state 1 advances BaseScreen to its next stage,
 * four other states post distinct empty messages to gameHandler, and every outcome is logged and
 * closes all dialogs.
 */
package com.game.core;

import com.game.core.listener.exchange.CarBuyCallback;
import com.jallatro.race.BaseScreen;

final class CarBuyListener
  implements CarBuyCallback
{
  final GameFacade owner;

  CarBuyListener(GameFacade facade)
  {
    this.owner = facade;
  }

  @Override
  public final void onBuyCar(int state, String message)
  {
    // States outside 0 to 4 post nothing here but still reach the log line and dismissAll below.
    if (state == 1)
      BaseScreen.nextStage();
    else if (state == 0)
      BaseScreen.gameHandler.sendEmptyMessage(6);
    else if (state == 2)
      BaseScreen.gameHandler.sendEmptyMessage(0);
    else if (state == 3)
      BaseScreen.gameHandler.sendEmptyMessage(2);
    else if (state == 4)
      BaseScreen.gameHandler.sendEmptyMessage(3);
    System.out.println("----买赛车--stat------:" + state + "---msg----:" + message);
    BaseScreen.dialogManager.dismissAll();
  }
}

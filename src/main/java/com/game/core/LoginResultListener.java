/*
 * Handles the login result routed to ShutdownHandler by ServerSession.registerLoginResultListener:
 * state 0 only logs the message, while any other state completes the login by signalling the main
 * screen, logging the car roster, gathering cars, levels and items, flagging BaseScreen as logged
 * in and handing the user data and lists to GameDataSaver.
 */
package com.game.core;

import com.game.core.listener.user.LoginResultCallback;
import com.game.core.manager.CarManager;
import com.game.core.manager.ItemBag;
import com.game.core.manager.LevelStore;
import com.game.manager.data.ListCache;
import com.game.model.UserData;
import com.a.car.UserCar;
import com.jallatro.gamedata.GameDataSaver;
import com.jallatro.race.BaseScreen;

import java.util.Iterator;
import java.util.List;

final class LoginResultListener
  implements LoginResultCallback
{
  final GameFacade owner;

  LoginResultListener(GameFacade facade)
  {
    this.owner = facade;
  }

  @Override
  public final void onLoginResult(int state, String message)
  {
    // Only 0 is failure; every other state value, negative ones included, takes the success path.
    if (state == 0)
    {
      System.out.println("---" + message);
    }
    else {
      UserData userData = GameFacade.network.getUserInfo();
      System.out.println("login_success_byserver");
      System.out.println(userData.toString());
      BaseScreen.mainHandler.sendEmptyMessage(10);
      List cars = CarManager.getInstance().getRoster();
      UserCar userCar2;
      Iterator iterator5=cars.iterator();
        while(iterator5.hasNext()){
        	userCar2=(UserCar) iterator5.next();
        	 System.out.println("userCar.toString()" + userCar2.toString());
        }
     

      ListCache.getInstance().getItems();
      List levels = LevelStore.getInstance().getLevels();
      List items = ItemBag.getInstance().getItems();

      BaseScreen.loginSuccess = true;
      // GameDataSaver receives the user data first and then the three lists gathered above.
      GameDataSaver.getInstance().setListener(userData);
      GameDataSaver.getInstance().setLists(cars, levels, items);
    }
  }
}

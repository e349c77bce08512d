/*
 * Completes a successful login: load-time markers bracket the work, the login flag goes onto
 * BaseScreen, the main screen is signalled, the user, cars, items and track records are logged,
 * then the login is marked done and the user data with the car, level and item lists is passed to
 * GameDataSaver. It repeats LoginResultListener's success path, adding the loginFlag, the
 * load-time markers and the item and track logs.
 */
package com.game.core;

import com.game.core.listener.user.LoginSuccessCallback;
import com.game.core.manager.CarManager;
import com.game.core.manager.ItemBag;
import com.game.core.manager.LevelStore;
import com.game.model.UserData;
import com.a.car.UserCar;
import com.a.props.UserProps;
import com.game.model.track.TrackRecord;
import com.jallatro.gamedata.GameDataSaver;
import com.jallatro.race.BaseScreen;

import java.util.Iterator;
import java.util.List;

final class LoginSuccessListener
  implements LoginSuccessCallback
{
  final GameFacade owner;

  LoginSuccessListener(GameFacade facade)
  {
    this.owner = facade;
  }

  @Override
  public final void onLoginSuccess(boolean loginFlag)
  {
    BaseScreen.logLoadTime("loading+Success1");
    BaseScreen.loginFlag = loginFlag;
    UserData userData = GameFacade.network.getUserInfo();
    System.out.println("login_success_byserver");
    System.out.println(userData.toString());
    BaseScreen.mainHandler.sendEmptyMessage(10);
    List cars = CarManager.getInstance().getRoster();
    UserCar userCar;
    Iterator iterator=cars.iterator();
    while(iterator.hasNext()){
    	userCar=(UserCar) iterator.next();
    	  System.out.println("userCar.toString()" + userCar.toString());
    }
   

    List levels = LevelStore.getInstance().getLevels();
    UserProps props;
    List items = ItemBag.getInstance().getItems();
    Iterator iterator1=items.iterator();
    while(iterator1.hasNext()){
    	props=(UserProps) iterator1.next();
    	 System.out.println("props.toString()" + props.toString());
    }
   

    
    TrackRecord trackRecord;
    // getLevels is called again here instead of reusing levels, and each entry is cast to
    // TrackRecord, so the level list has to hold TrackRecord objects.
    Iterator iterator2=LevelStore.getInstance().getLevels().iterator();
    while(iterator2.hasNext()){
        trackRecord=(TrackRecord) iterator2.next();
      	  System.out.println(trackRecord.toString());
      }
    BaseScreen.loginSuccess = true;
    BaseScreen.logLoadTime("loading+Success2");
    GameDataSaver.getInstance().setListener(userData);
    GameDataSaver.getInstance().setLists(cars, levels, items);
  }
}

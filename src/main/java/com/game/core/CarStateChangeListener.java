/*
 * Logs a car state change and then prints every car in CarManager's current roster; the state
 * value is logged but does not change what runs.
 */
package com.game.core;

import com.game.core.listener.exchange.CarStateChangeCallback;
import com.game.core.manager.CarManager;
import com.a.car.UserCar;

import java.util.Iterator;
import java.util.List;

final class CarStateChangeListener
  implements CarStateChangeCallback
{
  final GameFacade owner;

  CarStateChangeListener(GameFacade facade)
  {
    this.owner = facade;
  }

  @Override
  public final void onCarStateChanged(int state, String message)
  {
    System.out.println("------改变车的状态-------:" + state + "----" + message);
    UserCar userCar;
    // The roster is read at callback time; an empty roster logs only the header line above.
    List cars = CarManager.getInstance().getRoster();
    Iterator iterator2=cars.iterator();
    while(iterator2.hasNext()){
    	  userCar=(UserCar) iterator2.next();
    	  System.out.println(userCar.toString());
      }
    
  }
}

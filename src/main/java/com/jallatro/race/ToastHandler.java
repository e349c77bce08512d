/*
 * Maps message codes to short toasts on MainActivity.appContext: a network check, upgrade success
 * or failure, too few diamonds or coins, a car already owned, a missing car, a racer recruiting
 * error, a network error asking to log in again, and the free text in gameName. Codes with no case
 * show nothing.
 */
package com.jallatro.race;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallatro.ultraman.baidu.MainActivity;

final class ToastHandler extends Handler {
  @Override
  public final void handleMessage(Message paramMessage) {
    // Every case returns after its single toast, so no case falls through to the next.
    switch (paramMessage.what) {
    case 12:
      Toast.makeText(MainActivity.appContext, "亲，请检查一下网络呦", 0).show();
      return;
    case 9:
      Toast.makeText(MainActivity.appContext, "升级成功 ", 0).show();
      return;
    case 5:
      Toast.makeText(MainActivity.appContext, "升级异常！,请重试", 0).show();
      return;
    case 0:
      Toast.makeText(MainActivity.appContext, "钻石不足！", 0).show();
      return;
    case 4:
      Toast.makeText(MainActivity.appContext, "金币不足！", 0).show();
      return;
    case 3:
      Toast.makeText(MainActivity.appContext, "已经拥有此辆车了", 0).show();
      return;
    case 2:
      Toast.makeText(MainActivity.appContext, "购买的赛车不存在,请重试", 0).show();
      return;
    case 1:
      Toast.makeText(MainActivity.appContext, " 招募赛车手异常,不存在，请重试", 0).show();
      return;
    case 6:
      // Code 6 also prints its message to standard output.
      System.out.println("网络错误，请重新 登录网络错误，请重新 登录");
      Toast.makeText(MainActivity.appContext, "网络错误，请重新 登录", 0).show();
      return;
    case 11:    
      // Shows whatever gameName holds when the message runs, so assign it before sending code 11.
      Toast.makeText(MainActivity.appContext, BaseScreen.gameName, 0).show();
      return;
    }
  }
}

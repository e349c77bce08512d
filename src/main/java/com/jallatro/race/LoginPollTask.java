/*
 * Polls for login completion, reposting itself on screen.loginHandler every 200 ms until login
 * succeeds or maxLoginRetries failed runs have passed. On success it loads the saved lists and
 * takes the tutorial state from the server user info when MainActivity.flagG is set, otherwise
 * marking it done. It then dismisses all dialogs and either sends code 0 to mainHandler or, when
 * fromMenu is set, clears loginSuccess and sets CarShopScreen.pendingState to 2.
 */
package com.jallatro.race;

import android.widget.Toast;

import com.game.core.manager.CarRepository;
import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.jallatro.garage.CarShopScreen;
import com.jallatro.gamedata.GameDataSaver;
import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.MainActivity;

final class LoginPollTask
  implements Runnable
{
  final BaseScreen screen;

  LoginPollTask(BaseScreen baseScreen)
  {
    screen = baseScreen;
  }

  @Override
  public final void run()
  {
    BaseScreen.logLoadTime("Login_0");
 
    screen.gameFacade = GameFacade.getInstance();
    BaseScreen.logLoadTime("Login_1");
    // Each failed poll checks again for a pending dialogText and forwards it with tipText as a
    // stage event.
    if (!BaseScreen.loginSuccess && GameState.dialogText != null) {
    	GameFacade.sendStageEvent(GameState.dialogText, GameState.tipText);
    }
    if (BaseScreen.loginSuccess)
    {
      BaseScreen.logLoadTime("loading+Success");
      GameDataSaver.getInstance().loadLists();
      if (MainActivity.flagG) {
        GameState.teachState = ServerSession.getInstance().getUserInfo().getTeachStatus();
        System.out.println("Commons.teachStatez11: " + GameState.teachState);
        GameState.teachStep = 0;
      }
      else {
        GameState.teachState = GameState.teachDone;
      }
      
      // For example, teachState 1 with car 0 present sets teachStep to 1 and the preset position
      // to 260,260.
      if (GameState.teachState == 1 && CarRepository.getInstance().getSlotById(0) != null) {
        GameState.teachStep = 1;
        BaseScreen.layoutX = 260;
        BaseScreen.layoutY = 260;
      }

      if (!BaseScreen.fromMenu) {
        BaseScreen.dialogManager.dismissAll();
        BaseScreen.mainHandler.sendEmptyMessage(0);
      }
      else {
        BaseScreen.dialogManager.dismissAll();
        BaseScreen.loginSuccess = false;
        CarShopScreen.pendingState = 2;
      }
    } else if (++BaseScreen.loginRetries >= BaseScreen.maxLoginRetries) {
    	screen.loginHandler.removeCallbacks(screen.loginPollTask);
      BaseScreen.loginRetries = 0;
      BaseScreen.dialogManager.dismissAll();
      Toast.makeText(BaseScreen.appContext, "登录失败，请重试", 0).show();
    } else {
    	// not logged in yet: poll again shortly
    	screen.loginHandler.postDelayed(screen.loginPollTask, 200L);
    }
  }
}

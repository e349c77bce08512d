/*
 * Click handler for plainDialog that starts bonus mode through GameFacade, clears
 * GameState.isReady and dialogOpen, dismisses the dialog and shows a reward-claimed toast.
 */
package com.jallatro.race;

import android.view.View;
import android.widget.Toast;

import com.game.core.GameFacade;
import com.jallatro.tools.GameState;

final class RewardClaimOneListener implements View.OnClickListener
{

  @Override
  public final void onClick(View paramView)
  {
	  GameFacade.getInstance();
	  GameFacade.startBonusMode();
	  GameState.isReady = false;
	  BaseScreen.dialogOpen = false;
	  BaseScreen.plainDialog.dismiss();
	  Toast.makeText(BaseScreen.appContext, "奖励领取成功.", 0).show();
  }
}

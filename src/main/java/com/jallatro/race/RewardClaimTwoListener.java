/*
 * Click handler for uiPanel that starts normal mode through GameFacade, clears GameState.isChecked
 * and dialogOpen, dismisses the panel and shows a reward-claimed toast.
 */
package com.jallatro.race;

import android.view.View;
import android.widget.Toast;

import com.game.core.GameFacade;
import com.jallatro.tools.GameState;

final class RewardClaimTwoListener implements View.OnClickListener
{

  @Override
  public final void onClick(View paramView)
  {
	  GameFacade.getInstance();
	  GameFacade.startNormalMode();
	  GameState.isChecked = false;
	  BaseScreen.dialogOpen = false;
	  BaseScreen.uiPanel.dismiss();
	  Toast.makeText(BaseScreen.appContext, "奖励领取成功.", 0).show();
  }
}

/*
 * Handles the TwoB send button by scheduling an empty message with code 8 to BattleScene.uiHandler
 * 3000 ms later, without closing the dialog.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.race.BattleScene;

final class GiftTwoBSendListener implements android.view.View.OnClickListener
{

	final GameOverGiftTwoBDialog dialog;

	GiftTwoBSendListener(GameOverGiftTwoBDialog w)
	{
		dialog = w;
	}

	public void onClick(View view)
	{
		BattleScene.uiHandler.sendEmptyMessageDelayed(8, 3000L);		
	}
}

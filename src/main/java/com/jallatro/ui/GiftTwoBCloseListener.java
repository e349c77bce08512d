/*
 * Closes the GameOverGiftTwoBDialog through dismiss(), which also stops its animation and clears
 * BattleScene.giftShown; no rewards are granted.
 */
package com.jallatro.ui;

import android.view.View;

final class GiftTwoBCloseListener implements android.view.View.OnClickListener
{
	
	final GameOverGiftTwoBDialog dialog;

	GiftTwoBCloseListener(GameOverGiftTwoBDialog w)
	{
		dialog = w;
	}

	public void onClick(View view)
	{
		dialog.dismiss();
	}
}

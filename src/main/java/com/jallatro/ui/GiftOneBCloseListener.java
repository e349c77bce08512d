/*
 * Closes the GameOverGiftOneBDialog through dismiss(), which also stops its animation and clears
 * BattleScene.giftShown; no rewards are granted.
 */
package com.jallatro.ui;

import android.view.View;

final class GiftOneBCloseListener implements android.view.View.OnClickListener
{
	
	final GameOverGiftOneBDialog dialog;

	GiftOneBCloseListener(GameOverGiftOneBDialog w)
	{
		dialog = w;
	}

	public void onClick(View view)
	{
		dialog.dismiss();
	}
}

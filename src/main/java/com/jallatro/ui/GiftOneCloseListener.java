/*
 * Claims the one-time gift from GameOverGiftOneDialog. It dismisses the dialog and then records
 * the claim through UserPrefs. It also adds 10 each of props 0, 2 and 1, 10000 gold and car 1
 * through the prefs singletons.
 */
package com.jallatro.ui;

import android.view.View;

import com.jalrolin.prefs.CarPrefs;
import com.jalrolin.prefs.PropsPrefs;
import com.jalrolin.prefs.UserPrefs;
import com.jallatro.race.BattleScene;

final class GiftOneCloseListener implements android.view.View.OnClickListener
{
	final GameOverGiftOneDialog dialog;

	GiftOneCloseListener(GameOverGiftOneDialog w)
	{
		dialog = w;
	}

	public void onClick(View view)
	{
		// dismiss() already clears giftShown and removes animTask, so the two lines after it leave
		// the same state.
		dialog.dismiss();
        BattleScene.giftShown = false;
        dialog.handler.removeCallbacks(dialog.animTask);
        
        //一次性礼包。
    	UserPrefs.getInstance().markFirstGameOverGiftOne();
    	PropsPrefs.getInstance().addProp(0, 10);
		PropsPrefs.getInstance().addProp(2, 10);
		PropsPrefs.getInstance().addProp(1, 10);
		UserPrefs.getInstance().addGold(10000);
		CarPrefs.getInstance().addCar(1);
	}
}

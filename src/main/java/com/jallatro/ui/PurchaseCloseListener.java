/*
 * Closes the purchase dialog and sets the battle scene's game state to 1.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.race.BattleScene;

final class PurchaseCloseListener implements View.OnClickListener {
	final PurchaseDialog dialog;
	
	PurchaseCloseListener(PurchaseDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// Goes through self, which PurchaseDialog.onCreate assigns, so this must not fire before
		// onCreate.
		dialog.self.dismiss();
		BattleScene.setGameState(1);
	}
}

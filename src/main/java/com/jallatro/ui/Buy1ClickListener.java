/*
 * Buy button for the left card: buys dialog.leftIndex through ThreeChoiceDialog.purchase, sets
 * GameState.isActive, then dismisses the dialog.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.tools.GameState;

final class Buy1ClickListener implements View.OnClickListener {
	final ThreeChoiceDialog dialog;

	Buy1ClickListener(ThreeChoiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.purchase(dialog.leftIndex);
		GameState.isActive = true;
		dialog.dismiss();
	}
}

/*
 * Buy button for the right card: buys dialog.rightIndex through purchase, sets GameState.isActive,
 * then dismisses the dialog.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.tools.GameState;

final class Buy3ClickListener implements View.OnClickListener {
	final ThreeChoiceDialog dialog;

	Buy3ClickListener(ThreeChoiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.purchase(dialog.rightIndex);
		GameState.isActive = true;
		dialog.dismiss();
	}
}

/*
 * Buy button for the middle card: buys the dialog's selected index, sets GameState.isActive, then
 * dismisses the dialog.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.tools.GameState;

final class Buy2ClickListener implements View.OnClickListener {
	final ThreeChoiceDialog dialog;

	Buy2ClickListener(ThreeChoiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		dialog.purchase(dialog.selected);
		GameState.isActive = true;
		dialog.dismiss();
	}
}

/*
 * Close button of ThreeChoiceDialog: sets GameState.isActive true and dismisses the dialog without
 * starting any purchase.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.tools.GameState;

final class CancelClickListener implements View.OnClickListener {
	final ThreeChoiceDialog dialog;

	CancelClickListener(ThreeChoiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		GameState.isActive = true;
		dialog.dismiss();
	}
}

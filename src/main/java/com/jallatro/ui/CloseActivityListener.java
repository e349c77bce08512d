/*
 * Closes the payment dialog through its dismiss override, which also clears
 * ActivityDialog.visible.
 */
package com.jallatro.ui;

import android.view.View;

final class CloseActivityListener implements View.OnClickListener {
	final ActivityDialog dialog;
	
	CloseActivityListener(ActivityDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}

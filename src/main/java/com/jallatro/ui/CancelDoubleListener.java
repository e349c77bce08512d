/*
 * Handles the cancel button of DoubleAlertDialog by setting the shared waiting flag and closing
 * the dialog.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.R;

final class CancelDoubleListener implements View.OnClickListener {
	final DoubleAlertDialog dialog;
	
	CancelDoubleListener(DoubleAlertDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ad_cancel_double:
			// DoubleAlertDialog.onCreate clears this flag, so cancelling sets it back.
			GameState.isWaiting = true;
			dialog.dismiss();
		// Other view ids do nothing, and the case above falls through into this empty default.
		default:
		}
	}
}

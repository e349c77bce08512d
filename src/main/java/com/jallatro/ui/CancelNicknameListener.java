/*
 * Closes the nickname dialog without saving anything.
 */
package com.jallatro.ui;

import android.view.View;

final class CancelNicknameListener implements View.OnClickListener {
	final NicknameDialog dialog;
	
	CancelNicknameListener(NicknameDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}

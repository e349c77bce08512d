/*
 * Confirms the shared dialog. With confirmDirect set it moves BaseScreen to state 1; otherwise it
 * stores result 1 and posts message 1 to mainHandler.
 */
package com.jallatro.race;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

	@Override
	public final void onClick(final View arg0) {

		BaseScreen.confirmShowing = false;

		if (BaseScreen.confirmDirect) {
			BaseScreen.setState(1);
		} else {
			BaseScreen.confirmResult = 1;
			BaseScreen.mainHandler.sendEmptyMessage(1);
		}

		BaseScreen.confirmDialog.dismiss();
	}

}

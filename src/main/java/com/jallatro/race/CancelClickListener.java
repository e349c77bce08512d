/*
 * Cancels the shared confirm dialog by clearing confirmShowing and dismissing it, with no result
 * recorded.
 */
package com.jallatro.race;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	CancelClickListener() {
	}

	@Override
	public final void onClick(final View arg0) {
		BaseScreen.confirmShowing = false;

		BaseScreen.confirmDialog.dismiss();
	}

}

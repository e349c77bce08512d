/*
 * Closes the loading dialog and any dialog stored in the dialog field.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.app.ProgressDialog;

public final class DialogManager {
	public ProgressDialog progressDialog = null;

	public Dialog dialog = null;
	
	public final void dismissAll() {
		LoadingDialog.dismissLoading();

		// The reference is cleared only when the dialog was showing, so a hidden dialog stays
		// stored.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}
}

/*
 * Shows a fixed alert layout with a cancel button. GameState.isWaiting is false while the dialog
 * is open, and CancelDoubleListener sets it back to true on cancel.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.R;

public final class DoubleAlertDialog extends Dialog {
	Button cancelButton;
	RelativeLayout partyBg;
	/**
	 * Built during field setup with this dialog, before onCreate runs, and attached to the button
	 * in onCreate.
	 */
	View.OnClickListener cancelListener = new CancelDoubleListener(this);
	Context context;

	public DoubleAlertDialog(Context paramContext) {
		super(paramContext, R.style.l_alert_dialog_DialogAlert);
		this.context = paramContext;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		try {
			// Runs after super.dismiss, and any exception is swallowed, so closing always
			// completes even when partyBg is still null.
			changeAcc.recycle(partyBg);
		} catch (Exception e) {}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.setContentView(R.layout.l_alert_dialog_party_double);
		GameState.isWaiting = false;

		partyBg = (RelativeLayout) findViewById(R.id.party_bg_double);

		cancelButton = (Button) findViewById(R.id.ad_cancel_double);
		cancelButton.setOnClickListener(cancelListener);
	}
}

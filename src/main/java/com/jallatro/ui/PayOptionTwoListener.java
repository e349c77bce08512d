/*
 * Option two of PurchaseDialog: when BaseScreen.checkLevelStatus(10000) returns 2 it creates
 * PayManager.instance if needed and calls payRemainingSimple(10); otherwise it calls
 * dialog.purchaseItem(2).
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.payflow.PayManager;
import com.jallatro.race.BaseScreen;

final class PayOptionTwoListener implements View.OnClickListener {

	final PurchaseDialog dialog;

	PayOptionTwoListener(PurchaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (BaseScreen.checkLevelStatus(10000) == 2) {
			if (PayManager.instance == null)
				PayManager.instance = new PayManager();
			PayManager.payRemainingSimple(10);
		} else
			dialog.purchaseItem(2);
	}
}

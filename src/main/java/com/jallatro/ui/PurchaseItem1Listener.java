/*
 * Handles taps on item 1. It pays through PayManager when checkLevelStatus(6500) returns 2, and
 * otherwise runs the dialog's normal purchase.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.payflow.PayManager;
import com.jallatro.race.BaseScreen;

final class PurchaseItem1Listener implements View.OnClickListener {
	final PurchaseDialog dialog;
	
	PurchaseItem1Listener(PurchaseDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		if (BaseScreen.checkLevelStatus(6500) == 2) {
			if (PayManager.instance == null)
				PayManager.instance = new PayManager();

			// In this branch the item is not marked bought and no gold is taken here.
			PayManager.instance.payRemainingSimple(10);
		} else {
			// purchaseItem calls checkLevelStatus(6500) again and handles the 0 and 1 results
			// itself.
			dialog.purchaseItem(1);
		}
	}
}

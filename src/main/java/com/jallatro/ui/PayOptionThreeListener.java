package com.jallatro.ui;

import android.view.View;

import com.jallatro.payflow.PayManager;
import com.jallatro.race.BaseScreen;

/**
 * Same as option two: pay type 2 never reaches dialog.purchaseItem(3) and makes PayManager.instance if
 * it is null.
 */
final class PayOptionThreeListener implements View.OnClickListener {

	final PurchaseDialog dialog;

	PayOptionThreeListener(PurchaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (BaseScreen.checkLevelStatus(10000) == 2) {
			if (PayManager.instance == null)
				PayManager.instance = new PayManager();
			PayManager.payRemainingSimple(10);
		} else
			dialog.purchaseItem(3);
	}
}

/*
 * Switches the dialog's selection to Alipay, then asks PayManager for a first-time payment with
 * the dialog's payment details.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.payflow.PayManager;

final class AlipayListener implements View.OnClickListener {
	final ActivityDialog dialog;
	
	AlipayListener(ActivityDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// The marks are refreshed only when the selection actually changes.
		if (dialog.wechatSelected) {
			dialog.wechatSelected = false;
			ActivityDialog.refreshChoice(dialog);
		}
		
		if (dialog.useExtended) {
			// Creates the shared PayManager on first use. The other pay listeners check and fill
			// the same static field.
			if (PayManager.instance == null)
				PayManager.instance = new PayManager();
				
			// The callback variant also passes extra and extraValue. The plain variant below does
			// not.
			PayManager.instance.requestPayWithCallback("", dialog.payType, dialog.payInfo, dialog.extra, dialog.extraValue);
		} else {
			if (PayManager.instance == null)
				PayManager.instance = new PayManager(); 
				
			PayManager.instance.requestPay("", dialog.payType, dialog.payInfo);
		} 
	}
}

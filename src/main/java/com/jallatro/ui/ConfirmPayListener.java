/*
 * Starts payment when confirm is tapped and picks one of four PayManager calls. With
 * wechatSelected set, it uses the retry variants. Otherwise it uses the plain request.
 * useExtended, in both cases, picks the variant that also passes extra and extraValue.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.payflow.PayManager;

final class ConfirmPayListener implements View.OnClickListener {
	final ActivityDialog dialog;
	
	ConfirmPayListener(ActivityDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// Unlike the two pay listeners, this one leaves the selection as it is.
		if (dialog.wechatSelected) {
			if (dialog.useExtended) {
				if (PayManager.instance == null)
					PayManager.instance = new PayManager();
					
				PayManager.instance.requestPayRetryWithCallback("", dialog.payType, dialog.payInfo, dialog.extra, dialog.extraValue);
			} else {
				if (PayManager.instance == null)
					PayManager.instance = new PayManager(); 
					
				PayManager.instance.requestPayRetry("", dialog.payType, dialog.payInfo);
			} 
		} else if (dialog.useExtended) {
			if (PayManager.instance == null)
				PayManager.instance = new PayManager();
				
			PayManager.instance.requestPayWithCallback("", dialog.payType, dialog.payInfo, dialog.extra, dialog.extraValue);
		} else {
			if (PayManager.instance == null)
				PayManager.instance = new PayManager(); 
				
			PayManager.instance.requestPay("", dialog.payType, dialog.payInfo);
		} 
	}
}

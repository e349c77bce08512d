/*
 * Keeps a title, message, confirm and cancel texts and their click listeners for a dialog, while
 * onCreate adds nothing beyond the base Dialog, so no layout or listener is attached here.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jallatro.ultraman.baidu.R;

public final class ConfirmDialog extends Dialog {

	String title;
	String message;
	String confirmText;
	View.OnClickListener confirmListener;
	String cancelText;
	View.OnClickListener cancelListener;
	
	Context context;

	public ConfirmDialog(Context context, int themeResId, String title, String message,
			String confirmText, View.OnClickListener confirmListener, String cancelText,
			View.OnClickListener cancelListener) {
		// The style is fixed to the alert style, and the themeResId argument does not reach this
		// super call.
		super(context, R.style.l_alert_dialog_DialogAlert);//获取style中的属性
		this.context = context;
		this.title = title;
		this.message = message;
		this.confirmText = confirmText;
		this.confirmListener = confirmListener;
		this.cancelText = cancelText;
		this.cancelListener = cancelListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}

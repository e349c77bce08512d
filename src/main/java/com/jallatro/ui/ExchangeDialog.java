/*
 * Builds a full-screen code entry dialog from the duihuan layout, giving three panels and the
 * input field backgrounds decoded through changeAcc.loadDrawable. The input field is kept in a
 * static so ExchangeConfirmListener can read it; each new dialog's onCreate overwrites it, so the
 * listener sees the most recently created one. The confirm button gets the shared
 * defaultConfirmListener, while the cancel image gets the listener passed to the constructor.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallatro.ultraman.baidu.R;

public final class ExchangeDialog extends Dialog {

	Context context;
	Button confirmButton;
	ImageView cancelButton;
	LinearLayout bg1Layout;
	LinearLayout bg2Layout;
	LinearLayout bg3Layout;
	/**
	 * Static and package-visible so the shared confirm listener can read the typed code without
	 * holding a reference to the dialog.
	 */
	static EditText codeInput;
	public static View.OnClickListener defaultConfirmListener = new ExchangeConfirmListener();
	View.OnClickListener confirmListener;
	View.OnClickListener cancelListener;

	public ExchangeDialog(final Context context, final int themeResId,
			final View.OnClickListener confirmListener,
			final View.OnClickListener cancelListener) {
		super(context, R.style.FullScreenDialog);// 获取style中的属性
		this.context = context;
		this.confirmListener = confirmListener;
		this.cancelListener = cancelListener;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.duihuan);
		bg1Layout = (LinearLayout) this.findViewById(R.id.car4_gonggao_bg1);
		bg1Layout.setBackgroundDrawable(changeAcc.loadDrawable(context,
				R.drawable.car4_gonggao_bg1));
		bg2Layout = (LinearLayout) this.findViewById(R.id.car4_gonggao_bg2);
		bg2Layout.setBackgroundDrawable(changeAcc.loadDrawable(context,
				R.drawable.car4_gonggao_bg2));
		bg3Layout = (LinearLayout) this.findViewById(R.id.car4_gonggao_bg3);
		bg3Layout.setBackgroundDrawable(changeAcc.loadDrawable(context,
				R.drawable.car4_gonggao_bg3));
		codeInput = (EditText) this.findViewById(R.id.i_alert_main_name);
		codeInput.setBackgroundDrawable(changeAcc.loadDrawable(context,
				R.drawable.car4_gonggao_tiao));
		confirmButton = (Button) this.findViewById(R.id.i_alert_main_buy);
		// The button is bound to the static default rather than the confirmListener field, so
		// every instance submits through ExchangeConfirmListener.
		confirmButton.setOnClickListener(defaultConfirmListener);
		cancelButton = (ImageView) this.findViewById(R.id.i_alert_main_quxiao);
		cancelButton.setOnClickListener(cancelListener);
	}
}

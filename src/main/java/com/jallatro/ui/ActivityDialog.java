/*
 * Shows a payment-choice dialog with two pay buttons, a confirm button and a close button. Each
 * button gets its own listener class, and those listeners read this dialog's package-level fields
 * to call PayManager. wechatSelected is the shared selection state: the pay listeners change it
 * and then call refreshChoice so the two marks match. dismiss clears the static visible flag.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallatro.payflow.PayCallback2;
import com.jallatro.ultraman.baidu.R;

public final class ActivityDialog extends Dialog {
	LinearLayout bgLayout;
	ImageView bg2;
	ImageButton closeButton, wechatButton, alipayButton, confirmButton;
	ImageView choice1, choice2;
	/**
	 * payType, payInfo, extra and extraValue are passed unchanged to PayManager by the pay
	 * listeners. useExtended chooses the callback variants, which also take extra and extraValue.
	 */
	int payType;
	String payInfo;
	PayCallback2 extra;
	int extraValue;
	boolean wechatSelected, useExtended;
	/**
	 * Static, so it is shared by all instances. dismiss sets it to false.
	 */
	public static boolean visible = false;
	Context context;

	protected ActivityDialog() {
		super(null);
	}

	// Shows the selection mark next to the chosen payment option.
	static void refreshChoice(ActivityDialog dialog) {
		// Alpha 255 shows a mark and 0 hides it, so exactly one of the two marks is visible after
		// each refresh.
		if (dialog.wechatSelected) {
			dialog.choice1.setAlpha(255);
			dialog.choice2.setAlpha(0);
		} else {
			dialog.choice1.setAlpha(0);
			dialog.choice2.setAlpha(255);
		}
	}

	@Override
	public void dismiss() {
		visible = false;
		super.dismiss();
	}

	@Override
	public void show() {}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.setContentView(R.layout.payfalltothird);
		bgLayout = (LinearLayout) findViewById(R.id.activity_bg);
		// Every background is loaded through changeAcc with the context field, not the context the
		// dialog was built with.
		bgLayout.setBackgroundDrawable(changeAcc.loadArgbDrawable(context, R.drawable.car4_qiandao_bg));

		closeButton = (ImageButton) findViewById(R.id.activity_close);
		closeButton.setBackgroundDrawable(changeAcc.loadDrawable(context, R.drawable.car4_confirm_close));
		closeButton.setOnClickListener(new CloseActivityListener(this));

		bg2 = (ImageView) findViewById(R.id.activity_bg2);
		bg2.setBackgroundDrawable(changeAcc.loadArgbDrawable(context, R.drawable.car4_guanyu_bg2));

		wechatButton = (ImageButton) findViewById(R.id.activity_wenchat);
		wechatButton.setBackgroundDrawable(changeAcc.loadArgbDrawable(context, R.drawable.car_zhifushibai_weixin));
		wechatButton.setOnClickListener(new WechatPayListener(this));

		alipayButton = (ImageButton) findViewById(R.id.activity_alipay);
		alipayButton.setBackgroundDrawable(changeAcc.loadArgbDrawable(context, R.drawable.car_zhifushibai_zhifubao));
		alipayButton.setOnClickListener(new AlipayListener(this));

		confirmButton = (ImageButton) findViewById(R.id.activity_confirm);
		confirmButton.setBackgroundDrawable(changeAcc.loadArgbDrawable(context, R.drawable.car_zhifushibai_queding0));
		confirmButton.setOnClickListener(new ConfirmPayListener(this));

		choice1 = (ImageView) findViewById(R.id.activity_choice1);
		choice2 = (ImageView) findViewById(R.id.activity_choice2);
		// Only choice2 is hidden here, so choice1's mark is the one shown when the dialog opens.
		choice2.setAlpha(0);
	}
}

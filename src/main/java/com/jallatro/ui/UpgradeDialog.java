/*
 * Shows an upgrade notice with a title and scrollable content from the constructor. The ok image
 * is bound to okListener, and the close image is bound to closeListener only when closable is
 * true. Back is disabled, so a non-closable dialog can only be left through the ok listener. The
 * public shown flag is set in onCreate and cleared by dismiss.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatro.ultraman.baidu.R;

public final class UpgradeDialog extends Dialog {

	LinearLayout layout;
	TextView titleView;
	public TextView contentView;
	public boolean shown = false;
	public ImageView closeButton;
	public ImageView okButton;
	Context context;
	View.OnClickListener closeListener;
	View.OnClickListener okListener;
	public String title;
	public String content;
	public boolean closable = false;

	public UpgradeDialog(Context context, int themeResId, View.OnClickListener closeListener,
			View.OnClickListener okListener, boolean closable, String title, String content) {
		super(context, R.style.l_alert_dialog_DialogAlert);//获取style中的属性
		this.context = context;
		this.closeListener = closeListener;
		this.okListener = okListener;
		this.closable = closable;
		this.title = title;
		this.content = content;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		shown = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.version_upgrade_dialog);
		
		layout = (LinearLayout)this.findViewById(R.id.ll_pay_mm_car_tanchuang_bg);
		layout.setBackgroundDrawable(changeAcc.loadDrawable(context, R.drawable.car_19yuan_zi4));
		titleView = (TextView)this.findViewById(R.id.update_title);
		titleView.setText(title);
		contentView = (TextView)this.findViewById(R.id.update_content);
		contentView.setText(content);
		// ScrollingMovementMethod lets long content scroll inside the TextView instead of being
		// cut off.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		closeButton = (ImageView)this.findViewById(R.id.version_upgrade_close);
		// When closable is false the close image gets neither the close drawable nor a listener,
		// so tapping it does nothing.
		if (closable) {
			closeButton.setBackgroundResource(R.drawable.pay_mm_car_tanchuang_cha);
			closeButton.setOnClickListener(closeListener);
		}
		shown = true;
		okButton = (ImageView)this.findViewById(R.id.version_upgrade_ok);
		okButton.setOnClickListener(okListener);
		this.setCancelable(false);
		
	}
}

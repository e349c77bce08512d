/*
 * Shows a payment prompt whose three text lines come from one '#'-separated info string and whose
 * title image is chosen from global state in BaseScreen, ShopScreen2, BattleScene and CarManager.
 * The close and ok images get the listeners passed in, and the public shown flag is set in
 * onCreate and cleared by dismiss so callers can tell whether the prompt is up.
 * setCancelable(false) keeps the Back key from closing it.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.core.manager.CarManager;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.garage.ShopScreen2;
import com.jallatro.ultraman.baidu.R;

public final class PayMmDialog extends Dialog {

	TextView text0;
	TextView text1;
	TextView text2;
	public boolean shown = false;
	ImageView closeButton;
	ImageView okButton;
	ImageView titleImage;
	private String message;
	Context context;
	View.OnClickListener closeListener;
	View.OnClickListener okListener;
	private String lines[];

	public PayMmDialog(final Context context, final int themeResId,
			final String info, final View.OnClickListener closeListener,
			final View.OnClickListener okListener) {
		super(context, R.style.l_alert_dialog_DialogAlert);// 获取style中的属性
		message = "";
		this.context = context;
		this.message = info;
		this.closeListener = closeListener;
		this.okListener = okListener;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		shown = false;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_mm_dialog);
		text0 = (TextView) findViewById(R.id.pay_mm_txt0);
		text1 = (TextView) findViewById(R.id.pay_mm_txt1);
		text2 = (TextView) findViewById(R.id.pay_mm_txt2);
		// info must split into at least three parts: "a#b#c" fills all three views, while "a#b"
		// throws ArrayIndexOutOfBoundsException when lines[2] is read, and a null info throws
		// NullPointerException.
		lines = message.split("#");
		text0.setText(lines[0]);
		text1.setText(lines[1]);
		text2.setText(lines[2]);
		closeButton = ((ImageView) findViewById(R.id.pay_mm_close));
		closeButton.setOnClickListener(closeListener);
		shown = true;
		okButton = ((ImageView) findViewById(R.id.pay_mm_ok));
		okButton.setOnClickListener(okListener);
		// Because && binds tighter than ||, in the second condition screenId == 6 guards only the
		// selectedCar == 2 test; the selectedCar 4 and 6 tests and the battle tests apply on any
		// screen. The first condition is checked first and wins when both hold.
		titleImage = ((ImageView) findViewById(R.id.pay_mm_titile));
		// 以下3个区别于car_19yuan_zi2的情况
		if (BaseScreen.screenId == 1 && ShopScreen2.tabIndex == 1
				|| BaseScreen.screenId == 18	&& BaseScreen.subState == 22
				|| ShopScreen2.buyPressed) {
			titleImage.setBackgroundDrawable(changeAcc.loadDrawable(context,
					R.drawable.car_19yuan_zi4));
		} else if (BaseScreen.screenId == 6 && BaseScreen.selectedCar == 2
				&& CarManager.getInstance().getEntryById(2) == null || BaseScreen.selectedCar == 4
				&& CarManager.getInstance().getEntryById(4) == null 
				|| BaseScreen.selectedCar == 6
				&& CarManager.getInstance().getEntryById(6) == null
				|| (BattleScene.getPhase() == 2 || BattleScene.getPhase() == 3)
				&& BattleScene.failOpen
				|| BattleScene.canRestart && BattleScene.countC == 6)
			titleImage.setBackgroundDrawable(changeAcc.loadDrawable(context,
					R.drawable.car_19yuan_zi3));
		else {
			// The zi2 title is used only when neither condition above holds.
			titleImage.setBackgroundDrawable(changeAcc.loadDrawable(context,
					R.drawable.car_19yuan_zi2));
		}
		System.out.println("Render_Menu.state111:  " + BaseScreen.screenId);
		this.setCancelable(false);
	}
}

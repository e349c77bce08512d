/*
 * Offers three adjacent product cards around a selected index from 0 to 5 and starts the chosen
 * purchase through PayManager. onCreate derives the neighbour indices, paints each card with
 * getCardDrawable, and wires the close image and the three buy images to the Cancel and Buy
 * listeners, which call purchase and then dismiss. purchase makes a plain payment when bonusId is
 * -1 and a callback payment otherwise. The public shown flag is set at the end of onCreate and
 * cleared by dismiss.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallatro.payflow.PayCallback2;
import com.jallatro.payflow.PayManager;
import com.jallatro.payflow.ProductConfig;
import com.jallatro.ultraman.baidu.R;

public final class ThreeChoiceDialog extends Dialog {
	int selected;
	int leftIndex;
	int rightIndex;
	ImageView closeButton;
	ImageView buy1Button;
	ImageView buy2Button;
	ImageView buy3Button;
	ImageView dim1Image;
	LinearLayout middleLayout;
	ImageView dim3Image;
	LinearLayout bgLayout;
	Context context;
	public boolean shown = false;
	PayCallback2 item;
	/**
	 * -1 means no bonus; any other value sends purchases through startPayWithCallback along with
	 * item.
	 */
	int bonusId = -1;

	public ThreeChoiceDialog(final Context context, final int themeResId,
			final int selectItem, final String message,
			final PayCallback2 item, int bonusId) {
		super(context, R.style.l_alert_dialog_DialogAlert);//获取style中的属性
		selected = selectItem;
		this.context = context;
		this.bonusId=bonusId;
		this.item = null;
	}
	
	/**
	 * index must be valid for ProductConfig.productTypes, or the lookup throws
	 * ArrayIndexOutOfBoundsException. PayManager.instance is created if absent before either
	 * static pay call.
	 */
	protected void purchase(int index){
		if (bonusId == -1) {	
			if (PayManager.instance == null)
				PayManager.instance = new PayManager();
			PayManager.startPay("", index,
					ProductConfig.productTypes[index]);
		} else {
			if (PayManager.instance == null)
				PayManager.instance = new PayManager();
			PayManager.startPayWithCallback("", index,
					ProductConfig.productTypes[index], item, bonusId);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		shown = false;
	}
	
	/**
	 * Maps a card index from 0 to 5 to its drawable; any other number keeps the initial default,
	 * which is the same image as index 0.
	 */
	private final static int getCardDrawable(final int number) {
		int image = R.drawable.car_sanci_2;
		switch (number) {
		case 0:
			image = R.drawable.car_sanci_2;
			break;
		case 1:
			image = R.drawable.car_sanci_6;
			break;
		case 2:
			image = R.drawable.car_sanci_10;
			break;
		case 3:
			image = R.drawable.car_sanci_15;
			break;
		case 4:
			image = R.drawable.car_sanci_19;
			break;
		case 5:
			image = R.drawable.car_sanci_29;
			break;
		}
		return image;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ct_confirm_three);
		bgLayout = (LinearLayout) findViewById(R.id.ct_bg);
		bgLayout.setBackgroundDrawable(changeAcc.loadDrawable(context,
				R.drawable.car_sanci_kuang));
		closeButton = (ImageView) findViewById(R.id.i_alert_main_quxiao);
		// The neighbours stay inside 0 to 5: selected 0 gives 1 and 2, selected 5 gives 4 and 3,
		// and selected 3 gives 2 and 4. A selected value outside that range yields neighbours
		// outside it too, so 7 gives 6 and 8.
		if (selected == 0) {
			leftIndex = 1;
			rightIndex = 2;
		} else if (selected == 5) {
			leftIndex = 4;
			rightIndex = 3;
		} else {
			leftIndex = selected - 1;
			rightIndex = selected + 1;
		}
		dim1Image = (ImageView) findViewById(R.id.ct_dim01);
		middleLayout = (LinearLayout) findViewById(R.id.ct_dim02);
		dim3Image = (ImageView) findViewById(R.id.ct_dim03);
		dim1Image.setBackgroundDrawable(changeAcc.loadDrawable(context,getCardDrawable(leftIndex)));
		middleLayout.setBackgroundDrawable(changeAcc.loadDrawable(context,getCardDrawable(selected)));
		dim3Image.setBackgroundDrawable(changeAcc.loadDrawable(context,getCardDrawable(rightIndex)));
		buy1Button = (ImageView) findViewById(R.id.ct_buy01);
		buy2Button = (ImageView) findViewById(R.id.ct_buy02);
		buy3Button = (ImageView) findViewById(R.id.ct_buy03);
		// The listeners read leftIndex, selected and rightIndex from this dialog, so they are
		// attached only after the indices above are set.
		closeButton.setOnClickListener(new CancelClickListener(this));
		buy1Button.setOnClickListener(new Buy1ClickListener(this));
		buy2Button.setOnClickListener(new Buy2ClickListener(this));
		buy3Button.setOnClickListener(new Buy3ClickListener(this));
		shown = true;
		// The Back key cannot close it, so only the close image or a buy image ends the dialog.
		this.setCancelable(false);
	}
}

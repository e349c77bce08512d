/*
 * Shows the one-time end-of-game gift dialog variant whose chatButton claims the gift through
 * GiftTwoCloseListener, which dismisses the dialog and then grants rewards. onCreate inflates the
 * layout and loads the images, then posts GiftTwoAnimTask. That task animates chatButton every 70
 * ms and shows a pressed image while it is held, because mode is 0. dismiss() removes the task and
 * clears BattleScene.giftShown.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jallatro.race.BattleScene;
import com.jallatro.ultraman.baidu.R;

public final class GameOverGiftTwoDialog extends Dialog
	{
	Context context;
	ImageView carImage,carName;
	ImageView propView1,propView2,propView3,propView4;
	ImageButton chatButton;
	ImageButton closeButton;
	/**
	 * Set to 0 by the constructor, enabling the pressed-image branch of GiftTwoAnimTask.
	 */
	int mode = 0;
	int frame = 0;
	final Handler handler = new Handler();
	final Runnable animTask = new GiftTwoAnimTask(this);
	
	/**
	 * The centre coordinates are not used.
	 */
	public GameOverGiftTwoDialog(Context context, int parent_center_x, int parent_center_y)
	{
		super(context, R.style.l_alert_dialog_DialogAlert);
		this.context = context;
		this.mode = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameovergifttwo);
		carName = (ImageView)findViewById(R.id.car_name);
		carImage = (ImageView)findViewById(R.id.car_img);
		propView1 = (ImageView)findViewById(R.id.propNum1);
		propView2 = (ImageView)findViewById(R.id.propNum2);
		propView3 = (ImageView)findViewById(R.id.propNum3);
		propView4 = (ImageView)findViewById(R.id.propNum4);
		
		chatButton = (ImageButton)findViewById(R.id.activity_wenchat);
		closeButton = (ImageButton)findViewById(R.id.activity_close);
		
		chatButton.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_migu_0));
		
		handler.post(animTask);
		carName.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_cheming0));
		carImage.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_che));
		propView1.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_x10));
		propView2.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_x10));
		propView3.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_x10));
		propView4.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_x1w));
		
		
		// chatButton is the only button given a listener; tapping it claims the gift.
		chatButton.setOnClickListener(new GiftTwoCloseListener(this));
		// closeButton receives an image here but no click listener.
		closeButton.setBackgroundDrawable(changeAcc.loadArgbDrawable(context,R.drawable.car_xinjifei_guanbi));

	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		BattleScene.giftShown = false;
		handler.removeCallbacks(animTask);
	}
	@Override
	public void show() {
		super.show();
	}
	}

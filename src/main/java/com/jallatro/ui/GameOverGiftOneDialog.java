/*
 * Shows the one-time end-of-game gift dialog, where chatButton both animates and claims the gift.
 * Its listener, GiftOneCloseListener, dismisses the dialog and writes the rewards to the prefs
 * singletons. onCreate inflates the layout, loads every image and posts GiftOneAnimTask, which
 * reposts itself on handler every 70 ms until dismiss() removes it. closeButton gets only a
 * background here and no click listener.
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

public final class GameOverGiftOneDialog extends Dialog
	{
	Context context;
	ImageView carImage;
	ImageView carName;
	ImageView propView1;
	ImageView propView2;
	ImageView propView3;
	ImageView propView4;
	ImageButton chatButton;
	ImageButton closeButton;
	/**
	 * The constructor sets this to 0, which lets GiftOneAnimTask swap in the pressed image while
	 * chatButton is held.
	 */
	int mode = 0;
	int frame = 0;
	/**
	 * Bound to the looper of the thread that builds the dialog; the anim task posts to it and
	 * dismiss() removes from it, so both must use this one instance.
	 */
	final Handler handler = new Handler();
	final Runnable animTask = new GiftOneAnimTask(this);
	
	/**
	 * The centre coordinates are ignored.
	 */
	public GameOverGiftOneDialog(Context context, int parent_center_x, int parent_center_y)
	{
		super(context, R.style.l_alert_dialog_DialogAlert);
		this.context = context;
		this.mode = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameovergiftone);
		carName = (ImageView)findViewById(R.id.car_name);
		carImage = (ImageView)findViewById(R.id.car_img);
		propView1 = (ImageView)findViewById(R.id.propNum1);
		propView2 = (ImageView)findViewById(R.id.propNum2);
		propView3 = (ImageView)findViewById(R.id.propNum3);
		propView4 = (ImageView)findViewById(R.id.propNum4);
		
		chatButton = (ImageButton)findViewById(R.id.activity_wenchat);
		closeButton = (ImageButton)findViewById(R.id.activity_close);
		
		chatButton.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_yidonanniu_0));
		closeButton.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_guanbi));
		
		// The first tick runs after onCreate returns, by which point chatButton has been found.
		handler.post(animTask);
		carName.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_cheming0));
		carImage.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_che));
		propView1.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_x10));
		propView2.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_x10));
		propView3.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_x10));
		propView4.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_x1w));
		
		// Tapping chatButton claims the gift: the listener dismisses the dialog and then grants
		// the rewards.
		chatButton.setOnClickListener(new GiftOneCloseListener(this));
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		BattleScene.giftShown = false;
		// This stops the 70 ms repost loop; the close listener repeats this call after its own
		// dismiss().
		handler.removeCallbacks(animTask);
	}
	@Override
	public void show() {
		super.show();
	}
	}

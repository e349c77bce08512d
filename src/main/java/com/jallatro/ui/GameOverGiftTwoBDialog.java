/*
 * Shows an end-of-game gift dialog with a separate close button and a send button, built the same
 * way as the OneB variant but with its own layout and images. onCreate finds the views, posts
 * GiftTwoBAnimTask to animate chatButton every 70 ms, then loads the close button's background
 * through loadArgbDrawable rather than loadDrawable. The close listener only dismisses. The send
 * listener leaves the dialog open and asks BattleScene.uiHandler for a delayed message. dismiss()
 * stops the animation and clears BattleScene.giftShown.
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

public final class GameOverGiftTwoBDialog extends Dialog
	{
	Context context;
	ImageView carImage,carName;
	ImageView propView1,propView2,propView3,propView4;
	ImageButton chatButton;
	ImageButton closeButton;
	/**
	 * The constructor sets this to 1, so GiftTwoBAnimTask never takes its pressed-image branch for
	 * this dialog.
	 */
	int mode = 0;
	int frame = 0;
	final Handler handler = new Handler();
	/**
	 * Built during field initialisation with this; the task only stores the reference, so it is
	 * safe before onCreate, but its first run needs chatButton assigned.
	 */
	final Runnable animTask = new GiftTwoBAnimTask(this);
	
	/**
	 * The centre coordinates are not used.
	 */
	public GameOverGiftTwoBDialog(Context context, int parent_center_x, int parent_center_y)
	{
		super(context, R.style.l_alert_dialog_DialogAlert);
		this.context = context;
		this.mode = 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameovergifttwob);
		carName = (ImageView)findViewById(R.id.car_name);
		carImage = (ImageView)findViewById(R.id.car_img);
		propView1 = (ImageView)findViewById(R.id.propNum1);
		propView2 = (ImageView)findViewById(R.id.propNum2);
		propView3 = (ImageView)findViewById(R.id.propNum3);
		propView4 = (ImageView)findViewById(R.id.propNum4);
		
		chatButton = (ImageButton)findViewById(R.id.activity_wenchat);
		closeButton = (ImageButton)findViewById(R.id.activity_close);
		
		chatButton.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_migu_0));
		
		// Posted rather than run directly, so the first frame is drawn after layout inflation
		// finishes.
		handler.post(animTask);
		carName.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_cheming1));
		carImage.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car4_erci_car1));
		propView1.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_x25));
		propView2.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_x25));
		propView3.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_x25));
		propView4.setBackgroundDrawable(changeAcc.loadDrawable(context,R.drawable.car_xinjifei_x50w));
		
		closeButton.setBackgroundDrawable(changeAcc.loadArgbDrawable(context,R.drawable.car_xinjifei_guanbi));
		
		closeButton.setOnClickListener(new GiftTwoBCloseListener(this));
		// The send button does not dismiss; only the close button or an external dismiss() ends
		// the animation.
		chatButton.setOnClickListener(new GiftTwoBSendListener(this));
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

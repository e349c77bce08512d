/*
 * Lets the player enter a nickname, prefilled from GameFacade.getChannel. The input view and the
 * current nickname are static, so ConfirmNicknameListener and RandomNicknameListener reach them
 * without a dialog reference. onCreate must run before either listener fires, because it assigns
 * the static input field. Confirm saves the name, random refills the field, and cancel just
 * closes.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.game.core.GameFacade;
import com.jallatro.ultraman.baidu.R;

public final class NicknameDialog extends Dialog {
	LinearLayout topBg, bottomBg, centerBg, contentBg;
	Button randomButton, confirmButton, cancelButton;
	/**
	 * Static, so it points at the input of the most recently created dialog, whichever instance a
	 * listener belongs to.
	 */
	static EditText nicknameInput;
	public View.OnClickListener confirmListener = new ConfirmNicknameListener(this);
	
	public View.OnClickListener randomListener = new RandomNicknameListener(this);
	
	static String nickname;
	Context context;

	/**
	 * The style argument is ignored. FullScreenDialog is always used.
	 */
	public NicknameDialog(Context pcontext, int style) {
        super(pcontext, R.style.FullScreenDialog);
        this.context = pcontext;
      }

    @Override
		public void dismiss() {
			super.dismiss();
		}

    @Override
    protected void onCreate(Bundle paramBundle) {
    	super.onCreate(paramBundle);
		this.setContentView(R.layout.name);
		
		topBg = (LinearLayout)findViewById(R.id.duihuan_lltopbg);
		contentBg = (LinearLayout)findViewById(R.id.duihuan_llcontent);
		centerBg = (LinearLayout)findViewById(R.id.duihuan_llcenter);
		bottomBg = (LinearLayout)findViewById(R.id.duihuan_llbottom);
		topBg.setBackgroundDrawable(changeAcc.loadDrawable(context, R.drawable.car4_gonggao_bg1));
		contentBg.setBackgroundDrawable(changeAcc.loadDrawable(context, R.drawable.car4_gonggao_bg2));
		centerBg.setBackgroundDrawable(changeAcc.loadDrawable(context, R.drawable.car4_gonggao_bg2));
		bottomBg.setBackgroundDrawable(changeAcc.loadDrawable(context, R.drawable.car4_gonggao_bg3));

		nicknameInput = (EditText) findViewById(R.id.i_alert_main_name);
		nicknameInput.setBackgroundDrawable(changeAcc.loadDrawable(context, R.drawable.car4_choujiang_tiao));
		GameFacade.getInstance();
		// The random button fills the field the same way, so the starting text equals what a tap
		// on random gives.
		nickname = GameFacade.getChannel();	
		nicknameInput.setText(nickname);

		confirmButton = (Button) findViewById(R.id.i_alert_main_edit_sure);
		confirmButton.setBackgroundDrawable(changeAcc.loadDrawable(context, R.drawable.car4_jiaose_button_1));
		cancelButton = (Button) findViewById(R.id.i_alert_main_quxiao);
		cancelButton.setOnClickListener(new CancelNicknameListener(this));
		// The confirm and random listeners are fields created with the dialog. The cancel listener
		// is made here.
		confirmButton.setOnClickListener(confirmListener);
		cancelButton.setBackgroundDrawable(changeAcc.loadDrawable(context, R.drawable.car4_confirm_close));
		
		randomButton = (Button) findViewById(R.id.i_alert_main_edit_random);
		randomButton.setBackgroundDrawable(changeAcc.loadDrawable(context, R.drawable.car4_dajiangsai_tubiao_suiji));
		randomButton.setOnClickListener(randomListener);
    }
}

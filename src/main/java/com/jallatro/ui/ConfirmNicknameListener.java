/*
 * Checks the nickname typed into NicknameDialog's shared input field. If it passes, the text is
 * filtered, saved through GameFacade, and the dialog is closed. An empty name shows a "nickname
 * cannot be empty" toast, and a name over five characters shows "nickname too long". The dialog
 * stays open in both cases.
 */
package com.jallatro.ui;

import android.view.View;
import android.widget.Toast;

import com.game.core.GameFacade;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.TextFilter;
import com.jallatro.ultraman.baidu.MainActivity;

final class ConfirmNicknameListener implements View.OnClickListener {
	final NicknameDialog dialog;
	
	ConfirmNicknameListener(NicknameDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View paramView) {
		if(NicknameDialog.nicknameInput.getText().toString().equals("")){
			Toast.makeText(MainActivity.appContext, "昵称不能为空", Toast.LENGTH_SHORT).show();
		}else if(NicknameDialog.nicknameInput.getText().toString().length()>5){
		  Toast.makeText(MainActivity.appContext, "昵称太长！", Toast.LENGTH_SHORT).show();
		}else{

			TextFilter.filter(NicknameDialog.nicknameInput.getText().toString());
			// The filtered text, not the raw input, goes into both the static nickname and
			// GameFacade.
			NicknameDialog.nickname=TextFilter.filter(NicknameDialog.nicknameInput.getText().toString());
			GameFacade.getInstance().setNickname(NicknameDialog.nickname);
			// The flag is cleared and the dialog dismissed before the screen state changes.
			BaseScreen.nicknameRequired=false;
			dialog.dismiss();
			BaseScreen.setState(20);
		}
	}
}

/*
 * Replaces the nickname with GameFacade.getChannel and shows it in the dialog's shared input
 * field.
 */
package com.jallatro.ui;

import android.view.View;

import com.game.core.GameFacade;

final class RandomNicknameListener implements View.OnClickListener {
	final NicknameDialog dialog;
	
	RandomNicknameListener(NicknameDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		GameFacade.getInstance();
		// Writes the static nickname as well as the field, but confirm reads the field, so edits
		// made after this tap still count.
		NicknameDialog.nickname = GameFacade.getChannel();			  
		NicknameDialog.nicknameInput.setText(NicknameDialog.nickname);		
	} 
}

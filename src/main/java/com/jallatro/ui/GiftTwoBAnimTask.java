/*
 * Animates GameOverGiftTwoBDialog's chatButton with the alternate image set, reposting itself
 * every 70 ms on the dialog's handler. That dialog sets mode to 1, so the pressed branch is
 * skipped and each tick advances the frame.
 */
package com.jallatro.ui;

import com.jallatro.ultraman.baidu.R;

final class GiftTwoBAnimTask
	implements Runnable
{

	GiftTwoBAnimTask(GameOverGiftTwoBDialog popwindow)
	{
		dialog = popwindow;
	}

	public void run()
	{	
		// With mode 1 this condition is false even while the button is held.
		if(dialog.chatButton.isPressed()&&dialog.mode==0){
			dialog.chatButton.setBackgroundDrawable(changeAcc.loadDrawable(dialog.context,R.drawable.car_xinjifei_migu_pre));
    	}else{
	        // Frame cycles through 1, 2, 3, 4 and resets to 0 at 4, so images 1 to 4 repeat every
	        // 4 × 70 = 280 ms.
	        dialog.frame++;
	        if(dialog.frame ==0){
	        	dialog.chatButton.setBackgroundDrawable(changeAcc.loadDrawable(dialog.context,R.drawable.car_xinjifei_migu_0));
	        }else if(dialog.frame ==1){
	        	dialog.chatButton.setBackgroundDrawable(changeAcc.loadDrawable(dialog.context,R.drawable.car_xinjifei_migu_1));
	        	
	        }else if(dialog.frame ==2){
	        	dialog.chatButton.setBackgroundDrawable(changeAcc.loadDrawable(dialog.context,R.drawable.car_xinjifei_migu_2));
	        	
	        }else if(dialog.frame ==3){
	        	dialog.chatButton.setBackgroundDrawable(changeAcc.loadDrawable(dialog.context,R.drawable.car_xinjifei_migu_3));
	        	
	        }else if(dialog.frame ==4){
	        	dialog.chatButton.setBackgroundDrawable(changeAcc.loadDrawable(dialog.context,R.drawable.car_xinjifei_migu_4));
	        	
	        }
	        
	        if(dialog.frame >=4) dialog.frame =0;
    	}
		
		// The loop continues until the dialog's dismiss() removes this same Runnable.
		dialog.handler.postDelayed(dialog.animTask, 70);
	}

	final GameOverGiftTwoBDialog dialog;
}

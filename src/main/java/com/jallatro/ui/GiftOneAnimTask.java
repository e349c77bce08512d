/*
 * Animates the one-time gift dialog's chatButton. It runs on the dialog's handler and reposts
 * itself every 70 ms until dismiss() removes it. On each tick it shows the pressed image while the
 * button is held and mode is 0. Otherwise it advances the dialog's shared frame counter and shows
 * the matching image.
 */
package com.jallatro.ui;

import com.jallatro.ultraman.baidu.R;

final class GiftOneAnimTask
	implements Runnable
{

	GiftOneAnimTask(GameOverGiftOneDialog popwindow)
	{
		dialog = popwindow;
	}

	public void run()
	{
		// While held, frame is not advanced, so the cycle resumes where it stopped on release.
		if(dialog.chatButton.isPressed()&&dialog.mode==0){
			dialog.chatButton.setBackgroundDrawable(changeAcc.loadDrawable(dialog.context,R.drawable.car_xinjifei_yidonanniu_pre));
    	}else{
	        // Starting at 0, the increment gives 1, 2, 3, 4. At 4 the counter resets to 0, so the
	        // next tick gives 1 again. One full cycle is 4 ticks × 70 ms = 280 ms.
	        dialog.frame++;
	        if(dialog.frame ==0){
	        	dialog.chatButton.setBackgroundDrawable(changeAcc.loadDrawable(dialog.context,R.drawable.car_xinjifei_yidonanniu_0));
	        }else if(dialog.frame ==1){
	        	dialog.chatButton.setBackgroundDrawable(changeAcc.loadDrawable(dialog.context,R.drawable.car_xinjifei_yidonanniu_1));
	        	
	        }else if(dialog.frame ==2){
	        	dialog.chatButton.setBackgroundDrawable(changeAcc.loadDrawable(dialog.context,R.drawable.car_xinjifei_yidonanniu_2));
	        	
	        }else if(dialog.frame ==3){
	        	dialog.chatButton.setBackgroundDrawable(changeAcc.loadDrawable(dialog.context,R.drawable.car_xinjifei_yidonanniu_3));
	        	
	        }else if(dialog.frame ==4){
	        	dialog.chatButton.setBackgroundDrawable(changeAcc.loadDrawable(dialog.context,R.drawable.car_xinjifei_yidonanniu_4));
	        	
	        }
	        
	        if(dialog.frame >=4) dialog.frame =0;
    	}		
		// Reposting dialog.animTask, this same object, is what lets dismiss() cancel the loop with
		// removeCallbacks.
		dialog.handler.postDelayed(dialog.animTask, 70);
	}

	final GameOverGiftOneDialog dialog;
}

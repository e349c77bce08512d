/*
 * Offers three one-time items during a battle. The bought flags are static on BattleScene, so each
 * item can be bought only once across dialog instances until those flags are reset. purchaseItem
 * changes gold and diamonds through GameFacade based on BaseScreen.checkLevelStatus, then sets the
 * flag and shows a "purchase successful" toast. Item 1's listener goes to PayManager instead when
 * the status is 2.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.game.core.GameFacade;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.ultraman.baidu.R;

public final class PurchaseDialog extends Dialog {
	Context context;
	Button closeButton;
	ImageView itemView1, itemView2, itemView3;
	View.OnClickListener closeListener = new PurchaseCloseListener(this);
	View.OnClickListener item1Listener = new PurchaseItem1Listener(this);
	View.OnClickListener item2Listener = new PayOptionTwoListener(this);
	View.OnClickListener item3Listener = new PayOptionThreeListener(this);

	/**
	 * Assigned in onCreate and used by PurchaseCloseListener to dismiss.
	 */
	PurchaseDialog self;
  	
  	public PurchaseDialog(Context pcontext, int style) {
        super(pcontext, R.style.l_alert_dialog_DialogAlert);
        this.context = pcontext;
      }

    /**
     * Does nothing when the item is already bought. A status of 0 takes the gold only, for example
     * 6500 for item 1. A status of 1 also adds 10 diamonds. Any other status changes no currency,
     * but the item is still marked bought and the toast shown. Items 2 and 3 check 10000 first and
     * then 5000 in the else-if.
     */
    protected final void purchaseItem(int item) {
		switch (item) {
			case 1:
	    		if (!BattleScene.item1Bought) {
					if (BaseScreen.checkLevelStatus(6500) == 0) {
						GameFacade.getInstance().addGold(-6500);
					} else if (BaseScreen.checkLevelStatus(6500) == 1) {
						GameFacade.getInstance().addDiamond(10);
						GameFacade.getInstance().addGold(-6500);
					}

					// Set whichever currency branch ran, so a second tap on the same item does
					// nothing.
					BattleScene.item1Bought = true;
		    		Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();
		    	}
		        break;
			case 2:
				if (!BattleScene.item2Bought) {
					if (BaseScreen.checkLevelStatus(10000) == 0) {
						GameFacade.getInstance().addGold(-10000);
					} else if (BaseScreen.checkLevelStatus(5000) == 1) {
						GameFacade.getInstance().addDiamond(10);
						GameFacade.getInstance().addGold(-10000);
					}

					BattleScene.item2Bought = true;
					Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();
				}
		        break;
			case 3:
				if (!BattleScene.item3Bought) {
					if (BaseScreen.checkLevelStatus(10000) == 0) {
						GameFacade.getInstance().addGold(-10000);
					} else if (BaseScreen.checkLevelStatus(5000) == 1) {
						GameFacade.getInstance().addDiamond(10);
						GameFacade.getInstance().addGold(-10000);
					}

					BattleScene.item3Bought = true;
		    		System.out.println("道具购买成功！Item" + item);
		    		Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();
		    	}
		        break;
			default:
				break;
	    }
	}

    @Override
    protected void onCreate(Bundle paramBundle) {
    	super.onCreate(paramBundle);
    	self = this;

		closeButton.setOnClickListener(closeListener);
		itemView1.setOnClickListener(item1Listener);
		itemView2.setOnClickListener(item2Listener);
		itemView3.setOnClickListener(item3Listener);
    }
}

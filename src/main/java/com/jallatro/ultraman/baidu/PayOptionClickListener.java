/*
 * Closes MainActivity.payDialog on click, then either calls PayManager.startPay with the stored
 * item id and name and sets GameState.isActive, or shows a ThreeChoiceDialog. Under
 * MainActivity.isChannelThree the choice reads static screen, shop, car and battle state at click
 * time; otherwise every click pays.
 */
package com.jallatro.ultraman.baidu;

import android.content.Context;
import android.view.View;

import com.game.core.manager.CarManager;
import com.jallatro.payflow.EventLogger;
import com.jallatro.payflow.PayManager;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.garage.ShopScreen2;
import com.jallatro.tools.GameState;
import com.jallatro.tools.UiKeys;
import com.jallatro.ui.ThreeChoiceDialog;

final class PayOptionClickListener implements View.OnClickListener {
    final int itemId;
    final String itemName;

    PayOptionClickListener(int i, String str) {
        this.itemId = i;
        this.itemName = str;
    }

    public final void onClick(View v) {
        // The dialog is dismissed before anything else, so it closes even if a later step throws.
        MainActivity.payDialog.dismiss();
        EventLogger.getInstance(MainActivity.appContext);
        Context context = MainActivity.appContext;
        String str = UiKeys.buyConfirmClick;
        if (MainActivity.isChannelThree) {
            if ((BaseScreen.screenId == 1 && ShopScreen2.tabIndex == 1) || ((BaseScreen.screenId == 18 && BaseScreen.subState == 22) || ShopScreen2.buyPressed)) {
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.startPay("", this.itemId, this.itemName);
                GameState.isActive = true;
            } else if ((BaseScreen.screenId == 6 && BaseScreen.selectedCar == 2 && CarManager.getInstance().getEntryById(2) == null) || ((BaseScreen.selectedCar == 4 && CarManager.getInstance().getEntryById(4) == null) || ((BaseScreen.selectedCar == 6 && CarManager.getInstance().getEntryById(6) == null) || (((BattleScene.getPhase() == 2 || BattleScene.getPhase() == 3) && BattleScene.failOpen) || (BattleScene.canRestart && BattleScene.countC == 6))))) {
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.startPay("", this.itemId, this.itemName);
                GameState.isActive = true;
            } else if (this.itemId == 14) {
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.startPay("", this.itemId, this.itemName);
                GameState.isActive = true;
            } else if (this.itemId == 9) {
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.startPay("", this.itemId, this.itemName);
                GameState.isActive = true;
            } else {
                // Fallback: the dialog gets the id and name with null after them and -1 as the
                // last argument, and GameState.isActive is left as it was.
                MainActivity.dialogHolder = new ThreeChoiceDialog(MainActivity.appContext, R.style.l_alert_dialog_DialogAlert, this.itemId, this.itemName, null, -1);
                MainActivity.dialogHolder.show();
            }
        } else if (PayManager.instance == null) {
            PayManager.instance = new PayManager();
            PayManager.startPay("", this.itemId, this.itemName);
            GameState.isActive = true;
        } else {
            PayManager.startPay("", this.itemId, this.itemName);
            GameState.isActive = true;
        }
    }
}

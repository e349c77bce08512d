/*
 * Handles a click on a pay item: it closes MainActivity.payDialog, then either starts a payment
 * through PayManager or opens a ThreeChoiceDialog instead. A payment uses the stored item id,
 * name, callback and request code, and sets GameState.isActive. The choice depends on
 * MainActivity.isChannelThree and on static screen, shop, car and battle state read at click time,
 * so one listener can act differently on different clicks.
 */
package com.jallatro.ultraman.baidu;

import android.content.Context;
import android.view.View;

import com.game.core.manager.CarManager;
import com.jallatro.payflow.EventLogger;
import com.jallatro.payflow.PayCallback2;
import com.jallatro.payflow.PayManager;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.garage.ShopScreen2;
import com.jallatro.tools.GameState;
import com.jallatro.tools.UiKeys;
import com.jallatro.ui.ThreeChoiceDialog;

final class PayItemClickListener implements View.OnClickListener {
    final int itemId;
    final String itemName;
    final PayCallback2 callback;
    final int requestCode;

    /**
     * Arguments are item id, item name, payment callback and request code, in that order; all four
     * reach startPayWithCallback unchanged.
     */
    PayItemClickListener(int i, String str, PayCallback2 payCallback2, int i2) {
        this.itemId = i;
        this.itemName = str;
        this.callback = payCallback2;
        this.requestCode = i2;
    }

    public final void onClick(View v) {
        EventLogger.getInstance(MainActivity.appContext);
        Context context = MainActivity.appContext;
        String str = UiKeys.buyConfirmClick;
        MainActivity.payDialog.dismiss();
        if (MainActivity.isChannelThree) {
            // Channel-three shop case: screen 1 with shop tab 1, screen 18 in sub-state 22, or
            // ShopScreen2.buyPressed pays directly.
            if ((BaseScreen.screenId == 1 && ShopScreen2.tabIndex == 1) || ((BaseScreen.screenId == 18 && BaseScreen.subState == 22) || ShopScreen2.buyPressed)) {
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.startPayWithCallback("", this.itemId, this.itemName, this.callback, this.requestCode);
                GameState.isActive = true;
            } else if ((BaseScreen.screenId == 6 && BaseScreen.selectedCar == 2 && CarManager.getInstance().getEntryById(2) == null) || ((BaseScreen.selectedCar == 4 && CarManager.getInstance().getEntryById(4) == null) || ((BaseScreen.selectedCar == 6 && CarManager.getInstance().getEntryById(6) == null) || (((BattleScene.getPhase() == 2 || BattleScene.getPhase() == 3) && BattleScene.failOpen) || (BattleScene.canRestart && BattleScene.countC == 6))))) {
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.startPayWithCallback("", this.itemId, this.itemName, this.callback, this.requestCode);
                GameState.isActive = true;
            } else if (this.itemId == 14) {
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.startPayWithCallback("", this.itemId, this.itemName, this.callback, this.requestCode);
                GameState.isActive = true;
            } else {
                // No direct-pay case matched: the dialog gets null in the position after the name,
                // so this.callback is not passed on, and GameState.isActive stays unchanged.
                MainActivity.dialogHolder = new ThreeChoiceDialog(MainActivity.appContext, R.style.l_alert_dialog_DialogAlert, this.itemId, this.itemName, null, 1);
                MainActivity.dialogHolder.show();
            }
        } else if (PayManager.instance == null) {
            PayManager.instance = new PayManager();
            PayManager.startPayWithCallback("", this.itemId, this.itemName, this.callback, this.requestCode);
            GameState.isActive = true;
        } else {
            PayManager.startPayWithCallback("", this.itemId, this.itemName, this.callback, this.requestCode);
            GameState.isActive = true;
        }
    }
}

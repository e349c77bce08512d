/*
 * Applies a successful purchase for the handler's product index and tells the player. A price of
 * 1000 or more is added to GameState.ticketCount. The grant depends on the index: 14 resets the
 * lottery and opens the shop, 9 refreshes the player and returns to the last screen, and any other
 * index adds diamonds. Afterwards it calls PayManager.applyPayment, shows a success toast, passes
 * the price to BaseScreen.showScore, and dismisses the owner's dialog if ActivityDialog is
 * visible.
 */
package com.jallatro.payflow;

import android.content.Context;
import android.widget.Toast;

import com.game.core.GameFacade;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.GameState;
import com.jallatro.tools.UiKeys;
import com.jallatro.ui.ActivityDialog;
import com.jallatro.ultraman.baidu.MainActivity;

final class PaySuccessTask implements Runnable {
    final PayResultHandler3 handler;

    PaySuccessTask(PayResultHandler3 handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        EventLogger.context = MainActivity.appContext;
        if (EventLogger.instance == null) {
            EventLogger.instance = new EventLogger();
        }
        EventLogger logger = EventLogger.instance;
        Context context = MainActivity.appContext;
        String eventKey = UiKeys.buySuccess;
        int price = ProductConfig.prices[this.handler.itemIndex];
        // For example, a price of 600 leaves ticketCount unchanged, while a price of 1500 adds
        // 1500.
        if (price >= 1000) {
            GameState.ticketCount += price;
        }

        if (this.handler.itemIndex == 14) {
            GameFacade.getInstance();
            GameFacade.resetLottery();
            BaseScreen.openShop();
        } else if (this.handler.itemIndex == 9) {
            GameFacade.getInstance();
            GameFacade.refreshPlayer();
            BaseScreen.setState(BaseScreen.lastScreen);
        } else {
            // If cache entry 5 is present and isBanned is true, PayManager.chargeMultiplied
            // handles the grant. Otherwise the diamondCounts amount is doubled and clearCache
            // follows when hasTicket is false, and it is given once when hasTicket is true; an
            // entry of 60 yields 120 or 60.
            if (GameFacade.getInstance().getCacheEntry(5) != null) {
                GameFacade.getInstance();
                if (GameFacade.isBanned()) {
                    PayManager.chargeMultiplied(this.handler.itemIndex);
                } else {
                    GameFacade.getInstance();
                    if (!GameFacade.hasTicket()) {
                        GameFacade.getInstance();
                        GameFacade.addDiamond(ProductConfig.diamondCounts[this.handler.itemIndex] * 2);
                        GameFacade.getInstance();
                        GameFacade.clearCache();
                    } else {
                        GameFacade.getInstance();
                        GameFacade.addDiamond(ProductConfig.diamondCounts[this.handler.itemIndex]);
                    }
                }
            } else {
                GameFacade.getInstance();
                if (!GameFacade.hasTicket()) {
                    GameFacade.getInstance();
                    GameFacade.addDiamond(ProductConfig.diamondCounts[this.handler.itemIndex] * 2);
                    GameFacade.getInstance();
                    GameFacade.clearCache();
                } else {
                    GameFacade.getInstance();
                    GameFacade.addDiamond(ProductConfig.diamondCounts[this.handler.itemIndex]);
                }
            }
        }

        PayManager.applyPayment(this.handler.owner, this.handler.itemIndex);
        Toast.makeText(MainActivity.instance, "支付成功！", 0).show();
        BaseScreen.showScore(ProductConfig.prices[this.handler.itemIndex]);
        if (ActivityDialog.visible) {
            this.handler.owner.dialog.dismiss();
        }
    }
}

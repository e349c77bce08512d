/*
 * Receives the outcome of a purchase for one product index and routes it. Each result is first
 * reported through ServerSession.sendEvent with the product's price and the numeric channel id. A
 * task matching the result code is then posted to the owning PayManager's handler: 0 success, 1
 * cancel, 2 fail, 3 too frequent, and any other code unknown. Card results are accepted and
 * ignored.
 */
package com.jallatro.payflow;

import com.game.core.ServerSession;
import com.jallatro.pay.PayCallback;
import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.PaymentHelper;

final class PayResultHandler3 implements PayCallback {
    final PayManager owner;
    final int itemIndex;

    PayResultHandler3(PayManager manager, int index) {
        this.owner = manager;
        this.itemIndex = index;
    }

    @Override
    public final void payResult(int orderId, int resultCode, String orderInfo, String description, String signature) {
        ServerSession.getInstance();
        int price = ProductConfig.prices[this.itemIndex];
        // parseInt throws on a non-numeric channel id, and in that case no task is posted for this
        // result.
        int channel = Integer.parseInt(PaymentHelper.getChannelId(MainActivity.appContext));
        ServerSession.sendEvent(price, channel, new StringBuilder().append(GameState.blankText).toString(), resultCode, null);

        if (resultCode == 0) {
            this.owner.handler.post(new PaySuccessTask(this));
        } else if (resultCode == 1) {
            this.owner.handler.post(new PayCancelTask(this));
        } else if (resultCode == 2) {
            this.owner.handler.post(new PayFailTask2(this));
        } else if (resultCode == 3) {
            this.owner.handler.post(new PayFrequentTask(this));
        } else {
            this.owner.handler.post(new PayUnknownTask(this));
        }
    }

    @Override
    public final void payCardResult(String cardName, String cardNo, int cardLoc, int orderId, String orderInfo) {
    }
}

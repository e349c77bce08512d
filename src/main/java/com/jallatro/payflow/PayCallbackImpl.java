/*
 * Receives the result of a purchase started by PayManager.requestPay, which carries no caller
 * callback. payResult reports the price, channel id, GameState.maxLives as text and the result
 * code to ServerSession, then posts to the manager's Handler: ChargeOkTask on 0, CancelToastTask
 * on 1, FailToastTask on anything else. Card results are ignored.
 */
package com.jallatro.payflow;

import com.game.core.ServerSession;
import com.jallatro.pay.PayCallback;
import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.PaymentHelper;

final class PayCallbackImpl
  implements PayCallback
{
  final PayManager manager;
  final int index;

  PayCallbackImpl(PayManager payManager, int productIndex)
  {
    this.manager = payManager;
    this.index = productIndex;
  }

  public final void payResult(int payType, int resultCode, String orderId, String message, String extra)
  {
    // parseInt throws if the channel id is not numeric, and then nothing is posted for this
    // result.
    ServerSession.getInstance().sendEvent(ProductConfig.prices[this.index], 
    		Integer.parseInt(PaymentHelper.getChannelId(MainActivity.appContext)), 
    		new StringBuilder().append(GameState.maxLives).toString(), resultCode, null);
  
    if (resultCode == 0)
    {
      this.manager.handler.post(new ChargeOkTask(this));
    }
    else if (resultCode == 1)
    {
      this.manager.handler.post(new CancelToastTask(this));
    }
    else
    {
      this.manager.handler.post(new FailToastTask(this));
    }
  }

  public final void payCardResult(String cardNumber, String cardPassword, int amount, int resultCode, String message)
  {
  }
}

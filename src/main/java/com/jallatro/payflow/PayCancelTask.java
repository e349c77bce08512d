/*
 * Runs for pay result code 1 and shows a short toast, in Chinese, reading "Payment cancelled!" on
 * the main activity.
 */
package com.jallatro.payflow;

import android.widget.Toast;

import com.jallatro.ultraman.baidu.MainActivity;

final class PayCancelTask implements Runnable {
    final PayResultHandler3 handler;

    PayCancelTask(PayResultHandler3 handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        PayManager pm = this.handler.owner;
        Toast.makeText(MainActivity.instance, "支付取消！", 0).show();
    }
}

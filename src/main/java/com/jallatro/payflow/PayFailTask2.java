/*
 * Runs for pay result code 2 and shows a short toast, in Chinese, reading "Payment failed!" on the
 * main activity.
 */
package com.jallatro.payflow;

import android.widget.Toast;

import com.jallatro.ultraman.baidu.MainActivity;

final class PayFailTask2 implements Runnable {
    final PayResultHandler3 handler;

    PayFailTask2(PayResultHandler3 handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        PayManager pm = this.handler.owner;
        Toast.makeText(MainActivity.instance, "支付失败！", 0).show();
    }
}

/*
 * Runs for pay result code 3 and shows a short toast, in Chinese, saying payments are too
 * frequent, under two seconds apart.
 */
package com.jallatro.payflow;

import android.widget.Toast;

import com.jallatro.ultraman.baidu.MainActivity;

final class PayFrequentTask implements Runnable {
    final PayResultHandler3 handler;

    PayFrequentTask(PayResultHandler3 handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        PayManager pm = this.handler.owner;
        Toast.makeText(MainActivity.instance, "支付太频繁！时间不够两秒", 0).show();
    }
}

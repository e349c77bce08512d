/*
 * Runnable that, when run, shows a short payment-failure toast on MainActivity.instance.
 */
package com.jallatro.ultraman.baidu;

import android.widget.Toast;

final class AlipayFailToast implements Runnable {
    AlipayFailToast() {
    }

    public final void run() {
        Toast.makeText(MainActivity.instance, "支付失败，请检查SIM卡状态！", 0).show();
    }
}

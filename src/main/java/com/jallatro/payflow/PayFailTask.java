/*
 * Posted by PayResultHandler2 for any result code other than 0 or 1, showing a short "payment
 * failed" toast.
 */
package com.jallatro.payflow;

import android.widget.Toast;

import com.jallatro.ultraman.baidu.MainActivity;

final class PayFailTask implements Runnable {
	
	final PayResultHandler2 parent;

	PayFailTask(PayResultHandler2 resultHandler) {
		this.parent = resultHandler;
	}

	public final void run() {
		Toast.makeText(MainActivity.instance, 
				"支付失败！", 
				Toast.LENGTH_SHORT).show();
	}
}

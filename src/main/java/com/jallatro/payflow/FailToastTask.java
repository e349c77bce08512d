/*
 * Posted by PayCallbackImpl for any result code other than 0 or 1, showing a short "payment
 * failed" toast.
 */
package com.jallatro.payflow;

import android.widget.Toast;

import com.jallatro.ultraman.baidu.MainActivity;

final class FailToastTask implements Runnable {

	final PayCallbackImpl parent;

	FailToastTask(PayCallbackImpl payCallback) {
		this.parent = payCallback;
	}

	@Override
	public final void run() {
		Toast.makeText(MainActivity.instance, 
				"支付失败！", 
				Toast.LENGTH_SHORT).show();
	}
}

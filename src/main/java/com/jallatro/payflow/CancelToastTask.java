/*
 * Posted by PayCallbackImpl on result code 1 to show a short "payment cancelled" toast on the
 * manager's handler thread.
 */
package com.jallatro.payflow;

import android.widget.Toast;

import com.jallatro.ultraman.baidu.MainActivity;

final class CancelToastTask implements Runnable {

	final PayCallbackImpl parent;

	CancelToastTask(PayCallbackImpl payCallback) {
		this.parent = payCallback;
	}

	@Override
	public final void run() {
		Toast.makeText(MainActivity.instance, 
				"支付取消！", 
				Toast.LENGTH_SHORT).show();
	}
}

/*
 * Runs on the PayManager handler thread after CallbackPayResultHandler receives result code 2,
 * showing a short "payment failed" toast and printing a trace line.
 */
package com.jallatro.payflow;

import android.widget.Toast;

import com.jallatro.ultraman.baidu.MainActivity;

final class CallbackFailTask implements Runnable {
	
	final CallbackPayResultHandler parent;

	CallbackFailTask(CallbackPayResultHandler resultHandler) {
		this.parent = resultHandler;
	}

	public final void run() {
		PayManager payManager = parent.manager;
		Toast.makeText(MainActivity.instance, 
				"支付失败！", 
				Toast.LENGTH_SHORT).show();
		System.out.println("paySc3");
	}
}

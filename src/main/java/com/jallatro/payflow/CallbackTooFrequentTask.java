/*
 * Posted by CallbackPayResultHandler on result code 3; prints a trace line, then toasts that
 * payments came too often, less than two seconds apart.
 */
package com.jallatro.payflow;

import android.widget.Toast;

import com.jallatro.ultraman.baidu.MainActivity;

final class CallbackTooFrequentTask implements Runnable {
	
	final CallbackPayResultHandler parent;

	CallbackTooFrequentTask(CallbackPayResultHandler resultHandler) {
		this.parent = resultHandler;
	}

	public final void run() {
		System.out.println("paySc4");
		PayManager payManager = parent.manager;
		Toast.makeText(MainActivity.instance, 
				"支付太频繁！时间不够两秒", 
				Toast.LENGTH_SHORT).show();
	}
}

/*
 * Posted by CallbackPayResultHandler for any result code outside 0 to 3; its sole visible effect
 * is printing a trace line.
 */
package com.jallatro.payflow;

final class CallbackNoopTask implements Runnable {
	
	final CallbackPayResultHandler parent;

	CallbackNoopTask(CallbackPayResultHandler resultHandler) {
		this.parent = resultHandler;
	}

	public final void run() {
		System.out.println("paySc5");
		PayManager payManager = this.parent.manager;
	}
}

/*
 * Posted by PayResultHandler2 on result code 1; its run body is empty, so cancellation stays
 * silent.
 */
package com.jallatro.payflow;

final class NoopTask implements Runnable {
	
	final PayResultHandler2 parent;

	NoopTask(PayResultHandler2 resultHandler) {
		this.parent = resultHandler;
	}

	public final void run() {
	}
}

/*
 * Runs for result codes other than 0 to 3; its run reads the owner and shows nothing.
 */
package com.jallatro.payflow;

final class PayUnknownTask implements Runnable {
    final PayResultHandler3 handler;

    PayUnknownTask(PayResultHandler3 handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        PayManager pm = this.handler.owner;
    }
}

/*
 * Contract for receiving a payment outcome as a pay id and a result code.
 */
package com.jallatro.payflow;

public abstract interface PayCallback2
{
  public abstract void onPayResult(int paramInt1, int paramInt2);
}

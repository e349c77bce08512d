package com.jallatro.pay;

/**
 * Result of a payment made through Payment: payResult for an order, payCardResult for a
 * prepaid card.
 */
public interface PayCallback {
    void payResult(int payType, int resultCode, String orderId, String message, String extra);

    void payCardResult(String cardNumber, String cardPassword, int amount, int resultCode, String message);
}

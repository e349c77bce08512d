package com.jallatro.pay.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The order check before a payment: only an order id that it issued passes, and only once. */
public class CheckPayOrderIdTest {
    @Test
    public void issuedOrderIdPassesOnceAndNoOtherPasses() {
        CheckPayOrderId check = CheckPayOrderId.getInstance();
        String orderId = check.getUUIDOrderId(10);
        assertTrue(check.getCheckResult(null, "1000", "diamond", "1", "", orderId));
        assertFalse(check.getCheckResult(null, "1000", "diamond", "1", "", orderId));
        assertFalse(check.getCheckResult(null, "1000", "diamond", "1", "", "0123456789"));
    }
}

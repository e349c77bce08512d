package com.jallatro.pay.util;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import com.jallatro.ultraman.baidu.MainActivity;

/**
 * Issues order ids and checks an order before it goes to the payment center: the id must be one
 * that this checker issued and that no order used before, the channel and product type must be
 * named, and the count must be a positive number.
 */
public final class CheckPayOrderId {
    private static CheckPayOrderId instance;
    final Set<String> issued = new HashSet<String>();
    final Set<String> used = new HashSet<String>();

    public static CheckPayOrderId getInstance() {
        if (instance == null) {
            instance = new CheckPayOrderId();
        }
        return instance;
    }

    /** A new order id of length hex digits (at most 32), taken from a random UUID. */
    public String getUUIDOrderId(int length) {
        String orderId = UUID.randomUUID().toString().replace("-", "").substring(0, length);
        issued.add(orderId);
        return orderId;
    }

    public boolean getCheckResult(MainActivity activity, String channelId, String productType, String count,
            String extra, String orderId) {
        if (!issued.contains(orderId) || used.contains(orderId)) {
            return false;
        }
        if (channelId == null || channelId.length() == 0 || productType == null || productType.length() == 0) {
            return false;
        }
        try {
            if (Integer.parseInt(count) <= 0) {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        used.add(orderId);
        return true;
    }
}

package com.jallatro.pay;

import android.app.Activity;

/**
 * The game's payment service for one activity and one ap id; the first call to getInstance
 * creates it and later calls return the same one.
 */
public final class Payment {
    private static Payment instance;
    final Activity activity;
    final int apId;

    private Payment(Activity activity, int apId) {
        this.activity = activity;
        this.apId = apId;
    }

    public static Payment getInstance(Activity activity, int apId) {
        if (instance == null) {
            instance = new Payment(activity, apId);
        }
        return instance;
    }
}

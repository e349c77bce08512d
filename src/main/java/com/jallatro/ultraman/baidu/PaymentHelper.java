/*
 * Static payment helper. init stores the activity, creates a Handler bound to the calling thread's
 * Looper and obtains the Payment instance; it must run before either pay method can post anything.
 * payByWeixin and payByAlipay print a marker with the version, and when init has set payment they
 * post a failure toast.
 */
package com.jallatro.ultraman.baidu;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.PubUtils;

public final class PaymentHelper {
    static Activity activity = null;
    static Handler handler;
    static int payStatus = 0;
    static Payment payment;
    public static String bdId = "YOUR_BDID";
    public static String version = "1.3.1";

    public static void init(Activity act, int apId) {
        activity = act;
        handler = new Handler();
        payment = Payment.getInstance(activity, apId);
        // bdId keeps its default unless PubUtils.getBDID returns non-null.
        if (PubUtils.getBDID(activity) != null) {
            bdId = PubUtils.getBDID(activity);
        }
    }

    public static void payByWeixin(String appKey, int money, String desc, PayCallback callback) {
        System.out.println("pay.showPaySDKWeiXin" + version);
        if (payment != null) {
            handler.post(new WeixinFailToast());
        }
    }

    public static void payByAlipay(String appKey, int money, String desc, PayCallback callback) {
        System.out.println("pay.showPaySDK4Alipay" + version);
        if (payment != null) {
            handler.post(new AlipayFailToast());
        }
    }

    public static void onResume(Context ctx) {
    }

    public static void onPause(Context ctx) {
    }

    /**
     * Returns PubUtils.getAppID when it is non-null, and the fixed fallback "1000" otherwise.
     */
    public static String getChannelId(Context ctx) {
        if (PubUtils.getAppID(ctx) != null) {
            return PubUtils.getAppID(ctx);
        }
        return "1000";
    }
}

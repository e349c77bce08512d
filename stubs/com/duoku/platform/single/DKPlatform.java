// Stand-in for the Duoku/Baidu single-player billing SDK's platform (billing service, not
// rebuilt). It initialises at once and answers every pay request as not paid; only a test's own
// call to answerPaidForTest makes it answer paid. Statistics do nothing, and exit is confirmed at
// once.
package com.duoku.platform.single;

import android.app.Activity;
import android.app.Application;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

public class DKPlatform {
    /** function_code of a finished init, as the game's init callback expects it. */
    static final int INIT_DONE = 5001;
    /** function_status_code of a paid order, as the game's order callback expects it. */
    static final int STATUS_PAID = 3010;
    /** function_status_code of an order that was not paid. */
    static final int STATUS_NOT_PAID = -1;

    private static final DKPlatform INSTANCE = new DKPlatform();
    private static boolean answerPaid = false;

    public static DKPlatform getInstance() {
        return INSTANCE;
    }

    /** For tests only: makes later pay requests answer paid (true) or not paid (false). */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public void invokeBDInitApplication(Application application) {
    }

    public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, IDKSDKCallBack callback) {
        callback.onResponse("{\"function_code\":" + INIT_DONE + "}");
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
    }

    public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object extra1, Object extra2,
            IDKSDKCallBack callback) {
        callback.onResponse("{\"function_status_code\":" + (answerPaid ? STATUS_PAID : STATUS_NOT_PAID) + "}");
    }

    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        callback.onResponse("{}");
    }

    public void resumeBaiduMobileStatistic(Activity activity) {
    }

    public void pauseBaiduMobileStatistic(Activity activity) {
    }
}

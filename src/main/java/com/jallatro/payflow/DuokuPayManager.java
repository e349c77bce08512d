/*
 * Sets up the Duoku pay platform once and starts purchases through it. The constructor runs on the
 * first getInstance call and initializes the platform in pay mode with a DuokuInitCallback, which
 * may later call initBaiduGame. Every getInstance call also replaces the static activity used by
 * the statistics and payment calls. startPayment maps a product type and price to a platform item
 * id and opens the pay center on that static activity, with the result going to
 * PropsOrderCallback.
 */
package com.jallatro.payflow;

import android.app.Activity;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.item.GamePropsInfo;

public final class DuokuPayManager {
    static Activity activity;
    private static boolean bPayInited = true;
    private static DuokuPayManager instance;
    /**
     * itemIds, itemTypes and itemPrices are parallel arrays: entry i of each describes one
     * product, so all three must keep the same length and order.
     */
    public static String[] itemIds = 			{"63367",     "63368",     "63369",     "63370",     "63371",     "63372", 	    "63373",     "63374",       "63375",     "63376",    "63377",    "63378",    "63379",    "63380"};
    public static final String[] itemTypes = {"diamond",   "diamond",   "diamond",   "diamond",   "diamond",   "diamond",   "itemgift", "cargift",   "cargift",   "cargift",  "gift",     "gift",     "gift",     "monthvip",};
    private static int[] itemPrices = 			{200,         600,         1000,        1500,        1900,        2900,        600,        1500,          1900,        2900,       1500,       1900,       2900,      1900 };

    public static DuokuPayManager getInstance(Activity activity2) {
        activity = activity2;
        if (instance == null)
        {
            instance = new DuokuPayManager(activity2);
        }
        return instance;
    }

    private DuokuPayManager(Activity activity2) {
        bPayInited = true;
        activity = activity2;
        DuokuInitCallback callback = new DuokuInitCallback(this);
        try {
            DKPlatform.getInstance().init(activity2, true, DKPlatformSettings.SdkMode.SDK_PAY, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the id at the first index whose type and price both match, or null if none does; for
     * example, cargift at 1900 matches index 8.
     */
    private static String findItemId(String itemType, int price) {
        for (int i = 0; i < itemTypes.length; i++) {
            if (itemTypes[i].equals(itemType) && price == itemPrices[i]) {
                return itemIds[i];
            }
        }
        return null;
    }

    public final void refreshUi() {
        activity.runOnUiThread(new ExitRunnable(this));
    }

    public static void resumeStatistics() {
        DKPlatform.getInstance().resumeBaiduMobileStatistic(activity);
    }

    static void initBaiduGame(Activity activity2) {
        DKPlatform.getInstance().bdgameInit(activity2, new InitCallback());
    }

    public static void pauseStatistics() {
        DKPlatform.getInstance().pauseBaiduMobileStatistic(activity);
    }

    public final void startPayment(Activity activity2, String type, int price, String cpProductId, String orderId) {
        // The price is divided by 100 for the amount text, so 1900 becomes the string 19.0.
        GamePropsInfo gamePropsInfo = new GamePropsInfo(findItemId(type, price), String.valueOf(((float) price) / 100.0f), cpProductId, orderId);
        gamePropsInfo.setThirdPay("qpfangshua");
        DKPlatform.getInstance().invokePayCenterActivity(activity, gamePropsInfo, null, null, new PropsOrderCallback(this));
    }
}

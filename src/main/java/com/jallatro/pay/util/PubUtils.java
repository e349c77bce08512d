package com.jallatro.pay.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Ids that the package declares as meta-data in its manifest: APPID, the channel the game is
 * published on, and BDID, its Baidu id.
 */
public final class PubUtils {

    /** The channel id, "1000" when the manifest names none. */
    public static String getAppID(Context context) {
        Object id = getMetaData(context, "APPID");
        return id != null ? id.toString() : "1000";
    }

    /** The Baidu id, null when the manifest names none. */
    public static String getBDID(Activity activity) {
        Object id = getMetaData(activity, "BDID");
        return id != null ? id.toString() : null;
    }

    private static Object getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null ? metaData.get(name) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

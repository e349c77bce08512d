package com.jallatro.pay.util.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.game.core.GameFacade;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.ultraman.baidu.MyLogo;
import com.jallatro.util.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Checks for a newer version of the game. The game server (GameFacade.serverUrl) is asked with
 * the installed version code and the channel, and answers a JSON object with versionCode,
 * versionName, every, title, text, url and chinaMobile. When the server cannot be reached or names
 * no newer version, the check reports no update.
 */
public final class UpdateGame {
    public static UpdateGame instance;
    /** The carrier switch that the server sends; 0 until it has answered. */
    public static int chinaMobile = 0;
    final Context context;

    public UpdateGame(MyLogo logo) {
        this.context = logo;
        instance = this;
    }

    /** Runs the check on its own thread and tells the result to showUpgrade. */
    public void setShowUpgrade(final IShowUpgrade showUpgrade) {
        new Thread() {
            public void run() {
                String current = DeviceInfo.getPackageVersionName(context, context.getPackageName());
                JSONObject reply = null;
                try {
                    reply = new JSONObject(new String(read(GameFacade.serverUrl + "?version="
                            + DeviceInfo.getAppVersionCode(context) + "&channel=" + PubUtils.getAppID(context)), "UTF-8"));
                    chinaMobile = reply.optInt("chinaMobile", 0);
                } catch (Exception e) {
                    reply = null;
                }
                if (reply != null && reply.optInt("versionCode", 0) > DeviceInfo.getAppVersionCode(context)) {
                    showUpgrade.showUpgrade(true, reply.optString("versionName"), reply.optString("every", "1"),
                            reply.optString("title"), reply.optString("text"), reply.optString("url"));
                } else {
                    showUpgrade.showUpgrade(false, current, "1", "", "", "");
                }
            }
        }.start();
    }

    /**
     * Downloads the package of the given version from url on its own thread and hands it to the
     * installer.
     */
    public void updateDownLoad(final String versionName, final String url, final String appName) {
        new Thread() {
            public void run() {
                try {
                    File apk = new File(context.getExternalCacheDir(), appName + versionName + ".apk");
                    byte[] data = read(url);
                    FileOutputStream out = new FileOutputStream(apk);
                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private static byte[] read(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}

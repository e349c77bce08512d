/*
 * Handles the pay platform's init response: it logs the response, and when the JSON field
 * function_code equals 5001 it starts the Baidu game init on DuokuPayManager's static activity.
 * Parse errors are printed and otherwise ignored.
 */
package com.jallatro.payflow;

import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;

import org.json.JSONObject;

final class DuokuInitCallback implements IDKSDKCallBack {
    final DuokuPayManager manager;

    DuokuInitCallback(DuokuPayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResponse(String result) {
        Log.d("GameMainActivity", result);
        try {
            if (new JSONObject(result).getInt("function_code") == 5001) {
                DuokuPayManager.initBaiduGame(DuokuPayManager.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

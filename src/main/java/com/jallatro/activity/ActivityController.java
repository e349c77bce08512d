package com.jallatro.activity;

import android.os.Handler;

import com.game.core.model.ActivityItem;
import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.payflow.PayResultHandler;
import com.jallatro.payflow.ProductConfig;
import com.jallatro.ultraman.baidu.MainActivity;

/**
 * Opens the offer of a server activity: the recharge of PayResultHandler.currentIndex with its
 * diamonds doubled, paid through the payment dialog with result id 22. PayResultHandler marks
 * the activity as bought in the pref "isActivity" + id, and a bought activity is not offered
 * again. currentActivity is the activity whose offer was opened last.
 */
public final class ActivityController {
    public static ActivityItem currentActivity;
    final MainActivity activity;
    final Handler handler;

    public ActivityController(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void openScreen() {
        open(17);
    }

    public void openView() {
        open(10);
    }

    public void openPage() {
        open(19);
    }

    private void open(int id) {
        ActivityItem item = ActivityClient.getInstance().getActivity(id);
        if (item == null || VibrationHelper.getBoolPref("isActivity" + item.getId(), false)) {
            return;
        }
        currentActivity = item;
        int index = PayResultHandler.currentIndex;
        MainActivity.pay_pop("", index, ProductConfig.productTypes[index], PayResultHandler.getInstance(), 22);
    }
}

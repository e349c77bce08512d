/*
 * Application subclass: onCreate publishes the instance through getInstance (null before then) and
 * runs the DKPlatform application init. addActivity appends to a list that is never cleared.
 */
package com.jallatro.ultraman.baidu;

import android.app.Activity;
import android.app.Application;

import com.duoku.platform.single.DKPlatform;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application{
    private static MyApplication instance;
    final List<Activity> activities = new ArrayList<Activity>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DKPlatform.getInstance().invokeBDInitApplication(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}

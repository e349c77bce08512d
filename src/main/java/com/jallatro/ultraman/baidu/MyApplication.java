package com.jallatro.ultraman.baidu;

import android.app.Application;

import com.duoku.platform.single.DKPlatform;

public class MyApplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity is created.
        DKPlatform.getInstance().invokeBDInitApplication(this);
    }
}

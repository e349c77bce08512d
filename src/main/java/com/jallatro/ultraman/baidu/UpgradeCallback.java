/*
 * Receives upgrade details through showUpgrade, logs all six arguments, and copies them into
 * static MyLogo fields.
 */
package com.jallatro.ultraman.baidu;

import android.util.Log;

import com.jallatro.pay.util.update.IShowUpgrade;

final class UpgradeCallback implements IShowUpgrade {
    final MyLogo logo;

    UpgradeCallback(MyLogo myLogo) {
        this.logo = myLogo;
    }

    public final void showUpgrade(boolean arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        Log.v(" ", "arg0=" + arg0 + ",arg1=" + arg1 + ",arg2=" + arg2 + ",arg3=" + arg3 + ",arg4=" + arg4 + ",arg5=" + arg5);
        MyLogo.splashDone = arg0;
        MyLogo.versionName = arg1;
        MyLogo.packageName = arg2;
        MyLogo.buildTag = arg3;
        // Each "br" becomes a newline, so "a br b" becomes "a ", a newline, " b". A null arg4
        // throws here and leaves channelName unset.
        MyLogo.appId = arg4.replace("br", "\n");
        MyLogo.channelName = arg5;
    }
}

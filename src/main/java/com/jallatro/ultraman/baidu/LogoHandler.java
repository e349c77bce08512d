/*
 * Handler tied to a MyLogo whose handleMessage body is empty, so every message it receives is
 * dropped.
 */
package com.jallatro.ultraman.baidu;

import android.os.Handler;
import android.os.Message;

final class LogoHandler extends Handler {
    final MyLogo logo;

    LogoHandler(MyLogo myLogo) {
        this.logo = myLogo;
    }

    public final void handleMessage(Message msg) {
    }
}

// Stand-in for the AUTOTHINK agreement SDK (agreement and link screens from outside code, not
// rebuilt): both screens are left out, so the calls do nothing.
package com.autothink.comfirm;

import android.app.Activity;

public class AUTOTHINK {
    public static void EnterComfirmActvity(Activity activity) {
    }

    public static void OpenUrlInView(Activity activity, String url) {
    }
}

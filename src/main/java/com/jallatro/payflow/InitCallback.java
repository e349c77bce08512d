/*
 * Platform initialisation callback that only logs success and ignores the response string.
 */
package com.jallatro.payflow;

import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;

final class InitCallback
  implements IDKSDKCallBack
{
  public final void onResponse(String paramString)
  {
    Log.d("GameMainActivity", "bggameInit success");
  }
}

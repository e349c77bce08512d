/*
 * Platform callback for the exit flow that finishes the main activity and ends the process,
 * whatever response string arrives.
 */
package com.jallatro.payflow;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.jallatro.ultraman.baidu.MainActivity;

 final class ExitCallback implements IDKSDKCallBack
{  
  final ExitRunnable runnable;

  ExitCallback(ExitRunnable paramExitRunnable)
  {  
	  runnable = paramExitRunnable;
  }

  public final void onResponse(String paramString)
  {  
	  MainActivity.instance.finish();
	  System.exit(0);     
  }  
}

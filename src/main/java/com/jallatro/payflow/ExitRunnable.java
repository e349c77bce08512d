/*
 * Asks the Duoku platform to run its exit flow on the pay manager's activity, with ExitCallback
 * closing the app.
 */
package com.jallatro.payflow;

import com.duoku.platform.single.DKPlatform;

final class ExitRunnable
  implements Runnable
{
  final DuokuPayManager manager;

  ExitRunnable(DuokuPayManager paramDuokuPayManager)
  {
	  manager = paramDuokuPayManager;
  }

  public final void run()
  {
    DKPlatform.getInstance().bdgameExit(DuokuPayManager.activity, new ExitCallback(this));
  }
}

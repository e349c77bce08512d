/*
 * Click handler that does what a code 9 UiMessageHandler message does: clear dialogOpen and
 * dismiss exchangeDialog.
 */
package com.jallatro.race;

import android.view.View;

final class LoadingDismissListener implements View.OnClickListener
{

  @Override
  public final void onClick(View paramView)
  {
    BaseScreen.dialogOpen = false;
    BaseScreen.exchangeDialog.dismiss();
  }
}

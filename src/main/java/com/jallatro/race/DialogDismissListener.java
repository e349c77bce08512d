/*
 * Click handler that clears dialogOpen and dismisses exchangeDialog, so a new dialog that checks
 * dialogOpen can open.
 */
package com.jallatro.race;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener
{

  @Override
  public final void onClick(View paramView)
  {
    BaseScreen.dialogOpen = false;
    BaseScreen.exchangeDialog.dismiss();
  }
}

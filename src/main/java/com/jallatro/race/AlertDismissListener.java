/*
 * Click handler that clears noticeOpen and dismisses the shared notice dialog so another one can
 * open.
 */
package com.jallatro.race;

import android.view.View;

final class AlertDismissListener implements View.OnClickListener
{

  @Override
  public final void onClick(View paramView)
  {
    BaseScreen.noticeOpen = false;
    BaseScreen.noticeDialog.dismiss();
  }
}

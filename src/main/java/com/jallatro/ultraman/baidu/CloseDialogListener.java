/*
 * Click listener that only dismisses the shared static MainActivity.upgradeDialog; it throws if
 * that dialog is null.
 */
package com.jallatro.ultraman.baidu;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
    CloseDialogListener() {
    }

    public final void onClick(View v) {
        MainActivity.upgradeDialog.dismiss();
    }
}

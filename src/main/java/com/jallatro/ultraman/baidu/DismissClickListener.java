/*
 * On click, dismisses MainActivity.payDialog and then sets GameState.isActive to true; payDialog
 * must already exist or the click throws.
 */
package com.jallatro.ultraman.baidu;

import android.view.View;

import com.jallatro.tools.GameState;

final class DismissClickListener implements View.OnClickListener {
    DismissClickListener() {
    }

    public final void onClick(View v) {
        MainActivity.payDialog.dismiss();
        GameState.isActive = true;
    }
}

/*
 * On click, dismisses MainActivity.upgradeDialog when upgradeSkipFlag is set; otherwise it shows
 * an updating message and disables and hides its OK button. Either way it then starts
 * MyLogo.updateGame's download.
 */
package com.jallatro.ultraman.baidu;

import android.view.View;

final class UpdateDialogClickListener implements View.OnClickListener {
    UpdateDialogClickListener() {
    }

    public final void onClick(View v) {
        if (MainActivity.upgradeSkipFlag) {
            MainActivity.upgradeDialog.dismiss();
        } else {
            MainActivity.upgradeDialog.contentView.setText("正在更新...\n请稍后。");
            MainActivity.upgradeDialog.okButton.setEnabled(false);
            MainActivity.upgradeDialog.okButton.setVisibility(4);
        }
        MyLogo.updateGame.updateDownLoad(MyLogo.versionName, MyLogo.channelName, "奥特曼铠甲飞车");
    }
}

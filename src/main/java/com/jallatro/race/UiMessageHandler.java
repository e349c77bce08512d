/*
 * Carries out UI work posted to it by message code: building, showing and dismissing the loading,
 * exchange, notice, confirm, double-alert, scale and nickname dialogs, and forwarding a few calls
 * to GameFacade, MainActivity and MessageManager. Dialog objects and their open flags live in
 * BaseScreen's static fields; dialogOpen or noticeOpen keeps a second loading, exchange or notice
 * dialog from opening until a dismiss path clears it. Codes that need a ready window check that
 * BaseScreen.frameBuffer is initialised and MainActivity.windowFocused is set, and otherwise
 * repost the same code to BaseScreen.mainHandler 20 ms later until both hold. Codes with no case
 * are ignored.
 */
package com.jallatro.race;

import android.os.Handler;
import android.os.Message;

import com.game.core.GameFacade;
import com.jallatro.client.MessageManager;
import com.jallatro.garage.CarUpgradeScreen;
import com.jallatro.tools.GameState;
import com.jallatro.ui.DoubleAlertDialog;
import com.jallatro.ui.ExchangeDialog;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ui.NicknameDialog;
import com.jallatro.ui.NoticeWebDialog;
import com.jallatro.ui.ConfirmDialog;
import com.jallatro.ui.PlainScaleDialog;
import com.jallatro.ui.ScaleDialog;
import com.jallatro.ui.LoadingDialog2;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.MyLogo;
import com.jallatro.ultraman.baidu.R;

final class UiMessageHandler extends Handler {
  UiMessageHandler() {}
  
  @Override
  public final void handleMessage(Message paramMessage) {
    switch (paramMessage.what) {
    case 2:
      // Skipped while dialogOpen is set, so repeated code 2 messages open only one loading dialog.
      if (!BaseScreen.dialogOpen) {
        GameState.energy = 0;
        System.out.println("loading");
        BaseScreen.loadingDialog = new LoadingDialog2(MainActivity.appContext, R.style.FullScreenDialog, "这是TIPS");
        BaseScreen.loadingDialog.setCancelable(false);
        // The window is fixed at 1280 by 720 pixels whatever the screen size.
        BaseScreen.loadingDialog.getWindow().setLayout(1280, 720);
        BaseScreen.loadingDialog.show();
        BaseScreen.dialogOpen = true;
      }
      return;
    case 27:
      // splashDone is cleared after the upgrade call, so a repeated code 27 does not start a
      // second upgrade for the same splash.
      if (MyLogo.splashDone){
        MainActivity.versionUpgrade(MyLogo.buildTag, MyLogo.appId, MyLogo.packageName);
        MyLogo.splashDone = false;
      }
      return;
    case 3:
      BaseScreen.logLoadTime("lload_Dialog.dismiss()");
      BaseScreen.dialogOpen = false;
      GameState.energy = 0;
      // Needs loadingDialog to have been created by an earlier code 0 or 2 message.
      BaseScreen.loadingDialog.dismiss();
      GameFacade.getInstance();
      // When loading ends with a team rank of 1, the screen moves to state 18 with sub-state 9.
      if (GameFacade.getTeamRank() == 1){
        BaseScreen.subState = 9;
        BaseScreen.setState(18);
      }
      return;
    case 5:
      GameFacade.getInstance();
      GameFacade.syncState();
      return;
    case 8:
      if (!BaseScreen.dialogOpen) {
        BaseScreen.exchangeDialog = new ExchangeDialog(MainActivity.appContext, R.style.FullScreenDialog, BaseScreen.rewardThreeClick, BaseScreen.rewardFourClick);
        BaseScreen.exchangeDialog.show();
        BaseScreen.exchangeDialog.setCancelable(false);
        BaseScreen.dialogOpen = true;
      }
      return;
    case 9:
      BaseScreen.dialogOpen = false;
      // Needs exchangeDialog to have been created by an earlier code 8 message.
      BaseScreen.exchangeDialog.dismiss();
      return;
    case 10:
      LoadingDialog.showLoading(MainActivity.appContext, "加载中！...");
      return;
    case 11:
      BaseScreen.dialogManager.dismissAll();
      return;
    case 16:
      // The confirm dialog is built with empty texts and opens without checking dialogOpen;
      // GameState.isLocked is cleared once it is shown.
      BaseScreen.confirmDialog = new ConfirmDialog(MainActivity.instance, R.style.l_alert_dialog_DialogAlert, "", "", "", BaseScreen.confirmOkClick, "", BaseScreen.confirmCancelClick);
      BaseScreen.confirmDialog.show();
      GameState.isLocked = false;
      return;
    case 12:
      // noticeOpen, separate from dialogOpen, guards the notice dialog and is cleared by
      // AlertDismissListener; a loading indicator is then shown over the notice.
      if (!BaseScreen.noticeOpen) {
        System.out.println("IsShowDialog");
        BaseScreen.noticeDialog = new NoticeWebDialog(MainActivity.appContext, R.style.l_alert_dialog_DialogAlert, BaseScreen.rewardFiveClick);
        BaseScreen.noticeDialog.setCancelable(false);
        BaseScreen.noticeDialog.show();
        BaseScreen.noticeOpen = true;
        LoadingDialog.showLoading(MainActivity.appContext, "加载中,请稍候.....");
      }
      return;
    // the cases below wait until the frame buffer is ready, polling every 20 ms
    case 21:
      // For example, if the buffer is ready but the window has no focus, code 21 is reposted and
      // checked again 20 ms later; every run that passes the check creates a new double-alert
      // dialog.
      if (BaseScreen.frameBuffer.isInitialized() && MainActivity.windowFocused) {
        BaseScreen.doubleDialog = new DoubleAlertDialog(MainActivity.instance);
        BaseScreen.doubleDialog.setCancelable(false);
        BaseScreen.doubleDialog.show();
        return;
      } else {
        BaseScreen.mainHandler.sendEmptyMessageDelayed(21, 20L);
        return;
      } 
    case 17:
      if (BaseScreen.frameBuffer.isInitialized() && MainActivity.windowFocused) {
        MainActivity.contentObserver.openScreen();
        return;
      } else {
        BaseScreen.mainHandler.sendEmptyMessageDelayed(17, 20L);
        return;
      } 
    case 18:
      if (BaseScreen.frameBuffer.isInitialized() && MainActivity.windowFocused) {
        MainActivity.contentObserver.openView();
        return;
      } else {
        BaseScreen.mainHandler.sendEmptyMessageDelayed(18, 20L);
        return;
      } 
    case 19:
      if (BaseScreen.frameBuffer.isInitialized() && MainActivity.windowFocused) {
        MainActivity.contentObserver.openPage();
        return;
      } else {
        BaseScreen.mainHandler.sendEmptyMessageDelayed(19, 20L);
        return;
      } 
    case 20:
      // Code 20 only waits: once both conditions hold it returns without doing anything.
      if (BaseScreen.frameBuffer.isInitialized() && MainActivity.windowFocused)
        return; 
      BaseScreen.mainHandler.sendEmptyMessageDelayed(20, 20L);
      return;
    case 13:
      LoadingDialog.showLoading(MainActivity.appContext, "加载中！....");
      GameFacade.getInstance();
      GameFacade.shutdownNetwork();
      return;
    case 25:
      if (BaseScreen.frameBuffer.isInitialized() && MainActivity.windowFocused) {
        BaseScreen.uiPanel = new ScaleDialog(MainActivity.instance, R.style.FullScreenDialog, BaseScreen.rewardTwoClick);
        BaseScreen.uiPanel.setCancelable(false);
        BaseScreen.uiPanel.show();
        return;
      } else {
        BaseScreen.mainHandler.sendEmptyMessageDelayed(25, 20L);
        return;
      } 
    case 26:
      if (BaseScreen.frameBuffer.isInitialized() && MainActivity.windowFocused) {
        BaseScreen.plainDialog = new PlainScaleDialog(MainActivity.instance, R.style.FullScreenDialog, BaseScreen.rewardOneClick);
        BaseScreen.plainDialog.setCancelable(false);
        BaseScreen.plainDialog.show();
        return;
      } 
      BaseScreen.mainHandler.sendEmptyMessageDelayed(26, 20L);
      return;
    case 28:
      // The nickname dialog is created on the first code 28 message and reused, so later messages
      // only show it again.
      if (CarUpgradeScreen.uiPanel == null){
        CarUpgradeScreen.uiPanel = new NicknameDialog(MainActivity.appContext, R.style.FullScreenDialog);
      }
      CarUpgradeScreen.uiPanel.show();
      return;
    case 15:
      // loginSent makes code 15 one-shot: the first ready run sets it, switches to state 18 with
      // sub-state 31 and posts message 14; once it is set, later runs neither act nor repost.
      if (BaseScreen.frameBuffer.isInitialized() && MainActivity.windowFocused && !BaseScreen.loginSent) {
        BaseScreen.loginSent = true;
        BaseScreen.subState = 31;
        BaseScreen.setState(18);
        MessageManager.getInstance().postMsg("14", "0.1", "", "0");
        return;
      } else {
        if (!BaseScreen.loginSent)
          BaseScreen.mainHandler.sendEmptyMessageDelayed(15, 20L);
        return;
      } 
    case 0:
      // Same as code 2 without the log line, except that loadPending2 is set only when the dialog
      // reports it is showing after show().
      if (!BaseScreen.dialogOpen) {
        GameState.energy = 0;
        BaseScreen.loadingDialog = new LoadingDialog2(MainActivity.appContext, R.style.FullScreenDialog, "这是TIPS");
        BaseScreen.loadingDialog.setCancelable(false);
        BaseScreen.loadingDialog.getWindow().setLayout(1280, 720);
        BaseScreen.loadingDialog.show();
        if (BaseScreen.loadingDialog.isShowing())
          BaseScreen.loadPending2 = true;
        BaseScreen.dialogOpen = true;
      }
      return;
    }
  }
}

package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.jallatro.ui.ExchangeDialog;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ultraman.baidu.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A code typed into the exchange dialog of the driver screen: an issued one is redeemed by the
 * server once for its prize, an unknown one is refused.
 */
public class RedeemCodeTest extends HostTest {
    /** Opens the exchange dialog from the bottom bar, types the code and confirms it. */
    private static Dialog redeem(HostDriver driver, String code) {
        driver.command("touch 525 460");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExchangeDialog && dialog.isShowing());
        driver.command("type i_alert_main_name " + code);
        driver.command("click i_alert_main_buy");
        driver.command("frames 30");
        return dialog;
    }

    @Test
    public void issuedCodeIsRedeemedOnceUnknownRefused() {
        HostDriver driver = DriverScreen.open(false);
        DriverScreen.closeNotice();
        // open the bottom bar
        driver.command("touch 400 465");
        driver.command("frames 10");

        Dialog first = redeem(driver, "VIP2024");
        assertEquals("获得100钻石", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isShowing());
        // the result closes the dialogs once: a loading dialog shown after it stays up
        LoadingDialog.showLoading(MainActivity.appContext, "加载中");
        driver.command("frames 10");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        LoadingDialog.dismissLoading();

        // the same code again: the server refuses it, and no prize text shows
        Dialog second = redeem(driver, "VIP2024");
        assertEquals("兑换码已使用", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isShowing());

        // a code that was never issued
        driver.command("type i_alert_main_name NOSUCHCODE");
        driver.command("click i_alert_main_buy");
        driver.command("frames 30");
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isShowing());
    }
}

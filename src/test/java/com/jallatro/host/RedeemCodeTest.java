package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.jallatro.ui.ExchangeDialog;
import com.jallatro.ultraman.baidu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J14: a code entered in the exchange dialog of the driver screen is redeemed by the server once. */
public class RedeemCodeTest extends HostTest {
    /** Opens the exchange dialog from the bottom bar and confirms the code. */
    private static Dialog redeem(HostDriver driver, String code) {
        driver.command("touch 525 460");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExchangeDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.i_alert_main_name)).setText(code);
        dialog.findViewById(R.id.i_alert_main_buy).performClick();
        driver.command("frames 30");
        return dialog;
    }

    @Test
    public void codeIsRedeemedOnceThenRefused() {
        HostDriver driver = DriverScreen.open(false);
        DriverScreen.closeNotice();
        // open the bottom bar
        driver.command("touch 400 465");
        driver.command("frames 10");

        Dialog first = redeem(driver, "VIP2024");
        assertEquals("兑换码VIP2024已兑换", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isShowing());

        // the same code again: the server refuses it, and no prize text shows
        Dialog second = redeem(driver, "VIP2024");
        assertEquals("兑换码已使用", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isShowing());
    }
}

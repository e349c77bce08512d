/*
 * Opens the shop's recharge tab from the garage with billing answering paid, then taps one
 * recharge tile twice and checks the stored diamonds and the toasts after each order.
 */
package com.jallatro.host;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.duoku.platform.single.DKPlatform;
import com.jallatro.payflow.ProductConfig;
import com.jallatro.race.BaseScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * With the billing SDK answering paid, each checked order of a recharge tile grants its
 * diamonds once; the first recharge counts double.
 */
public class PaidPurchaseTest extends HostTest {
    @Test
    public void paidRechargeGrantsTheProductOnce() {
        HostDriver driver = DriverScreen.open(false);
        DriverScreen.closeNotice();
        // Set before any tap, so the tile's order is answered paid rather than unpaid.
        DKPlatform.answerPaidForTest(true);
        driver.command("touch 720 430");
        driver.command("touch 490 20");
        assertEquals(1, BaseScreen.getState());

        SharedPreferences user = prefs("jalrolin_user");
        int diamonds = ProductConfig.diamondCounts[5];
        assertEquals(0, user.getInt("diamond", 0));
        int toasts = ShadowToast.shownToastCount();
        driver.command("touch 110 200");
        // The first recharge counts double: if the tile grants D diamonds, the balance goes from 0
        // to 2D.
        assertEquals(2 * diamonds, user.getInt("diamond", 0));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());

        driver.command("touch 110 200");
        // A second order adds D only once, giving 3D.
        assertEquals(3 * diamonds, user.getInt("diamond", 0));
        assertEquals(3 * diamonds, user.getInt("totalDiamond", 0));
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }
}

package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import com.jallatro.garage.ShopScreen2;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.GameState;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's recharge tiles, monthly card and exchange shortfall each send their product to
 * the billing SDK, which answers unpaid: nothing is granted.
 */
public class ShopPurchaseTest extends HostTest {
    @Test
    public void unpaidPurchasesGrantNothing() {
        HostDriver driver = DriverScreen.open(false);
        DriverScreen.closeNotice();
        driver.command("touch 720 430");
        SharedPreferences user = prefs("jalrolin_user");
        Map<String, ?> before = new TreeMap<String, Object>(user.getAll());

        // the garage's diamond frame opens the shop on its recharge tab
        driver.command("touch 490 20");
        assertEquals(1, BaseScreen.getState());
        assertEquals(1, ShopScreen2.tabIndex);
        // the 29-yuan tile (product 5), then the monthly card (product 14)
        driver.command("touch 110 200");
        assertEquals(5, GameState.lastSelectedIndex);
        driver.command("touch 660 430");
        assertEquals(14, GameState.lastSelectedIndex);
        assertEquals(1, BaseScreen.getState());
        // the exchange tab: 10 diamonds for gold, with none held, asks the SDK for the cheapest tier
        driver.command("touch 270 95");
        assertEquals(0, ShopScreen2.tabIndex);
        driver.command("touch 80 250");
        assertEquals(0, GameState.lastSelectedIndex);

        assertEquals(before, new TreeMap<String, Object>(user.getAll()));
        assertFalse("支付成功！".equals(ShadowToast.getTextOfLatestToast()));
        driver.command("touch 750 40");
        assertEquals(6, BaseScreen.getState());
    }
}

package com.jallatro.host;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.duoku.platform.single.DKPlatform;
import com.jallatro.race.BaseScreen;

import org.junit.Test;

/**
 * The driver screen's gift icon offers the 0.1-yuan newbie pack; unpaid it grants nothing, paid
 * it grants 100 diamonds and three of each item and returns to the driver screen.
 */
public class NewbiePackTest extends HostTest {
    @Test
    public void newbiePackGrantsOnlyWhenPaid() {
        HostDriver driver = DriverScreen.open(false);
        DriverScreen.closeNotice();
        SharedPreferences user = prefs("jalrolin_user");
        SharedPreferences props = prefs("jalrolin_props");
        int items = props.getInt("num0", 0);

        driver.command("touch 560 190");
        assertEquals(18, BaseScreen.getState());
        assertEquals(31, BaseScreen.subState);
        driver.command("frames 12");
        driver.command("touch 550 370");
        assertEquals(31, BaseScreen.subState);
        assertEquals(0, user.getInt("diamond", 0));
        assertEquals(items, props.getInt("num0", 0));

        DKPlatform.answerPaidForTest(true);
        driver.command("touch 550 370");
        assertEquals(22, BaseScreen.getState());
        assertEquals(100, user.getInt("diamond", 0));
        assertEquals(items + 3, props.getInt("num0", 0));
        assertEquals(items + 3, props.getInt("num2", 0));
    }
}

/*
 * Drives the driver screen with scripted touches through the shared HostDriver and checks, after
 * each tap, which BaseScreen state is current; on the settings page it reads the MainActivity
 * preferences and live flags to confirm each switch turns off.
 */
package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.GameState;

import org.junit.Test;

/** The driver screen's bottom bar opens about, help and settings; settings switches are kept. */
public class SettingsTest extends HostTest {
    @Test
    public void aboutHelpAndSettingsSwitchesKeepTheirChoice() {
        HostDriver driver = DriverScreen.open(false);
        DriverScreen.closeNotice();
        // the bar slides up, then its buttons act
        driver.command("touch 400 468");
        driver.command("frames 6");
        driver.command("touch 280 460");
        assertEquals(5, BaseScreen.getState());
        // The same point closes both the about and help pages, each returning to state 22, the
        // driver screen.
        driver.command("touch 390 425");
        assertEquals(22, BaseScreen.getState());
        driver.command("touch 361 460");
        assertEquals(4, BaseScreen.getState());
        driver.command("touch 390 425");
        assertEquals(22, BaseScreen.getState());

        driver.command("touch 444 460");
        assertEquals(3, BaseScreen.getState());
        SharedPreferences prefs = prefs("MainActivity");
        // All three switches must start on, so each single tap below is known to turn its switch
        // off.
        assertTrue(prefs.getBoolean("musicOn", false) && prefs.getBoolean("Is_ZhendongPre", false)
                && prefs.getBoolean("Is_ZhongliPre", false));
        driver.command("touch 517 165");
        driver.command("touch 517 245");
        driver.command("touch 517 325");
        assertFalse(prefs.getBoolean("musicOn", true));
        assertFalse(prefs.getBoolean("Is_ZhendongPre", true));
        assertFalse(VibrationHelper.vibrationEnabled);
        assertFalse(prefs.getBoolean("Is_ZhongliPre", true));
        // With Is_ZhongliPre off, difficulty becomes 0, as the race HUD's steering toggle also
        // maps it.
        assertEquals(0, GameState.difficulty);
        // This point closes the settings page back to the driver screen.
        driver.command("touch 626 97");
        assertEquals(22, BaseScreen.getState());
    }
}

package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jallatro.race.BaseScreen;
import com.jallatro.ui.UpgradeDialog;

import org.junit.Test;

/**
 * An optional update (the stand-in's setting game.server.latest with every 0): the prompt's
 * close mark closes it, and the start goes on to the title and the login. A class of its own, as
 * each start of the app is a fresh process.
 */
public class VersionUpgradeOptionalTest extends HostTest {
    @Test
    public void optionalUpdateIsClosedAndTheStartGoesOn() throws Exception {
        System.setProperty("game.server.latest", "2:2.0:0");
        HostDriver driver = GarageStart.start();
        UpgradeDialog dialog = VersionUpgradeTest.upgradeDialog();
        driver.command("click version_upgrade_close");
        assertFalse(dialog.isShowing());
        if (BaseScreen.getState() == 24) {
            driver.command("touch 700 40");
        }
        GarageStart.logIn(driver);
        assertEquals(22, BaseScreen.getState());
    }
}

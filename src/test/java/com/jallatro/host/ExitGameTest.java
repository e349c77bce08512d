package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jallatro.garage.CarShopScreen;
import com.jallatro.race.BaseScreen;
import com.jallatro.ultraman.baidu.MainActivity;

import java.security.Permission;

import org.junit.Test;

/**
 * On the driver screen a first back press only arms the exit; the bar's exit button closes
 * the activity and ends the process (the test refuses the process exit and checks its status).
 */
public class ExitGameTest extends HostTest {
    @Test
    public void exitButtonFinishesTheGame() {
        HostDriver driver = DriverScreen.open(false);
        DriverScreen.closeNotice();
        driver.command("key back");
        assertEquals(22, BaseScreen.getState());
        assertTrue(CarShopScreen.stateFlag);
        assertFalse(MainActivity.instance.isFinishing());

        driver.command("touch 400 468");
        driver.command("frames 6");
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            driver.command("touch 200 460");
            fail("the game did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(MainActivity.instance.isFinishing());
    }
}

package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.TextView;

import com.game.core.ServerSession;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.GameView;
import com.jallatro.ultraman.baidu.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** From the launcher, through the title tap and the local login, to the driver screen and the garage. */
public class LauncherToGarageTest extends HostTest {
    @Test
    public void launcherReachesDriverScreenThenGarage() {
        HostDriver driver = new HostDriver(new PrintStream(new ByteArrayOutputStream()));
        driver.start();
        assertEquals(2, BaseScreen.getState());
        // Back closes the start's loading dialog; the login's loading dialog then shows its own text
        ShadowDialog.getLatestDialog().onBackPressed();
        // with the network up, the title first shows the daily check-in; its confirm box returns
        driver.command("frames 10");
        assertEquals(24, BaseScreen.getState());
        driver.command("touch 700 40");
        assertEquals(2, BaseScreen.getState());

        driver.command("touch 400 250");
        assertEquals("登录中.....", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_loadingmsg)).getText().toString());
        for (int i = 0; i < 20 && BaseScreen.getState() != 22; i++) {
            driver.command("frames 30");
        }
        assertEquals(22, BaseScreen.getState());
        assertNotNull(ServerSession.getInstance().getUserInfo());
        assertFalse(RuntimeEnvironment.getApplication()
                .getSharedPreferences("jalrolin_user", Context.MODE_PRIVATE).getBoolean("isFirst", true));

        // first run: claim the gift, take the forced racer upgrade, then continue to the garage
        driver.command("touch 400 440");
        driver.command("touch 70 430");
        driver.command("touch 720 430");
        driver.command("frames 5");
        assertEquals(6, BaseScreen.getState());
        assertEquals(0, GameView.mode);
    }
}

package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.jallatro.race.BaseScreen;
import com.jallatro.ultraman.baidu.R;

import org.junit.Test;
import org.robolectric.Shadows;

/** J17: the notice activity from the server's list opens the notice page once on the driver screen. */
public class NoticeTest extends HostTest {
    @Test
    public void noticeFromActivityListShowsOnceFromTheGameServer() {
        HostDriver driver = DriverScreen.open(false);
        assertEquals(22, BaseScreen.getState());
        WebView page = (WebView) DriverScreen.notice().findViewById(R.id.web);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().startsWith(
                "http://" + System.getProperty("game.server") + "/GameServer/notice?action=info&"));

        DriverScreen.closeNotice();
        assertFalse(BaseScreen.noticeOpen);
        assertNull(DriverScreen.notice());

        // back on the driver screen from the garage: the notice does not open again
        driver.command("touch 720 430");
        driver.command("touch 60 450");
        assertEquals(22, BaseScreen.getState());
        driver.command("frames 5");
        assertNull(DriverScreen.notice());
    }
}

package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.jallatro.activity.ActivityController;
import com.jallatro.race.BaseScreen;
import com.jallatro.ui.PayMmDialog;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The activities the server runs (the stand-in's setting game.server.activities): the notice
 * (27) opens the notice page once on the driver screen, the offer (10) opens its pay dialog in the
 * garage, and the race cards (32) are switched on.
 */
public class NoticeTest extends HostTest {
    @Test
    public void activitiesFromTheGameServerOpenTheirParts() {
        System.setProperty("game.server.activities", "27,10,32");
        HostDriver driver = DriverScreen.open(false);
        assertEquals(22, BaseScreen.getState());
        assertTrue(MainActivity.flagY);
        WebView page = (WebView) DriverScreen.notice().findViewById(R.id.web);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().startsWith(
                "http://" + System.getProperty("game.server") + "/GameServer/notice?action=info&"));
        // the page runs no script, and a link off the notice's server opens in the browser
        assertFalse(page.getSettings().getJavaScriptEnabled());
        String loaded = Shadows.shadowOf(page).getLastLoadedUrl();
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://other.example/page");
        assertEquals(loaded, Shadows.shadowOf(page).getLastLoadedUrl());
        assertEquals("http://other.example/page", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        DriverScreen.closeNotice();
        assertFalse(BaseScreen.noticeOpen);
        assertNull(DriverScreen.notice());

        // the garage opens the offer of activity 10, its pay dialog
        driver.command("touch 720 430");
        driver.command("frames 10");
        assertEquals(10, ActivityController.currentActivity.getId());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayMmDialog && ShadowDialog.getLatestDialog().isShowing());

        // back on the driver screen from the garage: the notice does not open again
        driver.command("touch 60 450");
        assertEquals(22, BaseScreen.getState());
        driver.command("frames 5");
        assertNull(DriverScreen.notice());
    }
}

package com.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.telephony.TelephonyManager;

import com.game.rank.RankEntry;
import com.jallatro.garage.RankScreen;
import com.jallatro.host.GameServerStandIn;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.TrackRenderer;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jalrolin.prefs.UserPrefs;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The server-bound rules that the UI tests cannot reach in a short run, from the GameFacade calls
 * the screens and the race make, over HTTP to the game server stand-in, through the client's reply
 * classes, handlers and listeners: a second sign-in the same day grants nothing (CheckInScreen);
 * a grand-prix score enters the ranking that the next entry shows (the race lasts 90 s).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    private static final String IMEI = "860000000000000";

    @Before
    public void start() throws Exception {
        GameFacade.serverUrl = "http://127.0.0.1:" + GameServerStandIn.start(0) + "/GameServer/client/index.jsp";
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity.appContext = RuntimeEnvironment.getApplication();
        MainActivity.instance = Robolectric.buildActivity(MainActivity.class).get();
        GameFacade.getInstance();
        // the session keeps the context of its first init
        Shadows.shadowOf(ServerSession.getInstance().getContext().getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
        if (!BaseScreen.loginSuccess) {
            GameFacade.sendStageEvent(IMEI, "model");
            await(() -> BaseScreen.loginSuccess);
            // the sync that follows a login brings the activity list
            await(() -> MainActivity.flagK);
        }
    }

    @After
    public void stop() {
        GameServerStandIn.stop();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void secondSignInTheSameDayGrantsNothing() throws Exception {
        long gold = UserPrefs.getInstance().getGold();
        BaseScreen.listReady = false;
        GameFacade.sendItem(IMEI);
        await(() -> BaseScreen.listReady);
        assertEquals(gold + 10000, UserPrefs.getInstance().getGold());

        BaseScreen.listReady = false;
        GameFacade.sendItem(IMEI);
        await(() -> BaseScreen.listReady);
        assertEquals(0, BaseScreen.listType);
        assertEquals(gold + 10000, UserPrefs.getInstance().getGold());
    }

    @Test
    public void grandPrixScoreEntersTheRanking() throws Exception {
        TrackRenderer.flagTwo = false;
        GameFacade.submitScore(1234);
        await(() -> TrackRenderer.flagTwo);

        RankScreen.rankList = null;
        GameFacade.enterLotteryMatch();
        await(() -> RankScreen.rankList != null);
        assertEquals(1, RankScreen.rank);
        assertEquals(1234, RankScreen.score);
        assertEquals(1234, ((RankEntry) RankScreen.rankList.get(0)).getScore());
        assertEquals(GameFacade.getNickname(), ((RankEntry) RankScreen.rankList.get(0)).getName());
    }
}

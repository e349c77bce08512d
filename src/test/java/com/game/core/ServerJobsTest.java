package com.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.telephony.TelephonyManager;

import com.game.lottery.LotteryItem;
import com.game.rank.RankEntry;
import com.jallatro.garage.RankScreen;
import com.jallatro.host.GameServerStandIn;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.TrackRenderer;
import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jalrolin.prefs.UserPrefs;

import java.time.LocalDate;
import java.util.ArrayList;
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
 * The server-bound jobs, from the GameFacade/ServerSession calls the screens make, over HTTP to the
 * game server stand-in, through the client's reply classes, handlers and listeners.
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
    public void diamondLotteryChargesAndGrantsTheDrawnPrize() throws Exception {
        UserPrefs.getInstance().addDiamond(500);
        int before = UserPrefs.getInstance().getDiamond();
        BaseScreen.giftList = new ArrayList();
        GameFacade.startLottery("1", 1);

        await(() -> BaseScreen.giftList.size() == 1);
        LotteryItem prize = (LotteryItem) BaseScreen.giftList.get(0);
        int won = prize.getType() == 2 ? prize.getCount() : 0;
        assertEquals(before - 100 + won, UserPrefs.getInstance().getDiamond());
    }

    @Test
    public void signInGrantsTheDayOnceAndCountsIt() throws Exception {
        BaseScreen.primaryList = null;
        ServerSession.getInstance().sendDeviceId();
        await(() -> BaseScreen.primaryList != null);
        assertEquals(0, BaseScreen.listType);
        assertTrue(!BaseScreen.listReady);

        long gold = UserPrefs.getInstance().getGold();
        GameFacade.sendItem(IMEI);
        await(() -> BaseScreen.listReady);
        assertEquals(1, BaseScreen.listType);
        assertEquals(gold + 10000, UserPrefs.getInstance().getGold());

        BaseScreen.listReady = false;
        GameFacade.sendItem(IMEI);
        await(() -> BaseScreen.listReady);
        assertEquals(0, BaseScreen.listType);
        assertEquals(gold + 10000, UserPrefs.getInstance().getGold());

        BaseScreen.listReady = false;
        ServerSession.getInstance().sendDeviceId();
        await(() -> BaseScreen.listReady);
        assertEquals(1, BaseScreen.listType);
    }

    @Test
    public void grandPrixScoreEntersTheRanking() throws Exception {
        RankScreen.rankList = null;
        GameFacade.enterLotteryMatch();
        await(() -> RankScreen.rankList != null);
        assertEquals(30, RankScreen.rankList.size());
        assertEquals(0, RankScreen.rank);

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

    @Test
    public void activityListOpensGrandPrixAndPackIsClaimedOnce() throws Exception {
        MainActivity.flagK = false;
        GameFacade.syncState();
        await(() -> MainActivity.flagK);
        assertTrue(GameState.isBossFight);
        assertEquals(3, RankScreen.rewardLines.length);
        assertEquals(LocalDate.now().toString(), UserPrefs.getInstance().getTodayDate());

        int diamonds = UserPrefs.getInstance().getDiamond();
        GameFacade.startBonusMode();
        await(() -> UserPrefs.getInstance().getDiamond() == diamonds + 100);
        GameFacade.startBonusMode();
        Thread.sleep(300);
        assertEquals(diamonds + 100, UserPrefs.getInstance().getDiamond());
    }
}

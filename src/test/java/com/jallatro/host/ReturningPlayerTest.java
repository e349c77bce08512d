package com.jallatro.host;

import static org.junit.Assert.assertEquals;

import com.game.core.ServerSession;
import com.game.core.manager.CarManager;
import com.game.model.UserData;
import com.jallatro.race.BaseScreen;

import java.io.File;

import org.junit.Test;

/**
 * A returning player: a cold start with the preferences of an earlier first login (its
 * activity sync left a pending 0.1-yuan pack count, c01mnum 1 and c01num 0) logs in as the same
 * player and grants nothing unpaid.
 */
public class ReturningPlayerTest extends HostTest {
    @Test
    public void coldStartLogsInAsTheSamePlayer() throws Exception {
        // the prefs of an earlier run, in place before the launcher starts
        System.setProperty("game.prefs", new File(getClass().getResource("returning").toURI()).getPath());
        HostDriver driver = GarageStart.title();
        GarageStart.logIn(driver);
        assertEquals(22, BaseScreen.getState());

        UserData user = ServerSession.getInstance().getUserInfo();
        assertEquals("潇洒的老大", user.getNickname());
        assertEquals(1000, user.getGold());
        assertEquals(600, user.getDiamond());
        assertEquals(-1, user.getTeachStatus());
        assertEquals(0, CarManager.getInstance().getActiveEntry().getCarId());
        // no pack delivered: the count, the diamonds and the props stay
        assertEquals(0, prefs("jalrolin_user").getInt("c01num", -1));
        assertEquals(600, prefs("jalrolin_user").getInt("diamond", -1));
        assertEquals(2, prefs("jalrolin_props").getInt("num0", -1));

        driver.command("touch 720 430");
        assertEquals(6, BaseScreen.getState());
    }
}

package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.race.GameView;

import org.junit.Test;

/**
 * The challenge screen's bounty race (and the endless race), "collect as much gold as you
 * can in the time", ends on its 45 s limit and pays the coins picked up; its return button leads
 * back to the challenge screen.
 */
public class BountyRaceTest extends HostTest {
    @Test
    public void timeLimitEndsRaceAndPaysCoins() {
        HostDriver driver = FirstRace.toLevelMap();
        SharedPreferences user = prefs("jalrolin_user");
        driver.command("touch 750 40");
        driver.command("touch 530 410");
        driver.command("touch 100 235");
        assertEquals(18, BaseScreen.getState());
        assertEquals(23, BaseScreen.subState);

        long gold = user.getLong("gold", 0);
        driver.command("touch 700 420");
        assertEquals(1, GameView.mode);
        assertEquals(BattleScene.MODE_ENDLESS, BattleScene.getRaceMode());
        assertEquals(4, BattleScene.phase);
        FirstRace.toResult(driver);
        assertEquals(3, BattleScene.getPhase());
        assertTrue(BattleScene.gameTime >= 45000L);
        assertEquals(gold + BattleScene.accumulatedDistance, user.getLong("gold", 0));

        driver.command("touch 414 406");
        assertEquals(0, GameView.mode);
        assertEquals(13, BaseScreen.getState());
    }
}

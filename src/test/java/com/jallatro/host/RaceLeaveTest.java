package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.race.GameView;

import org.junit.Test;

/**
 * Back pauses a story race under the exit dialog; its back button resumes the race, its
 * exit button leaves to the level map without a result.
 */
public class RaceLeaveTest extends HostTest {
    @Test
    public void backPausesThenResumeThenLeave() {
        HostDriver driver = FirstRace.toLevelMap();
        FirstRace.startLevelTwo(driver);

        driver.command("key back");
        assertTrue(BattleScene.busy);
        assertEquals(5, BattleScene.getPhase());
        driver.command("frames 20");
        driver.command("touch 626 150");
        driver.command("frames 20");
        assertFalse(BattleScene.busy);
        assertEquals(1, BattleScene.getPhase());

        driver.command("key back");
        driver.command("frames 20");
        driver.command("touch 393 300");
        assertFalse(BattleScene.busy);
        assertEquals(0, GameView.mode);
        assertEquals(11, BaseScreen.getState());
        assertEquals(1, prefs("jalrolin_track").getInt("trackSize", 0));
    }
}

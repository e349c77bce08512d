package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import com.jallatro.race.BattleScene;
import com.jallatro.race.GameView;
import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.MainActivity;

import org.junit.Test;

/**
 * The first-run guide after the driver screen's steps (GarageStart): the garage's buy and story
 * steps, then in the first race the choice of steering, the dash and the rocket, each step
 * stored as the user's teachState.
 */
public class FirstRunGuideTest extends HostTest {
    /** Races on until the guide pauses the race for its next step. */
    private static void untilGuideStep(HostDriver driver) {
        for (int i = 0; i < 10 && BattleScene.getPhase() == 5; i++) {
            driver.command("frames 5");
        }
        for (int i = 0; i < 300 && BattleScene.getPhase() != 5; i++) {
            FirstRace.drive(driver, 6);
        }
        assertEquals(5, BattleScene.getPhase());
        driver.command("frames 25");
    }

    @Test
    public void guideRunsFromGarageThroughFirstRace() {
        HostDriver driver = GarageStart.garage();
        SharedPreferences user = prefs("jalrolin_user");
        assertEquals(0, GameState.teachState);

        // the highlighted buy button: the gift's 600 diamonds go to the first car
        driver.command("touch 705 106");
        assertEquals(1, GameState.teachState);
        assertEquals(1, user.getInt("teachState", -9));
        assertEquals(0, user.getInt("diamond", -1));
        // the highlighted story button starts the first race
        driver.command("frames 5");
        driver.command("touch 700 400");
        assertEquals(2, GameState.teachState);
        assertEquals(2, user.getInt("teachState", -9));
        assertEquals(1, GameView.mode);

        // in the race: touch steering (box two), then the dash, then the rocket
        untilGuideStep(driver);
        driver.command("touch 570 270");
        assertEquals(0, GameState.difficulty);
        assertEquals(1, BattleScene.getPhase());
        untilGuideStep(driver);
        driver.command("touch 617 417");
        untilGuideStep(driver);
        driver.command("touch 51 329");
        driver.command("frames 30");
        assertEquals(3, GameState.teachState);
        assertEquals(3, user.getInt("teachState", -9));
        assertEquals(1, BattleScene.getPhase());
        SharedPreferences events = MainActivity.instance.getPreferences(0);
        assertFalse(events.getBoolean("f_teach1", true));
        assertFalse(events.getBoolean("f_teach2", true));
        assertFalse(events.getBoolean("f_teach3", true));
    }
}

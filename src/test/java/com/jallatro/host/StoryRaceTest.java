package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.game.manager.data.DrawCache;
import com.game.model.stage.Opponent;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.race.GameView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A story stage from the level map through its item shop, the race, which ends when the
 * player's lap count reaches the level's laps, and the result upload that stores the track,
 * the rank's gold and the experience, and opens the next level.
 */
public class StoryRaceTest extends HostTest {
    @Test
    public void levelTwoWonIsStoredAndOpensLevelThree() {
        HostDriver driver = FirstRace.toLevelMap();
        SharedPreferences track = prefs("jalrolin_track");
        SharedPreferences user = prefs("jalrolin_user");
        SharedPreferences log = prefs("jalrolin_log");
        assertEquals(1, track.getInt("trackSize", 0));
        // level 3 stays locked until level 2 is won
        driver.command("touch 246 393");
        assertEquals("赛道未解锁！~~", ShadowToast.getTextOfLatestToast());
        assertEquals(11, BaseScreen.getState());

        long gold = user.getLong("gold", 0);
        int experience = user.getInt("experience", 0);
        Opponent level = DrawCache.getInstance().getLevel(2);
        FirstRace.startLevelTwo(driver);
        assertEquals(1, GameView.mode);
        assertEquals(BattleScene.stateIdle, BattleScene.getRaceMode());
        FirstRace.toResult(driver);
        assertEquals(3, BattleScene.getPhase());
        assertTrue(BattleScene.playerCar.getLastLapCount() >= level.getCircleNum());

        // first place: three stars, the first reward plus the coins picked up, the level's experience
        assertEquals(2, track.getInt("trackSize", 0));
        assertEquals(2, track.getInt("trackId1", 0));
        assertEquals(3, track.getInt("maxStar1", 0));
        assertEquals(1, track.getInt("finishCount1", 0));
        assertEquals(1, track.getInt("championNum1", 0));
        // two laps at the car's real speed take well over a minute
        assertTrue(track.getInt("fastTime1", 0) > 60000);
        assertEquals(gold + level.getRankReward(3) + BattleScene.accumulatedDistance, user.getLong("gold", 0));
        assertEquals(experience + level.getBaseReward(), user.getInt("experience", 0));
        int last = log.getInt("logSize", 0) - 1;
        assertEquals("15", String.valueOf(log.getAll().get("type" + last)));
        assertEquals("2;1", String.valueOf(log.getAll().get("log" + last)));

        // back to the map, where level 3 now opens its item shop
        driver.command("touch 200 430");
        assertEquals(0, GameView.mode);
        assertEquals(11, BaseScreen.getState());
        driver.command("touch 246 393");
        assertEquals(18, BaseScreen.getState());
        assertEquals(23, BaseScreen.subState);
    }
}

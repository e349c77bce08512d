package com.game.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.game.core.GameFacade;
import com.game.core.manager.LevelStore;
import com.game.manager.data.DrawCache;
import com.game.model.stage.Opponent;
import com.jallatro.host.GarageStart;
import com.jallatro.host.HostDriver;
import com.jallatro.host.HostTest;

import org.junit.Test;

/**
 * The story race's result upload (request 71, answered by the local TrackFinishHandler): the
 * place becomes stars (first 3, third 1, out of the top three 0); a lost race pays its score
 * and a share of the experience and opens nothing; a placed race pays its rank's gold and opens
 * the next level; a better finish on a stored level raises its stars and counts.
 */
public class RaceResultUploadTest extends HostTest {
    private static void upload(HostDriver driver, int level, long time, int place, int score) {
        GameFacade.getInstance();
        GameFacade.sendRecord(level, time, place, score, false);
        driver.command("frames 5");
    }

    @Test
    public void placeDecidesStarsRewardsAndUnlock() {
        HostDriver driver = GarageStart.garage();
        SharedPreferences track = prefs("jalrolin_track");
        SharedPreferences user = prefs("jalrolin_user");
        Opponent two = DrawCache.getInstance().getLevel(2);
        Opponent three = DrawCache.getInstance().getLevel(3);

        // lost (place 10): no stars, the score as gold, the level's share of experience
        long gold = user.getLong("gold", 0);
        int experience = user.getInt("experience", 0);
        upload(driver, 2, 30000, 10, 500);
        assertEquals(1, track.getInt("trackSize", 0));
        assertEquals(2, track.getInt("trackId0", 0));
        assertEquals(0, track.getInt("maxStar0", -1));
        assertFalse(track.contains("finishCount0"));
        assertEquals(gold + 500, user.getLong("gold", 0));
        assertEquals(experience + two.getBaseReward() * two.getRewardPercent() / 100, user.getInt("experience", 0));
        assertFalse(LevelStore.getInstance().isUnlocked(3));

        // third place: one star, the third reward, and level 4 opens
        gold = user.getLong("gold", 0);
        upload(driver, 3, 25000, 3, 0);
        assertEquals(1, track.getInt("maxStar1", -1));
        assertEquals(1, track.getInt("finishCount1", 0));
        assertFalse(track.contains("championNum1"));
        assertEquals(gold + three.getRankReward(1), user.getLong("gold", 0));
        assertTrue(LevelStore.getInstance().isUnlocked(4));

        // first place on the stored level 2: three stars, faster time, counted once each
        upload(driver, 2, 20000, 1, 0);
        assertEquals(2, track.getInt("trackSize", 0));
        assertEquals(3, track.getInt("maxStar0", -1));
        assertEquals(20000, track.getInt("fastTime0", -1));
        assertEquals(1, track.getInt("finishCount0", 0));
        assertEquals(1, track.getInt("championNum0", 0));
        assertTrue(LevelStore.getInstance().isUnlocked(3));
    }
}

package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.race.GameView;
import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.MainActivity;

import org.junit.Test;

/**
 * A PvP tier above the player's power opens the unlock panel, whose 600 gold unlock
 * is stored; the new player's first login of the day gave the stamina that the tier's race needs,
 * so its preparation screen starts the PvP race of that tier, whose boss fight begins after the
 * first lap and is won by hitting the boss; its result page settles it and leads back to the tiers.
 */
public class PvpTierTest extends HostTest {
    @Test
    public void unlockTierThenRaceOnTheLoginDayStaminaAndLeaveItsResult() {
        HostDriver driver = FirstRace.toLevelMap();
        SharedPreferences user = prefs("jalrolin_user");
        assertEquals(5, user.getInt("strength", -1));
        driver.command("touch 750 40");
        driver.command("touch 530 410");
        assertEquals(13, BaseScreen.getState());

        // locked tier, unlock for 600 gold
        driver.command("touch 345 200");
        assertEquals(14, BaseScreen.getState());
        long gold = user.getLong("gold", 0);
        driver.command("frames 20");
        driver.command("touch 248 410");
        driver.command("frames 30");
        assertEquals(gold - 600, user.getLong("gold", 0));
        assertTrue(GameState.pvpUnlocked);
        assertTrue(MainActivity.instance.getPreferences(0).getBoolean("PVPUnlock", false));
        assertEquals(13, BaseScreen.getState());

        // the tier's preparation screen starts its race on the login day's stamina
        driver.command("touch 345 200");
        assertEquals(7, BaseScreen.getState());
        driver.command("touch 700 400");
        assertEquals(1, GameView.mode);
        assertEquals(BattleScene.MODE_ENDLESS, BattleScene.getRaceMode());
        assertEquals(2, BattleScene.phase);
        assertEquals(0, BattleScene.battleId);
        driver.command("frames 30");
        assertEquals(1, BattleScene.getPhase());

        // after its first lap the boss stage's intro plays, then the boss fight: lined up with
        // the boss, the car's bullets reach it and beat it
        for (int i = 0; i < 600 && !BattleScene.bombArmed; i++) {
            FirstRace.drive(driver, 6);
        }
        assertTrue(BattleScene.bombArmed);
        for (int i = 0; i < 100 && BattleScene.getPhase() == 1; i++) {
            FirstRace.drive(driver, 6);
        }
        assertEquals(3, BattleScene.getPhase());
        // a tap on the result banner only shortens its countdown
        int experience = user.getInt("experience", 0);
        int countdown = BattleScene.countdown;
        driver.command("touch 406 429");
        assertTrue(BattleScene.countdown <= countdown - 30);
        assertEquals(1, GameView.mode);
        // the result page settles the race, and its return button leads back to the tiers
        driver.command("frames 100");
        assertTrue(user.getInt("experience", 0) >= experience + 100);
        driver.command("touch 406 429");
        assertEquals(0, GameView.mode);
        assertEquals(13, BaseScreen.getState());
    }
}

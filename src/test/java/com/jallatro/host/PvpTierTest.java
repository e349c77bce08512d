package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.duoku.platform.single.DKPlatform;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.race.GameView;
import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.MainActivity;

import org.junit.Test;

/**
 * J5 then J4: a PvP tier above the player's power opens the unlock panel, whose 600 gold unlock
 * is stored; the tier's preparation screen starts a race only with stamina, which its popup sells
 * for 350 diamonds (unpaid without them, bought once the diamonds are paid for); then the PvP race
 * of that tier starts, whose boss fight begins after the first lap and is won by hitting the boss.
 */
public class PvpTierTest extends HostTest {
    @Test
    public void unlockTierThenBuyStaminaAndStartItsRace() {
        HostDriver driver = FirstRace.toLevelMap();
        SharedPreferences user = prefs("jalrolin_user");
        driver.command("touch 750 40");
        driver.command("touch 530 410");
        assertEquals(13, BaseScreen.getState());

        // J5: locked tier, unlock for 600 gold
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

        // J4: the tier's preparation screen; no stamina opens its popup
        driver.command("touch 345 200");
        assertEquals(7, BaseScreen.getState());
        driver.command("touch 700 400");
        assertTrue(BaseScreen.playerReady);
        assertEquals(0, GameView.mode);
        driver.command("touch 393 400");
        assertEquals(0, user.getInt("diamond", -1));
        assertEquals(0, user.getInt("strength", -1));
        DKPlatform.answerPaidForTest(true);
        driver.command("touch 393 400");
        int diamonds = user.getInt("diamond", 0);
        assertTrue(diamonds >= 350);
        driver.command("touch 393 400");
        assertEquals(diamonds - 350, user.getInt("diamond", -1));
        assertTrue(user.getInt("strength", 0) > 0);
        driver.command("frames 30");
        assertFalse(BaseScreen.playerReady);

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
    }
}

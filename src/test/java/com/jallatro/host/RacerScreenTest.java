package com.jallatro.host;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.game.core.manager.CarRepository;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.GameState;

import org.junit.Test;

/**
 * The driver screen: upgrade the own driver for gold, buy the next one for diamonds through
 * the "buy this driver?" dialog, select it, continue to the garage. A full upgrade the diamonds do
 * not cover charges nothing (the billing stand-in answers unpaid).
 */
public class RacerScreenTest extends HostTest {
    @Test
    public void upgradeBuySelectDriver() {
        HostDriver driver = GarageStart.garage();
        // a player past the guide, as MainActivity.flagG = false leaves one: 600 diamonds, 1000 gold
        GameState.teachState = GameState.teachDone;
        SharedPreferences user = prefs("jalrolin_user");
        SharedPreferences racers = prefs("jalrolin_racer");

        driver.command("touch 60 450");
        assertEquals(22, BaseScreen.getState());
        // upgrade: 100 gold
        driver.command("touch 70 430");
        assertEquals(900L, user.getLong("gold", -1));
        assertEquals(2, racers.getInt("upTimes0", -1));
        // full upgrade costs more diamonds than the 600 held: payment, unpaid, nothing changes
        driver.command("touch 70 370");
        assertEquals(600, user.getInt("diamond", -1));
        assertEquals(2, racers.getInt("upTimes0", -1));

        // right arrow to driver 1 (not owned); continue asks to buy it for 100 diamonds
        driver.command("touch 614 320");
        driver.command("frames 140");
        driver.command("touch 720 430");
        assertEquals(18, BaseScreen.getState());
        assertEquals(32, BaseScreen.subState);
        driver.command("frames 20");
        driver.command("touch 395 305");
        driver.command("frames 20");
        assertEquals(22, BaseScreen.getState());
        assertEquals(500, user.getInt("diamond", -1));
        assertEquals(2, racers.getInt("racerSize", 0));
        assertEquals(1, racers.getInt("racerId1", -1));
        assertEquals(1, racers.getInt("racerStatus1", -1));
        assertEquals(1, CarRepository.getInstance().getActiveSlot().getId());

        // owned now: continue goes to the garage
        driver.command("touch 720 430");
        assertEquals(6, BaseScreen.getState());
    }
}

package com.jallatro.host;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.game.core.manager.CarManager;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.GameState;

import org.junit.Test;

/**
 * Buy, upgrade and select a car on the garage screen, and diamonds for gold: in the shop's
 * exchange tab and in the exchange dialog that a short upgrade opens. Short balances charge
 * nothing and grant nothing (the billing stand-in answers unpaid).
 */
public class GarageCarsTest extends HostTest {
    @Test
    public void buyUpgradeSelectCarsAndExchangeDiamondsForGold() {
        HostDriver driver = GarageStart.garage();
        // a player past the guide, as MainActivity.flagG = false leaves one: 600 diamonds, 1000 gold
        GameState.teachState = GameState.teachDone;
        SharedPreferences user = prefs("jalrolin_user");
        SharedPreferences cars = prefs("jalrolin_car");

        // right arrow to car 1 (100 diamonds), buy: bought, stored and selected
        driver.command("touch 667 300");
        driver.command("touch 705 106");
        driver.command("frames 5");
        assertEquals(500, user.getInt("diamond", -1));
        assertEquals(2, cars.getInt("carSize", 0));
        assertEquals(1, cars.getInt("carId1", -1));
        assertEquals(1, cars.getInt("carStatus1", -1));
        assertEquals(1, CarManager.getInstance().getActiveEntry().getCarId());
        assertEquals(6, BaseScreen.getState());

        // the same button on the owned car upgrades it for gold and does not buy it again
        driver.command("touch 705 106");
        assertEquals(1, cars.getInt("carLevel1", -1));
        assertEquals(0L, user.getLong("gold", -1));
        assertEquals(500, user.getInt("diamond", -1));
        assertEquals(2, cars.getInt("carSize", 0));

        // short of gold: the exchange dialog opens and nothing is charged
        driver.command("touch 705 106");
        assertEquals(18, BaseScreen.getState());
        assertEquals(28, BaseScreen.subState);
        assertEquals(1, cars.getInt("carLevel1", -1));
        // 3000 diamonds for 2,100,000 gold, with 500: payment, unpaid, changes nothing
        driver.command("frames 15");
        driver.command("touch 395 305");
        driver.command("frames 5");
        assertEquals(500, user.getInt("diamond", -1));
        assertEquals(0L, user.getLong("gold", -1));
        // close: back to the garage
        driver.command("touch 638 148");
        driver.command("frames 20");
        assertEquals(6, BaseScreen.getState());

        // car 2 is a real-money product: unpaid, it stays unowned
        driver.command("frames 25");
        driver.command("touch 667 300");
        driver.command("touch 705 106");
        driver.command("frames 5");
        assertEquals(2, cars.getInt("carSize", 0));
        assertEquals(500, user.getInt("diamond", -1));

        // back to car 0: the owned car is selected again, and stored as the shown one
        driver.command("frames 25");
        driver.command("touch 137 300");
        driver.command("frames 25");
        driver.command("touch 137 300");
        assertEquals(0, CarManager.getInstance().getActiveEntry().getCarId());
        assertEquals(1, cars.getInt("carStatus0", -1));
        assertEquals(0, cars.getInt("carStatus1", -1));

        // the coin frame opens the shop's exchange tab; 100 diamonds give 60000 gold
        driver.command("touch 300 20");
        assertEquals(1, BaseScreen.getState());
        driver.command("touch 210 300");
        assertEquals(400, user.getInt("diamond", -1));
        assertEquals(60000L, user.getLong("gold", -1));
        // the 1000-diamond tier with 400: payment, unpaid, nothing changes
        driver.command("touch 340 300");
        assertEquals(400, user.getInt("diamond", -1));
        assertEquals(60000L, user.getLong("gold", -1));
        driver.command("touch 750 40");
        assertEquals(6, BaseScreen.getState());
    }
}

package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.jallatro.race.BaseScreen;
import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.MainActivity;

import org.junit.Test;

/**
 * The stage preparation screen: enhance the weapon for gold, buy rocket and lightning packs
 * for diamonds. Reached through a challenge tier, unlocked for 600 gold. An enhance the gold does
 * not cover opens the exchange dialog and charges nothing; a pack the diamonds do not cover goes
 * to payment (unpaid) and grants nothing.
 */
public class StagePrepTest extends HostTest {
    @Test
    public void enhanceWeaponAndBuyItemPacks() {
        HostDriver driver = GarageStart.garage();
        // a player past the guide, as MainActivity.flagG = false leaves one: 600 diamonds, 1000 gold
        GameState.teachState = GameState.teachDone;
        SharedPreferences user = prefs("jalrolin_user");
        SharedPreferences props = prefs("jalrolin_props");
        SharedPreferences arms = prefs("jalrolin_arms");

        // challenge, first tier: locked; unlock it for 600 gold, then open its preparation screen
        driver.command("touch 530 410");
        driver.command("touch 340 200");
        assertEquals(14, BaseScreen.getState());
        driver.command("frames 20");
        driver.command("touch 250 410");
        driver.command("frames 20");
        assertEquals(400L, user.getLong("gold", -1));
        assertTrue(MainActivity.instance.getPreferences(0).getBoolean("PVPUnlock", false));
        driver.command("touch 340 200");
        assertEquals(7, BaseScreen.getState());

        // enhance costs 2000 gold, 400 held: the exchange dialog opens, nothing is charged
        driver.command("touch 350 295");
        assertEquals(18, BaseScreen.getState());
        assertEquals(28, BaseScreen.subState);
        assertEquals(400L, user.getLong("gold", -1));
        assertEquals(0, arms.getInt("upTimes", 0));
        driver.command("frames 20");
        driver.command("touch 638 148");
        driver.command("frames 20");
        assertEquals(7, BaseScreen.getState());

        // "upgrade car" leads to the garage, whose back returns here; on the way, 10 diamonds
        // for 5000 gold in the shop
        driver.command("touch 570 425");
        assertEquals(6, BaseScreen.getState());
        driver.command("touch 300 20");
        driver.command("touch 80 300");
        driver.command("touch 750 40");
        assertEquals(6, BaseScreen.getState());
        assertEquals(5400L, user.getLong("gold", -1));
        driver.command("touch 750 40");
        assertEquals(7, BaseScreen.getState());
        // enhance: 2000 gold
        driver.command("touch 350 295");
        assertEquals(3400L, user.getLong("gold", -1));
        assertEquals(1, arms.getInt("upTimes", 0));

        // rockets and lightning: 200 diamonds for 10 each
        driver.command("touch 410 380");
        assertEquals(390, user.getInt("diamond", -1));
        assertEquals(12, props.getInt("num0", -1));
        driver.command("touch 410 437");
        assertEquals(190, user.getInt("diamond", -1));
        assertEquals(12, props.getInt("num1", -1));
        // 190 diamonds left: payment, unpaid, grants nothing
        driver.command("touch 410 380");
        assertEquals(190, user.getInt("diamond", -1));
        assertEquals(12, props.getInt("num0", -1));
        assertEquals(7, BaseScreen.getState());
    }
}

package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jallatro.race.BattleScene;
import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * In a story race, touch steering steers while one half of the screen is held, and the
 * release ends the swipe with its drift boost; the owned dash and rockets are used from the HUD
 * and taken from the stored stock, the sound and steering buttons store their settings, and an
 * empty rocket opens its pack panel, whose purchase with no diamonds goes to an unpaid payment
 * and grants nothing.
 */
public class RaceDriveTest extends HostTest {
    @Test
    public void itemsSettingsAndEmptyStockPanel() {
        HostDriver driver = FirstRace.toLevelMap();
        SharedPreferences props = prefs("jalrolin_props");
        SharedPreferences user = prefs("jalrolin_user");
        SharedPreferences settings = MainActivity.instance.getPreferences(0);
        FirstRace.startLevelTwo(driver);
        // the guide's presses in the first race were released: level 2 starts straight
        assertFalse(BattleScene.boostActive);
        assertEquals(0f, BattleScene.playerCar.steerAngle, 0.01f);
        View view = ((ViewGroup) MainActivity.instance.findViewById(android.R.id.content)).getChildAt(0);
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 240, 0));
        driver.command("frames 40");
        assertTrue(BattleScene.playerCar.steerAngle > 0);
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 240, 0));
        assertFalse(BattleScene.boostActive);
        assertTrue(BattleScene.itemCount > 0);
        assertEquals(BattleScene.bonusLevel, BattleScene.itemCount);
        int rockets = props.getInt("num0", 0);
        int dashes = props.getInt("num2", 0);
        assertTrue(rockets > 0);
        assertEquals(rockets, BattleScene.bombLevel);

        driver.command("touch 627 417");
        assertEquals(dashes - 1, props.getInt("num2", -1));
        boolean music = settings.getBoolean("musicOn", false);
        driver.command("touch 548 28");
        assertEquals(!music, settings.getBoolean("musicOn", music));
        boolean gravity = settings.getBoolean("Is_ZhongliPre", false);
        driver.command("touch 241 28");
        assertEquals(!gravity, settings.getBoolean("Is_ZhongliPre", gravity));
        assertEquals(gravity ? 0 : 1, GameState.difficulty);

        for (int i = rockets; i > 0; i--) {
            driver.command("touch 51 314");
            driver.command("frames 40");
        }
        assertEquals(0, props.getInt("num0", -1));
        driver.command("touch 51 314");
        assertEquals("没库存啦", ShadowToast.getTextOfLatestToast());
        assertTrue(BattleScene.canRestart);
        assertEquals(5, BattleScene.getPhase());

        // 10 rockets for 200 diamonds; none held, the payment answers unpaid
        long gold = user.getLong("gold", 0);
        driver.command("touch 280 340");
        assertEquals(0, props.getInt("num0", -1));
        assertEquals(0, user.getInt("diamond", -1));
        assertEquals(gold, user.getLong("gold", 0));
        // closing the panel resumes the race
        driver.command("touch 540 39");
        assertEquals(1, BattleScene.getPhase());
    }
}

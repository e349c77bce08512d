package com.jallatro.actor;

import static org.junit.Assert.assertEquals;

import com.jallatro.race.BattleScene;
import com.threed.jpct.Object3D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The gold that a coin adds when picked up: its level's step, ten times more in the bounty race
 * (race state 4), whose layout places level-2 coins.
 */
@RunWith(RobolectricTestRunner.class)
public class HomingEffectTest {
    @Test
    public void levelTwoCoinAddsItsOwnStep() {
        HomingEffect coin = new HomingEffect(null, new Object3D(1), 0, 0, 0, 0, null);
        BattleScene.phase = 4;
        coin.reset(0, 0, 1, 0);
        coin.reset(0, 0, 2, 0);
        assertEquals(1000, coin.step);

        BattleScene.phase = 1;
        coin.reset(0, 0, 1, 0);
        coin.reset(0, 0, 2, 0);
        assertEquals(100, coin.step);
    }
}

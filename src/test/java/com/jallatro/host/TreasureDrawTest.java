package com.jallatro.host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.game.lottery.LotteryItem;
import com.jallatro.race.BaseScreen;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The treasure screen's gold draw: the first of the day is free, the next costs 10000 gold;
 * each grants the prize the wheel stops on.
 */
public class TreasureDrawTest extends HostTest {
    /** The gold wheel's 16 slots as DuobaoScreen draws them: prize type and count. */
    private static final int[][] SLOTS = {
        {5, 4}, {3, 10}, {6, 2}, {1, 4000}, {5, 3}, {5, 1}, {4, 5}, {7, 1},
        {5, 6}, {1, 12000}, {1, 6000}, {5, 2}, {1, 10000}, {1, 100000}, {6, 3}, {6, 1}};

    /** Draws once; checks the prize against the slot the wheel stops on, and returns its gold. */
    private static long prizeGold(HostDriver driver) throws Exception {
        driver.command("touch 520 410");
        driver.command("frames 150");
        assertTrue(BaseScreen.giftListReady);
        LotteryItem prize = (LotteryItem) BaseScreen.giftList.get(0);
        Field shown = BaseScreen.class.getDeclaredField("animTimeCopy");
        shown.setAccessible(true);
        assertArrayEquals(SLOTS[(int) shown.getFloat(null)], new int[] {prize.getType(), prize.getCount()});
        return prize.getType() == 1 ? prize.getCount() : 0;
    }

    @Test
    public void freeDrawThenGoldDrawGrantThePrize() throws Exception {
        // the title's check-in gives the 10000 gold of the first day
        HostDriver driver = DriverScreen.open(true);
        DriverScreen.closeNotice();
        driver.command("touch 720 430");
        driver.command("touch 180 450");
        assertEquals(19, BaseScreen.getState());
        // the diamond draw is closed
        driver.command("touch 320 90");
        assertEquals("活动已关闭!", ShadowToast.getTextOfLatestToast());

        SharedPreferences user = prefs("jalrolin_user");
        // the day's free draw, then one for 10000 gold
        long gold = user.getLong("gold", 0);
        assertEquals(gold + prizeGold(driver), user.getLong("gold", 0));
        gold = user.getLong("gold", 0);
        assertEquals(gold - 10000 + prizeGold(driver), user.getLong("gold", 0));
    }
}

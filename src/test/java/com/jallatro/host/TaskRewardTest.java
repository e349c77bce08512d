package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.a.gift.Gift;
import com.game.core.manager.ItemStore;
import com.game.model.task.Task;
import com.jallatro.race.BaseScreen;
import com.jalrolin.prefs.UserPrefs;

import java.util.List;

import org.junit.Test;

/**
 * A finished task's reward is claimed on the task screen, once, also after a restart; each
 * task's title names the action its event counts.
 */
public class TaskRewardTest extends HostTest {
    @Test
    public void finishedTaskPaysItsRewardOnce() {
        // the check-in's gold pays five racer upgrades, which finish the upgrade task
        HostDriver driver = DriverScreen.open(true);
        DriverScreen.closeNotice();
        for (int i = 0; i < 5; i++) {
            driver.command("touch 70 430");
        }
        // a restart loads the tasks from the prefs as the login does
        UserPrefs.getInstance().loadUser();
        driver.command("touch 720 430");
        driver.command("touch 290 450");
        assertEquals(21, BaseScreen.getState());

        List<?> tasks = ItemStore.getInstance().getItems();
        // by event type, a word of the action that the addTaskProgress callers count for it
        String[] words = {"", "道具", "赛车", "", "比赛", "赢得", "钻石", "", "比赛", "行驶", "钻石", "金币",
            "火箭弹", "冲刺", "闪电", "", "", "升级赛车", "对手", "", "赛车手", "武器", "赢得"};
        int row = -1;
        for (int i = 0; i < tasks.size(); i++) {
            Task each = (Task) tasks.get(i);
            assertTrue(each.getDefinition().getTitle().contains(words[each.getDefinition().getEventType()]));
            row = each.getDefinition().getEventType() == 20 ? i : row;
        }
        Task task = (Task) tasks.get(row);
        assertEquals(2, task.getState());
        long gold = 0;
        int diamond = 0;
        for (Object o : task.getDefinition().getRewards()) {
            Gift gift = (Gift) o;
            gold += gift.getId() == 3 ? gift.getValue() : 0;
            diamond += gift.getId() == 4 ? gift.getValue() : 0;
        }
        assertTrue(gold + diamond > 0);

        SharedPreferences user = prefs("jalrolin_user");
        gold += user.getLong("gold", 0);
        diamond += user.getInt("diamond", 0);
        int y = 140 + 82 * row + 28;
        driver.command("touch 690 " + y);
        assertEquals(gold, user.getLong("gold", 0));
        assertEquals(diamond, user.getInt("diamond", 0));

        // the claimed repeat task starts again from nothing, and a second tap pays nothing
        driver.command("touch 690 " + y);
        assertEquals(gold, user.getLong("gold", 0));
        assertEquals(diamond, user.getInt("diamond", 0));
        assertEquals(0, ItemStore.getInstance().getItem(task.getTaskId()).getProgress());

        driver.command("touch 750 40");
        assertEquals(6, BaseScreen.getState());
    }
}

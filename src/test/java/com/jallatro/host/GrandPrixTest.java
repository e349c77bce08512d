package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.game.rank.RankEntry;
import com.jallatro.garage.RankScreen;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.race.TrackRenderer;
import com.jallatro.ui.NicknameDialog;
import com.jallatro.ultraman.baidu.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The grand prix, opened by the server's activity list, enters with the server's ranking;
 * the first entry asks for a nickname; start runs the scoring race, whose score, sent with the
 * nickname at its end, ranks the player on the next entry.
 */
public class GrandPrixTest extends HostTest {
    @Test
    public void grandPrixAsksNicknameRacesAndRanksTheScore() throws Exception {
        HostDriver driver = DriverScreen.open(false);
        DriverScreen.closeNotice();
        driver.command("touch 720 430");
        assertEquals(6, BaseScreen.getState());

        driver.command("touch 410 450");
        driver.command("frames 30");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NicknameDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.i_alert_main_name)).setText("车神");
        dialog.findViewById(R.id.i_alert_main_edit_sure).performClick();
        assertEquals(20, BaseScreen.getState());
        assertEquals("车神", prefs("jalrolin_user").getString("nickname", ""));
        assertEquals(30, RankScreen.rankList.size());

        driver.command("touch 550 437");
        assertEquals(BattleScene.stateEnd, BattleScene.getRaceMode());
        FirstRace.toResult(driver);
        assertEquals(3, BattleScene.getPhase());
        int shownTotal = shown("score") + shown("performanceScore");
        driver.command("touch 404 431");
        assertEquals(6, BaseScreen.getState());

        driver.command("touch 410 450");
        driver.command("frames 30");
        assertEquals(20, BaseScreen.getState());
        assertEquals(1, RankScreen.rank);
        RankEntry first = (RankEntry) RankScreen.rankList.get(0);
        assertEquals("车神", first.getName());
        assertTrue(RankScreen.score > 0);
        assertEquals(RankScreen.score, first.getScore());
        assertEquals(shownTotal, RankScreen.score);
    }

    /** A count that the grand prix's result page shows. */
    private static int shown(String name) throws Exception {
        Field field = TrackRenderer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(null);
    }
}

package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.jallatro.race.BaseScreen;
import com.jallatro.tools.GameState;
import com.jallatro.ui.NicknameDialog;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jalrolin.prefs.UserPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The nickname the first grand-prix entry asks for: an empty or a too long one is refused, and
 * cancel closes the dialog; neither stores a name (a name taken: GrandPrixTest). The profile
 * screen's avatar change, answered locally.
 */
public class ProfileNicknameTest extends HostTest {
    private static void confirm(HostDriver driver, String name) {
        driver.command("type i_alert_main_name " + name);
        driver.command("click i_alert_main_edit_sure");
    }

    @Test
    public void nicknameRefusalsAndAvatarChange() {
        HostDriver driver = GarageStart.garage();
        // a player past the guide, as MainActivity.flagG = false leaves one
        GameState.teachState = GameState.teachDone;
        SharedPreferences user = prefs("jalrolin_user");
        String generated = user.getString("nickname", null);

        // the grand prix is open once the activity list has come in after the login
        for (int i = 0; i < 10 && !MainActivity.flagK; i++) {
            driver.command("frames 10");
        }
        driver.command("touch 410 450");
        driver.command("frames 30");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NicknameDialog && dialog.isShowing());

        confirm(driver, "");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        confirm(driver, "一二三四五六");
        assertEquals("昵称太长！", ShadowToast.getTextOfLatestToast());
        assertEquals(generated, user.getString("nickname", null));
        assertTrue(dialog.isShowing());

        // cancel only closes the dialog
        driver.command("click i_alert_main_quxiao");
        assertFalse(dialog.isShowing());
        assertEquals(generated, user.getString("nickname", null));
        assertEquals(6, BaseScreen.getState());

        // the avatar opens the profile; its first avatar slot becomes the player's avatar
        UserPrefs.getInstance().changeAvatar(3);
        driver.command("touch 40 30");
        assertEquals(16, BaseScreen.getState());
        driver.command("touch 348 242");
        driver.command("frames 10");
        assertEquals(0, user.getInt("avatarImg", -1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(16, BaseScreen.getState());
        driver.command("touch 750 40");
        assertEquals(6, BaseScreen.getState());
    }
}

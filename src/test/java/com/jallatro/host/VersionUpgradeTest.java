package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jallatro.ui.UpgradeDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * When the game server offers a newer build (the stand-in's setting game.server.latest), the
 * start prompts for it, and the update downloads the package and hands it to the installer. A
 * forced update's prompt can't be closed (VersionUpgradeOptionalTest: an optional one's can).
 */
public class VersionUpgradeTest extends HostTest {
    @Test
    public void newerBuildIsPromptedAndDownloaded() throws Exception {
        System.setProperty("game.server.latest", "2:2.0");
        HostDriver driver = GarageStart.start();
        UpgradeDialog dialog = upgradeDialog();
        assertEquals("新版本 2.0", dialog.title);
        assertEquals("版本2.0已发布\n请更新后继续游戏", dialog.content);
        driver.command("click version_upgrade_close");
        assertTrue(dialog.isShowing());

        driver.command("click version_upgrade_ok");
        Intent install = null;
        for (int i = 0; i < 50 && install == null; i++) {
            driver.command("frames 3");
            install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("2.0.apk"));
    }

    /** The upgrade dialog that shows. */
    static UpgradeDialog upgradeDialog() {
        UpgradeDialog dialog = null;
        for (Object shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof UpgradeDialog && ((UpgradeDialog) shown).isShowing()) {
                dialog = (UpgradeDialog) shown;
            }
        }
        return dialog;
    }
}

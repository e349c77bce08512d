package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jallatro.ui.UpgradeDialog;
import com.jallatro.ultraman.baidu.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * J26: when the game server names a newer build, the start prompts for it, and the update
 * downloads the package and hands it to the installer. The stand-in never names one, so a server
 * here does: it answers the version check with the asked version plus one, serves the package,
 * and sends the empty reply to everything else.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp-land-mdpi")
public class VersionUpgradeTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            byte[] body = new byte[4];
            if (query != null && query.startsWith("version=")) {
                int asked = Integer.parseInt(query.split("[=&]")[1]);
                body = ("{\"versionCode\":" + (asked + 1) + ",\"versionName\":\"2.0\",\"every\":\"1\",\"title\":\"新版本\","
                        + "\"text\":\"赛道更多br更快\",\"url\":\"http://" + System.getProperty("game.server") + "/game.apk\"}")
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        System.setProperty("game.server", "127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void newerBuildIsPromptedAndDownloaded() throws Exception {
        HostDriver driver = new HostDriver(new PrintStream(new ByteArrayOutputStream()));
        driver.start();
        driver.command("frames 10");
        UpgradeDialog dialog = null;
        for (Object shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof UpgradeDialog && ((UpgradeDialog) shown).isShowing()) {
                dialog = (UpgradeDialog) shown;
            }
        }
        assertEquals("新版本", dialog.title);
        assertEquals("赛道更多\n更快", dialog.content);

        dialog.findViewById(R.id.version_upgrade_ok).performClick();
        Intent install = null;
        for (int i = 0; i < 50 && install == null; i++) {
            driver.command("frames 3");
            install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("2.0.apk"));
    }
}

/*
 * Part of the host driver (see HostDriver): the Robolectric session that the play command runs.
 * It starts the game and reads commands from standard input.
 */
package com.jallatro.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp-land-mdpi")
public class PlaySession {
    /** The console as it was before the game filters System.out. */
    static final java.io.PrintStream OUT = System.out;

    @Test
    public void play() throws Exception {
        int port = GameServerStandIn.start(0);
        // the setting that points the client at this machine
        System.setProperty("game.server", "127.0.0.1:" + port);
        HostDriver driver = new HostDriver(OUT);
        driver.start();
        driver.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public static void main(String[] args) {
        java.io.PrintStream out = System.out;
        org.junit.runner.Result result = JUnitCore.runClasses(PlaySession.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

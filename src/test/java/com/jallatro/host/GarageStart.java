package com.jallatro.host;

import com.jallatro.race.BaseScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Test helper: starts the game from its launcher with the server stand-in answering, and plays a
 * first run through the title, the login and the first-run steps of the driver screen to the
 * garage (screen 6), as a player would. One start per test class (each class runs in its own
 * process, as each start of the app does).
 */
public final class GarageStart {
    private GarageStart() {
    }

    /** Starts the server stand-in and points the client at it; call before the game starts. */
    public static void server() throws Exception {
        System.setProperty("game.server", "127.0.0.1:" + GameServerStandIn.start(0));
    }

    /** Starts the game from its launcher, to the title screen or its daily check-in. */
    static HostDriver start() {
        HostDriver driver = new HostDriver(new PrintStream(new ByteArrayOutputStream()));
        driver.start();
        driver.command("frames 10");
        return driver;
    }

    /** Logs in from the title screen and waits for the driver screen (22). */
    static void logIn(HostDriver driver) {
        driver.command("touch 400 250");
        for (int i = 0; i < 20 && BaseScreen.getState() != 22; i++) {
            driver.command("frames 30");
        }
    }

    /** Starts the game and plays to the title screen, logged out. */
    public static HostDriver title() {
        HostDriver driver = start();
        if (BaseScreen.getState() == 24) {
            driver.command("touch 700 40");
        }
        return driver;
    }

    /** Starts the game and plays to the garage. */
    public static HostDriver garage() {
        HostDriver driver = title();
        logIn(driver);
        driver.command("touch 400 440");
        driver.command("touch 70 430");
        driver.command("touch 720 430");
        driver.command("frames 5");
        return driver;
    }
}

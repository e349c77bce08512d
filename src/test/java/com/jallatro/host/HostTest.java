package com.jallatro.host;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Test base for the jobs played through the host driver: the device they run on, and the server
 * stand-in that answers them for the whole test class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class HostTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GarageStart.server();
    }

    @AfterClass
    public static void stopServer() {
        GameServerStandIn.stop();
    }

    /** The game's stored preferences of the given name. */
    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}

package com.jallatro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.jallatro.race.BaseScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The daily check-in that the title opens signs the day in with the server and grants its reward. */
public class DailyCheckInTest extends HostTest {
    @Test
    public void titleCheckInSignsTheDayAndGrantsItsGold() {
        HostDriver driver = new HostDriver(new PrintStream(new ByteArrayOutputStream()));
        driver.start();
        driver.command("frames 10");
        assertEquals(24, BaseScreen.getState());
        SharedPreferences user = prefs("jalrolin_user");
        long gold = user.getLong("gold", 0);

        // scrolling the grid signs nothing; the sign button draws today's reward, which the
        // server's sign-in reply grants
        driver.command("drag 300 300 300 200");
        driver.command("frames 60");
        assertEquals(gold, user.getLong("gold", 0));
        driver.command("touch 700 430");
        driver.command("frames 60");
        assertTrue(BaseScreen.listReady);
        assertEquals(gold + 10000, user.getLong("gold", 0));

        driver.command("touch 400 400");
        assertEquals(2, BaseScreen.getState());
    }
}

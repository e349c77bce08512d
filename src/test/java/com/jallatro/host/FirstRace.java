package com.jallatro.host;

import static org.junit.Assert.assertEquals;

import com.jallatro.actor.Character;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;

/**
 * Test helper for the race jobs: from the garage of a first run (GarageStart), plays the guide's
 * buy and story steps and its first race (touch steering, dash, rocket) to the level map.
 */
final class FirstRace {
    private FirstRace() {
    }

    static HostDriver toLevelMap() {
        HostDriver driver = GarageStart.garage();
        driver.command("touch 705 106");
        driver.command("frames 5");
        driver.command("touch 700 400");
        guideStep(driver);
        driver.command("touch 570 270");
        guideStep(driver);
        driver.command("touch 617 417");
        guideStep(driver);
        driver.command("touch 51 329");
        toResult(driver);
        driver.command("touch 200 430");
        assertEquals(11, BaseScreen.getState());
        // a lost race opens no level: the player races level 1 again
        for (int i = 0; i < 3 && HostTest.prefs("jalrolin_track").getInt("maxStar0", 0) == 0; i++) {
            startLevel(driver, 110, 286);
            toResult(driver);
            driver.command("touch 200 430");
        }
        return driver;
    }

    /** Races on until the guide pauses the race for its next step. */
    private static void guideStep(HostDriver driver) {
        for (int i = 0; i < 10 && BattleScene.getPhase() == 5; i++) {
            driver.command("frames 5");
        }
        for (int i = 0; i < 300 && BattleScene.getPhase() != 5; i++) {
            drive(driver, 6);
        }
        driver.command("frames 25");
    }

    /** Races on until the race ends, steering, then past the result banner to the result page. */
    static void toResult(HostDriver driver) {
        for (int i = 0; i < 1000 && BattleScene.getPhase() != 2 && BattleScene.getPhase() != 3; i++) {
            drive(driver, 6);
        }
        driver.command("frames 120");
    }

    /**
     * Races on for about the given frames with touch steering, as a player keeps the car off the
     * edges: once the car runs off the middle of the road to one side, a tap on the other half of
     * the screen steers it back.
     */
    static void drive(HostDriver driver, int frames) {
        for (int i = 0; i < frames; i += 3) {
            Character car = BattleScene.playerCar;
            if (BattleScene.getPhase() == 1 && car.laneOffset < -2 && car.steerAngle <= 0) {
                driver.command("touch 200 240");
            } else if (BattleScene.getPhase() == 1 && car.laneOffset > 2 && car.steerAngle >= 0) {
                driver.command("touch 600 240");
            }
            driver.command("frames 3");
        }
    }

    /** From the level map, level 2 through its item shop into the race, once the car moves. */
    static void startLevelTwo(HostDriver driver) {
        startLevel(driver, 168, 393);
    }

    /** From the level map, the level of the button at X,Y through its item shop into the race. */
    private static void startLevel(HostDriver driver, int x, int y) {
        driver.command("frames 10");
        driver.command("touch " + x + " " + y);
        assertEquals(23, BaseScreen.subState);
        driver.command("touch 700 420");
        driver.command("frames 5");
        for (int i = 0; i < 40 && BattleScene.playerCar.getDistance() <= 0; i++) {
            driver.command("frames 10");
        }
        driver.command("frames 10");
    }
}

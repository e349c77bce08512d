package com.jallatro.tools;

/**
 * The play time at which the player's car last completed a lap.
 */
public final class LapInfo {
    public static long lapFlashTimer = 0;
}

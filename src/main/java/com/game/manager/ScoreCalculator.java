package com.game.manager;

/**
 * Checks the user record that the server sends with the activity list. init clears the last
 * result; check keeps and returns whether a record came at all.
 */
public final class ScoreCalculator {

    private static boolean recorded = false;

    public static void init() {
        recorded = false;
    }

    public static boolean check(String userInfo) {
        recorded = userInfo != null && userInfo.trim().length() > 0;
        return recorded;
    }
}

package com.game.util;

/**
 * Number parsing for values that the server sends as text.
 */
public final class NumberParser {

    /**
     * Null, empty or malformed text gives 0.
     */
    public static double toDouble(String text) {
        if (text == null || text.trim().length() == 0) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

package com.jallatro.tools;

/**
 * Cleans a nickname typed by the player before it is stored.
 */
public final class TextFilter {

    /**
     * Drops spaces, line breaks and other control characters, keeping everything else in order.
     */
    public static String filter(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isISOControl(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}

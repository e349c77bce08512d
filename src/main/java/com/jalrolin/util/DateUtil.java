package com.jalrolin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates written as "yyyy-MM-dd", as the prefs store them.
 */
public final class DateUtil {

    /**
     * Returns null when the text is not a date.
     */
    public static Date parseDate(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * True only when day falls on a later date than other; the same day gives false, and so does
     * text that is not a date.
     */
    public static boolean isAfter(String day, String other) {
        Date date = parseDate(day);
        Date otherDate = parseDate(other);
        if (date == null || otherDate == null) {
            return false;
        }
        return date.after(otherDate);
    }
}

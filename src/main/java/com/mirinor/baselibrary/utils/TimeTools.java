package com.mirinor.baselibrary.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reformats the date strings the server sends.
 */
public class TimeTools {

    private static final String DEFAULT_FROM = "yyyy-MM-dd HH:mm:ss";
    private static final String DEFAULT_TO = "yyyy-MM-dd HH:mm";
    // Tried after the given pattern, for servers that drop the seconds or the time.
    private static final String[] FALLBACK_FROM = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    private TimeTools() {
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (or a Unix timestamp) to "yyyy-MM-dd HH:mm".
     */
    public static String formatDateTime(String time) {
        return formatDateTime(time, DEFAULT_FROM, DEFAULT_TO);
    }

    /**
     * Parses time with fromPattern and formats it with toPattern. A 10-digit value is read as
     * Unix seconds and a 13-digit one as milliseconds. Null or blank gives ""; text that cannot
     * be parsed is returned unchanged.
     */
    public static String formatDateTime(String time, String fromPattern, String toPattern) {
        // Blank input gives "", but unparseable input is returned untrimmed.
        if (time == null || time.trim().length() == 0) {
            return "";
        }
        String text = time.trim();
        Date date = parse(text, fromPattern == null ? DEFAULT_FROM : fromPattern);
        if (date == null) {
            return time;
        }
        // A new formatter per call, because SimpleDateFormat is not thread-safe. A fixed locale
        // keeps output independent of the device locale.
        SimpleDateFormat out = new SimpleDateFormat(toPattern == null ? DEFAULT_TO : toPattern, Locale.CHINA);
        return out.format(date);
    }

    private static Date parse(String text, String fromPattern) {
        // A value of 1700000000 seconds becomes 1700000000000 ms.
        if (text.matches("\\d{10}")) {
            return new Date(Long.parseLong(text) * 1000L);
        }
        // Digit strings of other lengths fall through to the patterns.
        if (text.matches("\\d{13}")) {
            return new Date(Long.parseLong(text));
        }
        Date date = parseWhole(text, fromPattern);
        // The given pattern is tried first, and the loop stops at the first match.
        for (int i = 0; date == null && i < FALLBACK_FROM.length; i++) {
            date = parseWhole(text, FALLBACK_FROM[i]);
        }
        return date;
    }

    private static Date parseWhole(String text, String pattern) {
        try {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them into the next year.
            in.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            // This form returns null on failure instead of throwing.
            Date date = in.parse(text, pos);
            // The whole text must match, not just a prefix of it.
            return pos.getIndex() == text.length() ? date : null;
        } catch (IllegalArgumentException e) {
            // Invalid pattern.
            return null;
        }
    }
}

package com.ixrelin.multiartplatform.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number display helpers: two-digit padding and short forms of large counts.
 */
public class NumberUtils {

    /**
     * Pads 0-9 to two digits ("5" gives "05"); other values unchanged.
     */
    public static String numFrontZero(int num) {
        // Negative numbers are not padded: -5 stays "-5".
        return num >= 0 && num < 10 ? "0" + num : String.valueOf(num);
    }

    /**
     * Same as numFrontZero(int) for numeric text; non-numeric text is returned as is.
     */
    public static String numFrontZero(String num) {
        if (num == null) {
            return "";
        }
        try {
            // Surrounding spaces are trimmed first. Text outside int range counts as non-numeric.
            return numFrontZero(Integer.parseInt(num.trim()));
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /**
     * Counts from 1000 on in thousands with a "+" marking the rounding down, e.g. 1234 gives
     * "1.2千+"; smaller counts are shown in full.
     */
    public static String numThousand(int num) {
        if (num < 1000) {
            return String.valueOf(num);
        }
        // Dividing by a double keeps the fraction: 1999 gives 1.999, cut to "1.9千+", and 1000
        // gives "1千+".
        return oneDecimal(num / 1000.0) + "千+";
    }

    /**
     * Play and collect counts: from 10000 on in units of 万 with one decimal (12345 gives
     * "1.2万"); smaller counts in full.
     */
    public static String numDispose(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return oneDecimal(num / 10000.0) + "万";
    }

    /**
     * One decimal rounded down, without a trailing ".0".
     */
    private static String oneDecimal(double value) {
        // stripTrailingZeros alone would give "1E+1" for 10.0. toPlainString keeps it "10", so
        // 100000 shows as "10万".
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }
}

package com.ixrelin.multiartplatform.utils;

/**
 * Keeps missing values from showing as the text "null".
 */
public class NullStringUtils {

    /**
     * "" for null or the literal "null"; other text unchanged.
     */
    public static String disposeNull(String str) {
        // The text "null" appears when a null was turned into a string. The check is
        // case-sensitive, so "NULL" stays.
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }
}

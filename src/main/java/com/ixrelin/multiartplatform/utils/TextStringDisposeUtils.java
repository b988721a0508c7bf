/*
 * Returns "" whenever StringUtils.isEmpty reports the value empty, otherwise the value itself.
 */
package com.ixrelin.multiartplatform.utils;

public class TextStringDisposeUtils {

    public static String disposeTextString(String value) {
        return StringUtils.isEmpty(value) ? "" : value;
    }
}

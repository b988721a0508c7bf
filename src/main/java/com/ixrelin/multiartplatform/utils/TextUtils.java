package com.ixrelin.multiartplatform.utils;

public class TextUtils {

    public static final String EMPTY = "";
    public static final int ZERO = 0;

    /**
     * <p>
     * 获取截取指定长度的字符串<br>
     * </p>
     * 
     * <pre class="code">
     * TextUtils.left(null, *) = null
     * TextUtils.left(*, -ve) = ""
     * TextUtils.left("", *) = ""
     * TextUtils.left("abc", 0) = ""
     * TextUtils.left("abc", 2) = "ab"
     * TextUtils.left("abc", 4) = "abc"
     * </pre>
     * 
     * @param str 字符串
     * @param len 长度
     * @return String
     */
    public static String left(String str, int len) {
        // A null input is passed through as null, not turned into "".
        if (str == null) {
            return null;
        }
        if (len < ZERO) {
            return EMPTY;
        }
        // A len at or beyond the length returns the same string, so no substring call can go out
        // of range.
        if (str.length() <= len) {
            return str;
        }
        // With len 0 this gives "".
        return str.substring(0, len);
    }

    /**
     * 获取截取指定长度的字符串（从后往前）
     *
     * @param str 字符串
     * @param len 长度
     * @return String
     */
    public static String right(String str, int len) {
        if (str == null) {
            return null;
        }
        if (len < ZERO) {
            return EMPTY;
        }
        // left("abc", 4) is "abc" and right("abc", 2) is "bc".
        if (str.length() <= len) {
            return str;
        }
        return str.substring(str.length() - len);
    }
}

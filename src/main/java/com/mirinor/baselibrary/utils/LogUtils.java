package com.mirinor.baselibrary.utils;

import android.util.Log;

/**
 * Logcat wrapper that accepts null messages (android.util.Log throws on them).
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tagOf(tag), String.valueOf(msg));
    }

    private static String tagOf(String tag) {
        // Null or empty tags fall back to TAG.
        return tag == null || tag.length() == 0 ? TAG : tag;
    }
}

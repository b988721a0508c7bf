package com.ixrelin.multiartplatform.utils;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public class OnClickEventUtils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting one delay in the past means the first click is accepted even right after boot, when
     * elapsedRealtime is near 0.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True when called again within one second of the last accepted click; the caller then
     * ignores the tap.
     */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime ignores wall-clock changes. There is one shared timestamp, so a tap on
        // any button blocks all the others for a second.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

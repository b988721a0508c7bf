package com.ixrelin.multiartplatform.utils;

import android.util.DisplayMetrics;
import android.view.Window;

/**
 * Window helpers.
 */
public class Utils {

    /**
     * {width, height} in pixels of the display the window is on.
     */
    @SuppressWarnings("deprecation")
    public static Integer[] getWidthAndHeight(Window window) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (window != null) {
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        } else {
            metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        }
        return new Integer[]{metrics.widthPixels, metrics.heightPixels};
    }
}

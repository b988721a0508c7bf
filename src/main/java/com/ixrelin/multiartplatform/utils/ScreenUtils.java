package com.ixrelin.multiartplatform.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    /**
     * Width of the current display in pixels (changes with orientation); a null context falls back
     * to the system metrics.
     */
    public static int getScreenWidth(Context context) {
        // The system fallback ignores multi-window size and app overrides, so pass a context
        // whenever one exists.
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().widthPixels;
    }
}

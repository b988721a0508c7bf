package com.ixrelin.multiartplatform.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px conversion.
 */
public class DensityUtil {

    /**
     * dp value in pixels for the screen density, rounded to the nearest pixel. A null context
     * falls back to the system density.
     */
    public static int dip2px(Context context, float dpValue) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        final float scale = res.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}

package com.ixrelin.multiartplatform.utils;

import com.ixrelin.multiartplatform.entity.GPS;

/**
 * Converts coordinates between the Baidu (BD-09) and the Mars/GCJ-02 systems used by Chinese map
 * apps.
 */
public class GPSConverterUtils {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * BD-09 (Baidu) to GCJ-02 (Gaode, Google China).
     */
    public static GPS bd09_To_Gcj02(double bdLat, double bdLon) {
        // The BD-09 offsets (0.0065 on longitude, 0.006 on latitude) come off first, then the
        // sin/cos distortion is undone in polar form. gcj02_To_Bd09 adds the same offsets back at
        // the end.
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new GPS(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * GCJ-02 to BD-09, the inverse of bd09_To_Gcj02.
     */
    public static GPS gcj02_To_Bd09(double ggLat, double ggLon) {
        // The two conversions are only approximate inverses, so a round trip lands very slightly
        // off. Don't compare converted points for equality.
        double z = Math.sqrt(ggLon * ggLon + ggLat * ggLat) + 0.00002 * Math.sin(ggLat * X_PI);
        double theta = Math.atan2(ggLat, ggLon) + 0.000003 * Math.cos(ggLon * X_PI);
        return new GPS(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}

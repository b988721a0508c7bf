package com.ixrelin.multiartplatform.utils;

import android.os.Build;

/**
 * Device facts sent with a login (e.g. "Xiaomi-Xiaomi-11").
 */
public class DeviceUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Android release, e.g. "11".
     */
    public static String getRelease() {
        // A display string such as "8.1.0", not an API level; use Build.VERSION.SDK_INT when
        // comparing versions.
        return Build.VERSION.RELEASE;
    }
}

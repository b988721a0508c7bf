package com.mirinor.baselibrary.utils;

import android.os.Build;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Device identification without permissions.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * A stable pseudo id derived from the android.os.Build fields: the same for every install
     * on one device model and build, so it needs no permission and survives reinstalls.
     */
    public static String getUniquePsuedoID() {
        // The "35" prefix and the field order are part of the id; changing either changes every
        // id.
        StringBuilder sb = new StringBuilder("35");
        sb.append('|').append(Build.BOARD)
                .append('|').append(Build.BRAND)
                .append('|').append(Build.DEVICE)
                .append('|').append(Build.HARDWARE)
                .append('|').append(Build.MANUFACTURER)
                .append('|').append(Build.MODEL)
                .append('|').append(Build.PRODUCT)
                .append('|').append(Build.FINGERPRINT);
        // Name-based UUIDs are deterministic, so the same fields always give the same id.
        // Build.FINGERPRINT changes with a system update, and so does the id.
        return UUID.nameUUIDFromBytes(sb.toString().getBytes(Charset.forName("UTF-8"))).toString();
    }
}

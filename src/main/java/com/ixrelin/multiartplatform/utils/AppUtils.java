package com.ixrelin.multiartplatform.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version name and code of the installed app, read from the package manager.
 */
public class AppUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // With flags 0 only the basic fields are filled, which include versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * versionName, e.g. "6.0.0"; "" when it cannot be read.
     */
    public static String getVerName(Context context) {
        // A null context skips the lookup and yields the same default as a failed lookup.
        PackageInfo info = context == null ? null : getPackageInfo(context);
        if (info == null || info.versionName == null) {
            return "";
        }
        return info.versionName;
    }

    /**
     * versionCode; 0 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : getPackageInfo(context);
        // The int versionCode holds only the lower 32 bits of the long version code.
        return info == null ? 0 : info.versionCode;
    }
}

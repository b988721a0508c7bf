package com.mirinor.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Checks for third-party apps on the device.
 */
public class PlatformUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private PlatformUtils() {
    }

    /**
     * Whether WeChat is installed (on Android 11+ the manifest needs a queries entry for it).
     */
    public static boolean isWeixinAvailable(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (WECHAT_PACKAGE.equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}

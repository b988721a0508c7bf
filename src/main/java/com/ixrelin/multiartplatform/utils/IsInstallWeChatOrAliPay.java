/*
 * Tells whether the WeChat or Alipay app can be used on this device. It asks the package manager
 * for the app's package and, for Alipay only, also whether any activity resolves its URI scheme.
 * Every check answers false for a null context.
 */
package com.ixrelin.multiartplatform.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Whether the WeChat or Alipay app is installed, checked before starting a payment.
 */
public class IsInstallWeChatOrAliPay {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isWeixinAvailable(Context context) {
        return isPackageInstalled(context, WECHAT_PACKAGE);
    }

    /**
     * Installed when the Alipay package is present or something handles its "alipays:" scheme.
     */
    public static boolean checkAliPayInstalled(Context context) {
        if (context == null) {
            return false;
        }
        if (isPackageInstalled(context, ALIPAY_PACKAGE)) {
            return true;
        }
        // Used when the package lookup fails: any activity that resolves this URI counts as
        // installed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            // Flags 0 because only the package's existence matters. On Android 11 and later both
            // lookups also depend on the app's package visibility declarations.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

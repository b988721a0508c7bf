/*
 * Sets up the UMeng SDK and its WeChat sharing platform from an Android Context in one init call.
 */
package com.ixrelin.multiartplatform.utils;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class UMengHelper {

    /**
     * Read by init when it calls UMConfigure.init, so any change must happen before init runs.
     */
    public static String CHANNEL_ID = "umeng";

    public static int DEVICE_TYPE = 1;

    public static void init(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", CHANNEL_ID, DEVICE_TYPE, "");
        // Turns on SDK logging in every build, right after configuration.
        UMConfigure.setLogEnabled(true);
        // 微信 AppID 和 secret
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // 微信分享需要配置 FileProvider
        PlatformConfig.setWXFileProvider("com.ixrelin.multiartplatform.FileProvider");
    }

}

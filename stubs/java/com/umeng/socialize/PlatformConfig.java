// Stand-in for Umeng Share's PlatformConfig (com.umeng.umsdk:share-core, not served here):
// the setters only store the WeChat keys; no WeChat SDK is driven by this stand-in.
package com.umeng.socialize;

public class PlatformConfig {
    private static volatile String sWeixinAppId;
    private static volatile String sWeixinAppSecret;
    private static volatile String sWXFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        sWeixinAppId = appId;
        sWeixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        sWXFileProvider = authority;
    }
}

// Stand-in for Umeng's common SDK (com.umeng.umsdk:common). The served 9.4.4 jar fails the JVM's
// bytecode verifier under Robolectric ("Expecting a stackmap frame"), so it can't load here. This
// keeps the two calls the app makes: the app key and channel are stored, logging is a flag.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    private static String appKey;
    private static String channel;
    private static boolean logEnabled;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}

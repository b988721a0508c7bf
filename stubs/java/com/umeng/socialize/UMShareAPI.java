// Stand-in for Umeng Share's UMShareAPI (com.umeng.umsdk:share-core, not served here): WeChat
// sign-in without WeChat. getPlatformInfo posts onStart and then onComplete on the main looper,
// with the identity read from these Java system properties of this machine (WEIXIN and
// WEIXIN_CIRCLE both read the "umeng.wx." ones):
//   umeng.wx.openid   required; when unset or empty, onError is reported instead of onComplete
//   umeng.wx.unionid, umeng.wx.name, umeng.wx.gender, umeng.wx.iconurl   optional
// The result map has the keys openid, unionid, name, gender, iconurl (those that are set) and uid
// (the unionid, else the openid). deleteOauth always completes; onActivityResult has nothing to do.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static volatile UMShareAPI sInstance;

    // Both WeChat targets sign in with the same WeChat account.
    private static final String PREFIX = "umeng.wx.";

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            synchronized (UMShareAPI.class) {
                if (sInstance == null) {
                    sInstance = new UMShareAPI();
                }
            }
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final String prefix = PREFIX;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(platform));
        main.post(() -> {
            String openid = System.getProperty(prefix + "openid");
            if (openid == null || openid.isEmpty()) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                        new IllegalStateException("no signed-in account: system property " + prefix + "openid is not set"));
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("openid", openid);
            putIfSet(data, "unionid", prefix);
            putIfSet(data, "name", prefix);
            putIfSet(data, "gender", prefix);
            putIfSet(data, "iconurl", prefix);
            data.put("uid", data.containsKey("unionid") ? data.get("unionid") : openid);
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(platform));
        main.post(() -> listener.onComplete(platform, UMAuthListener.ACTION_DELETE,
                new HashMap<String, String>()));
    }

    private static void putIfSet(Map<String, String> data, String key, String prefix) {
        String value = System.getProperty(prefix + key);
        if (value != null) {
            data.put(key, value);
        }
    }
}

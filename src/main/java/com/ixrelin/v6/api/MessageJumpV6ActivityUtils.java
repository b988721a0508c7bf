/*
 * Routes a message link to a screen by its prefix. "star" links go to the clock-in screens or to
 * an Android VIEW intent, "http" links open NormalWebviewActivity with a bundle, "wxstar" links
 * launch a WeChat mini program, and "tel" links open the dialer. The choices read user settings
 * from PreferenceProvider, and links with any other prefix are ignored.
 */
package com.ixrelin.v6.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.just.agentweb.AgentWebConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrelin.multiartplatform.api.UrlConstants;
import com.ixrelin.multiartplatform.home.activity.ClockInGuideActivity;
import com.ixrelin.multiartplatform.home.activity.ClockInMainActivity;
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.ixrelin.multiartplatform.utils.StringUtils;

public class MessageJumpV6ActivityUtils {

    /**
     * Nothing happens when StringUtils.isEmpty reports the url empty or when no prefix matches.
     * Prefixes are tested on the url as given, so their case matters there.
     */
    public static void jumpActivity(Context context, String url, String title) {
        if (!StringUtils.isEmpty(url)) {
            if (url.startsWith("star")) {
                // Lowercasing before the contains test lets "goAppClock" match too, and the VIEW
                // intents below also receive this lowercased form.
                String finalUrl = url.toLowerCase().trim();
                if (finalUrl.contains("goappclock")) {
                    // User version "1" hands the link to whatever activity handles it. Other
                    // versions show the guide while isFirstShowClockInGuide is true and otherwise
                    // the main clock-in screen.
                    if ("1".equals(PreferenceProvider.INSTANCE.getUserVersion())) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(finalUrl)));
                    } else {
                        boolean isFirst = PreferenceProvider.INSTANCE.isFirstShowClockInGuide();
                        if (isFirst) {
                            context.startActivity(new Intent(context, ClockInGuideActivity.class));
                        } else {
                            context.startActivity(new Intent(context, ClockInMainActivity.class));
                        }
                    }

                } else {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(finalUrl)));
                }
            } else if (url.startsWith("http")) {
                Bundle bundle = new Bundle();
                Log.e("zjn", "服务器返回信息" + url);
                // The token cookie is written only when the url host equals
                // UrlConstants.DOMAIN_NAME, so links to other hosts open without it.
                if (UrlConstants.DOMAIN_NAME.equals(Uri.parse(url).getHost())) {
                    AgentWebConfig.syncCookie(url, "token=" + PreferenceProvider.INSTANCE.getToken());
                }
                bundle.putString("url", url);
                bundle.putString("title", title);
                bundle.putBoolean("isShowShare", false);
                bundle.putBoolean("isShowTitle", true);
                Intent intentCourseDetail = new Intent(context, NormalWebviewActivity.class);
                intentCourseDetail.putExtra("bundle", bundle);
                context.startActivity(intentCourseDetail);

            } else if (url.startsWith("wxstar")) {
                IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WX_APP_ID");
                // Takes the text between the first and second colon, so "wxstar:pages/home?id=3"
                // gives "pages/home?id=3". A url with no colon throws
                // ArrayIndexOutOfBoundsException here.
                String path = url.split(":")[1];
                Log.e("zjn", "服务器返回信息" + path);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                // Setting "0", "1" or "2" picks release, test or preview. Any other value leaves
                // miniprogramType at the request's default.
                if ("0".equals(PreferenceProvider.INSTANCE.getMiniWxApp())) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                } else if ("1".equals(PreferenceProvider.INSTANCE.getMiniWxApp())) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                } else if ("2".equals(PreferenceProvider.INSTANCE.getMiniWxApp())) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                }
                api.sendReq(req);

            } else if (url.startsWith("tel")) {
                callPhone(context, url);
            }
        }
    }

    /**
     * 拨打电话
     */
    private static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. The whole link,
        // for example "tel:123", becomes the data Uri.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse(phone);
        intent.setData(data);
        context.startActivity(intent);
    }
}

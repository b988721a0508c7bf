/*
 * Adds identifying headers to each outgoing OkHttp request: the stored user token, the push
 * registration id, the app version, a device id and a form-url-encoded content type. It also
 * replaces the default User-Agent with the app version string.
 */
package com.ixrelin.multiartplatform.http;

import com.ixrelin.multiartplatform.MyApplication;
import com.ixrelin.multiartplatform.utils.AppUtils;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.mirinor.baselibrary.utils.DeviceUtils;
import com.mirinor.baselibrary.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String token = PreferenceProvider.INSTANCE.getToken();
        String jPushId = PreferenceProvider.INSTANCE.getJpushRegistrationID();
        String appVersion = AppUtils.getVerName(MyApplication.getContext());
        LogUtils.e("okgo", "app-version = android-" + appVersion);

        // removeHeader has to come first because addHeader appends, so any User-Agent already on
        // the request would otherwise stay next to this one. The "" + prefix turns a null push id
        // into the text null.
        request = request.newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", "android-" + appVersion)
                .addHeader("app-version", "android-" + appVersion)
                .addHeader("jtoken", "" + jPushId)
                .addHeader("deviceId", DeviceUtils.getUniquePsuedoID())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("token", token)
                .build();

        return chain.proceed(request);
    }
}

/*
 * Configures OkGo's shared OkHttp client and offers static helpers that send tagged GET and POST
 * requests and cancel them. An init method must run before any request helper. It builds a client
 * with body-level logging, an interceptor for headers, one-minute timeouts and a cookie jar backed
 * by SPCookieStore, then installs that client in OkGo with retries turned off. The client and the
 * cookie store live in static fields, so a later init call replaces both for the whole app. The
 * request helpers choose how to attach parameters from the runtime type of the params object.
 */
package com.ixrelin.multiartplatform.http;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.mirinor.baselibrary.utils.UiTools;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkGoUtils {
    private static SPCookieStore spCookieStore;
    private static String mBaseUrl;
    /**
     * Equals 60,000 ms and is used for the read, write and connect timeouts alike.
     */
    private static final int TIMEOUT_MILLIS = 1000 * 60;
    private static final boolean IS_LOG = true;
    /**
     * Holds the client from the latest init call and is replaced each time either initOkGo runs.
     */
    public static OkHttpClient build;

    /**
     * 初始化OkGo
     *
     * @param application
     * @param baseUrl
     */
    public static void initOkGo(Application application, String baseUrl) {
        // mBaseUrl is set only when UiTools.noEmpty accepts baseUrl; otherwise it keeps its
        // earlier value.
        if (UiTools.noEmpty(baseUrl)) {
            mBaseUrl = baseUrl;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.WARNING);
        // The logging interceptor is added before the header interceptor, so the request it logs
        // does not yet carry the added headers.
        builder.addInterceptor(loggingInterceptor)
                .addInterceptor(new HeaderInterceptor())
                .readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        ;

        spCookieStore = new SPCookieStore(application);
        // Cookies are stored through SPCookieStore, which persists them in SharedPreferences so
        // they outlive the process.
        builder.cookieJar(new CookieJarImpl(spCookieStore));

        build = builder.build();
        // A retry count of 0 means a failed call goes straight to the callback's error path
        // without being sent again.
        OkGo.getInstance().setOkHttpClient(build).setRetryCount(0).init(application);
    }

    /**
     * 初始化OkGo
     *
     * @param application
     */
    public static void initOkGo(Application application, Interceptor tokenInterceptor) {
        // Does the same setup as the other initOkGo, except that the caller supplies the
        // interceptor in place of HeaderInterceptor and no base URL is recorded.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.WARNING);
        builder.addInterceptor(loggingInterceptor)
                .addInterceptor(tokenInterceptor)
                .readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        ;
        spCookieStore = new SPCookieStore(application);
        builder.cookieJar(new CookieJarImpl(spCookieStore));

        build = builder.build();
        OkGo.getInstance().setOkHttpClient(build).setRetryCount(0).init(application);
    }

    /**
     * V2接口Get请求
     *
     * @param url
     * @param tag
     * @param params   httpParams 或map
     * @param callback
     */
    public static void getV2Request(String url, Object tag, Object params,
                                    StringCallback callback) {
        // The tag lets cancelConnect abort this request later through OkGo's cancelTag.
        GetRequest request = OkGo.get(url).tag(tag);

        // With null params the request is sent bare; HttpParams or a Map are added as query
        // parameters.
        if (params == null) {
            request.execute(callback);
            return;
        }

        if (params instanceof HttpParams) {
            request.params((HttpParams) params).execute(callback);
        }

        if (params instanceof Map) {
            request.params((Map) params).execute(callback);
        }
    }

    /**
     * V2post请求
     *
     * @param url
     * @param tag
     * @param callback 回调
     */
    public static void postV2Request(String url, Object tag, Object params,
                                     StringCallback callback) {
        // A String is sent as a JSON body through upJson, HttpParams or a Map become form
        // parameters, and null sends a POST with no parameters.
        PostRequest request = OkGo.post(url).tag(tag);
        if (params != null) {
            if (params instanceof String) {
                request.upJson((String) params).execute(callback);
            }

            if (params instanceof HttpParams) {
                request.params((HttpParams) params).execute(callback);
            }

            if (params instanceof Map) {
                request.params((Map) params).execute(callback);
            }
        } else {
            request.execute(callback);
        }
    }

    /**
     * V2post请求
     *
     * @param url
     * @param tag
     * @param callback 回调
     */
    public static void postJsonV2Request(String url, Object tag, Object params,
                                         StringCallback callback) {
        // Branches by parameter type exactly as postV2Request does.
        PostRequest request = OkGo.post(url).tag(tag);
        if (params != null) {
            if (params instanceof String) {
                request.upJson((String) params).execute(callback);
            }

            if (params instanceof HttpParams) {
                request.params((HttpParams) params).execute(callback);
            }

            if (params instanceof Map) {
                request.params((Map) params).execute(callback);
            }
        } else {
            request.execute(callback);
        }
    }

    /**
     * Cancels each pending request whose tag equals the given tag.
     */
    public static void cancelConnect(String tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    public static void cancelAll() {
        OkGo.getInstance().cancelAll();
    }

    /**
     * Returns null until one of the initOkGo methods has run.
     */
    public static SPCookieStore getSpCookieStore() {
        return spCookieStore;
    }
}

// Stand-in for the OkGo 3.x HTTP library (com.lzy.net:okgo, not served here): only what the app
// calls, handing the real work to OkHttp 3.14.9. Requests are built in request.base.Request, results
// are delivered on Android's main thread (onStart, then onSuccess or onError, then onFinish).
// Local server switch: when the Java system property "multiart.server" is set (e.g.
// -Dmultiart.server=http://127.0.0.1:8080), every request's scheme, host and port are replaced by it
// before the call (path and query kept); without it the app's own URLs are used
// (see Request.applyServerOverride).
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    /** Times a request is resent after a socket timeout (OkGo's default is 3). */
    private int retryCount = 3;
    private Handler delivery;
    /** Calls in flight by their tag, so cancelTag can reach them. */
    private final Map<Object, Set<Call>> callsByTag = new HashMap<>();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) throw new NullPointerException("okHttpClient == null");
        okHttpClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    public OkGo setRetryCount(int count) {
        if (count < 0) throw new IllegalArgumentException("retryCount must be > 0");
        retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Runs on the main thread: at once when already there, else posted to the main looper. */
    public void runOnUiThread(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            runnable.run();
            return;
        }
        synchronized (this) {
            if (delivery == null) delivery = new Handler(main);
        }
        delivery.post(runnable);
    }

    /** Records a call under its tag (used by the requests). */
    public synchronized void addCall(Object tag, Call call) {
        if (tag == null) return;
        Set<Call> calls = callsByTag.get(tag);
        if (calls == null) {
            calls = new LinkedHashSet<>();
            callsByTag.put(tag, calls);
        }
        calls.add(call);
    }

    /** Forgets a finished call (used by the requests). */
    public synchronized void removeCall(Object tag, Call call) {
        if (tag == null) return;
        Set<Call> calls = callsByTag.get(tag);
        if (calls == null) return;
        calls.remove(call);
        if (calls.isEmpty()) callsByTag.remove(tag);
    }

    /** Cancels every call in flight with this tag; each reports onError, then onFinish. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        List<Call> calls;
        synchronized (this) {
            Set<Call> set = callsByTag.remove(tag);
            if (set == null) return;
            calls = new ArrayList<>(set);
        }
        for (Call call : calls) call.cancel();
    }

    /** Cancels every call of the client, tagged or not. */
    public void cancelAll() {
        List<Call> calls = new ArrayList<>();
        synchronized (this) {
            for (Set<Call> set : callsByTag.values()) calls.addAll(set);
            callsByTag.clear();
        }
        for (Call call : calls) call.cancel();
        getOkHttpClient().dispatcher().cancelAll();
    }
}

// Stand-in for OkGo 3.x's request.base.Request (OkGo is not served here): the common part of a
// request (url, tag, params) and execute(callback), which runs the call on OkHttp 3.14.9.
// Callback order, all on the main thread: onStart(request) before the call, then onSuccess(response)
// or onError(response) with the exception set (network failure, cancel, non-2xx status, or a
// failed convertResponse), then onFinish(). A socket timeout is retried up to
// OkGo.getRetryCount() times.
// Local server switch: when the Java system property "multiart.server" is set (e.g.
// http://127.0.0.1:8080), the scheme, host and port of every request are replaced by it before the
// call (path and query kept); without it the app's own URLs are used.
// R is bounded by Request<?, ?> (OkGo has a raw Request) so that every form the Kotlin callers write
// for onRequestStart's parameter, e.g. Request<String?, out Request<Any?, Request<*, *>?>?>?, is
// within bounds; Java callers use the raw types as before.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request<?, ?>> implements Serializable {

    /** System property naming a server that replaces every request's scheme, host and port. */
    public static final String SERVER_PROPERTY = "multiart.server";

    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected int retryCount;

    public Request(String url) {
        this.url = url;
        this.retryCount = OkGo.getInstance().getRetryCount();
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, ?> params) {
        this.params.put(params);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    /** Builds the OkHttp request for the (already redirected) url. */
    protected abstract okhttp3.Request generateRequest(HttpUrl httpUrl);

    /** Replaces scheme, host and port with the multiart.server property's, when it is set. */
    protected static HttpUrl applyServerOverride(HttpUrl httpUrl) {
        // OkGo itself reads no such property. Here a malformed value makes HttpUrl.get throw, and
        // execute reports that through onError.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) return httpUrl;
        HttpUrl target = HttpUrl.get(server.trim());
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    public void execute(final AbsCallback<T> callback) {
        OkGo.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                Call call;
                try {
                    okhttp3.Request request = generateRequest(applyServerOverride(HttpUrl.get(url)));
                    call = OkGo.getInstance().getOkHttpClient().newCall(request);
                } catch (Exception e) {
                    deliver(callback, Response.<T>error(e));
                    return;
                }
                enqueue(call, callback, 0);
            }
        });
    }

    private void enqueue(Call call, final AbsCallback<T> callback, final int attempt) {
        OkGo.getInstance().addCall(tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkGo.getInstance().removeCall(tag, call);
                if (e instanceof SocketTimeoutException && attempt < retryCount && !call.isCanceled()) {
                    enqueue(call.clone(), callback, attempt + 1);
                    return;
                }
                deliver(callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> result;
                try {
                    if (!rawResponse.isSuccessful()) {
                        result = Response.error(new IOException(
                                "HTTP " + rawResponse.code() + " " + rawResponse.message()));
                    } else {
                        result = Response.success(callback.convertResponse(rawResponse));
                    }
                } catch (Throwable t) {
                    result = Response.error(t);
                } finally {
                    rawResponse.close();
                    OkGo.getInstance().removeCall(tag, call);
                }
                deliver(callback, result);
            }
        });
    }

    private void deliver(final AbsCallback<T> callback, final Response<T> response) {
        OkGo.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}

// Stand-in for OkGo 3.x's request.base.BodyRequest (OkGo is not served here): a request with a body.
// upJson(String) sends that text as application/json; otherwise the params go as a form body.
package com.lzy.okgo.request.base;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BodyRequest<T, R extends BodyRequest<?, ?>> extends Request<T, R> {

    public static final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json;charset=utf-8");

    protected String content;
    protected transient MediaType mediaType;

    public BodyRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.content = json;
        this.mediaType = MEDIA_TYPE_JSON;
        return (R) this;
    }

    /** The JSON text when upJson was called, else the params as a form body. */
    protected RequestBody generateRequestBody() {
        if (content != null && mediaType != null) {
            return RequestBody.create(mediaType, content);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
            }
        }
        return form.build();
    }

    protected okhttp3.Request generateRequest(String method, HttpUrl httpUrl) {
        return new okhttp3.Request.Builder()
                .url(httpUrl)
                .method(method, generateRequestBody())
                .tag(tag)
                .build();
    }
}

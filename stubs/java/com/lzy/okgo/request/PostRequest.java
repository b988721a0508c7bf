// Stand-in for OkGo 3.x's request.PostRequest (OkGo is not served here): a POST whose params go as a
// form body, or whose body is the JSON given to upJson.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.HttpUrl;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(HttpUrl httpUrl) {
        return generateRequest("POST", httpUrl);
    }
}

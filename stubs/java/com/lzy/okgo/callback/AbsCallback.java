// Stand-in for OkGo 3.x's callback.AbsCallback (OkGo is not served here). Called on the main
// thread in this order: onStart(request) before the call, onSuccess or onError, then onFinish.
// convertResponse runs on OkHttp's worker thread and turns a 2xx response into the body.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    /**
     * Empty here; OkGo's onError logs the exception.
     */
    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}

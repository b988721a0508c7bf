/*
 * Turns OkGo's string callbacks into a smaller set of abstract hooks for the app's V2 responses. A
 * successful HTTP body is first parsed as a V2SimpleResponse to read msgCode. Only code 0 is
 * parsed again, into the subclass's getResultType, and handed to onRequestSuccess. Code 4000
 * broadcasts an ExitLoginEvent over RxBus, and the other codes go through onError, which turns the
 * exception into a V2SimpleResponse for onRequestError. Start and finish pass straight through to
 * onRequestStart and onRequestFinish.
 */
package com.ixrelin.multiartplatform.http;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.entity.ExitLoginEvent;
import com.ixrelin.multiartplatform.utils.RxBus;
import com.ixrelin.multiartplatform.utils.StringUtils;
import com.mirinor.baselibrary.entity.V2GeneralResult;
import com.mirinor.baselibrary.entity.V2SimpleResponse;
import com.mirinor.baselibrary.utils.GsonUtils;
import com.mirinor.baselibrary.utils.UiTools;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class V2CustomizeStringCallback extends StringCallback {

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        onRequestStart(request);
    }

    @Override
    public void onSuccess(Response<String> response) {
        String body = response.body();

        // A null body returns without calling any success or error hook.
        if (body == null) {
            return;
        }

        try {
            V2SimpleResponse resp = GsonUtils.fromJson(body, V2SimpleResponse.class);
            // msgCode picks the route: a body with msgCode 4000, for example, reaches neither
            // onRequestSuccess nor onRequestError, only the logout event.
            switch (resp.msgCode) {
                case 0:
                    onRequestSuccess(GsonUtils.fromJson(body, getResultType()));
                    break;
                case 4000:
                    RxBus.getDefault().post(new ExitLoginEvent(true));
                    break;
                case 5000:
                    onError(response);
                    break;
                case 5001:
                    onError(response);
                    break;
                case 5002:
                    onError(response);
                    break;

                default:
                    // Any other code gets an IllegalAccessException carrying the server message,
                    // and onError answers that type by parsing the body again. The message is also
                    // shown as a toast here when it is not empty.
                    IllegalAccessException iae = new IllegalAccessException(resp.msg);
                    response.setException(iae);
                    if (resp != null && !StringUtils.isEmpty(resp.msg)) {
                        UiTools.showToast(resp.msg);
                    }
                    onError(response);
                    break;
            }

        } catch (Exception e) {
            // Failures while parsing or inside the hooks land here: the exception is stored on the
            // response, and the body is parsed again and passed straight to onRequestError without
            // going through onError.
            response.setException(e);
            V2SimpleResponse data = GsonUtils.fromJson(response.body(), V2SimpleResponse.class);
            onRequestError(data);
            if (data != null && !StringUtils.isEmpty(data.msg)) {
                UiTools.showToast(data.msg);
            }
        }
    }

    @Override
    public void onError(Response<String> response) {
        // Network exceptions get a message built locally. UnknownHostException and
        // ConnectException are also shown as a toast, while a timeout uses the connect_out_time
        // string with no toast.
        Throwable throwable = response.getException();
        throwable.printStackTrace();

        V2SimpleResponse data;
        if (throwable instanceof UnknownHostException) {
            UnknownHostException unknownHostException = (UnknownHostException) throwable;
            UiTools.showToast("连接错误" + unknownHostException.getLocalizedMessage());
            data = new V2SimpleResponse();
            data.msg = "连接错误" + unknownHostException.getLocalizedMessage();
        } else if (throwable instanceof ConnectException) {
            ConnectException connectException = (ConnectException) throwable;
            UiTools.showToast("网络连接失败" + connectException.getLocalizedMessage());
            data = new V2SimpleResponse();
            data.msg = "网络连接失败" + connectException.getLocalizedMessage();
        } else if (throwable instanceof SocketTimeoutException) {
            data = new V2SimpleResponse();
            data.msg = UiTools.getString(R.string.connect_out_time);
        } else if (throwable instanceof IllegalAccessException) {
            // For errors reported by the server, and for anything else, the error data comes from
            // parsing the response body.
            data = GsonUtils.fromJson(response.body(), V2SimpleResponse.class);
        } else {
            data = GsonUtils.fromJson(response.body(), V2SimpleResponse.class);
        }

        onRequestError(data);
    }

    @Override
    public void onFinish() {
        onRequestFinish();
    }

    /**
     * 请求开始
     */
    public abstract void onRequestStart(Request<String, ? extends Request> request);

    /**
     * 请求结束
     */
    public abstract void onRequestFinish();

    /**
     * 请求成功
     */
    public abstract void onRequestSuccess(V2GeneralResult result);

    /**
     * 请求失败
     */
    public abstract void onRequestError(V2SimpleResponse data);

    /**
     * 获取ResultType
     *
     * @return
     */
    public abstract Type getResultType();
}

/*
 * Requests the clock-in share URL from the server and passes the parsed reply to
 * NormalWebviewActivity. getShareDomainUrl sends the caller's params through
 * OkGoUtils.getV2Request with an anonymous V2CustomizeStringCallback. That callback supplies the
 * full generic reply type through getResultType. It then sends a success to
 * getClockInShareUrlSuccess and a failure to getClockInShareUrlError on mPresenterView.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class BaseWebPresenter : BasePresenterImpl<NormalWebviewActivity>() {

    /**
     * 获取分享域名的Url
     */
    fun getShareDomainUrl(
        params: Map<String, String>,
    ) {
        OkGoUtils.getV2Request(
            "http://app-server.example/api/Clock/url",
            "getClockInShareUrl",
            params,
            object :
                V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val result =
                        v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                    (mPresenterView as NormalWebviewActivity).getClockInShareUrlSuccess(result)
                }

                // The anonymous TypeToken subclass keeps the nested generic arguments that a plain
                // class literal loses to erasure. This lets the reply be built as a
                // V2GeneralResult wrapping OutLayerInfoBean<ShareDomainInfoBean>.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {

                    }.type
                }

                // Because of the safe call, the failure is dropped when mPresenterView is null.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getClockInShareUrlError(simpleResponse)
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            }
        );
    }
}

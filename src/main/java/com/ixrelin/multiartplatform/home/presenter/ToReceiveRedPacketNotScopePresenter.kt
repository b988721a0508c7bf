/*
 * Requests the share domain for ToReceiveRedPacketNotScopeActivity with a single GET call. The
 * callback parses the response as an OutLayerInfoBean of ShareDomainInfoBean and hands it to the
 * view's getClockInShareUrlSuccess, or passes the error response to getClockInShareUrlError.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.ToReceiveRedPacketNotScopeActivity
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 未领取，红包不在可领取范围Presenter
 */
class ToReceiveRedPacketNotScopePresenter : BasePresenterImpl<ToReceiveRedPacketNotScopeActivity>() {

    /**
     * 获取分享域名
     */
    fun getShareDomainUrl(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Clock/url",
            "getClockInShareUrl",
            params,
            object :
                V2CustomizeStringCallback() {
                // Declares the parse type. It must match the cast in onRequestSuccess, where
                // erasure leaves only OutLayerInfoBean itself checked.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
                }

                override fun onRequestSuccess(baseResponse: V2GeneralResult<*>?) {
                    val result = baseResponse?.result as OutLayerInfoBean<ShareDomainInfoBean>
                    mPresenterView.getClockInShareUrlSuccess(result)
                }

                override fun onRequestError(baseResponse: V2SimpleResponse?) {
                    // Passes the error response through unchanged, so getClockInShareUrlError can
                    // receive null here.
                    mPresenterView?.getClockInShareUrlError(baseResponse)
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            })
    }
}

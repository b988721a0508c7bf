/*
 * Fetches the share domain address for ToReceiveRedPacketActivity with a GET request. The parsed
 * result goes back through getClockInShareUrlSuccess or getClockInShareUrlError. The call uses the
 * same endpoint, tag and result type as UserClockInSharePresenter.getClockInShareUrl.
 * getResultType declares the nested structure that the callback parses the response into.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.ToReceiveRedPacketActivity
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ToReceiveRedPacketPresenter : BasePresenterImpl<ToReceiveRedPacketActivity>() {

    /**
     * 获取分享域名地址
     */
    fun getShareDomainUrl(params: MutableMap<String, String>) {
        val api = "http://a.sample-host.example/api/Clock/url"
        OkGoUtils.getV2Request(api, "getClockInShareUrl", params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // This is an unchecked cast to the type declared in getResultType below, so
                    // the two have to be changed together. A null result throws here before the
                    // view is called.
                    val shareDomainInfoBean = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                    mPresenterView.getClockInShareUrlSuccess(shareDomainInfoBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // Unlike the overdue presenter, a null error response is passed on to the view
                    // as null.
                    mPresenterView?.getClockInShareUrlError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
                }
            })
    }


}

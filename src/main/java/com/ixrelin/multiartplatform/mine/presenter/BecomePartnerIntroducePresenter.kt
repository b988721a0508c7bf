/*
 * Fetches the share-domain link for the become-partner introduction screen with a GET request and
 * hands the wrapped result to the view. The response is always treated as an OutLayerInfoBean
 * around a ShareDomainInfoBean. getResultType describes that shape and onRequestSuccess casts to
 * it, so the two must change together. Errors are forwarded unchanged as the V2SimpleResponse.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.BecomePartnerIntroduceActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 成为达人说明页面p
 */
class BecomePartnerIntroducePresenter: BasePresenterImpl<BecomePartnerIntroduceActivity?>() {
    //获取分享域名
    fun getShareDomainUrl(params: Map<String, String>){
        OkGoUtils.getV2Request("https://api.multiart.example/api/Clock/url",
            "getClockInShareUrl",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast is unchecked: generic arguments are erased, so only
                    // OutLayerInfoBean is verified at runtime. A wrong inner type shows up only
                    // later, when the view reads data.
                    val bean: OutLayerInfoBean<ShareDomainInfoBean> = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                    mPresenterView!!.getClockInShareUrlSuccess(bean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getClockInShareUrlError(simpleResponse)
                }

                override fun onRequestFinish() {}
                override fun getResultType(): Type {
                    // Must mirror the cast in onRequestSuccess.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
                }
            })
    }
}

/*
 * Fetches the share link for the consultant-team check-in QR code screen and hands it to
 * InvitationConsultantTeamShareQCodeActivity. getShareDomainUrl passes the caller's params to
 * OkGoUtils with an anonymous callback. The callback's getResultType decides what type the reply
 * is read as, and its success or error hook forwards the outcome to the bound view.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.InvitationConsultantTeamShareQCodeActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class InvitationConsultantTeamShareQCodePresenter : BasePresenterImpl<InvitationConsultantTeamShareQCodeActivity>() {

    /**
     * 获取邀您加入顾问团  签到分享二维码
     */
    fun getShareDomainUrl(params:Map<String,String>){
        // The params map is passed through unchanged, so the caller decides which keys the request
        // carries.
        OkGoUtils.getV2Request("http://a.example/api/Clock/url", "getClockInShareUrl", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Keep this cast and the TypeToken below naming the same type, because the cast
                // cannot check the ShareDomainInfoBean generic argument at run time.
                mPresenterView.getClockInShareUrlSuccess( v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>)
            }

            override fun onRequestFinish() {
            }

            override fun getResultType(): Type = object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getClockInShareUrlError(simpleResponse)
            }
        })
    }
}

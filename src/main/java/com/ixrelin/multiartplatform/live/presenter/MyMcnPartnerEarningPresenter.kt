/*
 * Issues two independent requests for MyMcnPartnerEarningActivity and reports each outcome back
 * through mPresenterView. getMcnPartnerInfo GETs the partner's income summary and hands a
 * McnPartnerInfoBean to the activity. getInviteTeacherInfo POSTs an invite-teacher request and
 * passes the whole V2GeneralResult back. Neither callback touches any view when its request
 * finishes, and the two calls can be made in any order because they share no state.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.MyMcnPartnerEarningActivity
import com.ixrelin.multiartplatform.live.entity.InviteTeacherInfoBean
import com.ixrelin.multiartplatform.live.entity.McnPartnerInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMcnPartnerEarningPresenter : BasePresenterImpl<MyMcnPartnerEarningActivity>() {

    fun getMcnPartnerInfo(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getMcnPartnerIncome", "getMcnPartnerInfo", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast checks the runtime class against McnPartnerInfoBean, which is the type
                // named in getResultType. A null result makes this non-null cast throw instead of
                // calling getPartnerInfoSuccess.
                val any = v2GeneralResult?.result as McnPartnerInfoBean
                mPresenterView.getPartnerInfoSuccess(any)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // Unlike MyMcnPartnerEarningListPresenter, this passes a null error through as
                // null, so getPartnerInfoError must accept null.
                mPresenterView?.getPartnerInfoError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<McnPartnerInfoBean>>() {
                }.type
            }

            override fun onRequestFinish() {

            }
        })
    }

    fun getInviteTeacherInfo(params: MutableMap<String, String>) {
        // This request uses POST, unlike the GET in getMcnPartnerInfo. getResultType below
        // declares the expected body as InviteTeacherInfoBean.
        OkGoUtils.postV2Request("http://api.example/zx/zhibo/inviteTeacherJoin", "getInviteTeacherInfo", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The result is forwarded without unwrapping or casting, so the activity must read
                // and cast result itself.
                mPresenterView.getInviteTeacherInfoSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getInviteTeacherInfoError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<InviteTeacherInfoBean>>() {
                }.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

            }

            override fun onRequestFinish() {

            }
        })
    }
}

/*
 * Drives the phone-binding flow. sendVCode posts its params to request a verification code, and
 * sendBindPhone posts its params to bind the number. Both methods forward the untyped
 * V2GeneralResult on success and the V2SimpleResponse on error to matching view methods. Neither
 * reads the payload, and the presenter keeps no state between the calls, so any value the second
 * call needs must be in its own params.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.BindPhoneActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type
import java.util.HashMap

class BindPhonePresenter: BasePresenterImpl<BindPhoneActivity?>() {
    /**
     * 发送验证码
     * @param params
     */
    fun sendVCode(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("https://api.multiart.example/api/User/sendCode", "sendVCode", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The result is passed as-is and may be null.
                mPresenterView!!.sendVCodeSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.sendVCodeError(simpleResponse)
            }

            override fun onRequestFinish() {}
            override fun getResultType(): Type {
                // The star projection leaves the payload type open because neither callback looks
                // inside result.
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }
        })
    }

    /**
     * This has the same request shape as sendVCode and differs only in endpoint, tag and the view
     * methods it reports to.
     */
    fun sendBindPhone(params: Map<String, String>) {
        OkGoUtils.postV2Request("https://api.multiart.example/api/User/bindMobileNumber", "sendBindPhone", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView!!.sendBindPhoneSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.sendBindPhoneError(simpleResponse)
            }

            override fun onRequestFinish() {}
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }
        })
    }
}

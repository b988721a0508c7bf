/*
 * Sends the two requests of the phone-unbinding screen, removing the bound mobile number and
 * requesting an SMS verification code, and hands each outcome to the attached
 * UserCenterUnBindPhoneActivity. Each method builds an anonymous V2CustomizeStringCallback for
 * OkGoUtils.postV2Request. Only the success and error hooks act, passing the untouched result
 * object to view methods, while the start and finish hooks are empty. The sendVCode flow matches
 * the one on the bind screen, posting to the same endpoint with the same second argument.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.UserCenterUnBindPhoneActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class UserCenterUnBindPhonePresenter :
    BasePresenterImpl<UserCenterUnBindPhoneActivity>() {

    /**
     * removeMobile
     */
    fun sendUnBindPhone(params: Map<String, String?>) {
        OkGoUtils.postV2Request(
            "https://api.multiart.example/api/User/removeMobile",
            "sendBindPhone",
            params,
            object : V2CustomizeStringCallback() {
                // The start and finish hooks are empty, so this presenter shows no progress of its
                // own; any loading state is left to the view.
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Unbind success is delivered through the view's sendUnBindPhoneSuccess.
                    mPresenterView.sendUnBindPhoneSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.sendUnBindPhoneError(simpleResponse)
                }

                override fun onRequestFinish() {}

                override fun getResultType(): Type {
                    // Only the outer V2GeneralResult type is named, so the view receives the
                    // response envelope and reads whatever fields it needs from it.
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }
            })

    }

    /**
     * 发送短信验证码
     */
    fun sendVCode(params: HashMap<String, String>) {
        // Codes for unbinding come from the same sendCode endpoint as codes for binding, so any
        // difference between the two flows can only come from the params map.
        OkGoUtils.postV2Request(
            "https://api.multiart.example/api/User/sendCode",
            "sendVCode",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.sendVCodeSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.sendVCodeError(simpleResponse)
                }

                override fun onRequestFinish() {}

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }
            })
    }
}

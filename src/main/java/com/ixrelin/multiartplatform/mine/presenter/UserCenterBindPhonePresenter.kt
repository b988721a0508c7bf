/*
 * Sends the two requests of the phone-binding screen, binding a mobile number and requesting an
 * SMS verification code, and relays each outcome to the attached UserCenterBindPhoneActivity. Both
 * methods post a parameter map through OkGoUtils.postV2Request with an anonymous
 * V2CustomizeStringCallback. Only that callback's success and error hooks act, forwarding the
 * V2GeneralResult or V2SimpleResponse unchanged to the matching view method. The callbacks do no
 * work on the result beyond naming its type, so the view decides what a response means.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.UserCenterBindPhoneActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class UserCenterBindPhonePresenter : BasePresenterImpl<UserCenterBindPhoneActivity>() {

    /**
     * bindMobileNumber
     * 绑定手机号
     */
    fun sendBindPhone(params: Map<String, String?>) {
        // The params map is handed over as it is; its type allows null values, and how they are
        // sent is left to postV2Request.
        OkGoUtils.postV2Request(
            "https://api.multiart.example/api/User/bindMobileNumber",
            "sendBindPhone",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.sendBindPhoneSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.sendBindPhoneError(simpleResponse)
                }

                override fun onRequestFinish() {}

                override fun getResultType(): Type {
                    // An anonymous TypeToken subclass is how Gson keeps a generic type at runtime;
                    // here only the outer V2GeneralResult envelope is named, with its payload type
                    // left open.
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }
            })

    }

    /**
     * 发送短信验证码
     */
    fun sendVCode(params: HashMap<String, String>) {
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

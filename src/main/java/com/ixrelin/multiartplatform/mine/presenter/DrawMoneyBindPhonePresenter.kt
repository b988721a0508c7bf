/*
 * Handles the two network steps for binding a mobile number: requesting a verification code and
 * submitting the binding. sendVCode and sendBindPhone each POST the caller's map through OkGoUtils
 * and report back to DrawMoneyBindPhoneActivity through a matching success or error method. The
 * untyped V2GeneralResult or the V2SimpleResponse is passed on unchanged. The two calls share no
 * state, and any ordering, such as getting a code before binding, is left to the caller.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.DrawMoneyBindPhoneActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class DrawMoneyBindPhonePresenter : BasePresenterImpl<DrawMoneyBindPhoneActivity>(){

    /**
     * params must already hold every field the bind endpoint expects, because this method adds
     * nothing to the map.
     */
    fun sendBindPhone (params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("https://server.example/api/User/bindMobileNumber", "sendBindPhone", params,
            object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    // No payload type is declared because the view only receives the whole result
                    // object.
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.sendBindPhoneSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.sendBindPhoneError(simpleResponse)
                }

                override fun onRequestFinish() {}

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            }
        )
    }


    /**
     * This method takes a HashMap rather than a MutableMap, so callers must pass that concrete
     * type; otherwise the request is built exactly as in sendBindPhone.
     */
    fun sendVCode(params: HashMap<String, String>) {
        OkGoUtils.postV2Request("https://server.example/api/User/sendCode", "sendVCode", params,
            object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.sendVCodeSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.sendVCodeError(simpleResponse)

                }

                override fun onRequestFinish() {}

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            }
        )
    }
}

/*
 * Backs ForgetPwdActivity with three requests: sending a verification code, posting a new
 * password, and fetching the user profile. Each method POSTs the caller's map through OkGoUtils
 * and routes the reply to a matching success or error method on the view. getUserInfo is the only
 * one that parses a typed payload. It reads PreferenceProvider.getUserVersion twice, once to
 * choose the parse type and again to choose the cast, so both reads must agree for the cast to
 * match what was parsed.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.api.UrlConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.ForgetPwdActivity
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ForgetPwdPresenter : BasePresenterImpl<ForgetPwdActivity>(){

    /**
     * Posts params to the forgetPassword endpoint and forwards the untyped result to
     * setPayPwdSuccess, so the view interprets the reply itself.
     */
    fun setPayPwd(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("https://server.example/api/User/forgetPassword", "setPayPwd", params,
            object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.setPayPwdSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.setPayPwdError(simpleResponse)
                }

                override fun onRequestFinish() {}

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            }
        )
    }


    fun getUserInfo(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(UrlConstants.API_USER_GET_USER_INFO, "userInfo", params,
            object : V2CustomizeStringCallback() {
                // user version "1" wraps the user info in an OutLayerInfoBean
                override fun getResultType(): Type {
                    // For example, with user version "1" the result is parsed as
                    // OutLayerInfoBean<UserInfoBean>; with any other value it is parsed directly
                    // as UserInfoBean.
                    return if ("1" == PreferenceProvider.getUserVersion()) object : TypeToken<V2GeneralResult<OutLayerInfoBean<UserInfoBean>>>() {}.type else
                        object : TypeToken<V2GeneralResult<UserInfoBean>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // This branch must match the one taken in getResultType, since each cast
                    // assumes the type that was parsed there.
                    if ("1" == PreferenceProvider.getUserVersion()) {
                        val bean = v2GeneralResult?.result as OutLayerInfoBean<UserInfoBean>
                        // Only the inner data is passed on, so the view receives a plain
                        // UserInfoBean in both branches; data must be non-null here, because !!
                        // throws otherwise.
                        mPresenterView.loadUserInfoSuccess(bean.data!!)
                    } else {
                        val bean = v2GeneralResult?.result as UserInfoBean
                        mPresenterView.loadUserInfoSuccess(bean)
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.loadUserInfoError(simpleResponse)
                }

                override fun onRequestFinish() {}

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            }
        )
    }


    /**
     * This is the same request as sendVCode in DrawMoneyBindPhonePresenter, except that replies
     * are routed to this screen's view.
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

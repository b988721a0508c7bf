/*
 * Presenter for the online withdrawal screen: each of its four methods posts one request through
 * OkGoUtils.postV2Request with an anonymous V2CustomizeStringCallback. Each callback hands the
 * outcome to a matching success or error method on the attached MyOnlineDrawMoneyActivity. No
 * state is kept between calls, and the only thing the callbacks share is mPresenterView from
 * BasePresenterImpl. In every callback, getResultType names the generic shape of the response and
 * onRequestSuccess casts result to that same shape, so the two must always be changed together.
 * The methods do not depend on one another and can be called in any order.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.api.UrlConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyOnlineDrawMoneyActivity
import com.ixrelin.multiartplatform.mine.entity.BalanceInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyOnlineDrawMoneyPresenter : BasePresenterImpl<MyOnlineDrawMoneyActivity?>() {
    /**
     * 获取 个人信息
     */
    fun getUserInfo(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            UrlConstants.API_USER_GET_USER_INFO, "userInfo", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The user version is read here and again in getResultType. Both reads must
                    // see the same value, or the parsed object will not match this cast and a
                    // ClassCastException follows. For version "1", data is unwrapped with !!, so a
                    // response without data throws here.
                    if ("1" == PreferenceProvider.getUserVersion()) {
                        val userInfoBaseBean = v2GeneralResult?.result as OutLayerInfoBean<UserInfoBean>
                        mPresenterView!!.loadUserInfoSuccess(userInfoBaseBean.data!!)
                    } else {
                        // Any other version, null included, takes this branch, because "1" == null
                        // is false; here the result is the bean itself with no wrapper.
                        val userInfoBean = v2GeneralResult?.result as UserInfoBean
                        mPresenterView!!.loadUserInfoSuccess(userInfoBean)
                    }
                }

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // An error is passed on only while a view is attached. simpleResponse may be
                    // null and is forwarded unchanged.
                    if (mPresenterView != null) mPresenterView!!.loadUserInfoError(simpleResponse)
                }

                override fun onRequestFinish() {
                }

                // user version "1" wraps the user info in an OutLayerInfoBean
                override fun getResultType(): Type {
                    return if ("1" == PreferenceProvider.getUserVersion()) object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<UserInfoBean?>?>?>() {}.getType() else object :
                        TypeToken<V2GeneralResult<UserInfoBean?>?>() {}.getType()
                }
            })
    }

    /**
     * 在线提现前获取基本信息
     */
    fun goWithDrawBeforeWithDraw(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "https://a.example/api/Withdraw/beforeWithdraw", "goWithDrawBeforeWithDraw", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The result has no wrapper, which matches the type in getResultType below. A
                    // null result fails this cast to the non-null BalanceInfoBean.
                    val balanceInfoBean = v2GeneralResult?.result as BalanceInfoBean
                    mPresenterView!!.goWithDrawBeforeWithDrawSuccess(balanceInfoBean)
                }

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {}
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    if (mPresenterView != null) mPresenterView!!.goWithDrawBeforeWithDrawError(
                        simpleResponse
                    )
                }

                override fun onRequestFinish() {}
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<BalanceInfoBean?>?>() {}.getType()
                }
            })
    }

    /**
     * 在线提现
     */
    fun goWithDraw(params: Map<String?, String?>) {
        OkGoUtils.postV2Request(
            "https://a.example/api/Withdraw/toWithdraw", "goWithDraw", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The whole result is forwarded without being opened, so the view reads the
                    // OutLayerInfoBean<String?> payload that getResultType describes.
                    mPresenterView!!.goWithDrawSuccess(v2GeneralResult)
                }

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {}
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    if (mPresenterView != null) mPresenterView!!.goWithDrawError(simpleResponse)
                }

                override fun onRequestFinish() {}
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<String?>?>?>() {}.getType()
                }
            })
    }

    /**
     * 刷新Token
     */
    fun refreshToken(params: Map<String?, String?>) {
        OkGoUtils.postV2Request(
            "https://a.example/api/User/refreshToken", "refreshToken", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The token is the wrapper's nullable data field. It is passed on as is, so
                    // refreshTokenSuccess receives null when the response carries no data.
                    val token = v2GeneralResult?.result as OutLayerInfoBean<String>
                    mPresenterView!!.refreshTokenSuccess(token.data)
                }

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {}
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    if (mPresenterView != null) mPresenterView!!.refreshTokenError(simpleResponse)
                }

                override fun onRequestFinish() {}
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<String?>?>?>() {}.getType()
                }
            })
    }
}

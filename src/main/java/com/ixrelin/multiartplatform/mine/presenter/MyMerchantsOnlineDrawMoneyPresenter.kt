/*
 * Drives the withdrawal screen MyMerchantsOnlineDrawMoneyActivity through four independent POST
 * requests: user info, the balance before withdrawing, the withdrawal itself and a token refresh.
 * Each request has its own V2CustomizeStringCallback, which states the response type through a
 * Gson TypeToken. On success the callback casts the decoded result and forwards it to the
 * activity's matching success method; on failure it forwards the error response to the matching
 * error method. The presenter holds no state beyond the view reference from BasePresenterImpl and
 * enforces no order between the calls. Its start and finish hooks are empty, so no loading UI is
 * touched here.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.api.UrlConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyMerchantsOnlineDrawMoneyActivity
import com.ixrelin.multiartplatform.mine.entity.BalanceInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMerchantsOnlineDrawMoneyPresenter : BasePresenterImpl<MyMerchantsOnlineDrawMoneyActivity>() {

    /**
     * 获取用户信息
     */
    fun getUserInfo(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            UrlConstants.API_USER_GET_USER_INFO,
            "userInfo",
            params,
            object : V2CustomizeStringCallback() {
                // The version check is repeated here and in getResultType, and the two branches
                // must stay in step: each cast below only matches the shape that getResultType
                // asked for.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // 用户版本为"1"时结果外包一层OutLayerInfoBean
                    if ("1" == PreferenceProvider.getUserVersion()) {
                        // With version "1", the wrapper's data is unwrapped with a non-null
                        // assertion, so loadUserInfoSuccess receives a bare UserInfoBean in both
                        // branches.
                        val bean =
                            v2GeneralResult?.result as OutLayerInfoBean<UserInfoBean>
                        (mPresenterView as MyMerchantsOnlineDrawMoneyActivity).loadUserInfoSuccess(bean.data!!)
                    } else {
                        val bean = v2GeneralResult?.result as UserInfoBean
                        (mPresenterView as MyMerchantsOnlineDrawMoneyActivity).loadUserInfoSuccess(bean)
                    }
                }

                override fun getResultType(): Type {
                    // Kotlin's == on a null preference yields false, so a missing user version
                    // takes the unwrapped UserInfoBean path, the same as any value other than "1".
                    return if ("1" == PreferenceProvider.getUserVersion()) {
                        object : TypeToken<V2GeneralResult<OutLayerInfoBean<UserInfoBean>>>() {}.type
                    } else {
                        object : TypeToken<V2GeneralResult<UserInfoBean>>() {}.type
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.loadUserInfoError(
                        simpleResponse
                    )
                }

                override fun onRequestFinish() {

                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }
            })
    }

    /**
     * 提现
     */
    fun goWithDraw(params: MutableMap<String, String>) {
        val url = "https://api.example/api/Withdraw/redPacketWithdraw"
        OkGoUtils.postV2Request(url, "goWithDraw", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object :
                    TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {}.type
            }

            // Unlike the other success handlers, this one passes the whole V2GeneralResult on
            // undecoded, leaving the OutLayerInfoBean<String> inside it for the activity to read.
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                (mPresenterView as MyMerchantsOnlineDrawMoneyActivity).goWithDrawSuccess(
                    v2GeneralResult
                )
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.goWithDrawError(
                    simpleResponse
                )
            }

            override fun onRequestFinish() {

            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }
        })
    }

    /**
     * 提现前获取余额信息
     */
    fun goWithDrawBeforeWithDraw(params: MutableMap<String, String>) {
        // Nothing in this presenter links this call to goWithDraw; any ordering between them has
        // to come from the caller.
        val url = "https://api.example/api/Withdraw/beforeWithdraw"
        OkGoUtils.postV2Request(
            url,
            "goWithDrawBeforeWithDraw",
            params,
            object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    // The balance payload is read without the OutLayerInfoBean wrapper that the
                    // withdrawal and token requests here use.
                    return object : TypeToken<V2GeneralResult<BalanceInfoBean>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val bean =
                        v2GeneralResult?.result as BalanceInfoBean
                    (mPresenterView as MyMerchantsOnlineDrawMoneyActivity).goWithDrawBeforeWithDrawSuccess(
                        bean
                    )
                }

                // Errors are not decoded: the V2SimpleResponse, possibly null, goes straight to
                // the activity.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.goWithDrawBeforeWithDrawError(
                        simpleResponse
                    )
                }

                override fun onRequestFinish() {

                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }
            })
    }

    /**
     * 刷新token请求
     */
    fun refreshToken(params: MutableMap<String, String>) {
        val url = "https://api.example/api/User/refreshToken"
        OkGoUtils.postV2Request(url, "refreshToken", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object :
                    TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Only the wrapper's inner data string reaches refreshTokenSuccess; the wrapper
                // itself is dropped.
                val bean = v2GeneralResult?.result as OutLayerInfoBean<String>
                (mPresenterView as MyMerchantsOnlineDrawMoneyActivity).refreshTokenSuccess(bean.data)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.refreshTokenError(
                    simpleResponse
                )
            }

            override fun onRequestFinish() {

            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }
        })
    }
}

/*
 * Sends the four network calls behind the new-retail online withdrawal screen and hands each
 * result or error back to MyMerchantsNewRetailOnlineDrawMoneyActivity, the view this presenter
 * reaches through mPresenterView. Each method posts its params map through OkGoUtils.postV2Request
 * with a one-off V2CustomizeStringCallback. That callback's getResultType gives the Gson type of
 * the expected result, and its onRequestSuccess forwards the result to the matching activity
 * method. The start and finish hooks are empty, so this presenter shows no progress, and error
 * callbacks are dropped when no view is attached.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.api.UrlConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsNewRetailOnlineDrawMoneyActivity
import com.ixrelin.multiartplatform.mine.entity.BalanceInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMerchantsNewRetailOnlineDrawMoneyPresenter : BasePresenterImpl<MyMerchantsNewRetailOnlineDrawMoneyActivity>() {

    /**
     * 获取用户信息
     */
    fun getUserInfo(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            UrlConstants.API_USER_GET_USER_INFO,
            "userInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
                override fun onRequestFinish() {}
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // 用户版本为 "1" 时，数据外层包有 OutLayerInfoBean
                    if ("1" == PreferenceProvider.getUserVersion()) {
                        // The cast must match the OutLayerInfoBean<UserInfoBean> token that
                        // getResultType picks from the same version check. data is forced non-null
                        // with !!, so a response without data throws here instead of reaching the
                        // activity.
                        val infoBean: OutLayerInfoBean<UserInfoBean> =
                            v2GeneralResult?.result as OutLayerInfoBean<UserInfoBean>
                        (mPresenterView as MyMerchantsNewRetailOnlineDrawMoneyActivity).loadUserInfoSuccess(infoBean.data!!)
                    } else {
                        // Any version value other than "1" takes this branch and expects a bare
                        // UserInfoBean as the result.
                        val infoBean: UserInfoBean = v2GeneralResult?.result as UserInfoBean
                        (mPresenterView as MyMerchantsNewRetailOnlineDrawMoneyActivity).loadUserInfoSuccess(infoBean)
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // Errors are reported only while a view is attached; otherwise they are
                    // ignored.
                    if (null != mPresenterView) {
                        (mPresenterView as MyMerchantsNewRetailOnlineDrawMoneyActivity).loadUserInfoError(simpleResponse)
                    }
                }

                // Reads the same user-version preference as onRequestSuccess. For version "1" the
                // user data sits inside OutLayerInfoBean, and for any other value it is the
                // top-level result, so the two branches must change together.
                override fun getResultType(): Type {
                    if ("1" == PreferenceProvider.getUserVersion()) {
                        return object : TypeToken<V2GeneralResult<OutLayerInfoBean<UserInfoBean>>>() {}.type
                    }else{
                        return object : TypeToken<V2GeneralResult<UserInfoBean>>() {}.type
                    }
                }
            })
    }

    /**
     * Posts the withdrawal request and passes the whole V2GeneralResult, not just its result
     * field, to goWithDrawSuccess, so the activity unpacks it.
     */
    fun goWithDraw(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.example/api/Withdraw/newShopToWithdraw",
            "goWithDraw",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
                override fun onRequestFinish() {}
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as MyMerchantsNewRetailOnlineDrawMoneyActivity).goWithDrawSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    if (null != mPresenterView) {
                        (mPresenterView as MyMerchantsNewRetailOnlineDrawMoneyActivity).goWithDrawError(simpleResponse)
                    }
                }

                override fun getResultType(): Type {
                    // The result is declared as OutLayerInfoBean<String>, but onRequestSuccess
                    // does no cast, so the activity must treat result as that type itself.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {}.type
                }
            })
    }
    /**
     * Posts the pre-withdrawal request. The balance comes back as a bare BalanceInfoBean with no
     * OutLayerInfoBean around it, matching the token in getResultType.
     */
    fun goWithDrawBeforeWithDraw(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.example/api/Withdraw/newShopBeforeWithdraw",
            "goWithDrawBeforeWithDraw",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
                override fun onRequestFinish() {}
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val infoBean: BalanceInfoBean = v2GeneralResult?.result as BalanceInfoBean
                    (mPresenterView as MyMerchantsNewRetailOnlineDrawMoneyActivity).goWithDrawBeforeWithDrawSuccess(infoBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    if (null != mPresenterView) {
                        (mPresenterView as MyMerchantsNewRetailOnlineDrawMoneyActivity).goWithDrawBeforeWithDrawError(simpleResponse)
                    }
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<BalanceInfoBean>>() {}.type
                }
            })
    }

    /**
     * Posts the token refresh request. The new value arrives as the String data of an
     * OutLayerInfoBean, and only that data is handed to refreshTokenSuccess.
     */
    fun refreshToken(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.example/api/User/refreshToken",
            "refreshToken",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
                override fun onRequestFinish() {}
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // This cast relies on getResultType below declaring the same
                    // OutLayerInfoBean<String> shape.
                    val infoBean: OutLayerInfoBean<String> = v2GeneralResult?.result as OutLayerInfoBean<String>
                    (mPresenterView as MyMerchantsNewRetailOnlineDrawMoneyActivity).refreshTokenSuccess(infoBean.data)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    if (null != mPresenterView) {
                        (mPresenterView as MyMerchantsNewRetailOnlineDrawMoneyActivity).refreshTokenError(simpleResponse)
                    }
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {}.type
                }
            })
    }
}

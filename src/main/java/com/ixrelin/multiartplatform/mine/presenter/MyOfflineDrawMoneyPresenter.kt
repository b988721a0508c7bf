/*
 * Drives the offline withdrawal screen by sending its network calls and passing each outcome back
 * to the bound activity. Every method hands OkGoUtils a URL, a string tag, the caller's parameters
 * and a V2CustomizeStringCallback. In each callback, getResultType tells the parser what generic
 * shape to build, and onRequestSuccess casts V2GeneralResult.result back to that same shape before
 * calling the activity. Errors pass the raw V2SimpleResponse to a matching error method on the
 * view. The only shared inputs are mPresenterView, inherited from BasePresenterImpl, and the
 * userVersion preference, which decides how user info is unwrapped.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.api.UrlConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyOfflineDrawMoneyActivity
import com.ixrelin.multiartplatform.mine.entity.BalanceInfoBean
import com.ixrelin.multiartplatform.mine.entity.BankInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * Error callbacks reach the view through a null-safe call, while success callbacks cast
 * mPresenterView to the activity before calling it.
 */
class MyOfflineDrawMoneyPresenter : BasePresenterImpl<MyOfflineDrawMoneyActivity>() {
    /**
     * 获取用户信息
     */
    fun getUserInfo(params: Map<String, String>) {
        OkGoUtils.postV2Request(UrlConstants.API_USER_GET_USER_INFO, "userInfo", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // A userVersion of "1" means the server nests the user inside
                // OutLayerInfoBean.data; any other value, including null, expects a bare
                // UserInfoBean.
                return if ("1" == PreferenceProvider.userVersion) {
                    object : TypeToken<V2GeneralResult<OutLayerInfoBean<UserInfoBean>>>() {}.type
                } else {
                    object : TypeToken<V2GeneralResult<UserInfoBean>>() {}.type
                }
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.loadUserInfoError(simpleResponse)
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This reads the same preference as getResultType, so the cast matches the type
                // that was parsed. On the "1" path, data is unwrapped with !!, so a null data
                // field throws here and never reaches the view.
                if ("1" == PreferenceProvider.userVersion) {
                    val infoBean = v2GeneralResult?.result as OutLayerInfoBean<UserInfoBean>
                    (mPresenterView as MyOfflineDrawMoneyActivity).loadUserInfoSuccess(infoBean.data!!)
                } else {
                    val infoBean = v2GeneralResult?.result as UserInfoBean
                    (mPresenterView as MyOfflineDrawMoneyActivity).loadUserInfoSuccess(infoBean)
                }
            }

            override fun onRequestFinish() {}
        })
    }


    /**
     * 提交提现增加
     */
    fun goWithDrawApplyWithDraw(params: Map<String, String>) {
        // This posts to a fixed absolute URL rather than a UrlConstants entry.
        OkGoUtils.postV2Request("https://app.example/api/Withdraw/applyWithdraw", "goWithDrawApplyWithDraw", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // The payload is star-projected, so the activity gets the whole V2GeneralResult
                // with no typed result to read.
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.goWithDrawApplyWithDrawError(simpleResponse)
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                (mPresenterView as MyOfflineDrawMoneyActivity).goWithDrawApplyWithDrawSuccess(v2GeneralResult)
            }

            override fun onRequestFinish() {}
        })
    }


    /**
     * 提现操作之前的请求
     */
    fun goWithDrawBeforeWithDraw(params: Map<String, String>) {
        OkGoUtils.postV2Request("https://app.example/api/Withdraw/beforeWithdraw", "goWithDrawBeforeWithDraw", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // The pre-withdrawal check parses its result as a BalanceInfoBean, which
                // onRequestSuccess then forwards as is.
                return object : TypeToken<V2GeneralResult<BalanceInfoBean>>() {}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.goWithDrawBeforeWithDrawError(simpleResponse)
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val info = v2GeneralResult?.result as BalanceInfoBean
                (mPresenterView as MyOfflineDrawMoneyActivity).goWithDrawBeforeWithDrawSuccess(info)
            }

            override fun onRequestFinish() {}
        })
    }


    /**
     * 获取银行卡列表
     */
    fun getBankList(params: Map<String, String>) {
        // This is the only call here sent through getV2Request instead of postV2Request.
        OkGoUtils.getV2Request("https://app.example/api/User/getBankList", "getTotalBillList", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<BankInfoBean>>>>() {}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getBankListError(simpleResponse)
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The parse type declares List but this cast names MutableList. Generic arguments
                // are erased at runtime, so only the OutLayerInfoBean part of the cast is checked.
                val bankBeans = v2GeneralResult?.result as OutLayerInfoBean<MutableList<BankInfoBean>>
                (mPresenterView as MyOfflineDrawMoneyActivity).getBankListSuccess(bankBeans)

            }

            override fun onRequestFinish() {}
        })
    }


    /**
     * 刷新token
     */
    fun refreshToken(params: Map<String, String>) {
        OkGoUtils.postV2Request("https://app.example/api/User/refreshToken", "refreshToken", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // The new token arrives as the String data of an OutLayerInfoBean.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.refreshTokenError(simpleResponse)
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Unlike the user-info path, data is passed on without !!, so a null token reaches
                // refreshTokenSuccess as null.
                val outLayerInfoBean = v2GeneralResult?.result as OutLayerInfoBean<String>
                (mPresenterView as MyOfflineDrawMoneyActivity).refreshTokenSuccess(outLayerInfoBean.data)

            }

            override fun onRequestFinish() {}
        })
    }
}

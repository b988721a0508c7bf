/*
 * Presenter for the merchant withdrawal screen, covering the balance check before a withdrawal,
 * the withdrawal application and the lookups around it. Each method sends its params through
 * OkGoUtils with an anonymous V2CustomizeStringCallback. That callback's getResultType tells the
 * parser which V2GeneralResult shape to build, and onRequestSuccess casts result.result to the
 * same shape before passing it to the matching success method on the MyMerchantsDrawMoneyActivity
 * held in mPresenterView. Errors go to the paired error method as a V2SimpleResponse. The class
 * keeps no state of its own, and the start and finish hooks do nothing. The only outside input is
 * PreferenceProvider.userVersion, which getUserInfo reads twice.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.api.UrlConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsDrawMoneyActivity
import com.ixrelin.multiartplatform.mine.entity.BalanceInfoBean
import com.ixrelin.multiartplatform.mine.entity.BankInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMerchantsDrawMoneyPresenter() : BasePresenterImpl<MyMerchantsDrawMoneyActivity>() {

    /**
     * Submits the withdrawal application by POST and passes the whole V2GeneralResult to the view,
     * not result.result, because no payload type is declared.
     */
    fun goWithDrawApplyWithDraw(params:MutableMap<String,String>) {
        OkGoUtils.postV2Request("https://api.example/api/Withdraw/shopApplyWithdraw",
            "goWithDrawApplyWithDraw", params,object:V2CustomizeStringCallback(){
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                   mPresenterView.goWithDrawApplyWithDrawSuccess(result)
                }

                // The wildcard type token means the payload is not mapped to a specific bean, so
                // the view must read the result itself.
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {

                    }.type
                }

                override fun onRequestFinish() {

                }

                override fun onRequestError(errorResult: V2SimpleResponse?) {
                    mPresenterView?.goWithDrawApplyWithDrawError(errorResult)
                }

            })
    }
    /**
     * Fetches the merchant's bank cards by GET and hands the view the wrapped list.
     */
    fun getBankList(params:MutableMap<String,String>) {
        OkGoUtils.getV2Request("https://api.example/api/User/getBankList",
            "getTotalBillList", params,object:V2CustomizeStringCallback(){
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                    // The cast relies on getResultType below having parsed this exact shape.
                    // Generics are erased, so a wrong element type is only caught when a list item
                    // is used. A null result or payload makes this cast throw.
                    mPresenterView.getBankListSuccess(result?.result as OutLayerInfoBean<MutableList<BankInfoBean>>)
                }

                override fun getResultType(): Type {
                    // Keep this type in step with the cast in onRequestSuccess.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<BankInfoBean>>>>() {

                    }.type
                }

                override fun onRequestFinish() {

                }

                override fun onRequestError(errorResult: V2SimpleResponse?) {
                    mPresenterView?.getBankListError(errorResult)
                }

            })
    }

    /**
     * Asks the server for balance details before a withdrawal, so the view can check them before
     * calling goWithDrawApplyWithDraw.
     */
    fun goWithDrawBeforeWithDraw(params:MutableMap<String,String>) {
        OkGoUtils.postV2Request("https://api.example/api/Withdraw/shopBeforeWithdraw",
            "goWithDrawBeforeWithDraw", params,object:V2CustomizeStringCallback(){
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(result: V2GeneralResult<*>?) {

                    // The payload arrives as a bare BalanceInfoBean with no OutLayerInfoBean
                    // wrapper, unlike the bank list.
                    mPresenterView.goWithDrawBeforeWithDrawSuccess(result?.result as BalanceInfoBean)
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<BalanceInfoBean>>() {

                    }.type
                }

                override fun onRequestFinish() {

                }

                override fun onRequestError(errorResult: V2SimpleResponse?) {
                    mPresenterView?.goWithDrawBeforeWithDrawError(errorResult)
                }

            })
    }

    //获取用户信息
    fun getUserInfo(params: MutableMap<String, String>) {
        // Unlike the other calls, this one takes its address from UrlConstants.
        OkGoUtils.postV2Request(
            UrlConstants.API_USER_GET_USER_INFO,
            "userInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {

                }

                override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                    // The payload shape depends on userVersion. With "1" it is parsed as
                    // OutLayerInfoBean<UserInfoBean> and its data is unwrapped, where !! throws if
                    // data is null. With any other value it is a bare UserInfoBean. Either way the
                    // view gets a UserInfoBean.
                    if ("1" == PreferenceProvider.userVersion) {
                        mPresenterView.loadUserInfoSuccess((result?.result as OutLayerInfoBean<UserInfoBean>).data!!)
                    } else {
                        mPresenterView.loadUserInfoSuccess((result?.result as UserInfoBean)!!)
                    }

                }

                override fun getResultType(): Type {
                    // This reads the same preference as onRequestSuccess, and the two branches
                    // must stay paired. If they differ, the cast there fails.
                    return if ("1" == PreferenceProvider.userVersion) {
                        object : TypeToken<V2GeneralResult<OutLayerInfoBean<UserInfoBean>>>() {

                        }.type
                    } else {
                        object : TypeToken<V2GeneralResult<UserInfoBean>>() {

                        }.type
                    }
                }

                override fun onRequestError(result: V2SimpleResponse?) {
                    mPresenterView?.loadUserInfoError(result)
                }
            })
    }


    //刷新token
    fun refreshToken(params: MutableMap<String, String>) {
        // Requests a new token and passes only the string inside the OutLayerInfoBean to the view.
        OkGoUtils.postV2Request(
            "https://api.example/api/User/refreshToken",
            "refreshToken",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                    // The data field is passed through as it is, with no null check on the token
                    // string.
                    mPresenterView.refreshTokenSuccess((result?.result as OutLayerInfoBean<String>).data)
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {
                    }.type
                }

                override fun onRequestFinish() {
                }

                override fun onRequestError(result: V2SimpleResponse?) {
                    mPresenterView?.refreshTokenError(result)
                }
            })
    }
}

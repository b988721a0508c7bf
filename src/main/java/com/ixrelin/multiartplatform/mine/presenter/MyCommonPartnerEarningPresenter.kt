/*
 * Fetches partner information for MyCommonPartnerEarningActivity. getPartnerInfo sends the params
 * to the partnerInfo endpoint and parses result as a PartnerInfoBean through getResultType. It
 * reports either the bean or an error response to the activity. Unlike the list presenters, it has
 * no refresh layout to stop when the request finishes.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyCommonPartnerEarningActivity
import com.ixrelin.multiartplatform.mine.entity.PartnerInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

/**
 * @description 普通合伙人我的收益
 */
class MyCommonPartnerEarningPresenter : BasePresenterImpl<MyCommonPartnerEarningActivity>() {

    /**
     * 获取合伙人信息
     */
    fun getPartnerInfo(
        params: MutableMap<String, String>
    ) {
        // The params are passed through unchanged; this presenter adds no keys of its own.
        OkGoUtils.getV2Request("http://api.example/api/User/partnerInfo", "getPartnerInfo", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}

                // Empty because this screen has no refresh or load-more layout to stop.
                override fun onRequestFinish() {}

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast relies on getResultType having made Gson build a PartnerInfoBean in
                    // result.
                    val result = v2GeneralResult?.result as PartnerInfoBean
                    mPresenterView.getPartnerInfoSuccess(result)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A null error is replaced with a new empty V2SimpleResponse, so
                    // getPartnerInfoError always receives a non-null object, unlike the list
                    // presenters' error handlers.
                    mPresenterView?.getPartnerInfoError(simpleResponse ?: V2SimpleResponse())
                }

                override fun getResultType(): Type {
                    // The TypeToken keeps the generic type so that Gson fills result with a
                    // PartnerInfoBean.
                    return object :
                        TypeToken<V2GeneralResult<PartnerInfoBean>>() {}.type
                }
            })
    }
}

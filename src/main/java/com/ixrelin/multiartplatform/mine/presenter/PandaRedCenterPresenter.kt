/*
 * Posts the caller's params to the getTotalMoney endpoint and returns the total money to
 * PandaRedCenterActivity. On success, the parsed result, an OutLayerInfoBean holding a String, is
 * cast and passed to the activity. Errors are forwarded and may be null. The finish step does
 * nothing.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.PandaRedCenterActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * @describe 熊猫红包中心Presenter
 */
class PandaRedCenterPresenter : BasePresenterImpl<PandaRedCenterActivity>() {
    fun getUserTotalMoney(params: Map<String, String>) {
        val v2GeneralResultCallBack = object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The amount arrives as a String inside the wrapper, matching the TypeToken in
                // getResultType, so change the two together.
                mPresenterView.getUserTotalMoneySuccess(v2GeneralResult?.result as OutLayerInfoBean<String>)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getUserTotalMoneyError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {}.type
            }

            // This step is empty, so no refresh or load-more animation is finished after this
            // request.
            override fun onRequestFinish() {
            }
        }
        OkGoUtils.postV2Request(
            "https://a.artplatform.example/api/User/getTotalMoney",
            "getUserTotalMoney",
            params,
            v2GeneralResultCallBack
        )
    }
}

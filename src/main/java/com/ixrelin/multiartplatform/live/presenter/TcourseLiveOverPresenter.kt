/*
 * Sends a teacher's feedback as a POST, the only request in this presenter. submitFeedback passes
 * the caller's mutable params map to OkGoUtils.postV2Request. It then forwards either the raw
 * V2GeneralResult or the V2SimpleResponse error to the TCourseLiveOverActivity held as
 * mPresenterView.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.TCourseLiveOverActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 老师端结束界面(结算界面)
 * */
class TcourseLiveOverPresenter : BasePresenterImpl<TCourseLiveOverActivity>() {

    /**
     * 提交反馈
     * */
    fun submitFeedback(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "https://live-api.example/zx/user/suggestion",
            "submitFeedback",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The wrapper is passed on uncast, which matches the star-projected type in
                    // getResultType.
                    mPresenterView.submitFeedbackSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.submitFeedbackError(simpleResponse)
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

                // The start and finish hooks do nothing here.
                override fun onRequestFinish() {}

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            }
        )
    }

}

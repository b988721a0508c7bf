/*
 * Submits user feedback for FeedBackActivity. submitQuestion POSTs the caller's map through
 * OkGoUtils. Through an anonymous V2CustomizeStringCallback it forwards the untyped
 * V2GeneralResult to submitQuestionSuccess or the V2SimpleResponse to submitQuestionError. Nothing
 * is done when the request starts or finishes.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.FeedBackActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class FeedBackPresenter : BasePresenterImpl<FeedBackActivity>() {
    /**
     * The params map is sent as given, so the keys it must contain are set by the endpoint rather
     * than checked here.
     */
    fun submitQuestion(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("https://server.example/api/User/suggestion", "submitQuestion", params,
            object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    // The payload stays untyped because only the result object itself is passed to
                    // the view.
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.submitQuestionSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.submitQuestionError(simpleResponse)
                }

                override fun onRequestFinish() {}

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            }
        )
    }

}

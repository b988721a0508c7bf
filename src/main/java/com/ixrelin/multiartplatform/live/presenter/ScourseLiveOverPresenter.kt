/*
 * Sends a student's message to the server after a live class ends, as a JSON POST. The success or
 * error outcome goes to ScourseLiveOverActivity. Neither the start hook nor the finish hook does
 * anything, so no loading state is managed here.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.ScourseLiveOverActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ScourseLiveOverPresenter : BasePresenterImpl<ScourseLiveOverActivity>() {
    fun submitFeedback(params: MutableMap<String,String>) {
        OkGoUtils.postJsonV2Request("http://api.example/zx/zhibo/insertStudentMessage","addCourse",params,object : V2CustomizeStringCallback(){

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                // The view receives the whole response wrapper, because getResultType fixes no
                // bean type for result and nothing here reads it.
                mPresenterView.submitFeedbackSuccess(v2GeneralResult)
            }

            override fun onRequestFinish() {
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // This can hand null to submitFeedbackError, since no default response is
                // substituted.
                mPresenterView?.submitFeedbackError(simpleResponse)
            }

            override fun getResultType(): Type {
                // The star projection leaves the payload type open instead of naming a specific
                // bean.
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }
        })
    }
}

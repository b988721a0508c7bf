/*
 * Sends a business-cooperation application to the server and reports the outcome to
 * BusinessCooperationInfoSubmitActivity. submitApply posts the caller's form map through
 * OkGoUtils.postV2Request with an anonymous V2CustomizeStringCallback. On success the whole
 * V2GeneralResult goes to submitApplySuccess, and on error the V2SimpleResponse goes to
 * submitApplyError. The start and finish hooks do nothing.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.BusinessCooperationInfoSubmitActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class BusinessCooperationInfoSubmitPresenter :
    BasePresenterImpl<BusinessCooperationInfoSubmitActivity>() {

    /**
     * 提交申请
     */
    fun submitApply(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("https://server.example/api/User/business", "API_BUSINESS_INTEND_APPLY", params,
            object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    // The wildcard leaves the result payload untyped, because the view receives
                    // the whole result object rather than a field read from it.
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.submitApplySuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.submitApplyError(simpleResponse)
                }

                override fun onRequestFinish() {}

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            }
        )
    }

}

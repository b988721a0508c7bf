/*
 * Posts the parameter map to the synthesisIncome endpoint and reports the outcome to
 * ComprehensiveEarnDetailsActivity. The callback declares V2GeneralResult<ComprehensiveEarnBean>
 * as its result type. On success the result is cast to that bean for the view, and on error the
 * response is handed on. The start and finish hooks are no-ops.
 */
package com.ixrelin.multiartplatform.comprehensive.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensiveEarnDetailsActivity
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveEarnBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class ComprehensiveEarnDetailsPresenter : BasePresenterImpl<ComprehensiveEarnDetailsActivity>() {

    fun getComprehensiveEarn(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("http://api.example/api/User/synthesisIncome", "getDataList", params, object : V2CustomizeStringCallback() {
            override fun getResultType() = object : TypeToken<V2GeneralResult<ComprehensiveEarnBean>>() {}.type

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val result = v2GeneralResult?.result as ComprehensiveEarnBean
                mPresenterView.getComprehensiveEarnSuccess(result)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null error response is replaced with a new empty V2SimpleResponse, so the
                // view's error handler gets a non-null object.
                mPresenterView?.getComprehensiveEarnError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>>?) = Unit

            override fun onRequestFinish() = Unit

        })
    }


}

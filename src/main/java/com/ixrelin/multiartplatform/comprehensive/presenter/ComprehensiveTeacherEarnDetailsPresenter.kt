/*
 * Requests teacher income details for ComprehensiveTeacherEarnDetailsActivity from two endpoints,
 * teacherIncome and schoolTeacherIncome. Each method passes the caller's params to
 * OkGoUtils.getV2Request with a callback that parses the body as a single
 * OutLayerTeacherEarnInfoBean. The callback forwards the parsed result to
 * getTeacherIncomeDetailSuccess or the error to getTeacherIncomeDetailError. Unlike the list
 * presenters, onRequestFinish is empty, so no refresh layout is stopped.
 */
package com.ixrelin.multiartplatform.comprehensive.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensiveTeacherEarnDetailsActivity
import com.ixrelin.multiartplatform.comprehensive.entity.OutLayerTeacherEarnInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class ComprehensiveTeacherEarnDetailsPresenter :
    BasePresenterImpl<ComprehensiveTeacherEarnDetailsActivity>() {


    /**
     * 我的-收益-查询
     */
    fun getTeacherIncomeDetail(params: Map<String, String>) {


        OkGoUtils.getV2Request("http://server.example/api/User/teacherIncome",
            "PROJECT_ORDER", params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    // The result is a single object rather than a list, so the token wraps just
                    // one type inside V2GeneralResult.
                    return object : TypeToken<V2GeneralResult<OutLayerTeacherEarnInfoBean>>() {
                    }.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // OutLayerTeacherEarnInfoBean takes no type arguments, so this cast is fully
                    // checked at runtime.
                    var dataBean =
                        v2GeneralResult?.result as OutLayerTeacherEarnInfoBean
                    mPresenterView.getTeacherIncomeDetailSuccess(dataBean)
                }

                // Left empty, so this presenter ends no loading indicator when the request
                // completes.
                override fun onRequestFinish() {

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.getTeacherIncomeDetailError(simpleResponse)
                }

            })


    }

    /**
     * 学校-老师数据
     */
    fun getSchoolQueryTeacherIncomeDetail(params: Map<String, String>) {


        // Uses the same parsing and callbacks as getTeacherIncomeDetail against the
        // schoolTeacherIncome endpoint, so the activity receives both kinds of data through the
        // same success and error methods.
        OkGoUtils.getV2Request("http://server.example/api/User/schoolTeacherIncome",
            "PROJECT_ORDER", params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerTeacherEarnInfoBean>>() {
                    }.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    var dataBean =
                        v2GeneralResult?.result as OutLayerTeacherEarnInfoBean
                    mPresenterView.getTeacherIncomeDetailSuccess(dataBean)
                }

                override fun onRequestFinish() {

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.getTeacherIncomeDetailError(simpleResponse)
                }

            })


    }
}

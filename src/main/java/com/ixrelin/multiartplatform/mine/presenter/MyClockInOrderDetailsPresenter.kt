/*
 * Fetches one course order's details with a POST and shows them in MyClockInOrderDetailsActivity.
 * The callback declares ClockInCourseOrderInfoBean as the direct result type and casts result to
 * it for getOrderDetailSuccess. Failures go to the activity's getDataListError, and start and
 * finish do nothing.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyClockInOrderDetailsActivity
import com.ixrelin.multiartplatform.mine.entity.ClockInCourseOrderInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 我的打卡购买记录详情
 */
class MyClockInOrderDetailsPresenter : BasePresenterImpl<MyClockInOrderDetailsActivity>() {
    fun getOrderDetail(
        params: Map<String, String>
    ) {
        OkGoUtils.postV2Request(
            "https://a.multiart.example/api/User/courseOderDetail",
            "getOrderDetail",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast needs a non-null result of the type named in getResultType.
                    val data = v2GeneralResult?.result as ClockInCourseOrderInfoBean
                    (mPresenterView as MyClockInOrderDetailsActivity).getOrderDetailSuccess(data)
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<ClockInCourseOrderInfoBean>>() {}.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // Errors go to getDataListError rather than a method named after
                    // getOrderDetail, so any change to that activity method also affects this
                    // request.
                    mPresenterView?.getDataListError(
                        simpleResponse
                    )
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            })
    }

}

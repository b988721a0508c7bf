/*
 * Fetches the user's clock-in earnings summary with a POST and delivers it to
 * MyClockInEarningActivity. The anonymous callback declares a plain ClockInEarningDetailBean as
 * the result type. On success it casts result to that bean, and on error it forwards a
 * V2SimpleResponse. Nothing runs at start or finish.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyClockInEarningActivity
import com.ixrelin.multiartplatform.mine.entity.ClockInEarningDetailBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 打卡收益
 */
class MyClockInEarningPresenter : BasePresenterImpl<MyClockInEarningActivity>() {
    fun getClockEarningInfo(
        params: Map<String, String>
    ) {
        OkGoUtils.postV2Request(
            "https://a.multiart.example/api/User/myClockMoney",
            "getClockEarningInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // There is no outer OutLayerInfoBean wrapper here, since the result is the
                    // bean itself. A null result fails this non-null cast.
                    val data = v2GeneralResult?.result as ClockInEarningDetailBean
                    (mPresenterView as MyClockInEarningActivity).getClockEarningInfoSuccess(data)
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<ClockInEarningDetailBean>>() {}.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // The safe call drops the error when mPresenterView is null, while the success
                    // path casts it without a check.
                    mPresenterView?.getClockEarningInfoError(simpleResponse)
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            })
    }

}

/*
 * Loads a teacher's income summary for MyTeacherEarningActivity. getTeacherEarningInfo issues one
 * request with the caller's params and a callback that types the result as a single
 * McnPartnerInfoBean. On success it passes that bean to the activity, and on failure it reports
 * the error. Start and finish do nothing, so no loading state is touched.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.MyTeacherEarningActivity
import com.ixrelin.multiartplatform.live.entity.McnPartnerInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyTeacherEarningPresenter : BasePresenterImpl<MyTeacherEarningActivity>() {

    /**
     * 获取老师收益的信息
     */
    fun getTeacherEarningInfo(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
                "http://live-api.example/zx/zhibo/getTeacherIncome",
                "getClockEarningInfo",
                params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        // Parsed as a single McnPartnerInfoBean, not a list wrapper.
                        return object : TypeToken<V2GeneralResult<McnPartnerInfoBean>>() {}.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // The cast needs result to be a non-null McnPartnerInfoBean; a null result
                        // or a null v2GeneralResult makes it throw before the activity is called.
                        val resultBean = v2GeneralResult?.result as McnPartnerInfoBean
                        mPresenterView.getTeacherEarningInfoSuccess(resultBean)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        // A null error response is replaced by an empty V2SimpleResponse, so the
                        // activity's error handler always gets a non-null object.
                        mPresenterView?.getTeacherEarningInfoError(simpleResponse ?: V2SimpleResponse())
                    }

                    override fun onRequestFinish() {

                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }
                }
        )
    }
}

/*
 * Fetches one teacher's details with a single GET and hands a typed TeacherInfoBean to
 * TeacherDetailActivity. On success the result is cast to the bean type declared in getResultType.
 * On error the V2SimpleResponse is passed to getTeacherDetailsError.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.TeacherDetailActivity
import com.ixrelin.multiartplatform.live.entity.TeacherInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 老师详情页面
 * */
class TeacherDetailPresenter : BasePresenterImpl<TeacherDetailActivity>() {

    fun getTeacherDetails(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "https://live-api.example/zx/zhibo/getTeacherDetail",
            "TeacherDetails",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // This cast must agree with the TypeToken in getResultType; if one is changed
                    // without the other, this line fails.
                    val teacherInfoBean = v2GeneralResult?.result as TeacherInfoBean
                    mPresenterView.getTeacherDetailsSuccess(teacherInfoBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getTeacherDetailsError(simpleResponse)
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<TeacherInfoBean>>() {}.type
                }

                // There is no start or finish handling for this request.
                override fun onRequestFinish() {}

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            })
    }
}

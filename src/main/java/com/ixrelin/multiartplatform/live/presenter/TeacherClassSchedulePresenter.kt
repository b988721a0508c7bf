/*
 * Loads schedule data for TeacherClassScheduleActivity through two GET requests: one for the
 * schedule table and one for the details of a schedule entry. The two deliver their results
 * differently. getCourseTableData casts the result to a MutableList of TeacherClassTableBean
 * before handing it on. getCourseListData passes the raw V2GeneralResult and leaves the cast to
 * the view. In both methods, errors go to the view as a V2SimpleResponse.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.TeacherClassScheduleActivity
import com.ixrelin.multiartplatform.live.entity.ChapterInfoBean
import com.ixrelin.multiartplatform.live.entity.TeacherClassTableBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 老师或学生的课程表
 * */
class TeacherClassSchedulePresenter : BasePresenterImpl<TeacherClassScheduleActivity>() {

    fun getCourseTableData(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "https://live-api.example/zx/zhibo/getTeacherSchedule",
            "CourseTableData",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast is unchecked because of erasure: at runtime it only checks that the
                    // result is a MutableList, so the element type relies on the TypeToken in
                    // getResultType below.
                    val list = v2GeneralResult?.result as MutableList<TeacherClassTableBean>
                    mPresenterView.getCourseTableDataSuccess(list)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView.getCourseTableDataError(simpleResponse)
                }

                override fun getResultType(): Type {
                    // The nested generic type is captured whole, so the TeacherClassTableBean
                    // element type survives erasure.
                    return object : TypeToken<V2GeneralResult<MutableList<TeacherClassTableBean>>>() {}.type
                }

                // The lifecycle hooks are empty for this request.
                override fun onRequestFinish() {}

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            })
    }

    /**
     *获取课表列表数据
     * */
    fun getCourseListData(params: Map<String, String>) {
        // Fetches the chapters of the chosen day; the view casts the result to that list.
        OkGoUtils.getV2Request(
            "https://live-api.example/zx/zhibo/getTeacherScheduleDetail",
            "CourseListData",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The wrapper is forwarded as it is; its element type, ChapterInfoBean, comes
                    // only from the TypeToken in getResultType.
                    mPresenterView.getCourseListDataSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView.getCourseListDataError(simpleResponse)
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<MutableList<ChapterInfoBean>>>() {}.type
                }

                override fun onRequestFinish() {}

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            })
    }
}

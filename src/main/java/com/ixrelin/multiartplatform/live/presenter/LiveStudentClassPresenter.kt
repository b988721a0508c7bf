/*
 * Loads a student's live-class schedule with two GET requests and reports each outcome to
 * LiveStudentClassFragment through mPresenterView. getCourseTableData fetches the timetable and
 * hands the view a list it has already cast. getCourseListData fetches schedule details and passes
 * the whole wrapper on. Each request declares its expected payload shape through getResultType,
 * and errors go to a matching error method on the fragment. The two requests share no state, so
 * they can be issued in any order.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.StudentClassTableBean
import com.ixrelin.multiartplatform.live.entity.TeacherClassTableBean
import com.ixrelin.multiartplatform.live.fragment.LiveStudentClassFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class LiveStudentClassPresenter : BasePresenterImpl<LiveStudentClassFragment>() {

    /**
     * 获取课程表数据
     */
    fun getCourseTableData(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/zx/zhibo/getStudentSchedule",
            "getCourseTableData",
            params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>>?) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast relies on the element type declared in getResultType below.
                    // Generics are erased at runtime, so a mismatched element type would only show
                    // up when the fragment reads an element.
                    val data: MutableList<TeacherClassTableBean> = v2GeneralResult?.result as MutableList<TeacherClassTableBean>
                    mPresenterView.getCourseTableDataSuccess(data)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // The ?. operator skips the error report if mPresenterView is null by this
                    // time.
                    mPresenterView?.getCourseTableDataError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

                // TypeToken keeps the full generic type, including the list's element class, at
                // runtime. A plain erased class reference could not describe the payload that
                // precisely.
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<MutableList<TeacherClassTableBean>>>() {}.type
                }

            }
        )
    }

    /**
     * 获取课程列表数据
     */
    fun getCourseListData(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/zx/zhibo/getStudentScheduleDetail",
            "addCourse",
            params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Hands over the raw wrapper; the fragment casts result to the list typed below.
                    mPresenterView.getCourseListDataSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getCourseListDataError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<MutableList<StudentClassTableBean>>>() {}.type
                }

            }
        )
    }
}

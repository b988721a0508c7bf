/*
 * Backs TeacherMessageActivity with three independent requests: a GET for one message thread's
 * detail, a GET for a teacher's premium course list, and a POST that sends a premium course. Each
 * request builds its own callback that names the parse type and relays success or error to its own
 * pair of activity methods. The two GET handlers cast the result to the declared type before
 * passing it on, so the activity gets typed data, while the POST passes the whole wrapper. None of
 * the finish or start hooks does any work here, so unlike the list presenters no refresh layout is
 * stopped.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.TeacherMessageActivity
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.OutLayerTeacherSubMessageBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class TeacherMessagePresenter : BasePresenterImpl<TeacherMessageActivity>() {

    fun getListData(params: Map<String, String>){
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/getMyMessageDetail","leaveMsg", params,
                object : V2CustomizeStringCallback() {

                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<OutLayerTeacherSubMessageBean>>() {}.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // The cast matches the OutLayerTeacherSubMessageBean named in
                        // getResultType, so the activity receives the inner bean rather than the
                        // V2GeneralResult wrapper.
                        mPresenterView.getListDataSuccess(v2GeneralResult?.result as OutLayerTeacherSubMessageBean)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.getListDataError(simpleResponse)
                    }

                    override fun onRequestFinish() {
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    }

                }
        )
    }

    /**
     * 获取精品课
     */
    fun getJpCourseListData(params: Map<String, String>){
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/getJPCourseListByTeacherID","JpCourseList", params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<List<CourseInfoBean>>>() {}.type
                    }

                    override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                        // Type arguments are erased at runtime, so the cast to
                        // MutableList<CourseInfoBean> only checks that the object is a mutable
                        // list. The suppression silences that warning, and the elements are
                        // assumed to be CourseInfoBean because of the TypeToken above.
                        @Suppress("UNCHECKED_CAST")
                        mPresenterView.getJpCourseListDataSuccess(generalResult?.result as MutableList<CourseInfoBean>)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.getJpCourseListDataError(simpleResponse)
                    }

                    override fun onRequestFinish() {
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    }

                }
        )
    }

    /**
     * 发送精品课
     */
    fun sendJpCourse(params: Map<String, String>){
        OkGoUtils.postV2Request("http://live.example/zx/zhibo/pushJPCourse","bannerList", params,
                object : V2CustomizeStringCallback() {

                    override fun getResultType(): Type {
                        // The star projection leaves the payload type open, and the wrapper goes
                        // to sendJpCourseSuccess whole, without any cast.
                        return object : TypeToken<V2GeneralResult<*>>() {}.type
                    }

                    override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                        mPresenterView.sendJpCourseSuccess(generalResult)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.sendJpCourseError(simpleResponse)
                    }

                    override fun onRequestFinish() {
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    }

                }
        )
    }
}

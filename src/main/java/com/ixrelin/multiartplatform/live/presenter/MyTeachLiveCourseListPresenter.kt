/*
 * Requests a page of the courses linked to a teacher ID, using the caller's params, and hands the
 * list to MyTeachLiveCourseActivity. The anonymous callback reports success or error through
 * mPresenterView. When the request finishes, it closes any refresh or load-more animation on the
 * activity's stfLayout.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.MyTeachLiveCourseActivity
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class MyTeachLiveCourseListPresenter : BasePresenterImpl<MyTeachLiveCourseActivity>() {
    fun getDataList(params: Map<String, String>) {
        val url = "http://live-api.example/zx/zhibo/getCourseListByTeacherID"
        val tag = "PROJECT_ORDER"
        OkGoUtils.getV2Request(url, tag, params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<CourseInfoBean>>
                mPresenterView.getDataListSuccess(bean)
            }

            override fun getResultType(): Type {
                // The TypeToken keeps the OutLayerInfoBean and MutableList<CourseInfoBean>
                // generics that erasure would lose. Keep it in step with the cast in
                // onRequestSuccess.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<CourseInfoBean>>>>() {}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null response becomes an empty V2SimpleResponse, so the activity's error
                // handler always gets an object.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestFinish() {
                // The view is an Activity, so the lookup runs on its content directly rather than
                // on a fragment root. It yields null if no presenter view is attached or stfLayout
                // is absent.
                val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                refreshLayout?.run {
                    // Both states are checked separately, so a refresh and a load-more are each
                    // ended when active.
                    if (isRefreshing) finishRefresh()
                    if (isLoading) finishLoadMore()
                }
            }
        })
    }
}

/*
 * Loads a teacher's course list and deletes courses for LiveTeacherClassInnerFragment, forwarding
 * each result wrapper or error to matching view methods. Both calls go through OkGoUtils with the
 * tag string courseList. When the list request finishes, onRequestFinish stops any pull-to-refresh
 * or load-more animation on the fragment's SmartRefreshLayout, so the view does not have to do
 * that itself.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.OutLayerClassSingleBean
import com.ixrelin.multiartplatform.live.fragment.LiveTeacherClassInnerFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class LiveTeacherClassInnerPresenter : BasePresenterImpl<LiveTeacherClassInnerFragment>() {

    //获取课程列表
    fun getCourseList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/zx/zhibo/getCourseListByTeacherID",
            "courseList",
            params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.getCourseListSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getCourseListError(simpleResponse)
                }

                override fun onRequestFinish() {
                    // The layout is looked up in the fragment's root view on each call. If that
                    // view is gone or has no stfLayout, the result is null and both checks below
                    // do nothing.
                    val refreshLayout: SmartRefreshLayout? = mPresenterView?.view?.findViewById(R.id.stfLayout)
                    if (refreshLayout?.isRefreshing == true) {
                        refreshLayout.finishRefresh()
                    }
                    // This is checked separately from the refreshing state, so the layout always
                    // gets the finish call that matches whichever state it is in.
                    if (refreshLayout?.isLoading == true) {
                        refreshLayout.finishLoadMore()
                    }
                }

                // The list endpoint returns a single OutLayerClassSingleBean object rather than a
                // list, and the fragment receives the wrapper unchanged.
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerClassSingleBean>>() {}.type
                }

            }
        )
    }

    /**
     * Posts the delete request and hands the raw wrapper to deleteClassSuccess. Unlike
     * getCourseList, it leaves the refresh layout alone when the request finishes.
     */
    fun deleteClass(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "http://api.example/zx/zhibo/deleteCourse",
            "courseList",
            params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.deleteClassSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.deleteClassError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

            }
        )
    }
}

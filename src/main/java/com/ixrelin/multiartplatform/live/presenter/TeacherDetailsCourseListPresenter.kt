/*
 * Fetches a teacher's course list for TeacherDetailsCourseListFragment with a single GET and
 * forwards either the raw V2GeneralResult, typed to OutLayerClassSingleBean, or the error
 * response. It is the only presenter here that uses onRequestFinish. That hook looks up the
 * fragment's SmartRefreshLayout by id and ends whichever refresh or load-more state is active.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.OutLayerClassSingleBean
import com.ixrelin.multiartplatform.live.fragment.TeacherDetailsCourseListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 老师详情-课程列表fragment
 * */
class TeacherDetailsCourseListPresenter : BasePresenterImpl<TeacherDetailsCourseListFragment>() {

    fun getCourseList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "https://live-api.example/zx/zhibo/getCourseListByTeacherID",
            "courseList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The payload is declared as a single OutLayerClassSingleBean rather than a
                    // list, and it is passed on uncast.
                    mPresenterView.getCourseListSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getCourseListError(simpleResponse)
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerClassSingleBean>>() {}.type
                }

                /**
                 * 请求结束后停止下拉刷新和加载更多
                 */
                override fun onRequestFinish() {

                    // The safe calls give null if the fragment has no view or the view has no
                    // stfLayout, and the checks below then do nothing.
                    val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    // Comparing with true turns the nullable Boolean into a plain test, so null
                    // skips the block. The two checks are separate, so one pass can end both a
                    // refresh and a load-more.
                    if (refreshLayout?.isRefreshing == true) {
                        refreshLayout.finishRefresh()
                    }
                    if (refreshLayout?.isLoading == true) {
                        refreshLayout.finishLoadMore()
                    }

                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

            })
    }
}

/*
 * Fetches a course list for ComprehensiveCourseListFragment by posting the caller's params through
 * OkGoUtils.postV2Request and routing each callback back to that fragment. getResultType gives the
 * full generic response type, onRequestSuccess passes the parsed OutLayerInfoBean to
 * getDataListSuccess, onRequestError passes the error response to getDataListError, and
 * onRequestFinish closes whichever refresh or load-more indicator is open on the fragment's
 * SmartRefreshLayout. The presenter holds no state of its own and depends on mPresenterView from
 * BasePresenterImpl while callbacks run.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveCourseInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.fragment.ComprehensiveCourseListFragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

/**
 * 首页课程相关Presenter
 * Presenter层
 */
class ComprehensiveCourseListPresenter : BasePresenterImpl<ComprehensiveCourseListFragment>() {

    /**
     * 获取课程列表
     */
    fun getCourseDataList(params: MutableMap<String, String?>) {
        OkGoUtils.postV2Request(
            "http://api.example/api/Synthesis/courseListById",
            "BUSINESS_COURSE_LIST",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as ComprehensiveCourseListFragment).getDataListSuccess(v2GeneralResult?.result as OutLayerInfoBean<MutableList<ComprehensiveCourseInfoBean>>)
                }

                // A TypeToken subclass keeps the nested generic arguments that erasure would drop,
                // so the response can be built as V2GeneralResult holding an OutLayerInfoBean of a
                // ComprehensiveCourseInfoBean list.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ComprehensiveCourseInfoBean>>?>?>() {}.type
                }

                override fun onRequestFinish() {
                    // If the fragment has no view, the safe calls leave layout null and neither
                    // branch below runs.
                    val layout =
                        mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                    // Refresh and load-more are checked separately, so one callback closes the
                    // indicator of a pull-down refresh or of a bottom load, whichever started this
                    // request.
                    if (layout?.isRefreshing == true) {
                        layout.finishRefresh()
                    }
                    if (layout?.isLoading == true) {
                        layout.finishLoadMore()
                    }
                }

                override fun onRequestStart(request: Request<String?, out Request<*, *>?>?) {}

                // The safe call means the error is dropped when no view is attached.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDataListError(
                        simpleResponse
                    )
                }
            })
    }
}

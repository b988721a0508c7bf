/*
 * Serves the marketing class personal center activity with two requests: a GET for the user's
 * online course list and a POST for a publish URL. Each call builds a one-off callback that
 * declares its reply type in getResultType. The callback then reports success or error to the
 * activity through a matching pair of methods. When the course list request finishes, its callback
 * also stops the activity's SmartRefreshLayout so that the refresh or load-more spinner ends.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.activity.MarketingClassMineCenterActivity
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MarketingClassMineCenterPresenter : BasePresenterImpl<MarketingClassMineCenterActivity>() {
    fun getOnlineCourseDataList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://a.backend.example/api/Business/myOnlineBusinessCourseList",
            "getOnlineCourseDataList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                    // The declared type uses List and this cast uses MutableList. Both map to
                    // java.util.List and generic arguments are erased, so only the
                    // OutLayerInfoBean part is checked at runtime.
                    val dataBean =
                        result?.result as OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>
                    mPresenterView.getOnlineCourseDataListSuccess(dataBean)
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<OnlineCourseInfoBean>>>>() {}.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                // Looks up R.id.stfLayout in the activity and ends only the state that is active.
                // One hook thus covers both a pull-to-refresh and a load-more request. If the
                // layout is not found, refreshLayout is null and both checks skip.
                override fun onRequestFinish() {
                    if (mPresenterView != null) {
                        val refreshLayout =
                            mPresenterView.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                        if (refreshLayout?.isRefreshing == true) {
                            refreshLayout.finishRefresh()
                        }
                        if (refreshLayout?.isLoading == true) {
                            refreshLayout.finishLoadMore()
                        }
                    }
                }

                override fun onRequestError(msg: V2SimpleResponse?) {
                    // A null error becomes an empty V2SimpleResponse before it reaches the
                    // activity.
                    mPresenterView?.getOnlineCourseDataListError(msg ?: V2SimpleResponse())
                }

            })
    }

    /**
     * Asks for a publish URL by POST, sending the caller's params unchanged.
     */
    fun getPublishUrl(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "http://pili.backend.example/pili/getPublishUrl",
            "getPublishUrl",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                    // Unlike the course list, the result is passed on without unwrapping, so the
                    // activity receives the V2GeneralResult rather than just its String payload.
                    mPresenterView.getPublishUrlSuccess(result)
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<String>>() {}.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestFinish() {
                }

                override fun onRequestError(msg: V2SimpleResponse?) {
                    mPresenterView?.getPublishUrlError(msg ?: V2SimpleResponse())
                }

            })
    }
}

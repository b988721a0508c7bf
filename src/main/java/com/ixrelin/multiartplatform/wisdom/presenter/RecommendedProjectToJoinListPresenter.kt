/*
 * Fetches a list of projects for RecommendedProjectToJoinListFragment and reports the outcome back
 * to it. getDataList hands the caller's params to OkGoUtils.getV2Request with an anonymous
 * V2CustomizeStringCallback. That callback declares the expected response type, forwards the
 * parsed list or the error to the fragment, and stops the fragment's refresh indicators in
 * onRequestFinish.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.fragment.RecommendedProjectToJoinListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class RecommendedProjectToJoinListPresenter : BasePresenterImpl<RecommendedProjectToJoinListFragment>() {

    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.platform.example/api/Business/projectList",
            "PROJECT_ORDER",
            params,
            object : V2CustomizeStringCallback() {

                override fun getResultType(): Type {
                    // The anonymous TypeToken subclass keeps the nested generic arguments, so Gson
                    // can describe OutLayerInfoBean<List<ProjectInfoBean>> as a whole.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<ProjectInfoBean>>>>() {}.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Generic arguments are erased at runtime, so this cast checks only the
                    // OutLayerInfoBean class. List and MutableList map to the same Java type.
                    val outLayerInfoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<ProjectInfoBean>>
                    mPresenterView.getDataListSuccess(outLayerInfoBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A null error response is replaced by an empty V2SimpleResponse, so the
                    // fragment always receives an object.
                    mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
                }

                override fun onRequestFinish() {
                    // The same layout serves pull-down refresh and load-more paging, so each
                    // running state is ended separately. If the fragment has no view, the lookup
                    // yields null and nothing happens.
                    val refreshLayout =mPresenterView?.view?.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
                    refreshLayout?.let {
                        if (it.isRefreshing) {
                            it.finishRefresh()
                        }
                        if (it.isLoading) {
                            it.finishLoadMore()
                        }
                    }
                }
            })
    }
}

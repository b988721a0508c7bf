/*
 * Loads the comprehensive school list for ComprehensiveSchoolListActivity through one
 * OkGoUtils.getV2Request call. It parses the response as an OutLayerInfoBean of school beans and
 * passes it to getDataListSuccess, or passes failures to getDataListError. When the request
 * finishes, the callback also ends whichever pull-to-refresh or load-more animation the activity's
 * refresh layout is showing.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSchoolInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.ComprehensiveSchoolListActivity
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

/**
 * 综合馆列表接口
 */
class ComprehensiveSchoolListPresenter : BasePresenterImpl<ComprehensiveSchoolListActivity>() {

    /**
     * 获取综合馆列表
     */
    fun getDataList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://server.example/api/Synthesis/synthesisList", "PROJECT_ORDER", params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

                }

                override fun onRequestFinish() {
                    // The layout is found by id on the activity; with no view attached or no such
                    // view, the safe calls leave rlTabRefresh null and both checks below fail.
                    val rlTabRefresh: SmartRefreshLayout? = mPresenterView?.findViewById(
                        R.id.refreshLayout
                    )
                    // Each state is checked separately, so one finish handler serves both a
                    // refresh and a load-more request.
                    if (rlTabRefresh?.isRefreshing == true) {
                        rlTabRefresh?.finishRefresh()
                    }
                    if (rlTabRefresh?.isLoading == true) {
                        rlTabRefresh?.finishLoadMore()
                    }
                }

                override fun getResultType(): Type? {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<ComprehensiveSchoolInfoBean>>>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // A null result makes this cast throw before getDataListSuccess runs.
                    val bean =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<ComprehensiveSchoolInfoBean>>
                    mPresenterView.getDataListSuccess(bean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.getDataListError(simpleResponse)
                }
            })
    }
}

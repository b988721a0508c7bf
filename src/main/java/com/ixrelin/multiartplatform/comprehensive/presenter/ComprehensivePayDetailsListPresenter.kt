/*
 * Fetches the synthesisSpend list with a GET request and hands it to
 * ComprehensivePayDetailsListActivity. The callback declares an OutLayerInfoBean wrapping a list
 * of ComprehensiveSpendInfoBean as its result type. On success that result is cast and passed to
 * the view. On error a null response is swapped for an empty V2SimpleResponse. onRequestFinish
 * then stops any refresh or load-more animation on the page's SmartRefreshLayout.
 */
package com.ixrelin.multiartplatform.comprehensive.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensivePayDetailsListActivity
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSpendInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class ComprehensivePayDetailsListPresenter : BasePresenterImpl<ComprehensivePayDetailsListActivity>() {

    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://api.example/api/User/synthesisSpend", "getDataList", params, object : V2CustomizeStringCallback() {
            override fun getResultType() = object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<ComprehensiveSpendInfoBean>>>>() {}.type

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The declared type says List while the cast says MutableList. Generic arguments
                // are erased at runtime, so only the OutLayerInfoBean part of this cast is
                // checked.
                val result = v2GeneralResult?.result as OutLayerInfoBean<MutableList<ComprehensiveSpendInfoBean>>
                mPresenterView.getDataListSuccess(result)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                // The view is looked up by id on each call, so the activity layout must contain a
                // SmartRefreshLayout with id stfLayout. If it is absent, both checks are
                // skipped.
                val smartRefresh = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                // Refresh and load-more are checked separately, so this one hook ends the
                // animation for either a pull-to-refresh or a load-more request.
                if (smartRefresh?.isRefreshing == true) {
                    smartRefresh.finishRefresh()
                }
                if (smartRefresh?.isLoading == true) {
                    smartRefresh.finishLoadMore()
                }

            }
        })
    }

}

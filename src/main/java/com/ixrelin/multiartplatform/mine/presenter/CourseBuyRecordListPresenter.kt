/*
 * Fetches a list of SynthesisOrderInfoBean records for CourseBuyRecordListActivity. getDataList
 * sends a GET through OkGoUtils with the caller's query parameters and parses the reply as a
 * V2GeneralResult that wraps an OutLayerInfoBean holding that list. It passes the wrapper to
 * getDataListSuccess, and errors go to getDataListError. onRequestFinish stops the view's
 * refreshLayout indicators so they do not keep spinning after the reply.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.CourseBuyRecordListActivity
import com.ixrelin.multiartplatform.mine.entity.SynthesisOrderInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class CourseBuyRecordListPresenter : BasePresenterImpl<CourseBuyRecordListActivity>() {


    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("https://server.example/api/Synthesis/mySynthesisOrder", "getHotProjectList", params,
            object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    // The full generic type is spelled out here so the result is parsed as an
                    // OutLayerInfoBean holding a SynthesisOrderInfoBean list, which is what the
                    // cast in onRequestSuccess assumes.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<SynthesisOrderInfoBean>>>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val bean =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<SynthesisOrderInfoBean>>
                    // The wrapper is forwarded as is, not unpacked to its list, so the view
                    // decides which of its fields to read.
                    mPresenterView.getDataListSuccess(bean)
                }

                override fun onRequestFinish() {
                    // stop the pull-to-refresh / load-more indicators
                    mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let {
                        // Each indicator is finished only if it is active, so a pull-to-refresh
                        // and a load-more are closed independently; if the view has no
                        // refreshLayout, the let block does not run.
                        if (it.isRefreshing) {
                            it.finishRefresh()
                        }
                        if (it.isLoading) {
                            it.finishLoadMore()
                        }
                    }

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDataListError(simpleResponse)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            }
        )
    }

}

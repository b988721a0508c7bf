/*
 * Loads a video list for SelectClockInShareVideoListActivity by posting the caller's params to the
 * Clock/studentVideoList endpoint. The callback stops the stfLayout refresh or load-more that is
 * running. It passes the unwrapped OutLayerInfoBean list to getVideoListSuccess and reports
 * failures to getVideoListError.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.SelectClockInShareVideoListActivity
import com.ixrelin.multiartplatform.home.entity.ChengZhangRecordDataBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class SelectClockInShareVideoListPresenter :
    BasePresenterImpl<SelectClockInShareVideoListActivity>() {

    /**
     *  获取视频列表
     */
    fun getVideoList(params: Map<String, String>) {
        OkGoUtils.postV2Request("https://app.example/api/Clock/studentVideoList",
            "getVideoList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestFinish() {
                    // Depends on the activity layout having R.id.stfLayout; if it is
                    // missing, refreshLayout is null and nothing is stopped.
                    val refreshLayout =
                        mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (refreshLayout?.isRefreshing == true) {
                        refreshLayout.finishRefresh()
                    }
                    if (refreshLayout?.isLoading == true) {
                        refreshLayout.finishLoadMore()
                    }
                }

                // The cast's generic arguments are erased, so only OutLayerInfoBean is checked at
                // run time. The list element type depends on getResultType having declared the
                // same shape.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val result =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<ChengZhangRecordDataBean>>
                    mPresenterView.getVideoListSuccess(result)
                }

                // The TypeToken spells out MutableList of ChengZhangRecordDataBean so that Gson
                // builds the list items as that bean rather than as generic maps.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ChengZhangRecordDataBean>>>>() {}.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A null error response is replaced with a new V2SimpleResponse, so
                    // getVideoListError always receives a non-null object.
                    mPresenterView?.getVideoListError(simpleResponse ?: V2SimpleResponse())
                }

            })
    }
}

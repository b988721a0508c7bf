/*
 * Requests the platform red-packet activity list for ToReceiveRedPacketOverdueActivity and returns
 * the parsed page to that view. OkGoUtils.getV2Request runs the call with an anonymous
 * V2CustomizeStringCallback. Its getResultType names the generic shape to parse into, and
 * onRequestSuccess casts back to that shape. onRequestFinish stops the refresh or load-more
 * animation on the activity's SmartRefreshLayout.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.ToReceiveRedPacketOverdueActivity
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ToReceiveRedPacketOverduePresenter : BasePresenterImpl<ToReceiveRedPacketOverdueActivity>() {


    /**
     * 获取平台红包动态
     */
    fun getPlatNewsList(params: MutableMap<String, String>) {
        val api = "http://a.sample-host.example/api/Redpack/redPacketActivityList"
        OkGoUtils.getV2Request(api, "getHotProjectList", params, object :
            V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Type erasure means the cast checks only the outer class at run time. A null
                // result throws here, because the target type is non-null.
                val result = v2GeneralResult?.result as OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>
                mPresenterView.getPlatNewsListSuccess(result)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null error response is replaced by an empty V2SimpleResponse, so the view
                // callback always receives an object.
                mPresenterView?.getPlatNewsListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestFinish() {
                val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                // Refresh and load-more are checked separately, so whichever gesture started the
                // request has its indicator ended. The null check covers a missing view or layout.
                if (refreshLayout != null && refreshLayout.isRefreshing) {
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout != null && refreshLayout.isLoading) {
                    refreshLayout.finishLoadMore()
                }
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<PlatRedPacketNewsInfoBean>>>>() {}.type
            }
        })
    }
}

/*
 * Loads the two parts of the red packet balance screen: getBalanceInfo posts to the getSurplus
 * endpoint, and getDataList fetches the received red packet list with a GET request. Each request
 * gets its own V2CustomizeStringCallback, whose getResultType tells the parser which
 * OutLayerInfoBean payload to build. onRequestSuccess then unwraps result, casts it to that same
 * type and hands it to RedPacketBalanceDetailsListActivity. Both error hooks forward a non-null
 * V2SimpleResponse. Only the list request stops the SmartRefreshLayout spinners, so finishing the
 * balance call never ends a refresh early.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.ShareRedPacketDetailsInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.RedPacketBalanceDetailsListActivity
import com.ixrelin.multiartplatform.mine.entity.RedPacketBalanceInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class RedPacketBalanceDetailsListPresenter :
    BasePresenterImpl<RedPacketBalanceDetailsListActivity>() {

    fun getBalanceInfo(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("https://api.example/api/Redpack/getSurplus",
            "getRedPacketInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast relies on getResultType below having produced
                    // OutLayerInfoBean<RedPacketBalanceInfoBean>. Because the target type is
                    // non-null, a null wrapper or a null result makes this line throw instead of
                    // reaching the activity.
                    val info =
                        v2GeneralResult?.result as OutLayerInfoBean<RedPacketBalanceInfoBean>
                    (mPresenterView as RedPacketBalanceDetailsListActivity).getBalanceInfoSuccess(
                        info
                    )
                }

                // This type must stay in step with the cast in onRequestSuccess. Because generics
                // are erased, a mismatch may not fail at the cast itself but only later, when the
                // activity reads a field of the payload.
                override fun getResultType(): Type = object :
                    TypeToken<V2GeneralResult<OutLayerInfoBean<RedPacketBalanceInfoBean>>>() {}.type

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

                }

                override fun onRequestFinish() {

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A null response is replaced by an empty V2SimpleResponse, so the activity's
                    // error handler always receives an object.
                    mPresenterView?.getBalanceInfoError(
                        simpleResponse ?: V2SimpleResponse()
                    )
                }
            })
    }

    fun getDataList(params: MutableMap<String, String>) {
        // This request uses GET, unlike the balance call, and passes the caller's params through
        // unchanged.
        OkGoUtils.getV2Request("https://api.example/api/Redpack/getMyReceiveRedPacketList",
            "getDataList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The payload is a MutableList wrapped in OutLayerInfoBean, matching
                    // getResultType below; as in getBalanceInfo, a null result makes the non-null
                    // cast throw.
                    val info =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<ShareRedPacketDetailsInfoBean>>
                    (mPresenterView as RedPacketBalanceDetailsListActivity).getDataListSuccess(
                        info
                    )
                }

                override fun getResultType(): Type = object :
                    TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ShareRedPacketDetailsInfoBean>>>>() {}.type

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

                }

                // Runs after success or error, so the pull-to-refresh and load-more spinners stop
                // either way. If the view is already gone, the safe call skips this.
                override fun onRequestFinish() {
                    mPresenterView?.run {
                        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        // The two checks are independent, so an active refresh and an active
                        // load-more are both finished. If the layout is not found, refreshLayout
                        // is null and both comparisons with true are false, so nothing runs.
                        if (refreshLayout?.isRefreshing == true) refreshLayout?.finishRefresh()
                        if (refreshLayout?.isLoading == true) refreshLayout?.finishLoadMore()
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDataListError(
                        simpleResponse ?: V2SimpleResponse()
                    )
                }
            })

    }
}

/*
 * Loads the wallet summary and the full bill list for MyWalletV6Activity, each through its own
 * POST request that sends the caller's params unchanged. Both callbacks follow the same path.
 * getResultType names the Gson response type, and onRequestSuccess casts the result to it and
 * passes it to the activity's success method. onRequestError always gives the activity a non-null
 * V2SimpleResponse. Both finish handlers stop any running refresh or load-more on the activity's
 * stfLayout view.
 */
package com.ixrelin.v6.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.FundDetailBean
import com.ixrelin.multiartplatform.mine.entity.WalletInfoBean
import com.ixrelin.v6.mine.activity.MyWalletV6Activity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyWalletV6Presenter : BasePresenterImpl<MyWalletV6Activity>() {

    fun getWalletInfo(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.art-platform.example/api/User/myWallet",
            "userInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val info = v2GeneralResult?.result as WalletInfoBean
                    mPresenterView.getWalletInfoSuccess(info)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A null error response is replaced by a new V2SimpleResponse, so the
                    // activity's error method always receives an object. MyIntegralV6Presenter
                    // passes the null through instead.
                    mPresenterView?.getWalletInfoError(simpleResponse ?: V2SimpleResponse())
                }

                override fun onRequestFinish() {
                    val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    // Refresh and load-more are finished independently, so both stop if both are
                    // active. A missing stfLayout view skips both checks.
                    if (refreshLayout != null) {
                        if (refreshLayout!!.isRefreshing)
                            refreshLayout!!.finishRefresh()
                        if (refreshLayout!!.isLoading)
                            refreshLayout!!.finishLoadMore()
                    }
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<WalletInfoBean>>() {

                    }.type
                }
            }
        )
    }

    /**
     * This request is independent of getWalletInfo: there is no shared state and no required call
     * order.
     */
    fun getTotalBillList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.art-platform.example/api/User/myBillList",
            "getTotalBillList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The runtime check covers only OutLayerInfoBean. The FundDetailBean element
                    // type rests on the TypeToken in getResultType.
                    val info = v2GeneralResult?.result as OutLayerInfoBean<MutableList<FundDetailBean>>
                    mPresenterView.getTotalBillListSuccess(info)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // This uses the same null substitution as getWalletInfo's error path, so the
                    // activity never receives null.
                    mPresenterView?.getTotalBillListError(simpleResponse ?: V2SimpleResponse())
                }

                override fun onRequestFinish() {
                    // Each of the two requests runs this same cleanup, so the first one to finish
                    // stops any active indicator.
                    val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (refreshLayout != null) {
                        if (refreshLayout!!.isRefreshing)
                            refreshLayout!!.finishRefresh()
                        if (refreshLayout!!.isLoading)
                            refreshLayout!!.finishLoadMore()
                    }
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun getResultType(): Type {
                    // Spells out the nested generic type so the FundDetailBean list element type
                    // is kept despite erasure.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<FundDetailBean>>>>() {

                    }.type
                }
            }
        )
    }
}

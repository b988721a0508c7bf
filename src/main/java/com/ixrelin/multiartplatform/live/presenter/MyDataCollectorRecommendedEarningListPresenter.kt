/*
 * Loads one page of recommended earnings list data for the fragment with a GET request and hands
 * the parsed page back to it. getDataList passes the params and an anonymous callback to
 * OkGoUtils.getV2Request. getResultType describes a wrapper holding a list of
 * DataCollectorEarningListInfoBean, and onRequestSuccess casts the result to that type and
 * forwards it. onRequestError reports failures with a non-null response. onRequestFinish closes
 * whichever refresh or load-more animation is active in the fragment's SmartRefreshLayout.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.DataCollectorEarningListInfoBean
import com.ixrelin.multiartplatform.live.fragment.MyDataCollectorRecommendedEarningListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyDataCollectorRecommendedEarningListPresenter : BasePresenterImpl<MyDataCollectorRecommendedEarningListFragment>() {
    /**
     * Paging and filter values must already be in params, because nothing is added here.
     */
    fun getDataList(params: MutableMap<String, String>){
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getStuPartnerJoinIncome", "RECOMMEND_PROFIT", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any?, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                // This lookup uses the mSmartRefreshLayout id rather than stfLayout, so the
                // fragment's layout must contain a view with that id. If the view or the id is
                // missing, the safe calls leave every step skipped.
                val mSmartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(
                    R.id.mSmartRefreshLayout
                )
                // Refresh and load-more are tested independently, so only the animation that is
                // running is stopped.
                if (mSmartRefreshLayout?.isRefreshing == true) {
                    mSmartRefreshLayout.finishRefresh()
                }
                if (mSmartRefreshLayout?.isLoading == true) {
                    mSmartRefreshLayout.finishLoadMore()
                }
            }

            override fun getResultType(): Type {
                // Gson needs this anonymous TypeToken subclass to see the list's element type,
                // which erasure would otherwise remove.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<DataCollectorEarningListInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast must stay in step with the type returned by getResultType.
                val outLayerInfoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<DataCollectorEarningListInfoBean>>
                mPresenterView.getDataListSuccess(outLayerInfoBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null response is swapped for an empty V2SimpleResponse before it reaches the
                // fragment.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }

        })
    }
}

/*
 * Fetches an advisor recharge price and a list of unprocessed orders for
 * PreSaleGoodsDetailActivity, each with a GET through OkGoUtils. Each success callback casts the
 * reply's result to the OutLayerInfoBean shape declared in its getResultType and hands it to a
 * matching view method. Each error callback replaces a null error with a new empty
 * V2SimpleResponse, so the view always receives an object. Only the order request touches the UI
 * when it ends, by stopping the refresh layout's running animations.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.PreSaleGoodsDetailActivity
import com.ixrelin.multiartplatform.mine.entity.PreSaleGoodsOrderInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class PreSaleGoodsDetailPresenter : BasePresenterImpl<PreSaleGoodsDetailActivity>() {

    /**
     *查询顾问充值价格
     */
    fun getAdvisorRechargePrice(params: Map<String, String>) {
        OkGoUtils.getV2Request("https://api.example/api/User/advisorRechargePrice", "getAdvisorRechargePrice", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast relies on getResultType above: the price arrives as a String inside
                // OutLayerInfoBean.
                mPresenterView.getAdvisorRechargePriceSuccess(v2GeneralResult?.result as OutLayerInfoBean<String>)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getAdvisorRechargePriceError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestFinish() {
            }
        })
    }

    fun getDataList(params: Map<String, String>) {
        OkGoUtils.getV2Request("https://api.example/api/User/unprocessedOrder", "getDataList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun getResultType(): Type {
                // The order list stays inside OutLayerInfoBean, so the view gets the wrapper
                // rather than a bare list.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<PreSaleGoodsOrderInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getDataListSuccess(v2GeneralResult?.result as OutLayerInfoBean<MutableList<PreSaleGoodsOrderInfoBean>>)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestFinish() {
                // Looks the layout up by id on each finish; if the view is null or the id is not
                // found, both null-safe checks below are false and nothing happens.
                var refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.smart_mine_team_orders)
                // Refreshing and loading are checked and ended separately, so whichever animation
                // is running is stopped.
                if (refreshLayout?.isRefreshing == true) {
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout?.isLoading == true) {
                    refreshLayout.finishLoadMore()
                }
            }
        })
    }
}

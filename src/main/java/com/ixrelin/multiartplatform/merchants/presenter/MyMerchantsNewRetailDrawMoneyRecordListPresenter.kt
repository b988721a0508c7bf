/*
 * Loads the shop's withdrawal record list for MyMerchantsNewRetailDrawMoneyRecordListActivity.
 * getDataList POSTs the caller's params and hands the view either the result cast to
 * OutLayerFundDetailBean or the error response. The finish hook then stops any pull-to-refresh or
 * load-more animation. That step relies on the view holding a SmartRefreshLayout with id
 * refreshLayout.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsNewRetailDrawMoneyRecordListActivity
import com.ixrelin.multiartplatform.mine.entity.OutLayerFundDetailBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 *
 * @Description 我的--商户中心版--商城--提现记录
 *
 */
class MyMerchantsNewRetailDrawMoneyRecordListPresenter : BasePresenterImpl<MyMerchantsNewRetailDrawMoneyRecordListActivity>() {

    /**
     * 提现记录
     */
    fun getDataList(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.platform.example/api/Withdraw/newShopWithdrawList",
            "withdrawList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // This cast depends on the OutLayerFundDetailBean token returned by
                    // getResultType.
                    mPresenterView.getDataListSuccess(v2GeneralResult?.result as OutLayerFundDetailBean)
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerFundDetailBean>>() {}.getType()
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDataListError(simpleResponse)
                }

                override fun onRequestFinish() {
                    // The layout is looked up on the view every time instead of being kept as a
                    // reference. If the view is null or findViewById returns null, the let block
                    // is skipped. Each flag is checked separately, so a refresh and a load-more
                    // that are both active are both closed.
                    mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let {
                        if (it.isRefreshing){
                            it?.finishRefresh()
                        }
                        if (it.isLoading){
                            it?.finishLoadMore()
                        }
                    }
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            }
        )
    }


}

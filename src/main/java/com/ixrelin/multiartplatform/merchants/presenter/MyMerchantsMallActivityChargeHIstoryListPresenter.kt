/*
 * Loads the merchant's recharge history for a refreshable list screen. getRechargeList posts the
 * paging or filter params, parses the payload as an OutLayerInfoBean holding RechargeInfoBean
 * items and hands it to the activity. When the request finishes, the activity's refresh_layout is
 * told to stop its pull-to-refresh or load-more indicator.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsMallActivityChargeHistoryListActivity
import com.ixrelin.multiartplatform.merchants.entity.RechargeInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMerchantsMallActivityChargeHIstoryListPresenter() :BasePresenterImpl<MyMerchantsMallActivityChargeHistoryListActivity>(){

    fun getRechargeList(params:MutableMap<String,String>) {
        OkGoUtils.postV2Request("https://api.example/api/User/rechargeList",
            "getRechargeList",params,object:V2CustomizeStringCallback(){
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                    // A null result or payload makes this cast throw, and the element type is
                    // unchecked because of erasure.
                    mPresenterView.getRechargeListSuccess(result?.result as OutLayerInfoBean<MutableList<RechargeInfoBean>>)
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<RechargeInfoBean>>>>() {

                    }.type
                }

                // The layout is looked up by id on each finish. The null-safe calls mean nothing
                // happens if the view or layout is gone.
                override fun onRequestFinish() {
                    val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    // The two checks are independent, so whichever indicator is active gets
                    // closed. Closing only the active one avoids finishing an animation that never
                    // started.
                    if (refreshLayout?.isRefreshing==true){
                        refreshLayout.finishRefresh()
                    }
                    if (refreshLayout?.isLoading==true){
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestError(errorResult: V2SimpleResponse?) {
                    mPresenterView?.getRechargeListError(errorResult)
                }

            })
    }
}

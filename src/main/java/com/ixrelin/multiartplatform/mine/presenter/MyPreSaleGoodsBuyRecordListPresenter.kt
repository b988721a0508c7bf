/*
 * Fetches pre-sale goods purchase records for MyPreSaleGoodsBuyRecordListActivity with a POST
 * request. The response is parsed as a V2GeneralResult wrapping an OutLayerInfoBean that holds a
 * list of PreSaleGoodsOrderInfoBean, and the unwrapped result goes to the activity. Errors also go
 * to the activity, and a null error is replaced by a new V2SimpleResponse. When the request ends,
 * the activity's refresh layout stops any refresh or load-more.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyPreSaleGoodsBuyRecordListActivity
import com.ixrelin.multiartplatform.mine.entity.PreSaleGoodsOrderInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyPreSaleGoodsBuyRecordListPresenter :
    BasePresenterImpl<MyPreSaleGoodsBuyRecordListActivity>() {
    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "https://a.partner-app.example/api/User/rechargeRecord", "myOrder", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast cannot check the list's element type at runtime. The elements are
                    // PreSaleGoodsOrderInfoBean only because getResultType below gives the parser
                    // that full type.
                    mPresenterView.getDataListSuccess(v2GeneralResult?.result as OutLayerInfoBean<MutableList<PreSaleGoodsOrderInfoBean>>)
                }


                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<PreSaleGoodsOrderInfoBean>>>>() {}.type
                }

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>) {
                }

                override fun onRequestFinish() {

                    // The view here is an Activity, so the lookup goes straight through
                    // findViewById rather than through a fragment's view. A missing refresh_layout
                    // leaves both checks false.
                    val refreshLayout =
                        mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    if (refreshLayout != null && refreshLayout.isRefreshing) {
                        refreshLayout.finishRefresh()
                    }
                    if (refreshLayout != null && refreshLayout.isLoading) {
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
                }

            })
    }
}

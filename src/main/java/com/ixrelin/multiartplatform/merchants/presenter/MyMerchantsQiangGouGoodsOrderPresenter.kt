/*
 * Fetches a list of QiangGou goods order records with a GET request and hands the parsed page to
 * MyMerchantsQiangGouGoodsOrderActivity, calling its success or error method depending on the
 * outcome. After either outcome, the finish callback stops the screen's pull-to-refresh or
 * load-more indicator, so this one method can back both a refresh and a load-more.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsQiangGouGoodsOrderActivity
import com.ixrelin.multiartplatform.merchants.entity.MallQiangGouGoodsOrderInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMerchantsQiangGouGoodsOrderPresenter : BasePresenterImpl<MyMerchantsQiangGouGoodsOrderActivity>() {

    fun getDataList(params : MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://app.example/api/User/mySchoolPromotionOrder", "courseList", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the full nested generic type, which
                // erasure would otherwise drop, so the wrapper, the outer layer and the list
                // element are all described.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<MallQiangGouGoodsOrderInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Only OutLayerInfoBean is checked at runtime because the list element type is
                // erased; this non-null cast also needs a result to be present.
                val outLayerData = v2GeneralResult?.result as OutLayerInfoBean<MutableList<MallQiangGouGoodsOrderInfoBean>>
                mPresenterView.getDataListSuccess(outLayerData)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A missing error body is replaced with an empty V2SimpleResponse, so the view
                // always receives a non-null value.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestFinish() {
                // The two flags are checked separately, and a null layout or view skips both.
                val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refresh)
                if (refreshLayout?.isRefreshing == true) {
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout?.isLoading == true) {
                    refreshLayout.finishLoadMore()
                }
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

            }

        })
    }
}

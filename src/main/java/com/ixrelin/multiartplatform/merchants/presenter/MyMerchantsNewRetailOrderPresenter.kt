/*
 * Loads the user's new-retail order list for MyMerchantsNewRetailOrderActivity and stops the
 * list's refresh and load-more animations in the finish hook. getDataList sends params by GET and
 * expects an OutLayerInfoBean wrapping a list of NewRetailOrderInfoBean. It passes the whole
 * wrapper to getDataListSuccess, and errors go to getDataListError while a view is attached. The
 * finish hook looks up a SmartRefreshLayout with id refresh_layout_order and does nothing if it is
 * absent.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsNewRetailOrderActivity
import com.ixrelin.multiartplatform.merchants.entity.NewRetailOrderInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMerchantsNewRetailOrderPresenter : BasePresenterImpl<MyMerchantsNewRetailOrderActivity>() {

    fun getDataList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "https://api.example/api/User/myNewShopOrderList",
            "courseList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
                override fun onRequestFinish() {
                    // Safe call, because the view may already be detached when the request
                    // finishes; then nothing is done.
                    val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout_order)
                    // The two states are checked separately. After a pull-to-refresh only
                    // isRefreshing is true, so only finishRefresh runs. After a load-more only
                    // isLoading is true, so only finishLoadMore runs.
                    refreshLayout?.let {
                        if (it.isRefreshing) it.finishRefresh()
                        if (it.isLoading) it.finishLoadMore()
                    }
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast relies on the token in getResultType. The whole wrapper goes to the
                    // activity, not just the list it holds.
                    val infoBean: OutLayerInfoBean<MutableList<NewRetailOrderInfoBean>> = v2GeneralResult?.result as OutLayerInfoBean<MutableList<NewRetailOrderInfoBean>>
                    (mPresenterView as MyMerchantsNewRetailOrderActivity).getDataListSuccess(infoBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    if (null != mPresenterView) {
                        (mPresenterView as MyMerchantsNewRetailOrderActivity).getDataListError(simpleResponse)
                    }
                }

                override fun getResultType(): Type {
                    // Must stay in step with the cast in onRequestSuccess. If this type changes,
                    // that cast and getDataListSuccess must change with it.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<NewRetailOrderInfoBean>>>>() {}.type
                }

            })
    }
}

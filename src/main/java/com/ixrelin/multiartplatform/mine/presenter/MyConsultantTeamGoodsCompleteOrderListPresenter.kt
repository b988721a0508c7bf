/*
 * Loads one page of completed goods orders for the hosting fragment and hands either the parsed
 * payload or the error back to it. getDataList sends a GET with the caller's params. The anonymous
 * callback names the expected response shape through the companion TypeToken, unwraps the payload
 * on success and forwards failures. When the request finishes it stops whichever refresh or
 * load-more animation is still running on the fragment's layout.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.PreSaleGoodsOrderInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyConsultantTeamGoodsCompleteOrderListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyConsultantTeamGoodsCompleteOrderListPresenter :
    BasePresenterImpl<MyConsultantTeamGoodsCompleteOrderListFragment>() {
    fun getDataList(params: Map<String, String?>) {
        OkGoUtils.getV2Request("http://api.server.example/api/User/processedOrder", "myOrder", params, object :
            V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // Returns the type captured by the TypeToken subclass, so the nested list element
                // type is still known at runtime despite erasure.
                return MyConsultantTeamGoodsCompleteOrderListResultType().type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                // The cast checks only the OutLayerInfoBean class; the list's element type is
                // erased and not verified here, and a null result makes the cast to this non-null
                // type throw.
                val dataResult = result?.result as OutLayerInfoBean<MutableList<PreSaleGoodsOrderInfoBean>>
                mPresenterView.getDataListSuccess(dataResult)
            }

            override fun onRequestFinish() {
                // If the presenter view or its view is null, the safe calls give null and both
                // checks below are skipped.
                val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (refreshLayout?.isRefreshing == true) {
                    refreshLayout.finishRefresh()
                }
                // This is a separate check rather than an else branch, so a layout that reports
                // both states has both animations ended.
                if (refreshLayout?.isLoading == true) {
                    refreshLayout.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getDataListError(simpleResponse)
            }
        })
    }
}

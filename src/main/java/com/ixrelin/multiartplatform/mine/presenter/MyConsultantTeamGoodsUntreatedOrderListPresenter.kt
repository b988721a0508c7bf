/*
 * Loads unprocessed goods orders for the hosting fragment by the same path as the completed-order
 * list, differing only in endpoint, second argument and response TypeToken. getDataList sends a
 * GET with the given params. The callback unwraps the OutLayerInfoBean payload into
 * getDataListSuccess, passes error responses to getDataListError, and on finish ends any running
 * refresh or load-more on the fragment's layout.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.PreSaleGoodsOrderInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyConsultantTeamGoodsUntreatedOrderListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyConsultantTeamGoodsUntreatedOrderListPresenter : BasePresenterImpl<MyConsultantTeamGoodsUntreatedOrderListFragment>() {
    fun getDataList(params: Map<String, String?>) {
        OkGoUtils.getV2Request("http://api.server.example/api/User/unprocessedOrder", "getDataList", params, object :
            V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // A fresh TypeToken instance is built on each call; its type keeps
                // PreSaleGoodsOrderInfoBean as the list element type.
                return MyConsultantTeamGoodsUntreatedOrderListResultType().type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                // Only the outer class is checked at runtime, so a mismatched element type would
                // surface later, when items are read.
                val dataResult = result?.result as OutLayerInfoBean<MutableList<PreSaleGoodsOrderInfoBean>>
                mPresenterView.getDataListSuccess(dataResult)
            }

            override fun onRequestFinish() {
                // Looks the layout up by the stfLayout id inside the fragment's current view; a
                // null view or a missing id leaves nothing to stop.
                val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (refreshLayout?.isRefreshing == true) {
                    refreshLayout.finishRefresh()
                }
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

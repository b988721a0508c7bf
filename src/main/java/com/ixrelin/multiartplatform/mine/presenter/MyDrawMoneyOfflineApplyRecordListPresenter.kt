/*
 * Fetches the offline withdrawal application records for the hosting fragment. getDataList sends
 * the params in a POST, unlike the GET used by the sibling list presenters. The callback casts the
 * payload to OutLayerFundDetailBean, hands it to getDataListSuccess or passes an error to
 * getDataListError. On finish it ends any running refresh or load-more on the fragment's
 * stfLayout.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.OutLayerFundDetailBean
import com.ixrelin.multiartplatform.mine.fragment.MyDrawMoneyOfflineApplyRecordListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyDrawMoneyOfflineApplyRecordListPresenter :
    BasePresenterImpl<MyDrawMoneyOfflineApplyRecordListFragment>() {
    fun getDataList(params: Map<String, String?>) {
        OkGoUtils.postV2Request("http://api.server.example/api/Withdraw/applyWithdrawList", "applyWithdraw", params, object :
            V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // The returned type's payload is the non-generic OutLayerFundDetailBean, so no
                // element type has to survive erasure.
                return MyDrawMoneyOfflineApplyRecordListResultType().type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                // A plain, non-generic class is the cast target, so a wrong payload fails right
                // here instead of later.
                val dataResult = result?.result as OutLayerFundDetailBean
                mPresenterView.getDataListSuccess(dataResult)
            }

            override fun onRequestFinish() {
                // Stopping both animations in the finish callback means neither stays spinning
                // after a failed load.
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

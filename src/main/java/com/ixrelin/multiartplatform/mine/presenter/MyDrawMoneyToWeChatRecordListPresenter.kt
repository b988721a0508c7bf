/*
 * Sends the withdrawal-record list request for MyDrawMoneyToWeChatRecordListFragment. On success
 * it hands the decoded OutLayerFundDetailBean to the fragment's getDataListSuccess, and on failure
 * it passes the error response to getDataListError. After either outcome, onRequestFinish ends
 * whichever pull-to-refresh or load-more animation is running in the fragment's stfLayout.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.OutLayerFundDetailBean
import com.ixrelin.multiartplatform.mine.fragment.MyDrawMoneyToWeChatRecordListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyDrawMoneyToWeChatRecordListPresenter:
BasePresenterImpl<MyDrawMoneyToWeChatRecordListFragment>(){
    /**
     * 获取提现记录列表数据
     */
    fun getDataList(params: MutableMap<String, String>) {
        val url = "https://api.example/api/Withdraw/withdrawList"
        OkGoUtils.postV2Request(url, "withdrawList", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the generic arguments that erasure would
                // drop, so the returned Type names V2GeneralResult wrapping
                // OutLayerFundDetailBean.
                return object : TypeToken<V2GeneralResult<OutLayerFundDetailBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerFundDetailBean
                (mPresenterView as MyDrawMoneyToWeChatRecordListFragment).getDataListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getDataListError(simpleResponse)
            }

            override fun onRequestFinish() {
                // The fragment's view can be null once the fragment is detached; the safe calls
                // and the false defaults below then skip both finish calls.
                val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(
                    R.id.stfLayout
                )
                if (smartRefreshLayout?.isRefreshing ?: false) {
                    smartRefreshLayout?.finishRefresh()
                }
                // Refresh and load-more are checked separately, so a page request started by
                // either gesture gets its own animation ended.
                if (smartRefreshLayout?.isLoading ?: false) {
                    smartRefreshLayout?.finishLoadMore()
                }
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }
        })
    }
}

/*
 * Requests one page of earnings list data for the fragment with a GET request and delivers the
 * parsed page to it. getDataList passes the params and an anonymous callback to
 * OkGoUtils.getV2Request. getResultType tells the parser to build a wrapper whose payload is a
 * list of DataCollectorEarningListInfoBean. onRequestSuccess casts to that type and forwards it,
 * and onRequestError forwards a non-null failure. onRequestFinish stops any active refresh or
 * load-more animation in the fragment's layout.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.DataCollectorEarningListInfoBean
import com.ixrelin.multiartplatform.live.fragment.MyDataCollectorEarningListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyDataCollectorEarningListPresenter : BasePresenterImpl<MyDataCollectorEarningListFragment>() {
    /**
     * params is used as given, so query values such as the page must be set by the caller. The
     * outcome arrives only through the callbacks.
     */
    fun getDataList(params: MutableMap<String, String>){
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getStuPartnerTurnoverIncome", "TURNOVER_PROFIT", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any?, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                // The fragment's view may be null after it is torn down; the safe-call chain then
                // leaves mSmartRefreshLayout null and both checks fail. The lookup uses the
                // stfLayout id.
                val mSmartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(
                    R.id.stfLayout
                )
                // Only the state that is currently on is finished. For example, a load-more
                // request ends the loading footer and leaves refresh alone.
                if (mSmartRefreshLayout?.isRefreshing == true) {
                    mSmartRefreshLayout.finishRefresh()
                }
                if (mSmartRefreshLayout?.isLoading == true) {
                    mSmartRefreshLayout.finishLoadMore()
                }
            }

            override fun getResultType(): Type {
                // The anonymous subclass keeps the list's element type at runtime, so the parser
                // yields typed earning items instead of untyped maps.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<DataCollectorEarningListInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast mirrors the TypeToken above, and the two must change together.
                val outLayerInfoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<DataCollectorEarningListInfoBean>>
                mPresenterView.getDataListSuccess(outLayerInfoBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null error response becomes an empty V2SimpleResponse before it reaches the
                // fragment.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }

        })
    }
}

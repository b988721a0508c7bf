/*
 * Loads MCN partner turnover income for MyMcnPartnerEarningListFragment with one GET request and
 * sends the result back to it. getDataList passes the caller's params to OkGoUtils.getV2Request
 * along with an anonymous callback. getResultType describes the expected V2GeneralResult shape,
 * and onRequestSuccess casts the result to match it for the fragment. onRequestFinish releases the
 * mRefreshLayout indicators. The presenter holds no state, and all UI updates go through
 * mPresenterView.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.McnPartnerEarningInfoBean
import com.ixrelin.multiartplatform.live.fragment.MyMcnPartnerEarningListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMcnPartnerEarningListPresenter : BasePresenterImpl<MyMcnPartnerEarningListFragment>() {
    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getMcnPartnerTurnoverIncome", "TURNOVER_PROFIT", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Because generic arguments are erased, the cast checks only OutLayerInfoBean at
                // runtime. A null result, or a null v2GeneralResult, makes this non-null cast
                // throw before the fragment is reached.
                val any = v2GeneralResult?.result as OutLayerInfoBean<MutableList<McnPartnerEarningInfoBean>>
                mPresenterView.getDataListSuccess(any)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

            }

            // Stop the pull-to-refresh / load-more indicators once the request ends
            override fun onRequestFinish() {
                // Each check looks up mRefreshLayout again and acts only when that indicator is
                // active. If the fragment's view is gone, the safe-call chain yields null and
                // nothing runs.
                if (mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.isRefreshing == true) {
                    mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
                }
                if (mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.isLoading == true) {
                    mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A missing error body is replaced with an empty V2SimpleResponse, so
                // getDataListError always receives a non-null object.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the full nested generic type at runtime.
                // It must stay in step with the cast in onRequestSuccess.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<McnPartnerEarningInfoBean>>>>() {
                }.type
            }

        })
    }
}

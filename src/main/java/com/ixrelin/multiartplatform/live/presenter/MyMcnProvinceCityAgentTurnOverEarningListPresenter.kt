/*
 * Requests a page of a province/city agent's turnover-earning records with the caller's params and
 * hands the result to MyMcnProvinceCityAgentTurnOverEarningListFragment. Its items use
 * McnProvinceCityAgentEarningInfoBean, the same type as the recommended-earning list. It differs
 * from that list in endpoint and tag. The callback reports success or error through
 * mPresenterView, then stops whichever animation on the fragment's stfLayout is running.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.McnProvinceCityAgentEarningInfoBean
import com.ixrelin.multiartplatform.live.fragment.MyMcnProvinceCityAgentTurnOverEarningListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class MyMcnProvinceCityAgentTurnOverEarningListPresenter : BasePresenterImpl<MyMcnProvinceCityAgentTurnOverEarningListFragment>() {

    fun getDataList(params: Map<String,String>){
        val url = "http://live-api.example/zx/zhibo/getPcPartnerTurnoverIncome"
        val tag = "TURNOVER_PROFIT"
        OkGoUtils.getV2Request(url,tag,params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<McnProvinceCityAgentEarningInfoBean>>
                mPresenterView.getDataListSuccess(bean)
            }

            override fun getResultType(): Type {
                // TypeToken captures the nested generic type that erasure would otherwise drop.
                // The cast in onRequestSuccess assumes this exact shape, so the two must match.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<McnProvinceCityAgentEarningInfoBean>>>>() {}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The response goes to the fragment as received, which may be null.
                mPresenterView?.getDataListError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {
                // The search runs in the fragment's root view. If the presenter view, that root
                // view or stfLayout is absent, the safe calls stop the chain with nothing done.
                // Refresh and load-more are tested independently, so each is finished only while
                // it is running.
                mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.run {
                    if (isRefreshing) finishRefresh()
                    if (isLoading) finishLoadMore()
                }
            }
        })
    }
}

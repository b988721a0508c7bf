/*
 * Requests a page of a province/city agent's recommended-earning records with the caller's params
 * and hands the result to MyMcnProvinceCityAgentRecommendedEarningListFragment. The anonymous
 * callback routes success and error to matching methods on mPresenterView. When the request
 * finishes, it ends any refresh or load-more animation on the fragment's stfLayout so the list can
 * be pulled again.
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
import com.ixrelin.multiartplatform.live.fragment.MyMcnProvinceCityAgentRecommendedEarningListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class MyMcnProvinceCityAgentRecommendedEarningListPresenter : BasePresenterImpl<MyMcnProvinceCityAgentRecommendedEarningListFragment>() {

    fun getDataList(params: Map<String,String>){
        val url = "http://live-api.example/zx/zhibo/getPcPartnerJoinIncome"
        val tag = "RECOMMEND_PROFIT"
        OkGoUtils.getV2Request(url,tag,params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<McnProvinceCityAgentEarningInfoBean>>
                mPresenterView.getDataListSuccess(bean)
            }

            override fun getResultType(): Type {
                // The TypeToken records the whole nesting of V2GeneralResult, OutLayerInfoBean and
                // the item list at runtime. If the payload shape changes, this and the cast in
                // onRequestSuccess must change together.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<McnProvinceCityAgentEarningInfoBean>>>>() {}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The nullable response is passed on unchanged; the fragment decides how to treat
                // null.
                mPresenterView?.getDataListError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {
                // The layout is found under the fragment's root view. A missing presenter view,
                // fragment view or stfLayout ends the chain with null, and nothing happens.
                // Refresh and load-more are checked separately, so each is closed only when it is
                // active.
                mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.run {
                    if (isRefreshing) finishRefresh()
                    if (isLoading) finishLoadMore()
                }
            }
        })
    }
}

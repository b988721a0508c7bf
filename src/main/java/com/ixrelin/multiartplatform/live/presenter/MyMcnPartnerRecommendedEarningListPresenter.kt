/*
 * Requests a page of a partner's recommended-earning records from the live API with the caller's
 * params and passes the result to MyMcnPartnerRecommendedEarningListFragment. An anonymous
 * V2CustomizeStringCallback reports success or error back through mPresenterView. It also stops
 * whatever pull-to-refresh or load-more animation is running on the fragment's stfLayout.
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
import com.ixrelin.multiartplatform.live.fragment.MyMcnPartnerRecommendedEarningListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class MyMcnPartnerRecommendedEarningListPresenter : BasePresenterImpl<MyMcnPartnerRecommendedEarningListFragment>() {

    fun getDataList(params: Map<String,String>){
        val url = "http://live-api.example/zx/zhibo/getMcnPartnerJoinIncome"
        val tag = "RECOMMEND_PROFIT"
        OkGoUtils.getV2Request(url,tag,params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<McnPartnerEarningInfoBean>>
                mPresenterView.getDataListSuccess(bean)
            }

            override fun getResultType(): Type {
                // TypeToken keeps the full nested generic type, which a plain class literal would
                // lose to erasure. It must stay in step with the cast in onRequestSuccess.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<McnPartnerEarningInfoBean>>>>() {}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The response is forwarded as received, so the fragment's error handler can be
                // given null.
                mPresenterView?.getDataListError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {
                // The lookup is made in the fragment's root view. If the presenter has no view
                // attached, the fragment has no view or it lacks stfLayout, the chain yields null
                // and nothing is stopped. Each flag is checked on its own, so both animations end
                // if both are active.
                mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.run {
                    if (isRefreshing) finishRefresh()
                    if (isLoading) finishLoadMore()
                }
            }
        })
    }
}

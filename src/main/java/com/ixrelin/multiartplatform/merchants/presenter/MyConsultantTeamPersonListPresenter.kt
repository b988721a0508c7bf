/*
 * Loads the consultant team member list for MyConsultantTeamPersonListActivity and ends the
 * screen's pull-to-refresh state. getDataList hands params to OkGoUtils.postV2Request. Success
 * forwards the wrapped list as an OutLayerInfoBean, and errors forward the V2SimpleResponse.
 * onRequestFinish stops any refresh or load-more animation on the activity's SmartRefreshLayout.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyConsultantTeamPersonListActivity
import com.ixrelin.multiartplatform.merchants.entity.ConsultantTeamPersonInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyConsultantTeamPersonListPresenter : BasePresenterImpl<MyConsultantTeamPersonListActivity>() {

    fun getDataList(params :Map<String,String>){
        OkGoUtils.postV2Request("http://a.example/api/User/myAdvisorList", "myOrder", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The wrapper is passed whole, and unwrapping the MutableList is left to the
                // activity.
                mPresenterView.getDataListSuccess( v2GeneralResult?.result as OutLayerInfoBean<MutableList<ConsultantTeamPersonInfoBean>>)
            }

            override fun onRequestFinish() {
                // The layout is looked up by R.id.smartRefreshLayout on every finish. If the view
                // or that layout is missing, the safe calls make this step do nothing.
                mPresenterView?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.run {
                    // Each state is checked before it is finished, so ending a refresh leaves
                    // load-more untouched, and the other way round.
                    if (this.isRefreshing){
                        this.finishRefresh()
                    }
                    if (this.isLoading){
                        this.finishLoadMore()
                    }
                }
            }

            override fun getResultType(): Type = object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ConsultantTeamPersonInfoBean>>>>() {}.type

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getDataListError(simpleResponse)
            }
        })
    }
}

/*
 * Fetches the user's comprehensive course list for ComprehensiveClassListActivity, one request per
 * call to getDataList. The caller's params are sent through OkGoUtils.getV2Request. The callback
 * parses the reply into the nested type named by getResultType, and its success, error and finish
 * hooks then update the view.
 */
package com.ixrelin.multiartplatform.comprehensive.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensiveClassListActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.SynthesisCourseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ComprehensiveClassListPresenter : BasePresenterImpl<ComprehensiveClassListActivity>() {

    //获取列表数据
    fun getDataList(params:Map<String,String>){
        OkGoUtils.getV2Request("http://app-server.example/api/User/mySynthesis", "PROJECT_ORDER",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast relies on getResultType below having parsed the reply into exactly this
                // type.
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<SynthesisCourseInfoBean>>
                mPresenterView.getDataListSuccess(bean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<SynthesisCourseInfoBean>>>>() {

                }.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null response reaches the view unchanged.
                mPresenterView?.getDataListError(simpleResponse)
            }

            override fun onRequestFinish() {
                // When the request finishes, any running refresh or load-more on stfLayout is
                // stopped; if the view or layout is missing, nothing happens.
                val srl = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (srl!=null && srl.isRefreshing){
                    srl.finishRefresh()
                }
                if (srl!=null && srl.isLoading){
                    srl.finishLoadMore()
                }
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

        })
    }
}

/*
 * Requests the comprehensive teacher list with the caller's params through OkGoUtils.getV2Request
 * and reports the outcome to the bound activity. In the anonymous callback, getResultType tells
 * Gson which nested type to build, onRequestSuccess casts and forwards that result, onRequestError
 * forwards the failure, and onRequestFinish stops the activity's refresh indicators. A view must
 * already be attached, since each callback reaches the activity through mPresenterView.
 */
package com.ixrelin.multiartplatform.comprehensive.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensiveTeacherEarnListActivity
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveTeacherInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

//综合   老师赚钱列表 代言人  摄影师  摄像师  活动组长
class ComprehensiveTeacherEarnListPresenter:BasePresenterImpl<ComprehensiveTeacherEarnListActivity>(){


    /**
     * The params are passed on unchanged, so any paging or filter keys must already be in the map.
     */
    fun getDataList(params:Map<String,String>){
        val url = "http://app.server.example/api/User/synthesisTeacher"
        OkGoUtils.getV2Request(url,"PROJECT_ORDER",params,object :
            V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This cast holds only because getResultType below names the same type, so the two
                // must be changed together.
                val result = v2GeneralResult?.result as OutLayerInfoBean<MutableList<ComprehensiveTeacherInfoBean>>
                mPresenterView.getDataListSuccess(result)
            }

            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the full generic type at runtime, which a
                // plain class literal would lose, so Gson can build the list items as
                // ComprehensiveTeacherInfoBean.
                return object :TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ComprehensiveTeacherInfoBean>>>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null error response is swapped for an empty V2SimpleResponse, so the activity
                // never receives null.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

                // If the activity has no view with this id, the lookup gives null and nothing is
                // stopped.
                val smartRefreshview = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (smartRefreshview != null) {
                    // Refresh and load-more are checked separately, so whichever gesture started
                    // the request has its indicator ended.
                    if (smartRefreshview.isRefreshing){
                        smartRefreshview.finishRefresh()
                    }
                    if (smartRefreshview.isLoading){
                        smartRefreshview.finishLoadMore()
                    }
                }
            }
        })
    }
}

/*
 * Fetches two lists for the homework hall screen with GET requests sent through OkGoUtils, and
 * reports each outcome to the HomeWorkHallActivity held in mPresenterView. Each method builds a
 * one-off V2CustomizeStringCallback. Its getResultType names the expected response shape, and its
 * success and error hooks call the matching activity method. Only the teacher-list request touches
 * the UI directly: when it finishes, it closes the screen's pull-to-refresh indicators.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.HomeWorkHallActivity
import com.ixrelin.multiartplatform.live.entity.OutLayerTeacherInfoBean
import com.ixrelin.multiartplatform.live.entity.TeamInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class HomeWorkHallPresenter : BasePresenterImpl<HomeWorkHallActivity>() {
    
    /**
     * Callers supply the query parameters. Results arrive later through the activity's
     * getTeacherListSuccess or getTeacherListError, so nothing is returned here.
     */
    fun getTeacherList(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getTopTeacherList", "courseList", params, object :
            V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }
            
            override fun onRequestFinish() {
                // The refresh layout is looked up on the activity when the request finishes. If
                // there is no activity, or it has no view with this id, the lookup yields null and
                // the indicators are left alone.
                val refreshLayout=mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (refreshLayout!=null){
                    // Refresh and load-more are checked separately, so the spinner is stopped for
                    // whichever gesture started this request.
                    if (refreshLayout.isRefreshing){
                        refreshLayout.finishRefresh()
                    }
                    if (refreshLayout.isLoading){
                        refreshLayout.finishLoadMore()
                    }
                }
            }
            
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getTeacherListError(simpleResponse)
            }
            
            // The anonymous TypeToken subclass keeps the generic argument that erasure would
            // otherwise drop, so the callback gets the full
            // V2GeneralResult<OutLayerTeacherInfoBean> type.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerTeacherInfoBean>>() {}.type
            }
            
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The whole wrapper is passed on, and the activity reads its result field itself.
                mPresenterView.getTeacherListSuccess(v2GeneralResult)
            }
        })
    }
    
    fun getHomeworkTeamList(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getZybTeamList", "courseList", params, object :
            V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            
            }
            
            override fun onRequestFinish() {
            }
            
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getHomeworkTeamListError(simpleResponse)
            }
            
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<List<TeamInfoBean>>>() {}.type
            }
            
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Unlike the teacher list, the payload is unwrapped here. The cast to
                // MutableList<TeamInfoBean> relies on getResultType declaring a list of
                // TeamInfoBean, so the two must change together.
                mPresenterView.getHomeworkTeamListSuccess(v2GeneralResult?.result as MutableList<TeamInfoBean>)
            }
        })
    }
}

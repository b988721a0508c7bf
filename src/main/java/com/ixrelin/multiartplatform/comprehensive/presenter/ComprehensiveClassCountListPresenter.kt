/*
 * Fetches two course-hour lists for ComprehensiveClassCountListActivity and returns them through
 * the view's success and error methods. Each public method sends one request with the caller's
 * params through OkGoUtils.getV2Request, using an anonymous V2CustomizeStringCallback. In each
 * callback, getResultType names the nested generic type the reply is parsed into, and
 * onRequestSuccess casts the result back to that same type. Only getDataList closes the screen's
 * pull-to-refresh and load-more states when its request finishes. The two methods share no state
 * and can be called in any order.
 */
package com.ixrelin.multiartplatform.comprehensive.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensiveClassCountListActivity
import com.ixrelin.multiartplatform.comprehensive.entity.CourseScheduleInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.CourseInfoDataBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ComprehensiveClassCountListPresenter : BasePresenterImpl<ComprehensiveClassCountListActivity>() {

    //获取列表数据
    fun getDataList(params:Map<String,String>){
        OkGoUtils.getV2Request("http://app-server.example/api/user/synthesisHour", "getDataList",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This cast must name the same type as getResultType below; if one changes without
                // the other, the mismatch only shows when list items are read.
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<CourseInfoDataBean>>
                mPresenterView.getDataListSuccess(bean)
            }

            override fun getResultType(): Type {
                // An anonymous TypeToken subclass keeps the full nested generic type at runtime,
                // which a plain class literal would lose to erasure.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<CourseInfoDataBean>>>>() {

                }.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null response is replaced with an empty V2SimpleResponse, so the view's error
                // handler always receives a non-null object.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestFinish() {
                // The refresh layout is looked up on the view; if the view is gone or has no
                // stfLayout, srl is null and nothing is closed.
                val srl = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (srl!=null && srl.isRefreshing){
                    srl.finishRefresh()
                }
                // Refresh and load-more are checked separately, so only the running animation is
                // ended; for example, a load-more page fetch ends only the footer state.
                if (srl!=null && srl.isLoading){
                    srl.finishLoadMore()
                }
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

        })
    }

    //获取本月课程列表
    fun getRemainCourseList(params:Map<String,String>){
        // Unlike getDataList, this request leaves the refresh layout untouched when it finishes.
        OkGoUtils.getV2Request("http://app-server.example/api/user/mouthSynthesisHour", "PROJECT_ORDER",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<CourseScheduleInfoBean>>
                mPresenterView.getRemainCourseListSuccess(bean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<CourseScheduleInfoBean>>>>() {

                }.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getRemainCourseListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestFinish() {
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

        })
    }
}

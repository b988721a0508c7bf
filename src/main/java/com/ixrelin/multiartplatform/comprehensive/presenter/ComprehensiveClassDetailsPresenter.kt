/*
 * Loads a comprehensive class's details and its course schedule for
 * ComprehensiveClassDetailsActivity. getClassDetails and getCourseSchedule each send one request
 * with the caller's params through OkGoUtils.getV2Request. Each reports back through its own pair
 * of success and error methods on the view. Each callback's getResultType names the generic type
 * Gson must build, and onRequestSuccess casts to that same type before handing it on. Only the
 * details request ends the refresh and load-more states of the stfLayout refresh layout, so
 * pull-to-refresh on this screen is settled by that call alone.
 */
package com.ixrelin.multiartplatform.comprehensive.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensiveClassDetailsActivity
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSignInfoBean
import com.ixrelin.multiartplatform.comprehensive.entity.CourseScheduleInfoBean
import com.ixrelin.multiartplatform.comprehensive.entity.OutLayerClassInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ComprehensiveClassDetailsPresenter : BasePresenterImpl<ComprehensiveClassDetailsActivity>() {

    //获取班级详情
    fun getClassDetails(params:Map<String,String>){
        OkGoUtils.getV2Request("http://app-server.example/api/User/mySynthesisClass", "PROJECT_ORDER",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Details come wrapped in OutLayerClassInfoBean, not the OutLayerInfoBean used for
                // the schedule, so this cast and the TypeToken below must name the same wrapper.
                val bean = v2GeneralResult?.result as OutLayerClassInfoBean<MutableList<ComprehensiveSignInfoBean>>
                mPresenterView.getClassDetailsSuccess(bean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerClassInfoBean<MutableList<ComprehensiveSignInfoBean>>>>() {

                }.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The response is passed on as given, so the view's handler can receive null here.
                mPresenterView?.getClassDetailsError(simpleResponse)
            }

            override fun onRequestFinish() {
                // If the view or its stfLayout is missing, srl is null and both checks below are
                // skipped.
                val srl = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (srl!=null && srl.isRefreshing){
                    srl.finishRefresh()
                }
                // Load-more is checked independently of refresh, so whichever state is active gets
                // finished.
                if (srl!=null && srl.isLoading){
                    srl.finishLoadMore()
                }
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

        })
    }

    //获取课程安排
    fun getCourseSchedule(params:Map<String,String>){
        // The schedule is parsed into the same CourseScheduleInfoBean list type that
        // ComprehensiveClassCountListPresenter uses for the monthly list.
        OkGoUtils.getV2Request("http://app-server.example/api/User/synthesisClassTime", "PROJECT_ORDER",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<CourseScheduleInfoBean>>
                mPresenterView.getCourseScheduleSuccess(bean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<CourseScheduleInfoBean>>>>() {

                }.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getCourseScheduleError(simpleResponse)
            }

            // Nothing happens here; the refresh layout is left to getClassDetails.
            override fun onRequestFinish() {
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

        })
    }
}

/*
 * Loads a teacher's income detail for TeacherEarnCommissionDetailsListActivity from one of two
 * endpoints, one for the teacher's own view and one for a school looking up a teacher. Both
 * methods build the same kind of callback: Gson parses the body into OutLayerTeacherEarnInfoBean,
 * success and error go to the same two activity methods, and finishing stops the indicators on
 * two_Level_refreshview. Because both requests report through the same activity methods, the
 * callback does not tell the activity which endpoint answered.
 */
package com.ixrelin.multiartplatform.comprehensive.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.activity.TeacherEarnCommissionDetailsListActivity
import com.ixrelin.multiartplatform.comprehensive.entity.OutLayerTeacherEarnInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

//老师赚钱   演出老师提成列表详情
class TeacherEarnCommissionDetailsListPresenter:BasePresenterImpl<TeacherEarnCommissionDetailsListActivity>(){
   //获取详情  老师端
   fun getTeacherIncomeDetail(params:Map<String,String>){
      // Uses the same tag string and params handling as the school query below; only the endpoint
      // differs.
      val url = "http://app.server.example/api/User/teacherIncome"
      OkGoUtils.getV2Request(url,"PROJECT_ORDER",params,object :
         V2CustomizeStringCallback(){
         override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
            // The cast relies on getResultType naming OutLayerTeacherEarnInfoBean, so the two must
            // stay in step.
            val result = v2GeneralResult?.result as OutLayerTeacherEarnInfoBean
            mPresenterView.getTeacherIncomeDetailSuccess(result)
         }

         override fun getResultType(): Type {
            // The TypeToken subclass carries the wrapped generic type to Gson at runtime.
            return object :TypeToken<V2GeneralResult<OutLayerTeacherEarnInfoBean>>(){}.type
         }

         override fun onRequestError(simpleResponse: V2SimpleResponse?) {
            // Null becomes an empty V2SimpleResponse, so the activity always receives an object to
            // read.
            mPresenterView?.getTeacherIncomeDetailError(simpleResponse ?: V2SimpleResponse())
         }

         override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
         }

         override fun onRequestFinish() {

            // This activity's refresh layout has the id two_Level_refreshview rather than
            // stfLayout. If no such view exists, the lookup is null and the block is skipped.
            val smartRefreshview = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.two_Level_refreshview)
            if (smartRefreshview != null) {
               // Each state is checked on its own, so a pull-to-refresh and a load-more are both
               // ended if either was running.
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
   //获取详情 学校查询老师端
   fun getSchoolQueryTeacherIncomeDetail(params:Map<String,String>){
      // Same parsing and callbacks as getTeacherIncomeDetail, only against the school-side
      // endpoint.
      val url = "http://app.server.example/api/User/schoolTeacherIncome"
      OkGoUtils.getV2Request(url,"PROJECT_ORDER",params,object :
         V2CustomizeStringCallback(){
         override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
            val result = v2GeneralResult?.result as OutLayerTeacherEarnInfoBean
            // Reuses the teacher-side success method, so the activity handles both responses in
            // one place.
            mPresenterView.getTeacherIncomeDetailSuccess(result)
         }

         override fun getResultType(): Type {
            return object :TypeToken<V2GeneralResult<OutLayerTeacherEarnInfoBean>>(){}.type
         }

         override fun onRequestError(simpleResponse: V2SimpleResponse?) {
            mPresenterView?.getTeacherIncomeDetailError(simpleResponse ?: V2SimpleResponse())
         }

         override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
         }

         override fun onRequestFinish() {

            // Same indicator cleanup as the teacher-side request.
            val smartRefreshview = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.two_Level_refreshview)
            if (smartRefreshview != null) {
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

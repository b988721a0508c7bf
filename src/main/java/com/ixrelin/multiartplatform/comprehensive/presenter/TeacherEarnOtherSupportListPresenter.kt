/*
 * Loads a teacher's income detail for TeacherEarnOtherSupportListActivity, either for the
 * teacher's own view or for a school querying a teacher. Each method sends the caller's params to
 * its endpoint through OkGoUtils.getV2Request. Gson parses the body into
 * OutLayerTeacherEarnInfoBean, and success and failure are forwarded to the same pair of activity
 * methods whichever endpoint was used. The presenter must have its view attached before either
 * call.
 */
package com.ixrelin.multiartplatform.comprehensive.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.activity.TeacherEarnOtherSupportListActivity
import com.ixrelin.multiartplatform.comprehensive.entity.OutLayerTeacherEarnInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

//老师赚钱 代言人  摄影师  摄像师  活动组长详情
class TeacherEarnOtherSupportListPresenter:BasePresenterImpl<TeacherEarnOtherSupportListActivity>(){
    //获取详情  老师端
    fun getTeacherIncomeDetail(params:Map<String,String>){
        // The params map is sent as given; the caller decides which teacher or period is queried.
        val url = "http://app.server.example/api/User/teacherIncome"
        OkGoUtils.getV2Request(url,"PROJECT_ORDER",params,object :
            V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast matches the type built in getResultType; changing one without the other
                // breaks parsing here.
                val result = v2GeneralResult?.result as OutLayerTeacherEarnInfoBean
                mPresenterView.getTeacherIncomeDetailSuccess(result)
            }

            override fun getResultType(): Type {
                // Keeps the generic wrapper type visible to Gson at runtime.
                return object :TypeToken<V2GeneralResult<OutLayerTeacherEarnInfoBean>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null error response becomes an empty V2SimpleResponse, so the activity never
                // has to handle null.
                mPresenterView?.getTeacherIncomeDetailError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {

                // The lookup uses two_Level_refreshview. If the view is absent it returns null and
                // no indicator is touched.
                val smartRefreshview = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.two_Level_refreshview)
                if (smartRefreshview != null) {
                    // Refresh and load-more are ended independently, so either state left running
                    // by this request is stopped.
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
        // The tag and params are handled the same way as in the teacher-side request; only the
        // endpoint differs.
        val url = "http://app.server.example/api/User/schoolTeacherIncome"
        OkGoUtils.getV2Request(url,"PROJECT_ORDER",params,object :
            V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val result = v2GeneralResult?.result as OutLayerTeacherEarnInfoBean
                // Results from the school query reuse the teacher-side success method on the
                // activity.
                mPresenterView.getTeacherIncomeDetailSuccess(result)
            }

            // Same target type as the teacher-side request, so both responses parse into
            // OutLayerTeacherEarnInfoBean.
            override fun getResultType(): Type {
                return object :TypeToken<V2GeneralResult<OutLayerTeacherEarnInfoBean>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getTeacherIncomeDetailError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {


            }
        })
    }
}

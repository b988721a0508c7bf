/*
 * Fetches the online course list for RecommendOnLineCourseListActivity with a GET to
 * onlineBusinessCourseList, using the caller's map as parameters. The callback delivers the parsed
 * OutLayerInfoBean to the activity's success method. It substitutes an empty V2SimpleResponse for
 * a null error. When the request finishes, it stops any running refresh or load-more on the
 * activity's refresh_layout.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.activity.RecommendOnLineCourseListActivity
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class RecommendedOnLineCourseListPresenter : BasePresenterImpl<RecommendOnLineCourseListActivity>(){


    fun getOnlineCourseDataList(params : Map<String, String>){
        OkGoUtils.getV2Request("http://api.example/api/Business/onlineBusinessCourseList", "PROJECT_ORDER", params, object :  V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                (mPresenterView as RecommendOnLineCourseListActivity).getOnlineCourseDataListSuccess(v2GeneralResult?.result as OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>)
            }
            override fun getResultType(): Type {
                // The TypeToken keeps the nested generic type, so the list can be built as
                // OnlineCourseInfoBean items.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>>>() {}.type
            }
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The activity's error handler never receives null, and the safe call skips it
                // when no view is attached.
                mPresenterView?.getOnlineCourseDataListError(simpleResponse ?: V2SimpleResponse())
            }
            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>?) {
            }
            override fun onRequestFinish() {
                // The activity is queried directly, with no intermediate view, and findViewById
                // returns null when the layout has no refresh_layout, so the checks below then do
                // nothing.
                val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                // Only the animation actually running is stopped: a pull-to-refresh ends through
                // finishRefresh, and a load-more ends through finishLoadMore.
                if (refreshLayout != null && refreshLayout.isRefreshing) {
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout != null && refreshLayout.isLoading) {
                    refreshLayout.finishLoadMore()
                }
            }
        })
    }
}

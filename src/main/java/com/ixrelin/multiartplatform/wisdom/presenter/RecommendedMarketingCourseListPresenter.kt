/*
 * Loads two course lists for RecommendedMarketingCourseListFragment. getDataList posts to the
 * business course list endpoint, while getOnlineCourseDataList sends a GET to the online course
 * list endpoint, and each passes the caller's map as parameters. Each callback hands the parsed
 * OutLayerInfoBean to a fragment success method or the error response to a fragment error method.
 * On finish, each callback stops whichever refresh or load-more animation is running on the
 * fragment's refresh_layout.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.fragment.RecommendedMarketingCourseListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class RecommendedMarketingCourseListPresenter : BasePresenterImpl<RecommendedMarketingCourseListFragment>(){

    fun getDataList(params : Map<String, String>){
        OkGoUtils.postV2Request("http://api.example/api/Business/businessCourseList", "BUSINESS_COURSE_LIST", params, object :  V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                (mPresenterView as RecommendedMarketingCourseListFragment).getDataListSuccess(v2GeneralResult?.result as OutLayerInfoBean<MutableList<MarketingCourseInfoBean>>)
            }
            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the full nested generic type, which
                // erasure would otherwise drop, so the result can be built as
                // MarketingCourseInfoBean items.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<MarketingCourseInfoBean>>>>() {}.type
            }
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The response is forwarded exactly as received, which may be null.
                mPresenterView?.getDataListError(simpleResponse)
            }
            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>?) {
            }
            override fun onRequestFinish() {
                // Fragment.view is null before the fragment's view is created or after it is
                // destroyed. In that case the chain yields null and both checks below are skipped.
                val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                // Checking isRefreshing and isLoading separately lets one callback end either
                // gesture. A load-more pull leaves isRefreshing false, so only finishLoadMore
                // runs.
                if (refreshLayout != null && refreshLayout.isRefreshing) {
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout != null && refreshLayout.isLoading) {
                    refreshLayout.finishLoadMore()
                }
            }
        })
    }


    fun getOnlineCourseDataList(params : Map<String, String>){
        // This is sent with getV2Request rather than the postV2Request used by getDataList, with
        // the same kind of parameter map.
        OkGoUtils.getV2Request("http://api.example/api/Business/onlineBusinessCourseList", "PROJECT_ORDER", params, object :  V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                (mPresenterView as RecommendedMarketingCourseListFragment).getOnlineCourseDataListSuccess(v2GeneralResult?.result as OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>)
            }
            override fun getResultType(): Type {
                // Same nested shape as getDataList, but the list elements are
                // OnlineCourseInfoBean.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>>>() {}.type
            }
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getOnlineCourseDataListError(simpleResponse)
            }
            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>?) {
            }
            override fun onRequestFinish() {
                // The refresh_layout is looked up again when the request finishes, so a fragment
                // view recreated meanwhile is still found.
                val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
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

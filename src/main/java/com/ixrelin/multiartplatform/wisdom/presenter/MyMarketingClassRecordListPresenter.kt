/*
 * Fetches the user's online business course list with a GET request built from the caller's
 * parameters. It parses the reply into a page of OnlineCourseInfoBean and hands it to the
 * activity's online-course success method. If the request fails, it passes a non-null response to
 * the matching error method. On finish it closes the activity's stfLayout refresh or load-more.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.activity.MyMarketingClassRecordListActivity
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMarketingClassRecordListPresenter :BasePresenterImpl<MyMarketingClassRecordListActivity>(){

    /**
     * Unlike the order list presenters, this one uses OkGoUtils.getV2Request, and params goes
     * through unchanged.
     */
    fun getDataList(params: Map<String, String>){
        OkGoUtils.getV2Request("https://a.artplatform.example/api/Business/myOnlineBusinessCourseList","getOnlineCourseDataList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<*, *>?>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast checks only the raw OutLayerInfoBean class. The element type depends on
                // getResultType naming the same bean.
                val bean= v2GeneralResult?.result as OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>
                (mPresenterView as MyMarketingClassRecordListActivity).getOnlineCourseDataListSuccess(bean)
            }

            override fun getResultType(): Type {
                // Gson returns an ArrayList for this List type, which matches the MutableList cast
                // above.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<OnlineCourseInfoBean>>>>() {}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // An empty V2SimpleResponse stands in for null, so the activity's error handler
                // always gets an object.
                mPresenterView?.getOnlineCourseDataListError(
                    simpleResponse ?: V2SimpleResponse()
                )
            }

            override fun onRequestFinish() {
                // The layout is found through the activity's findViewById. Refresh and load-more
                // are each checked so both can be ended.
                val smartRefreshLayout=mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (smartRefreshLayout?.isRefreshing==true){
                    smartRefreshLayout.finishRefresh()
                }
                if (smartRefreshLayout?.isLoading==true){
                    smartRefreshLayout.finishLoadMore()
                }
            }
        })
    }

}

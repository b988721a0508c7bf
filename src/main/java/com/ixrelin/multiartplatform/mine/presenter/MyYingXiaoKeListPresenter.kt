/*
 * Serves MyYingXiaoKeListActivity with two independent requests that share no state: a course list
 * and a publish URL. The course list comes from the Business endpoint and is parsed into a list
 * wrapper of OnlineCourseInfoBean. It is cast and handed to the activity, and its finish step
 * stops the refresh layout. The publish URL is posted to a separate host and parsed as a plain
 * String result. It is passed on as the whole wrapper and leaves the refresh state untouched.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyYingXiaoKeListActivity
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * @describe 我的营销课Presenter
 */
class MyYingXiaoKeListPresenter : BasePresenterImpl<MyYingXiaoKeListActivity>() {
    fun getOnlineCourseDataList(params: Map<String, String>) {
        val v2GeneralResultCallBack = object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast must match the type in getResultType. The activity receives the course
                // list still inside its outer wrapper.
                mPresenterView.getOnlineCourseDataListSuccess(v2GeneralResult?.result as OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>)
            }

            override fun onRequestFinish() {
                // Only the animation in progress is finished, so completing a load-more leaves a
                // refresh alone, and the reverse.
                val mRefreshLayout =
                    mPresenterView?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                if (mRefreshLayout?.isRefreshing == true) {
                    mRefreshLayout.finishRefresh()
                }
                if (mRefreshLayout?.isLoading == true) {
                    mRefreshLayout.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getOnlineCourseDataListError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<OnlineCourseInfoBean>>>>() {}.type
            }
        }
        // This request is sent through getV2Request, whereas every other request in these
        // presenters goes through postV2Request.
        OkGoUtils.getV2Request(
            "https://a.artplatform.example/api/Business/myOnlineBusinessCourseList",
            "getOnlineCourseDataList",
            params,
            v2GeneralResultCallBack
        )
    }

    fun getPublishUrl(params: Map<String, String>) {
        val v2GeneralResultCallBack = object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            // The whole wrapper is handed on uncast; per getResultType, its result was parsed as a
            // String.
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getPublishUrlSuccess(v2GeneralResult)
            }

            // There is nothing to stop here, because this request is not tied to the refresh
            // layout.
            override fun onRequestFinish() {
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getPublishUrlError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<String>>() {}.type
            }
        }
        // Goes to a different host from the course list.
        OkGoUtils.postV2Request("https://pili.artplatform.example/pili/getPublishUrl", "getPublishUrl", params, v2GeneralResultCallBack)
    }
}

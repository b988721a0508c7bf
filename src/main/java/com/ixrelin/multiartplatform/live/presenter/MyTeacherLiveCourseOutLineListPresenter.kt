/*
 * Serves the teacher's course outline screen with three independent requests: the chapter list of
 * a course, the data for watching it live, and the replay address. Each method forwards the
 * caller's params to its own endpoint through OkGoUtils.getV2Request and routes success and error
 * to matching methods on MyTeacherLiveCourseOutLineListActivity. Only the chapter list request
 * touches the UI afterwards, ending the refresh or load-more of the stfLayout refresh layout; the
 * live and replay requests leave start and finish empty. Successful results are cast to concrete
 * beans here, so the activity receives typed objects rather than the raw wrapper.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.MyTeacherLiveCourseOutLineListActivity
import com.ixrelin.multiartplatform.live.entity.LivePlayBackBean
import com.ixrelin.multiartplatform.live.entity.OutLayerChapterInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyTeacherLiveCourseOutLineListPresenter : BasePresenterImpl<MyTeacherLiveCourseOutLineListActivity>() {

    /**
     * 获取课程的章节列表
     */
    fun getCourseChapterListData(params: MutableMap<String, String>) {
        // Uses the string "ChapterList", which getLookLiveInfo and getCourseReplayInfo pass as
        // well.
        OkGoUtils.getV2Request("http://live-api.example/zx/zhibo/getCourseChapterByID", "ChapterList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerChapterInfoBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast requires a non-null OutLayerChapterInfoBean in result; a missing result
                // throws instead of reaching the activity.
                val resultBean = (v2GeneralResult?.result as OutLayerChapterInfoBean)
                mPresenterView.getChapterListSuccess(resultBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView.getChapterListError(simpleResponse)
            }

            override fun onRequestFinish() {
                // findViewById is called on the activity itself, and a null lookup skips both
                // checks. Each check runs on its own, so a layout in either state is closed.
                val mRefreshLayout: SmartRefreshLayout? = mPresenterView?.findViewById(R.id.stfLayout)
                if (mRefreshLayout?.isRefreshing == true) {
                    mRefreshLayout.finishRefresh()
                }
                if (mRefreshLayout?.isLoading == true) {
                    mRefreshLayout.finishLoadMore()
                }
            }
        })
    }

    /**
     * 获取直播界面数据
     */
    fun getLookLiveInfo(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
                "http://live-api.example/zx/zhibo/goPlay",
                "ChapterList",
                params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun getResultType(): Type {
                // This is the same LivePlayBackBean type the replay request uses, so success in
                // either request yields the same bean.
                return object : TypeToken<V2GeneralResult<LivePlayBackBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // As with the chapter list, a null result makes this cast throw.
                val resultBean = (v2GeneralResult?.result as LivePlayBackBean)
                mPresenterView.getLookLiveInfoSuccess(resultBean)
            }

            override fun onRequestFinish() {

            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The error response is passed on as received, possibly null, unlike in
                // MyTeacherEarningPresenter.
                mPresenterView.getLookLiveInfoError(simpleResponse)
            }
        })
    }

    /**
     * 获取回播的地址
     */
    fun getCourseReplayInfo(params: MutableMap<String, String>) {
        // Same tag and result type as getLookLiveInfo; only the endpoint and the view callbacks
        // differ.
        OkGoUtils.getV2Request(
                "http://live-api.example/zx/zhibo/goReplay",
                "ChapterList",
                params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<LivePlayBackBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val resultBean = (v2GeneralResult?.result as LivePlayBackBean)
                mPresenterView.getCourseReplayInfoSuccess(resultBean)
            }

            override fun onRequestFinish() {

            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView.getCourseReplayInfoError(simpleResponse)
            }
        })
    }
}

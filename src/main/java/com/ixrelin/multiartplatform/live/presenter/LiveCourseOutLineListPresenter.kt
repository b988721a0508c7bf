/*
 * Fetches a course's chapter outline and the playback info for the live and replay endpoints,
 * handing each result to LiveCourseOutLineListActivity. Each method sends one GET through
 * OkGoUtils.getV2Request with the caller's params and an anonymous V2CustomizeStringCallback. That
 * callback's getResultType names the Gson payload type, and its success and error hooks forward
 * the outcome to a matching pair of activity methods. The three calls are independent and keep no
 * state between them.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.LiveCourseOutLineListActivity
import com.ixrelin.multiartplatform.live.entity.LivePlayBackBean
import com.ixrelin.multiartplatform.live.entity.OutLayerChapterInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class LiveCourseOutLineListPresenter : BasePresenterImpl<LiveCourseOutLineListActivity>(){
    /**
     * The params map is passed to the request unchanged, so the caller must already hold every
     * query value the endpoint expects.
     */
    fun getCourseChapterListData(params: MutableMap<String, String>){
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/getCourseChapterByID","ChapterList",params,object :
            V2CustomizeStringCallback(){
            override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                // The cast assumes result is a non-null OutLayerChapterInfoBean, and a null result
                // throws here before the activity is called.
                mPresenterView.getChapterListSuccess(generalResult?.result as OutLayerChapterInfoBean)
            }

            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // can build V2GeneralResult<OutLayerChapterInfoBean> instead of an erased
                // V2GeneralResult.
                return object : TypeToken<V2GeneralResult<OutLayerChapterInfoBean>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView.getChapterListError(simpleResponse)
            }

            override fun onRequestFinish() {
                // The safe call on mPresenterView makes srlVideo null when no view is attached,
                // and then both checks below are false.
                val srlVideo : SmartRefreshLayout? = mPresenterView?.findViewById(R.id.course_details_srl)
                // The refresh and load-more states are checked separately, so whichever gesture
                // started this request has its spinner stopped.
                if(srlVideo?.isRefreshing == true){
                    srlVideo.finishRefresh()
                }
                if(srlVideo?.isLoading == true){
                    srlVideo.finishLoadMore()
                }
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }


        })
    }

    fun getLookLiveInfo(params: MutableMap<String, String>){
        // It uses the same "ChapterList" tag and LivePlayBackBean payload as getCourseReplayInfo;
        // only the endpoint and the activity callbacks differ.
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/goPlay","ChapterList",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                mPresenterView.getLookLiveInfoSuccess(generalResult?.result as LivePlayBackBean)
            }
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<LivePlayBackBean>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView.getLookLiveInfoError(simpleResponse)
            }

            // Unlike the chapter request, finishing here leaves the refresh layout untouched.
            override fun onRequestFinish() {
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }


        })
    }

    fun getCourseReplayInfo(params: MutableMap<String, String>){
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/goReplay","ChapterList",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                // Like the live-play success path, this casts without a null check, so a missing
                // result throws instead of reaching the activity.
                mPresenterView.getCourseReplayInfoSuccess(generalResult?.result as LivePlayBackBean)
            }
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<LivePlayBackBean>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView.getCourseReplayInfoError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }
        })
    }



}

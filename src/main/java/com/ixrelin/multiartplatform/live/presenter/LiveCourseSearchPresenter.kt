/*
 * Sends two JSON POST requests for the live-course search screen and passes each outcome to the
 * activity held as the presenter view. getSearchList posts to the insertSearchLog endpoint and
 * reads the reply without a specific data type. getSearchResult posts to getSearchName and has the
 * reply parsed into a list of SearchResultBean. Each callback sends success and error to the
 * matching view methods, and the start and finish hooks do nothing.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.LiveCourseSearchActivity
import com.ixrelin.multiartplatform.live.entity.SearchResultBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class LiveCourseSearchPresenter : BasePresenterImpl<LiveCourseSearchActivity>(){
    /**
     * The caller builds params, and they go to OkGoUtils.postJsonV2Request unchanged.
     */
    fun getSearchList(params: MutableMap<String, String>){
        OkGoUtils.postJsonV2Request("http://live.example/zx/zhibo/insertSearchLog","getInitFreeTimes",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                mPresenterView.getSearchListSuccess(generalResult)
            }

            override fun getResultType(): Type {
                // The wildcard type parameter leaves the result's data without a specific bean
                // type, so the view must read it generically.
                return object :TypeToken<V2GeneralResult<*>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The safe call skips the error callback when the view is null.
                mPresenterView?.getSearchListError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }


        })
    }


    fun getSearchResult(params: MutableMap<String, String>){
        OkGoUtils.postJsonV2Request("http://live.example/zx/zhibo/getSearchName","getInitFreeTimes",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                mPresenterView.getSearchResultSuccess(generalResult)
            }

            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the generic List<SearchResultBean> type
                // despite erasure, so Gson can build the typed list.
                return object :TypeToken<V2GeneralResult<List<SearchResultBean>>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getSearchResultError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }


        })
    }
}

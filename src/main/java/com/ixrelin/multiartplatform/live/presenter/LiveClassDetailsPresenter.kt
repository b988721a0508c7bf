/*
 * Loads what the live-class details screen needs through four GET requests made via OkGoUtils: the
 * course details, its chapter list, a submitted question and the info from getLookLiveInfo. Each
 * method builds its own V2CustomizeStringCallback and declares the expected payload type in
 * getResultType. Three of the methods unwrap and cast the result on success before handing it to
 * LiveClassDetailsActivity; the question request passes the whole wrapper. The chapter-list and
 * look-live requests also forward failures to the activity, while the details and question
 * requests call it only on success. The requests do not depend on each other, so no call order is
 * needed here.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.LiveClassDetailsActivity
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.LivePlayBackBean
import com.ixrelin.multiartplatform.live.entity.OutLayerChapterInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class LiveClassDetailsPresenter : BasePresenterImpl<LiveClassDetailsActivity>() {
    
    /**
     * params carries the query for the course lookup. The activity receives the CourseInfoBean
     * through getClassDetailsSuccess.
     */
    fun getClassDetails(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getCourseDetailByID", "ClassDetails", params, object :
            V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            
            }
            
            override fun onRequestFinish() {
            }
            
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
            }
            
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<CourseInfoBean>>() {}.type
            }
            
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This cast must match the CourseInfoBean declared in getResultType. If one
                // changes without the other, the cast fails at this line.
                mPresenterView.getClassDetailsSuccess(v2GeneralResult?.result as CourseInfoBean)
            }
        })
    }
    
    fun getCourseChapterListData(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getCourseChapterByID", "ChapterList", params, object :
            V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            
            }
            
            override fun onRequestFinish() {
            }
            
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The raw V2SimpleResponse is forwarded unchanged, so the activity decides how to
                // present the failure.
                mPresenterView.getChapterListError(simpleResponse)
            }
            
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerChapterInfoBean>>() {}.type
            }
            
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The outer OutLayerChapterInfoBean is passed on whole. As with the details
                // request, the cast depends on the type named in getResultType.
                mPresenterView.getChapterListSuccess(v2GeneralResult?.result as OutLayerChapterInfoBean)
            }
        })
    }
    
    fun submitQuestion(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/insertMessage", "submitQuestion", params, object :
            V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            
            }
            
            override fun onRequestFinish() {
            
            }
            
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
            
            }
            
            override fun getResultType(): Type {
                // The payload type is left as a star projection. The full wrapper goes to
                // submitQuestionSuccess, so no field of the result is read here.
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }
            
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.submitQuestionSuccess(v2GeneralResult)
            }
        })
    }
    
    /**
     * Results go to getLookLiveInfoSuccess as a LivePlayBackBean. Errors go to
     * getLookLiveInfoError with the raw V2SimpleResponse.
     */
    fun getLookLiveInfo(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/goPlayByTeacherId", "getLookLiveInfo", params, object :
            V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            
            }
            
            override fun onRequestFinish() {
            
            }
            
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView.getLookLiveInfoError(simpleResponse)
            }
            
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<LivePlayBackBean>>() {}.type
            }
            
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast relies on getResultType naming LivePlayBackBean, so keep the two in
                // step when the response shape changes.
                mPresenterView.getLookLiveInfoSuccess(v2GeneralResult?.result as LivePlayBackBean)
            }
        })
    }
    
   
}

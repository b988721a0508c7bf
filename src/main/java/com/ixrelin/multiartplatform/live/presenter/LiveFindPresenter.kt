/*
 * Runs LiveFindFragment's server calls: it reads the live user's info, opens a live room, updates
 * the user's grade and lists the subjects for a grade. Each method wraps one OkGoUtils request in
 * an anonymous V2CustomizeStringCallback, using a POST for the grade update and a GET for the
 * rest. getResultType names the Gson payload type, and the success and error hooks route the
 * outcome to paired fragment methods. Two success paths pass the whole V2GeneralResult, while the
 * other two cast result to a bean first. No state is kept between calls.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.InsertSuccessBackBean
import com.ixrelin.multiartplatform.live.entity.LiveRoomInfoBean
import com.ixrelin.multiartplatform.live.entity.SubjectCategoryBean
import com.ixrelin.multiartplatform.live.entity.ZhiboUserInfoBean
import com.ixrelin.multiartplatform.live.fragment.LiveFindFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class LiveFindPresenter : BasePresenterImpl<LiveFindFragment>(){
    fun getZhiBoUserInfo(params: MutableMap<String, String>){
        // The "userInfo" tag is shared with insertGradeToUserInfo, while the other two requests
        // use their own tags.
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/getZhiboUserInfo","userInfo",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                // The whole wrapper is passed along uncast, so the fragment must read result
                // itself as the ZhiboUserInfoBean declared in getResultType.
                mPresenterView.loadUserInfoSuccess(generalResult)
            }

            override fun getResultType(): Type {
                return object :TypeToken<V2GeneralResult<ZhiboUserInfoBean>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The error hooks use a safe call on mPresenterView, so they are skipped when no
                // view is attached. The success hooks call the view directly.
                mPresenterView?.loadUserInfoError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }
        })
    }


    fun goLive(params: MutableMap<String, String>){
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/goLive","goLive",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                // A null result or a payload of another type throws at this cast, so goLiveSuccess
                // only ever receives a LiveRoomInfoBean.
                mPresenterView.goLiveSuccess(generalResult?.result as LiveRoomInfoBean)
            }

            override fun getResultType(): Type {
                return object :TypeToken<V2GeneralResult<LiveRoomInfoBean>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.goLiveError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }
        })
    }

    fun insertGradeToUserInfo(params: MutableMap<String, String>){
        // This is the only POST in the file, so params go through postV2Request rather than
        // getV2Request.
        OkGoUtils.postV2Request("http://live.example/zx/zhibo/updateGradeByUid","userInfo",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                // The reply is parsed as InsertSuccessBackBean, and the fragment receives that
                // bean, not the wrapper.
                mPresenterView.insertGradeSuccess(generalResult?.result as InsertSuccessBackBean)
            }

            override fun getResultType(): Type {
                return object :TypeToken<V2GeneralResult<InsertSuccessBackBean>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.insertGradeError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }
        })
    }

    fun getGradeSubjectList(params: MutableMap<String, String>){
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/getSubjectByGrade","subjectInfo",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                // The wrapper is again passed uncast. Its result was parsed as a
                // List<SubjectCategoryBean>, so the fragment must cast it to that list.
                mPresenterView.getGradeSubjectListSuccess(generalResult)
            }

            override fun getResultType(): Type {
                // The nested generic List<SubjectCategoryBean> survives only because the TypeToken
                // subclass records it. With an erased type, Gson would leave the list elements
                // untyped.
                return object :TypeToken<V2GeneralResult<List<SubjectCategoryBean>>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getGradeSubjectListError(simpleResponse)
            }

            // Nothing needs cleaning up when this request ends, so the finish and start hooks stay
            // empty.
            override fun onRequestFinish() {
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }
        })
    }
}

/*
 * Sends a teacher's live-course actions to backend endpoints and passes each reply back to the
 * owning activity. Every public method follows the same path. The caller's parameter map goes out
 * through OkGoUtils. The anonymous callback's getResultType sets the generic type the reply is
 * parsed into. The parsed V2GeneralResult or V2SimpleResponse then goes to the matching success or
 * error method on the activity held in mPresenterView. The methods share no state beyond that view
 * reference, need no order among themselves, and each request stands alone.
 */
package com.ixrelin.multiartplatform.xmchat.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.xmchat.activity.TeacherOnlineCourseLiveActivity
import com.ixrelin.multiartplatform.xmchat.entity.ChatRoomPeopleNumInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

/**
 * Presenter for TeacherOnlineCourseLiveActivity; BasePresenterImpl supplies the mPresenterView
 * reference that every callback reports to.
 */
class TeacherOnlineCourseLivePresenter : BasePresenterImpl<TeacherOnlineCourseLiveActivity>() {

    /**
     * Requests a publish URL for the live stream; the parameter map is sent unchanged, so the
     * caller chooses its keys and values.
     */
    fun getPublishUrl(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "http://pili.multiart.example/pili/getPublishUrl",
            "getPublishUrl",
            params,
            object : V2CustomizeStringCallback() {
                // The start and finish hooks are empty, so the view is only touched from the
                // success or error callback.
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun getResultType(): Type {
                    // Declares the payload as String, so the parsed result carries the URL as
                    // plain text rather than a structured object.
                    return object : TypeToken<V2GeneralResult<String>>() {

                    }.type
                }

                // The result is passed on as V2GeneralResult<*>, so the activity must cast its
                // data back to String itself.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                    (mPresenterView as TeacherOnlineCourseLiveActivity).getPublishUrlSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.getPublishUrlError(simpleResponse)
                }

                override fun onRequestFinish() {
                }

            })
    }

    /**
     * Posts course video data; the wildcard result type below means the reply's data is not parsed
     * into any specific class.
     */
    fun updateCourseVideo(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "http://chat.multiart.example/public/index.php/api/Chat/updateCourseVideo",
            "updateCourseVideo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {

                    }.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                    (mPresenterView as TeacherOnlineCourseLiveActivity).updateCourseVideoSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.updateCourseVideoError(simpleResponse)
                }

                override fun onRequestFinish() {
                }

            })
    }


    /**
     * Reports that the live session has ended, using the same untyped result as updateCourseVideo
     * and routing it to chatEndLiveSuccess or chatEndLiveError.
     */
    fun chatEndLive(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "http://chat.multiart.example/public/index.php/api/Chat/endLive",
            "chatEndLive",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {

                    }.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                    (mPresenterView as TeacherOnlineCourseLiveActivity).chatEndLiveSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.chatEndLiveError(simpleResponse)
                }

                override fun onRequestFinish() {
                }

            })
    }

    /**
     * Unlike the other calls, this one is a GET, so the parameters go through getV2Request rather
     * than postV2Request.
     */
    fun getChatPeopleCount(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://chat.multiart.example/public/index.php/api/Chat/getAllCount",
            "getChatPeopleCount",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun getResultType(): Type {
                    // Parsing into ChatRoomPeopleNumInfoBean gives the activity a typed count
                    // object, though it still arrives as V2GeneralResult<*> and must be cast.
                    return object : TypeToken<V2GeneralResult<ChatRoomPeopleNumInfoBean>>() {

                    }.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                    (mPresenterView as TeacherOnlineCourseLiveActivity).getChatPeopleCountSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    // A failure reply goes to getChatPeopleCountError; when mPresenterView is
                    // null, the safe call skips it and nothing is reported.
                    mPresenterView?.getChatPeopleCountError(
                        simpleResponse
                    )
                }

                override fun onRequestFinish() {
                }

            })
    }

    /**
     * Posts a binding request built from params; the untyped reply goes to bindUserSuccess or
     * bindUserError.
     */
    fun bindUser(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "http://chat.multiart.example/public/index.php/api/Chat/spBind",
            "bindUser",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {

                    }.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                    (mPresenterView as TeacherOnlineCourseLiveActivity).bindUserSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.bindUserError(simpleResponse)
                }

                override fun onRequestFinish() {
                }

            })
    }


}

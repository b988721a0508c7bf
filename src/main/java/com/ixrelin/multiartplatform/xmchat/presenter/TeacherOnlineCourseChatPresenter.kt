/*
 * Sends chat, banner, course-detail and playback requests for a teacher's online course chat
 * screen, and hands each outcome to the attached TeacherOnlineCourseChatActivity. Each public
 * method fires one request through OkGoUtils with the caller's params and an anonymous
 * V2CustomizeStringCallback. That callback's getResultType names the generic shape to parse the
 * reply into, and its error and success hooks call the matching view method. The only state used
 * is mPresenterView, inherited from BasePresenterImpl, and nothing here orders or links one call
 * to another.
 */
package com.ixrelin.multiartplatform.xmchat.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.xmchat.activity.TeacherOnlineCourseChatActivity
import com.ixrelin.multiartplatform.xmchat.entity.ChatMessageBean
import com.ixrelin.multiartplatform.xmchat.entity.ChatRoomPeopleNumInfoBean
import com.ixrelin.multiartplatform.xmchat.entity.OutLayerChatBannerInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * Holds no fields of its own. All output goes through mPresenterView, which the base class type
 * parameter fixes as TeacherOnlineCourseChatActivity.
 */
class TeacherOnlineCourseChatPresenter : BasePresenterImpl<TeacherOnlineCourseChatActivity>() {
    fun bindUser(params: Map<String, String>) {
        // POST request. The params map is handed over as given, so the caller must build every
        // field the endpoint expects.
        OkGoUtils.postV2Request("https://chat.service.example/public/index.php/api/Chat/spBind", "bindUser", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {
            }

            // Tells the callback what to parse the body into. The star projection leaves the
            // payload without a Kotlin type, so the view receives the whole envelope and must read
            // the payload itself.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>(){}.type
            }

            // The safe call skips the error callback when no view is attached.
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.bindUserError(simpleResponse)
            }

            // The whole V2GeneralResult is forwarded, not just its result field.
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.bindUserSuccess(v2GeneralResult)
            }
        })
    }

    /**
     * Fetches the group chat history with GET. On success the view gets the envelope, whose result
     * is parsed as an OutLayerInfoBean wrapping a list of ChatMessageBean, per getResultType
     * below.
     */
    fun getChatMsgRecord(params: Map<String, String>){
        OkGoUtils.getV2Request("https://chat.service.example/public/index.php/api/Chat/chatSpStaffRecord", "bindUser", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<ChatMessageBean>>>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getChatMsgRecordError(simpleResponse)
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getChatMsgRecordSuccess(v2GeneralResult)
            }
        })
    }

    /**
     * Fetches the number of people in the chat room. The result field is parsed as a
     * ChatRoomPeopleNumInfoBean and the envelope is passed on whole.
     */
    fun getChatPeopleCount(params: Map<String, String>){
        OkGoUtils.getV2Request("https://chat.service.example/public/index.php/api/Chat/getAllCount", "getChatPeopleCount", params, object :
            V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<ChatRoomPeopleNumInfoBean>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getChatPeopleCountError(simpleResponse)
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getChatPeopleCountSuccess(v2GeneralResult)
            }
        })
    }

    /**
     * Posts a new chat message. The reply's payload is given no type, so the view works from the
     * envelope alone.
     */
    fun sendChatMsg(params: Map<String, String>){
        OkGoUtils.postV2Request("https://chat.service.example/public/index.php/api/Chat/spStaffSend", "bindUser", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.sendChatMsgError(simpleResponse)
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.sendChatMsgSuccess(v2GeneralResult)
            }
        })
    }

    /**
     * Posts a recall for a message already sent. Which message is recalled is decided entirely by
     * the params the caller builds.
     */
    fun reCallChatMsg(params: Map<String, String>) {
        OkGoUtils.postV2Request("https://chat.service.example/public/index.php/api/Chat/recall", "bindUser", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.reCallChatMsgError(simpleResponse)
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.reCallChatMsgSuccess(v2GeneralResult)
            }
        })
    }

    /**
     * Loads banners with GET. Unlike the chat calls, success unwraps the payload here before
     * handing it to the view.
     */
    fun getBannerList(params: Map<String,String>){
        OkGoUtils.getV2Request("https://chat.service.example/public/index.php/api/Chat/newBanner","getBannerList",params,object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<OutLayerChatBannerInfoBean>>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getBannerListError(simpleResponse)
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Generic type arguments are erased at runtime, so this cast is unchecked. It
                // matches only because getResultType asked the parser for exactly this
                // OutLayerInfoBean of OutLayerChatBannerInfoBean shape.
                mPresenterView.getBannerListSuccess(v2GeneralResult?.result as OutLayerInfoBean<OutLayerChatBannerInfoBean?>)
            }
        })
    }

    /**
     * Has the same flow and parsed shape as getChatMsgRecord but calls the private-chat history
     * endpoint. It reports through separate view methods, so the screen can tell the two histories
     * apart.
     */
    fun getPrivateChatMsgRecord(params: Map<String, String>){
        OkGoUtils.getV2Request("https://chat.service.example/public/index.php/api/Chat/privateChatSpStaffRecord", "bindUser", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<ChatMessageBean>>>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getPrivateChatMsgRecordError(simpleResponse)
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getPrivateChatMsgRecordSuccess(v2GeneralResult)
            }
        })
    }

    /**
     * Posts that an audio message was read. Every hook is empty, so neither success nor failure
     * reaches the view.
     */
    fun getReadAudioMsg(params: Map<String,String>){
        OkGoUtils.postV2Request("https://chat.service.example/public/index.php/api/Chat/readAudioMsg", "getReadAudioMsg", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>(){}.type
            }

            // Left empty, so a failed read report is not shown or retried here.
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {

            }
        })
    }

    /**
     * Fetches course details from a different host than the chat calls. The payload is parsed as
     * an OutLayerInfoBean of OnlineCourseInfoBean.
     */
    fun getCourseDetails(params: Map<String,String>) {
        OkGoUtils.getV2Request("https://a.service.example/api/Business/onlineBusinessCourseInfo", "API_ONLINE_COURSE_INFO", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<OnlineCourseInfoBean>>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getCourseDetailsError(simpleResponse)
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Unwraps and casts the payload the same way getBannerList does. The view method
                // therefore takes the typed bean rather than the envelope.
                mPresenterView.getCourseDetailsSuccess(v2GeneralResult?.result as OutLayerInfoBean<OnlineCourseInfoBean>)
            }
        })
    }

    /**
     * Requests a playback URL by POST from a separate streaming host. The payload is parsed as a
     * plain String.
     */
    fun getPlayUrl(params: Map<String,String>){
        OkGoUtils.postV2Request("https://pili.service.example/pili/getPlayUrl","getPublishUrl",params,object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
            }

            override fun getResultType(): Type {
                // A concrete String payload, unlike the star-projected envelopes used by the chat
                // posts.
                return object : TypeToken<V2GeneralResult<String>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getPlayUrlError(simpleResponse)
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The envelope is forwarded whole, so the view reads the URL string from its
                // result field.
                mPresenterView.getPlayUrlSuccess(v2GeneralResult)
            }
        })
    }
}

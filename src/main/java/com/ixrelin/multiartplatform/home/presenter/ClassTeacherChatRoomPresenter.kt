/*
 * Connects the teacher chat-room fragment to four chat HTTP calls: bind, history, send and recall.
 * Each method hands the caller's params straight to OkGoUtils with a tag and an anonymous
 * callback. The callback's getResultType picks the parse target, and its success and error hooks
 * call the matching fragment method through mPresenterView. Bind uses the same endpoint as the
 * student presenter, while history and send go to staff-specific paths. Because of that, the two
 * presenters cannot be swapped for each other even though their fragment callbacks share names.
 * Recall has no counterpart in the student presenter.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.fragment.ClassTeacherChatRoomFragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.xmchat.entity.ChatMessageBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ClassTeacherChatRoomPresenter : BasePresenterImpl<ClassTeacherChatRoomFragment>() {

    /**
     * Uses the same bind endpoint as the student side. The outcome is reported via bindUserSuccess
     * or bindUserError.
     */
    fun bindUser(params: Map<String, String>) {
        OkGoUtils.postV2Request("https://chat.example/public/index.php/api/Synthesis/bind", "bindUser", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*,*>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                mPresenterView.bindUserSuccess(v2GeneralResult)
            }

            // A star-projected TypeToken means the response envelope is parsed but its data is
            // left untyped.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>() {

                }.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.bindUserError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

        })
    }

    /**
     * Makes a GET on the staff history path. This is the only call in this class whose payload is
     * parsed into a concrete type.
     */
    fun getChatMsgRecord(params: Map<String, String>) {
        OkGoUtils.getV2Request("https://chat.example/public/index.php/api/Synthesis/staffChatRecord", "getChatMsgRecord", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*,*>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                mPresenterView.getChatMsgRecordSuccess(v2GeneralResult)
            }

            override fun getResultType(): Type {
                // The full nested type keeps each element a ChatMessageBean after Gson parses the
                // list, rather than a generic map.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<ChatMessageBean>>>>() {

                }.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getChatMsgRecordError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

        })
    }

    /**
     * Posts to the staff send path rather than the student one. The fragment's sendChatMsgSuccess
     * therefore sees the staff endpoint's reply.
     */
    fun sendChatMsg(params: Map<String, String>) {
        OkGoUtils.postV2Request("https://chat.example/public/index.php/api/Synthesis/staffSend", "sendChatMsg", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                mPresenterView.sendChatMsgSuccess(v2GeneralResult)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>() {

                }.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.sendChatMsgError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

        })
    }

    /**
     * Posts params to the recall endpoint. Which message is recalled depends entirely on what the
     * caller puts into params, since nothing is added here.
     */
    fun reCallChatMsg(params: Map<String, String>) {
        OkGoUtils.postV2Request("https://chat.example/public/index.php/api/Synthesis/recall", "reCallChatMsg", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                mPresenterView.reCallChatMsgSuccess(v2GeneralResult)
            }

            // As with bind and send, only the envelope is typed. Success is signalled to the
            // fragment by reCallChatMsgSuccess.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>() {

                }.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.reCallChatMsgError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

        })
    }

}

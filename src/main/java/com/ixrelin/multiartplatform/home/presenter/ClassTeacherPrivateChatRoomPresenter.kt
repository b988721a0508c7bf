/*
 * Runs the private chat room's four server calls: binding the user, fetching message history,
 * sending a message and recalling one. Each call goes through OkGoUtils with its own
 * V2CustomizeStringCallback, which reports the outcome to the ClassTeacherPrivateChatRoomFragment
 * held in mPresenterView. Every method passes its string parameter map unchanged, together with a
 * string tag named after the method. Results arrive asynchronously, so the fragment learns the
 * outcome only through its matching Success or Error method. The start and finish hooks are left
 * empty, so this presenter shows no loading state of its own.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.fragment.ClassTeacherPrivateChatRoomFragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.xmchat.entity.ChatMessageBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * Presenter bound to ClassTeacherPrivateChatRoomFragment; it keeps no state beyond the view
 * reference from BasePresenterImpl.
 */
class ClassTeacherPrivateChatRoomPresenter : BasePresenterImpl<ClassTeacherPrivateChatRoomFragment>() {

    /**
     * Posts params to the bind endpoint. The fragment gets the whole V2GeneralResult through
     * bindUserSuccess, or the error response through bindUserError.
     */
    fun bindUser(params: Map<String, String>) {
        OkGoUtils.postV2Request("http://chat.artplatform.example/public/index.php/api/Synthesis/bind",
            "bindUser", params, object : V2CustomizeStringCallback() {
                // A star type argument means no concrete body type is requested, so the fragment
                // must interpret the result contents itself.
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {
                    }.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The entire wrapper is forwarded rather than its result field, leaving
                    // unpacking to the fragment.
                    mPresenterView.bindUserSuccess(v2GeneralResult)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                // simpleResponse is forwarded as received, so the fragment's error handler may be
                // given null.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.bindUserError(simpleResponse)
                }

                override fun onRequestFinish() {

                }
            })

    }

    /**
     * Uses GET, unlike the other three calls. The result type names the message list inside
     * OutLayerInfoBean so the parser builds ChatMessageBean items, yet the fragment still receives
     * the untyped V2GeneralResult and must cast result to that shape.
     */
    fun getChatMsgRecord(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://chat.artplatform.example/public/index.php/api/Synthesis/privateChatSpStaffRecord",
            "getChatMsgRecord", params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<ChatMessageBean>>>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.getChatMsgRecordSuccess(v2GeneralResult)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getChatMsgRecordError(simpleResponse)
                }

                override fun onRequestFinish() {

                }
            })

    }

    /**
     * Posts a new message described by params; success and failure go to sendChatMsgSuccess and
     * sendChatMsgError with the raw wrapper or error.
     */
    fun sendChatMsg(params: Map<String, String>) {
        OkGoUtils.postV2Request("http://chat.artplatform.example/public/index.php/api/Synthesis/staffSend",
            "sendChatMsg", params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {
                    }.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.sendChatMsgSuccess(v2GeneralResult)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.sendChatMsgError(simpleResponse)
                }

                override fun onRequestFinish() {

                }
            })

    }

    /**
     * Posts a recall request for a message identified in params. It follows the same
     * untyped-result pattern as bindUser and sendChatMsg.
     */
    fun reCallChatMsg(params: Map<String, String>) {
        OkGoUtils.postV2Request("http://chat.artplatform.example/public/index.php/api/Synthesis/recall",
            "reCallChatMsg", params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {
                    }.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.reCallChatMsgSuccess(v2GeneralResult)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.reCallChatMsgError(simpleResponse)
                }

                override fun onRequestFinish() {

                }
            })

    }

}

/*
 * Connects the student chat-room fragment to three chat HTTP calls: binding the user, loading the
 * chat history and sending a message. Each public method passes the caller's parameter map
 * unchanged to OkGoUtils, together with a per-call tag and an anonymous callback. The callback
 * names the type the response is parsed into. It then forwards either the parsed result or the
 * error response to the matching fragment method on mPresenterView, which the base presenter
 * holds. The presenter keeps no state of its own between calls.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.fragment.ClassStudentChatRoomFragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.xmchat.entity.ChatMessageBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ClassStudentChatRoomPresenter : BasePresenterImpl<ClassStudentChatRoomFragment>() {

    /**
     * Posts params to the bind endpoint. The fragment hears back through bindUserSuccess or
     * bindUserError.
     */
    fun bindUser(params: Map<String, String>) {
        OkGoUtils.postV2Request("https://chat.example/public/index.php/api/Synthesis/bind", "bindUser", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*,*>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                mPresenterView.bindUserSuccess(v2GeneralResult)
            }

            // The empty anonymous TypeToken subclass keeps the generic type available at runtime
            // despite erasure. With a star argument, only the result envelope is typed, so the
            // fragment receives an untyped payload.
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
     * Issued as a GET, unlike the other two calls. The parsed history reaches the fragment as a
     * V2GeneralResult wrapping an OutLayerInfoBean of a ChatMessageBean list.
     */
    fun getChatMsgRecord(params: Map<String, String>) {
        OkGoUtils.getV2Request("https://chat.example/public/index.php/api/Synthesis/userChatRecord", "getChatMsgRecord", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*,*>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                mPresenterView.getChatMsgRecordSuccess(v2GeneralResult)
            }

            override fun getResultType(): Type {
                // The nested generics must be spelled out in full so that Gson builds each list
                // element as a ChatMessageBean instead of a generic map.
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
     * Posts a message through the student send endpoint. As with bindUser, the reply payload stays
     * untyped.
     */
    fun sendChatMsg(params: Map<String, String>) {
        OkGoUtils.postV2Request("https://chat.example/public/index.php/api/Synthesis/send", "sendChatMsg", params, object : V2CustomizeStringCallback() {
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

}

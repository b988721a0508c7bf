/*
 * Sends the message-screen requests for MessageListV6Fragment: loading the message list, opening
 * one message, and marking all messages read. Each method posts its params with
 * OkGoUtils.postV2Request and an anonymous V2CustomizeStringCallback. The callback's getResultType
 * names the payload type that onRequestSuccess then casts to. The outcome goes to the matching
 * success or error method of mPresenterView. Only the list request touches the fragment's views,
 * stopping its refresh layout when the request finishes.
 */
package com.ixrelin.v6.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.OutLayerMessageInfoBean
import com.ixrelin.v6.home.fragment.MessageListV6Fragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * @describe 消息列表
 */
class MessageListV6Presenter : BasePresenterImpl<MessageListV6Fragment>() {

    /**
     * 获取消息列表
     *
     * @param params [OkGo]传入参数
     */
    fun getUserMessageList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "http://api.app.example/api/User/userMessage", "userInfo", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                    // This cast must match the type given by getResultType below; changing one
                    // without the other makes the cast fail at run time.
                    val result = v2GeneralResult?.result as OutLayerMessageInfoBean
                    mPresenterView.getUserMessageListSuccess(result)
                }

                // An anonymous TypeToken subclass keeps the full generic type
                // V2GeneralResult<OutLayerMessageInfoBean>, which a plain class literal would lose
                // to erasure.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerMessageInfoBean>>() {

                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getUserMessageListError(simpleResponse)
                }

                // Ends whichever of the refresh or load-more animations is running on the
                // fragment's stfLayout, so the list stops its indicator once the request is done.
                // If the fragment or its view is null, the chain yields null and no call is made.
                override fun onRequestFinish() {
                    val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (refreshLayout?.isRefreshing == true) refreshLayout.finishRefresh()
                    if (refreshLayout?.isLoading == true) refreshLayout.finishLoadMore()
                }

                // No work is done when the request starts.
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}
            })
    }

    /**
     * 消息详情
     *
     * @param params [OkGo]传入参数
     */
    fun getUserMessageDetails(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "http://api.app.example/api/User/readMessage", "MessageDetails", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                    val messageInfoBean = v2GeneralResult?.result as MessageInfoBean
                    mPresenterView.getUserMessageDetailsSuccess(messageInfoBean)
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<MessageInfoBean>>() {

                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getUserMessageDetailsError(simpleResponse)
                }

                // Unlike the list request, opening one message has no refresh layout to stop, so
                // nothing happens here.
                override fun onRequestFinish() {

                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}
            }
        )
    }

    /**
     * 消息列表 全部已读清除未读状态
     *
     * @param params [OkGo]传入参数
     */
    fun clearMessageReadStatus(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "http://api.app.example/api/User/readAll", "clearMessageReadStatus", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                    // The whole result is passed on, since getResultType below names no concrete
                    // payload type to unpack.
                    mPresenterView.clearMessageReadStatusSuccess(v2GeneralResult)
                }

                override fun getResultType(): Type {
                    // The star projection leaves the payload untyped; only the success or failure
                    // of the read-all call is used.
                    return object :
                        TypeToken<V2GeneralResult<*>>() {

                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.clearMessageReadStatusError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}
            })
    }

}

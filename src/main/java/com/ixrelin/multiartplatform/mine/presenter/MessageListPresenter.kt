/*
 * Loads the user's message list, reads a single message and calls readAll to change read status,
 * all for MessageListFragment. Each method posts params through OkGoUtils.postV2Request with an
 * anonymous V2CustomizeStringCallback whose getResultType chooses the Gson type of the reply.
 * Success hooks unwrap or forward the result to the fragment's matching Success method, and error
 * hooks forward the V2SimpleResponse. Only the list request does work in its finish hook, where it
 * stops the refresh or load-more animation on the fragment's SmartRefreshLayout.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.OutLayerMessageInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MessageListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MessageListPresenter : BasePresenterImpl<MessageListFragment>() {

    //获取消息列表
    fun getUserMessageList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.artplatform.example/api/User/userMessage",
            "userInfo",
            params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    // The list arrives wrapped in OutLayerMessageInfoBean, and that outer bean,
                    // not a list, is what the fragment receives.
                    return object : TypeToken<V2GeneralResult<OutLayerMessageInfoBean>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // This cast must agree with the TypeToken above, because asking for a
                    // different type there would make it fail at runtime.
                    val bean = v2GeneralResult?.result as OutLayerMessageInfoBean
                    mPresenterView.getUserMessageListSuccess(bean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.getUserMessageListError(simpleResponse)
                }

                override fun onRequestFinish() {
                    // The layout is looked up by id on the fragment's root view each time, and if
                    // that view is null or lacks page_smart_refresh, nothing is done.
                    val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.page_smart_refresh)
                    if (smartRefreshLayout != null) {
                        // Refresh and load-more are checked separately, so the gesture that
                        // started this request is the one closed. For example, a pull-down ends
                        // through finishRefresh, while a scroll to the bottom ends through
                        // finishLoadMore.
                        if (smartRefreshLayout.isRefreshing) {
                            smartRefreshLayout.finishRefresh()
                        }
                        if (smartRefreshLayout.isLoading) {
                            smartRefreshLayout.finishLoadMore()
                        }
                    }
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }
            })
    }

    //获取消息详情
    fun getUserMessageDetails(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.artplatform.example/api/User/readMessage",
            "MessageDetails",
            params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    // Message details are parsed as MessageInfoBean, and only that bean reaches
                    // getUserMessageDetailsSuccess.
                    return object : TypeToken<V2GeneralResult<MessageInfoBean>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val bean = v2GeneralResult?.result as MessageInfoBean
                    mPresenterView.getUserMessageDetailsSuccess(bean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.getUserMessageDetailsError(simpleResponse)
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }
            })

    }

    //清除消息已读状态
    fun clearMessageReadStatus(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.artplatform.example/api/User/readAll",
            "clearMessageReadStatus",
            params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    // No result class is named, so the fragment receives the whole envelope and
                    // only its outer fields are typed.
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                    mPresenterView.clearMessageReadStatusSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.clearMessageReadStatusError(simpleResponse)
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }
            })

    }

}

/*
 * Runs three requests for the attached message activity: loading the message list, reading one
 * message, and marking all messages read. Each request posts the caller's params to its own
 * endpoint. On success it casts the result to the bean its TypeToken names and calls the matching
 * activity success method. On error it passes the error response to the matching error method.
 * Only the list request touches the srl refresh layout, so a refresh or load-more started by the
 * detail or read-all calls would not be stopped here.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.activity.MyMessageActivity
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.OutLayerMessageInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyMessagePresenter : BasePresenterImpl<MyMessageActivity>() {

    /**
     * Fetches the message list. The finish step below stops the refresh or load-more that
     * triggered it.
     */
    fun getUserMessageList(params: Map<String, String>) {
        com.ixrelin.multiartplatform.http.OkGoUtils.postV2Request(
            "https://api.server.example/api/User/userMessage",
            "userInfo",
            params,
            object :
                com.ixrelin.multiartplatform.http.V2CustomizeStringCallback() {
                // The result must be non-null, since the cast targets a non-null type. The view
                // must also be attached, because this non-null cast has no null check unlike the
                // error path.
                override fun onRequestSuccess(v2GeneralResult: com.mirinor.baselibrary.entity.V2GeneralResult<Any>?) {
                    (mPresenterView as MyMessageActivity).getUserMessageListSuccess(
                        v2GeneralResult?.result as OutLayerMessageInfoBean
                    )
                }

                override fun getResultType(): java.lang.reflect.Type =
                    object : com.google.gson.reflect.TypeToken<com.mirinor.baselibrary.entity.V2GeneralResult<OutLayerMessageInfoBean>>() {}.type

                // If the layout is both refreshing and loading, both animations are stopped. A
                // missing layout or detached view skips the step.
                override fun onRequestFinish() {
                    mPresenterView?.apply {
                        findViewById<SmartRefreshLayout?>(R.id.srl)?.apply {
                            if (isRefreshing) finishRefresh()
                            if (isLoading) finishLoadMore()
                        }
                    }
                }

                override fun onRequestError(simpleResponse: com.mirinor.baselibrary.entity.V2SimpleResponse?) {
                    mPresenterView?.getUserMessageListError(simpleResponse)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            })
    }

    /**
     * Reads a single message, selected by the caller's params. It parses the result as one
     * MessageInfoBean rather than the list wrapper.
     */
    fun getUserMessageDetails(params: Map<String, String>) {
        com.ixrelin.multiartplatform.http.OkGoUtils.postV2Request(
            "https://api.server.example/api/User/readMessage",
            "MessageDetails",
            params,
            object :
                com.ixrelin.multiartplatform.http.V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: com.mirinor.baselibrary.entity.V2GeneralResult<Any>?) {
                    (mPresenterView as MyMessageActivity).getUserMessageDetailsSuccess(
                        v2GeneralResult?.result as MessageInfoBean
                    )
                }

                override fun getResultType(): java.lang.reflect.Type =
                    object : com.google.gson.reflect.TypeToken<com.mirinor.baselibrary.entity.V2GeneralResult<MessageInfoBean>>() {}.type

                // Left empty, so this request does not stop any refresh state on the srl layout.
                override fun onRequestFinish() {

                }

                override fun onRequestError(simpleResponse: com.mirinor.baselibrary.entity.V2SimpleResponse?) {
                    mPresenterView?.getUserMessageDetailsError(simpleResponse)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            })
    }

    /**
     * Marks all messages as read through the read-all endpoint.
     */
    fun clearMessageReadStatus(params: Map<String, String>) {
        com.ixrelin.multiartplatform.http.OkGoUtils.postV2Request(
            "https://api.server.example/api/User/readAll",
            "clearMessageReadStatus",
            params,
            object :
                com.ixrelin.multiartplatform.http.V2CustomizeStringCallback() {
                // Hands the whole response wrapper to the activity rather than an unwrapped
                // result, because no result bean type is declared for this request.
                override fun onRequestSuccess(v2GeneralResult: com.mirinor.baselibrary.entity.V2GeneralResult<Any>?) {
                    (mPresenterView as MyMessageActivity).clearMessageReadStatusSuccess(v2GeneralResult)
                }

                // The star projection leaves the result's type unspecified, so the activity has to
                // inspect the wrapper itself.
                override fun getResultType(): java.lang.reflect.Type =
                    object : com.google.gson.reflect.TypeToken<com.mirinor.baselibrary.entity.V2GeneralResult<*>>() {}.type

                override fun onRequestFinish() {

                }

                override fun onRequestError(simpleResponse: com.mirinor.baselibrary.entity.V2SimpleResponse?) {
                    mPresenterView?.clearMessageReadStatusError(simpleResponse)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            })
    }
}

/*
 * Requests a list of red-packet records and hands the result to MyRedListActivity. getRedInfoList
 * sends a POST through OkGoUtils with a V2CustomizeStringCallback. The callback's getResultType
 * gives the generic type the response is read into. On success the result is cast and passed to
 * the activity, and on error the activity gets a non-null V2SimpleResponse. When the request
 * finishes, the callback ends any refresh or load-more state on the activity's refreshLayout.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyRedListActivity
import com.ixrelin.multiartplatform.mine.entity.RedInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyRedListPresenter : BasePresenterImpl<MyRedListActivity>() {

    /**
     * 我的红包列表
     */
    fun getRedInfoList(params: Map<String, String>) {
        // params comes from the caller and is handed to OkGoUtils here without being inspected or
        // extended.
        OkGoUtils.postV2Request(
                "http://api.artplatform.example/api/User/myRedPacketList",
                "userInfo",
                params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // At runtime the cast checks only OutLayerInfoBean; the element type
                        // RedInfoBean is not verified and rests on getResultType, which declares
                        // List while the cast names MutableList.
                        val data1 = v2GeneralResult?.result as OutLayerInfoBean<MutableList<RedInfoBean>>
                        mPresenterView.getRedInfoListSuccess(data1)
                    }

                    override fun getResultType(): Type {
                        // An anonymous TypeToken subclass keeps the full nested generic type
                        // despite erasure, so the result can be built as
                        // OutLayerInfoBean<List<RedInfoBean>>.
                        return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<RedInfoBean>>>>() {}.type
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        // A null response is replaced with an empty V2SimpleResponse, so the
                        // activity's error handler is always given an object.
                        mPresenterView?.getRedInfoListError(simpleResponse ?: V2SimpleResponse())
                    }

                    override fun onRequestFinish() {
                        // refreshLayout is null when no view is attached or the activity's layout
                        // has no view with R.id.refreshLayout, and then nothing below runs.
                        val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        if (refreshLayout != null && refreshLayout.isRefreshing) {
                            refreshLayout.finishRefresh()
                        }

                        // This is checked apart from isRefreshing because the request may come
                        // from a load-more instead of a refresh; only the active state is ended.
                        if (refreshLayout != null && refreshLayout.isLoading) {
                            refreshLayout.finishLoadMore()
                        }
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                }
        )
    }

}

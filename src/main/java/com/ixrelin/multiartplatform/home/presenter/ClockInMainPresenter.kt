/*
 * Loads the clock-in main screen's data with three GET requests: the sign-in record list, the
 * sign-in info and the user's clock-in list. Each callback's getResultType declares the full
 * generic type, and onRequestSuccess casts result to that same type before handing the bean to
 * ClockInMainActivity. Errors are forwarded with a default V2SimpleResponse substituted for null,
 * so the activity's error methods always get an object. When a request finishes, each callback
 * looks up the activity's SmartRefreshLayout by id and ends any refresh or load-more that is still
 * running.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.ClockInMainActivity
import com.ixrelin.multiartplatform.home.entity.MyClockInShopBean
import com.ixrelin.multiartplatform.home.entity.OutSignLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.SignInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * Presenter bound to ClockInMainActivity. All three methods share the same error and finish
 * handling and differ only in endpoint, result type and target view method.
 */
class ClockInMainPresenter : BasePresenterImpl<ClockInMainActivity>() {
    /**
     * Requests the paged sign-in records described by params. The activity receives an
     * OutLayerInfoBean wrapping a MutableList of SignInfoBean.
     */
    fun getSignRecordList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.artplatform.example/api/Index/signRecord",
            "getSignRecordList", params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<SignInfoBean>>>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast is unchecked because generics are erased at runtime, so it matches
                    // only because getResultType asked the parser for this exact type. If
                    // v2GeneralResult or its result is null, the cast to a non-null type throws
                    // before the activity is reached.
                    val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<SignInfoBean>>
                    mPresenterView.getSignRecordListSuccess(bean)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A null error response is replaced by a freshly constructed V2SimpleResponse,
                    // so the activity never receives null here.
                    mPresenterView?.getSignRecordListError(simpleResponse ?: V2SimpleResponse())
                }

                // The layout is looked up by its id on every access. isRefreshing and isLoading
                // are tested separately, so a pull-down refresh and a load-more are each ended
                // only when active. If mPresenterView is null or the view is missing, the safe
                // calls skip everything.
                override fun onRequestFinish() {
                    if (mPresenterView?.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(
                            R.id.clock_in_main_refresh_layout
                        )?.isRefreshing == true
                    ) {
                        mPresenterView?.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(
                            R.id.clock_in_main_refresh_layout
                        )?.finishRefresh()
                    }
                    if (mPresenterView?.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(
                            R.id.clock_in_main_refresh_layout
                        )?.isLoading == true
                    ) {
                        mPresenterView?.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(
                            R.id.clock_in_main_refresh_layout
                        )?.finishLoadMore()
                    }

                }

            })
    }

    /**
     * Fetches the sign-in summary. Unlike the two list calls, the body parses straight to
     * OutSignLayerInfoBean with no OutLayerInfoBean wrapper.
     */
    fun getSignInfo(params: Map<String, String>) {

        OkGoUtils.getV2Request(
            "http://api.artplatform.example/api/Index/signInfo",
            "getSignInfo", params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutSignLayerInfoBean>>() {

                    }.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The same erasure-based cast as in getSignRecordList, matched to the
                    // TypeToken above; a null result throws here as well.
                    val bean =
                        v2GeneralResult?.result as OutSignLayerInfoBean
                    mPresenterView.getSignInfoSuccess(bean)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // Null errors are substituted with a default V2SimpleResponse, as in the other
                    // two callbacks.
                    mPresenterView?.getSignInfoError(simpleResponse ?: V2SimpleResponse())
                }

                // This is the same refresh and load-more cleanup as in getSignRecordList, on the
                // same layout id. Whichever of the three requests ends first stops a running
                // refresh animation.
                override fun onRequestFinish() {
                    if (mPresenterView?.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(
                            R.id.clock_in_main_refresh_layout
                        )?.isRefreshing == true
                    ) {
                        mPresenterView?.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(
                            R.id.clock_in_main_refresh_layout
                        )?.finishRefresh()
                    }
                    if (mPresenterView?.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(
                            R.id.clock_in_main_refresh_layout
                        )?.isLoading == true
                    ) {
                        mPresenterView?.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(
                            R.id.clock_in_main_refresh_layout
                        )?.finishLoadMore()
                    }

                }

            })

    }

    /**
     * Requests the user's own clock-in entries. The parsed body is an OutLayerInfoBean around a
     * MutableList of MyClockInShopBean, given to getMyClockInListSuccess.
     */
    fun getMyClockInList(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://api.artplatform.example/api/Clock/myClockList",
            "getMyClockInList", params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<MyClockInShopBean>>>>() {

                    }.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val bean =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<MyClockInShopBean>>
                    mPresenterView.getMyClockInListSuccess(bean)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // As in the other two callbacks, a missing error response is replaced rather
                    // than passed on as null.
                    mPresenterView?.getMyClockInListError(simpleResponse ?: V2SimpleResponse())
                }

                // This cleanup matches the other two callbacks. Both flags are checked, so a
                // load-more that triggered this request has its footer closed by finishLoadMore.
                override fun onRequestFinish() {

                    if (mPresenterView?.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(
                            R.id.clock_in_main_refresh_layout
                        )?.isRefreshing == true
                    ) {
                        mPresenterView?.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(
                            R.id.clock_in_main_refresh_layout
                        )?.finishRefresh()
                    }
                    if (mPresenterView?.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(
                            R.id.clock_in_main_refresh_layout
                        )?.isLoading == true
                    ) {
                        mPresenterView?.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(
                            R.id.clock_in_main_refresh_layout
                        )?.finishLoadMore()
                    }
                }

            })
    }
}

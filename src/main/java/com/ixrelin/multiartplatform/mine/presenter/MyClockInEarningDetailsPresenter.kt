/*
 * Loads data for MyClockInEarningDetailsFragment through three independent requests. Each request
 * has its own anonymous V2CustomizeStringCallback that reports success or error back to the
 * fragment. getDataList posts for a page of ClockInEarningListBean items and, when it finishes,
 * stops the refresh or load-more spinner found in the fragment's view. getDataSubList posts for
 * ClockInEarningListDetailBean items and leaves any spinner alone. getShareDomainUrl sends a GET
 * and passes the fragment an extracted OutLayerInfoBean of ShareDomainInfoBean, whereas the two
 * list calls hand over the whole V2GeneralResult. The presenter keeps no state between the calls.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.ClockInEarningListBean
import com.ixrelin.multiartplatform.mine.entity.ClockInEarningListDetailBean
import com.ixrelin.multiartplatform.mine.fragment.MyClockInEarningDetailsFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 打卡收益详情
 */
class MyClockInEarningDetailsPresenter : BasePresenterImpl<MyClockInEarningDetailsFragment>() {
    fun getDataList(
        params: Map<String, String>
    ) {
        OkGoUtils.postV2Request(
            "https://a.multiart.example/api/Portal/myCardList",
            "CLOCK_LIST",
            params,
            object : V2CustomizeStringCallback() {
                // The wrapper is passed as is, so unpacking result is left to getListSuccess.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as MyClockInEarningDetailsFragment).getListSuccess(
                        v2GeneralResult
                    )
                }

                // The TypeToken subclass keeps the nested generic arguments that erasure would
                // otherwise drop, so the response can be described as an OutLayerInfoBean of
                // ClockInEarningListBean items.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ClockInEarningListBean>>>>() {}.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getListError(simpleResponse)
                }

                override fun onRequestFinish() {
                    // A fragment's view is null before its view is created and after it is
                    // destroyed. In those cases the chained safe calls skip spinner handling, just
                    // as they do when the presenter has no view.
                    val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(
                        R.id.stfLayout
                    )
                    // Refresh and load-more are checked separately, so whichever state is active
                    // gets finished.
                    if (refreshLayout != null && refreshLayout.isRefreshing) {
                        refreshLayout.finishRefresh()
                    }
                    if (refreshLayout != null && refreshLayout.isLoading) {
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            })
    }

    fun getDataSubList(
        params: Map<String, String>
    ) {
        OkGoUtils.postV2Request(
            "https://a.multiart.example/api/User/myClockDetail",
            "CLOCK_DETAIL",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as MyClockInEarningDetailsFragment).getDataSubListSuccess(
                        v2GeneralResult
                    )
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ClockInEarningListDetailBean>>>>() {}.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDataSubListError(simpleResponse)
                }

                // Nothing is finished here, so a spinner running while this request is in flight
                // is not stopped by the presenter.
                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            })
    }

    fun getShareDomainUrl(
        params: Map<String, String>
    ) {
        OkGoUtils.getV2Request(
            "https://a.multiart.example/api/Clock/url",
            "getClockInShareUrl",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast needs a non-null result, and its generic argument is not checked at
                    // runtime.
                    val info =
                        v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                    (mPresenterView as MyClockInEarningDetailsFragment).getClockInShareUrlSuccess(
                        info
                    )
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getClockInShareUrlError(
                        simpleResponse
                    )
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            })
    }

}

/*
 * Loads a list of CircleFriendsInfoBean entries and sends like and cancel-like requests for
 * MarketingStoreDetailCircleFriendsFragment, then reports each outcome through that fragment's
 * callbacks. Each method builds one V2CustomizeStringCallback. Its getResultType tells the parser
 * what to build, and its onRequestSuccess casts the result back to that same shape before handing
 * it to the view. Only the list request touches the fragment's refresh layout; the like and
 * cancel-like calls just forward their result.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.CircleFriendsInfoBean
import com.ixrelin.multiartplatform.home.fragment.MarketingStoreDetailCircleFriendsFragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MarketingStoreDetailCircleFriendsPresenter : BasePresenterImpl<MarketingStoreDetailCircleFriendsFragment>() {
    fun getDataList(params: MutableMap<String, String?>) {
        // The list is fetched with a GET, and every query key comes from the caller's map
        // unchanged.
        OkGoUtils.getV2Request("http://a.artplatform.example/api/Index/schoolNewsList", "PROJECT_ORDER",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {
                    // Runs once the request ends. The layout is looked up from the fragment's
                    // current view by R.id.mSmartRefreshLayout, and the safe calls make this a
                    // no-op if the view is gone or the id is not in its layout.
                    val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                    // Refresh and load-more are checked separately, so whichever gesture started
                    // this request has its indicator stopped. Neither is touched when the request
                    // was started without a gesture.
                    if (smartRefreshLayout?.isRefreshing == true) {
                        smartRefreshLayout.finishRefresh()
                    }
                    if (smartRefreshLayout?.isLoading == true) {
                        smartRefreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                    // The cast is unchecked because generic arguments are erased at runtime. It is
                    // only correct while getResultType below names the same
                    // OutLayerInfoBean<MutableList<CircleFriendsInfoBean>> shape.
                    var outLayerInfoBean = generalResult?.result as OutLayerInfoBean<MutableList<CircleFriendsInfoBean>>
                    mPresenterView.getDataListSuccess(outLayerInfoBean)

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A missing error body is replaced with an empty V2SimpleResponse, so the
                    // fragment's error handler always receives a non-null object.
                    mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
                }

                override fun getResultType(): Type? {
                    // The anonymous TypeToken subclass keeps the full nested generic type, which
                    // Gson needs to build CircleFriendsInfoBean items instead of generic maps.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<CircleFriendsInfoBean>>>>() {}.type
                }
            })
    }

    /**
     * Posts the caller's params to the like endpoint under the goDianZan tag and forwards the
     * whole result to goDianZanSuccess; the refresh layout is not involved.
     */
    fun goDianZan(params: MutableMap<String, String?>) {
        OkGoUtils.postV2Request(
            "http://a.artplatform.example/api/Index/like", "goDianZan",
            params, object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {
                }

                override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                    mPresenterView.goDianZanSuccess(generalResult!!)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {

                }

                override fun getResultType(): Type? {
                    // The star projection leaves the payload untyped, so any inner data stays as
                    // generic parsed values and is not mapped to a bean.
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }
            })
    }

    /**
     * Mirrors goDianZan against the cancel-like endpoint under the cancelDianZan tag, with the
     * whole result going to cancelDianZanSuccess.
     */
    fun cancelDianZan(params: MutableMap<String, String?>) {
        OkGoUtils.postV2Request(
            "http://a.artplatform.example/api/Index/cancelLike", "cancelDianZan",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {
                }

                override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                    mPresenterView.cancelDianZanSuccess(generalResult!!)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {


                }

                override fun getResultType(): Type? {
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }
            })
    }
}

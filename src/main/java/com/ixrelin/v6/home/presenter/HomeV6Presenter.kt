/*
 * Loads the home screen's remote data (headlines, menu, hot videos, share domain, version sync and
 * red-packet news) and hands each result back to the attached HomeV6Fragment. Every public method
 * sends a GET through OkGoUtils.getV2Request to a fixed endpoint with the caller's params. Its
 * callback declares the nested result type, casts the parsed result on success and forwards it to
 * a matching success method on the fragment, or forwards the V2SimpleResponse to an error method.
 * The only shared state is mPresenterView from BasePresenterImpl, and the methods are independent,
 * so no call order is required.
 */
package com.ixrelin.v6.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.v6.entity.OutLayerInfoV6Bean
import com.ixrelin.v6.home.entity.HeadLineInfoV6Bean
import com.ixrelin.v6.home.entity.HomeMenuListV6Bean
import com.ixrelin.v6.home.entity.ListSynDataBean
import com.ixrelin.v6.home.entity.VideoCaseInfoV6Bean
import com.ixrelin.v6.home.fragment.HomeV6Fragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * The fragment reads results only through the getXxxSuccess and getXxxError callbacks, so renaming
 * one here means renaming it on HomeV6Fragment as well.
 */
class HomeV6Presenter : BasePresenterImpl<HomeV6Fragment>() {

    /**
     * params are passed through unchanged, so paging or filter keys must already be in the map. On
     * finish, any refresh or load-more shown by the fragment's stfLayout is stopped.
     */
    fun getHeadlineList(params: MutableMap<String, String>) {
        val url = "https://api.service.example/public/index.php/api/Portal/zhiShiList"
        val tag = "getHeadlineList"
        OkGoUtils.getV2Request(url, tag, params, object : V2CustomizeStringCallback() {
            // An anonymous TypeToken subclass keeps the full nested generic type at runtime
            // despite erasure, so the parsed result can be an OutLayerInfoBean holding a list of
            // HeadLineInfoV6Bean rather than raw maps.
            override fun getResultType(): Type {
                return object :
                    TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<HeadLineInfoV6Bean>>>>() {}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                // Each safe call returns null if the fragment is detached, has no view or lacks
                // stfLayout, and the method then does nothing.
                val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                // Only the animation that is actually running is stopped, so one handler serves
                // both pull-to-refresh and load-more requests.
                if (smartRefreshLayout?.isRefreshing == true)
                    smartRefreshLayout.finishRefresh()
                if (smartRefreshLayout?.isLoading == true)
                    smartRefreshLayout.finishLoadMore()
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Generic arguments are erased, so this cast checks only the outer
                // OutLayerInfoBean. The inner element type rests on getResultType having parsed
                // that shape, and List here matches the MutableList declared there.
                val data =
                    v2GeneralResult?.result as OutLayerInfoBean<List<HeadLineInfoV6Bean>>
                mPresenterView.getHeadlineListSuccess(data)
            }

            // Errors go to the fragment unchanged, and the response may be null.
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getHeadlineListError(simpleResponse)
            }

        })
    }


    /**
     * Follows the same request, finish and callback pattern as getHeadlineList, but parses
     * HomeMenuListV6Bean items and reports through the menu callbacks.
     */
    fun getMenuList(params: MutableMap<String, String>) {
        val url = "https://api.service.example/public/index.php/api/Portal/menuList"
        val tag = "getHeadlineList"
        OkGoUtils.getV2Request(url, tag, params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object :
                    TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<HomeMenuListV6Bean>>>>() {}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            // Any request that finishes clears the shared stfLayout state, so a menu load that
            // ends during a pull-to-refresh will end that refresh animation.
            override fun onRequestFinish() {
                val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (smartRefreshLayout?.isRefreshing == true)
                    smartRefreshLayout.finishRefresh()
                if (smartRefreshLayout?.isLoading == true)
                    smartRefreshLayout.finishLoadMore()
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val data =
                    v2GeneralResult?.result as OutLayerInfoBean<MutableList<HomeMenuListV6Bean>>
                mPresenterView.getMenuListSuccess(data)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getMenuListError(simpleResponse)
            }

        })
    }

    /**
     * Parses the synMomentList response into VideoCaseInfoV6Bean items for the hot video section.
     */
    fun getHotVideoList(params: MutableMap<String, String>) {
        val url = "https://api.service.example/public/index.php/api/Portal/synMomentList"
        val tag = "getHotVideoList"
        OkGoUtils.getV2Request(url, tag, params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object :
                    TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<VideoCaseInfoV6Bean>>>>() {}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (smartRefreshLayout?.isRefreshing == true)
                    smartRefreshLayout.finishRefresh()
                if (smartRefreshLayout?.isLoading == true)
                    smartRefreshLayout.finishLoadMore()
            }

            // The cast must agree with the TypeToken in getResultType; if either changes alone,
            // element access in the fragment fails at runtime, not here.
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val data =
                    v2GeneralResult?.result as OutLayerInfoBean<MutableList<VideoCaseInfoV6Bean>>
                mPresenterView.getHotVideoListSuccess(data)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getHotVideoListError(simpleResponse)
            }

        })
    }

    /**
     * Fetches the share domain as a single ShareDomainInfoBean, not a list, and reports through
     * the clock-in share callbacks.
     */
    fun getShareDomainUrl(params: MutableMap<String, String>) {
        val url = "https://api.service.example/api/Clock/url"
        val tag = "getClockInShareUrl"
        OkGoUtils.getV2Request(url, tag, params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object :
                    TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            // Empty, so this request never touches the refresh layout and cannot end a refresh
            // started by another load.
            override fun onRequestFinish() {

            }

            // The result is a single object wrapped in OutLayerInfoBean, so the fragment receives
            // no list for this call.
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val data = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                mPresenterView.getClockInShareUrlSuccess(data)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getClockInShareUrlError(simpleResponse)
            }

        })
    }

    /**
     * Unlike the others, the envelope here is OutLayerInfoV6Bean carrying a ListSynDataBean, so
     * both getResultType and the cast use that class.
     */
    fun getUserVersion(params: MutableMap<String, String>) {
        val url = "https://api.service.example/public/index.php/api/Portal/listSyn"
        val tag = "getHeadlineList"
        OkGoUtils.getV2Request(url, tag, params, object : V2CustomizeStringCallback() {
            // Must name OutLayerInfoV6Bean, because casting a result parsed as OutLayerInfoBean to
            // OutLayerInfoV6Bean would throw.
            override fun getResultType(): Type {
                return object :
                    TypeToken<V2GeneralResult<OutLayerInfoV6Bean<ListSynDataBean>>>() {}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }

            // The success path forwards the sync data as parsed and does nothing else with it
            // here.
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val data =
                    v2GeneralResult?.result as OutLayerInfoV6Bean<ListSynDataBean>
                mPresenterView.getUserVersionSuccess(data)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getUserVersionError(simpleResponse)
            }

        })
    }

    /**
     * Loads the red-packet activity list, parsing PlatRedPacketNewsInfoBean items into the usual
     * list envelope.
     */
    fun getPlatRedPacketNewsList(params: MutableMap<String, String>) {
        val url = "https://api.service.example/api/Redpack/redPacketActivityList"
        val tag = "getHotProjectList"
        OkGoUtils.getV2Request(url, tag, params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object :
                    TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>>>() {}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            // If the fragment has no parent fragment, the chain yields null and no animation is
            // stopped, even when this fragment's own stfLayout is refreshing.
            override fun onRequestFinish() {
                // here the refresh layout is looked up in the parent fragment's view
                val smartRefreshLayout = mPresenterView?.parentFragment?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (smartRefreshLayout?.isRefreshing == true)
                    smartRefreshLayout.finishRefresh()
                if (smartRefreshLayout?.isLoading == true)
                    smartRefreshLayout.finishLoadMore()
            }

            // Like every success path, this casts without a null check, so the result must be
            // present for the fragment callback to be reached.
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val data =
                    v2GeneralResult?.result as OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>
                mPresenterView.getPlatRedPacketNewsListSuccess(data)
            }

            // The fragment decides how to show the failure, since nothing is logged or retried
            // here.
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getPlatRedPacketNewsListError(simpleResponse)
            }

        })
    }

}

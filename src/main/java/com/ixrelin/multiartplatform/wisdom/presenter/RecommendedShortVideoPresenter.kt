/*
 * Backs RecommendedShortVideoFragment with five network calls: loading the video clip list, adding
 * and removing a collection entry, fetching a share domain link, and counting a play. Each method
 * passes the caller's params to OkGoUtils with a fresh anonymous V2CustomizeStringCallback. That
 * callback names the expected result type and routes success or error to a matching fragment
 * method. Only getDataList touches the fragment's refresh layout, and addVideoPlayCount reports
 * nothing back to the fragment.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.entity.VideoCaseInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.wisdom.fragment.RecommendedShortVideoFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class RecommendedShortVideoPresenter : BasePresenterImpl<RecommendedShortVideoFragment>() {

    fun getDataList(params: MutableMap<String, String>) {
        // The list is requested through postV2Request, while the collection and share calls below
        // use getV2Request.
        OkGoUtils.postV2Request("http://api.platform.example/api/Business/videoClipList", "BUSINESS_VIDEO_CLIP_LIST", params,
            object : V2CustomizeStringCallback() {

                override fun getResultType(): Type {
                    // The TypeToken subclass carries the full nested type
                    // OutLayerInfoBean<List<VideoCaseInfoBean>>, which generic erasure would
                    // otherwise lose.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<VideoCaseInfoBean>>>>() {}.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // At runtime this cast checks only the OutLayerInfoBean class. The element
                    // type VideoCaseInfoBean comes from the TypeToken declared in getResultType.
                    val outLayerInfoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<VideoCaseInfoBean>>
                    mPresenterView.getDataListSuccess(outLayerInfoBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // Unlike the project list presenter, a null error response is forwarded as
                    // null here, so getDataListError must accept null.
                    mPresenterView?.getDataListError(simpleResponse)
                }

                override fun onRequestFinish() {
                    val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
                    // Ends whichever of the refresh or load-more animations is still running. If
                    // the fragment has no view, the lookup yields null and the block is skipped.
                    refreshLayout?.let {
                        if (it.isRefreshing) {
                            it.finishRefresh()
                        }
                        if (it.isLoading) {
                            it.finishLoadMore()
                        }
                    }
                }
            })
    }

    /**
     * 收藏
     */
    fun addCollection(params: MutableMap<String, String>) {
        // addCollection and cancelCollection pass the same second argument. They differ only in
        // endpoint and in which fragment callbacks they reach.
        OkGoUtils.getV2Request("http://api.platform.example/api/Index/collect", "API_BUSINESS_INTEND_APPLY", params,
            object : V2CustomizeStringCallback() {

                override fun getResultType(): Type {
                    // The payload is left untyped because nothing reads it here. The fragment
                    // receives the whole V2GeneralResult, not its result field.
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The wrapper is handed over as received, so the fragment must handle a null
                    // result.
                    mPresenterView.addCollectionSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.addCollectionError(simpleResponse)
                }

                override fun onRequestFinish() {
                }
            })
    }

    /**
     * 取消收藏
     */
    fun cancelCollection(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.platform.example/api/Index/cancelCollect",
            "API_BUSINESS_INTEND_APPLY",
            params,
            object : V2CustomizeStringCallback() {

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Mirrors addCollection: the untouched wrapper goes to the fragment's cancel
                    // callback.
                    mPresenterView.cancelCollectionSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.cancelCollectionError(simpleResponse)
                }

                override fun onRequestFinish() {
                }
            })
    }

    /**
     * 获取打卡分享域名地址链接
     */
    fun getShareDomainUrl(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.platform.example/api/Clock/url",
            "getClockInShareUrl",
            params,
            object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    // Here the payload is a single ShareDomainInfoBean inside OutLayerInfoBean,
                    // not a list. This matches the cast in onRequestSuccess.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val outLayerBean = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                    // The fragment callback is named for clock-in sharing, although this
                    // presenter's method is getShareDomainUrl.
                    mPresenterView.getClockInShareUrlSuccess(outLayerBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getClockInShareUrlError(simpleResponse)
                }

                override fun onRequestFinish() {

                }
            })
    }

    /**
     * 短视频播放就累加1
     */
    fun addVideoPlayCount(params: MutableMap<String, String>){
        // Every callback below is empty, so neither success nor failure reaches the fragment, and
        // this code does not repeat a failed count.
        OkGoUtils.postV2Request(
            "http://api.platform.example/api/Business/videoCount",
            "addVideoPlayCount",
            params,
            object : V2CustomizeStringCallback(){
                override fun getResultType(): Type {
                    // Declaring an untyped payload is enough because the response is never read.
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                }

                override fun onRequestFinish() {
                }

            }
        )
    }
}

/*
 * Runs the four network calls of the short-video collection list and passes each outcome to the
 * bound CollectListShortVideoFragment. Each method builds an anonymous V2CustomizeStringCallback
 * whose getResultType gives the parser the nested generic shape of the expected payload.
 * onRequestSuccess casts the parsed result to that shape and hands it to the matching success
 * method on mPresenterView, while onRequestError forwards the V2SimpleResponse to the matching
 * error method. Only getDataList does work when a request finishes: it closes the refresh layout's
 * pull-down and load-more states. The class holds no fields of its own, and callers supply every
 * request value through params.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.entity.SchemeBean
import com.ixrelin.multiartplatform.wisdom.fragment.CollectListShortVideoFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * The type argument binds mPresenterView to CollectListShortVideoFragment, so each callback below
 * can call that fragment's success and error methods without a cast.
 */
class CollectListShortVideoPresenter : BasePresenterImpl<CollectListShortVideoFragment>() {

    /**获取列表数据*/
    fun getDataList(params: Map<String, String>) {
        // Passes params unchanged with a fixed label string. The outcome arrives later through the
        // callback object, not as a return value.
        OkGoUtils.getV2Request("http://api.server.example/api/User/myCollectVideo",
                "MY_SCHEME_ORDER",
                params,
                object : V2CustomizeStringCallback() {
                    // The anonymous TypeToken subclass keeps the full nested generic type that
                    // erasure would otherwise drop, so the parser can build a MutableList of
                    // SchemeBean inside OutLayerInfoBean inside V2GeneralResult.
                    override fun getResultType(): Type {
                        return object :
                                TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<SchemeBean>>>>() {}.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // At runtime this cast checks only OutLayerInfoBean, because its type
                        // argument is erased, so the element type of the list depends entirely on
                        // getResultType above.
                        val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<SchemeBean>>
                        mPresenterView.getDataListSuccess(
                            bean
                        )
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.getDataListError(simpleResponse)
                    }

                    // Left empty, so nothing is shown or changed when the request starts.
                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    override fun onRequestFinish() {
                        //下拉和上啦
                        val smartRefreshLayout =
                            mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        if (smartRefreshLayout?.isRefreshing == true) {
                            smartRefreshLayout.finishRefresh()
                        }
                        // This is checked separately from refreshing, so a load-more state is
                        // ended even when no pull-down refresh was active.
                        if (smartRefreshLayout?.isLoading == true) {
                            smartRefreshLayout.finishLoadMore()
                        }
                    }

                })
    }

    /**添加收藏*/
    fun addCollection(params: Map<String, String>) {
        // Adding and cancelling a collection use the same label string and differ only in endpoint
        // and in the view methods they notify.
        OkGoUtils.getV2Request("http://api.server.example/api/Index/collect",
                "API_BUSINESS_INTEND_APPLY",
                params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        // The wildcard payload type means the result is not mapped to a specific
                        // bean, so the whole V2GeneralResult is handed to the view.
                        return object :
                                TypeToken<V2GeneralResult<*>>() {}.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        mPresenterView.addCollectionSuccess(v2GeneralResult)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.addCollectionError(simpleResponse)
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    // Unlike getDataList, this does not touch the refresh layout when the request
                    // finishes.
                    override fun onRequestFinish() {

                    }

                })
    }

    /**取消收藏*/
    fun cancelCollection(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://api.server.example/api/Index/cancelCollect",
                "API_BUSINESS_INTEND_APPLY",
                params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        return object :
                                TypeToken<V2GeneralResult<*>>() {}.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // The fragment receives the raw V2GeneralResult and must read any payload
                        // from it itself.
                        mPresenterView.cancelCollectionSuccess(v2GeneralResult)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.cancelCollectionError(simpleResponse)
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    override fun onRequestFinish() {

                    }

                })
    }

    /**获取签到分享地址*/
    fun getShareDomainUrl(params: Map<String, String>) {
        // Uses its own label string and expects an OutLayerInfoBean wrapping a single
        // ShareDomainInfoBean rather than a list.
        OkGoUtils.getV2Request("http://api.server.example/api/Clock/url",
                "getClockInShareUrl",
                params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        return object :
                                TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // As in getDataList, only the outer OutLayerInfoBean is checked at
                        // runtime, and the inner ShareDomainInfoBean type comes from
                        // getResultType.
                        val bean = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                        mPresenterView.getClockInShareUrlSuccess(
                            bean
                        )
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.getClockInShareUrlError(simpleResponse)
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    override fun onRequestFinish() {

                    }

                })
    }

}

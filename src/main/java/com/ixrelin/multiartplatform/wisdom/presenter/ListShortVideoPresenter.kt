/*
 * Runs the network calls of the short-video list and passes each outcome to the bound
 * ListShortVideoFragment. Its four methods follow one pattern: OkGoUtils sends params with a fixed
 * label string, and the anonymous V2CustomizeStringCallback first supplies the generic result type
 * for parsing. It then routes success to a typed view method and errors to the matching error
 * method. The list request goes through postV2Request, while collect, cancel and share-address
 * requests use getViewRequest's sibling getV2Request. Only the list request resets the
 * SmartRefreshLayout when it finishes, so pull-down and load-more indicators end after each page.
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
import com.ixrelin.multiartplatform.wisdom.entity.VideoCaseInfoBean
import com.ixrelin.multiartplatform.wisdom.fragment.ListShortVideoFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * The type argument makes mPresenterView a ListShortVideoFragment, which must provide every
 * success and error method called below.
 */
class ListShortVideoPresenter : BasePresenterImpl<ListShortVideoFragment>() {

    /**获取列表数据*/
    fun getDataList(params: Map<String, String>) {
        // Unlike the other three methods, this one calls postV2Request, and its payload elements
        // are VideoCaseInfoBean rather than SchemeBean.
        OkGoUtils.postV2Request("http://api.server.example/api/Business/videoClipList",
                "BUSINESS_VIDEO_CLIP_LIST",
                params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        // The TypeToken subclass carries the full nested type, so the parser
                        // builds a MutableList of VideoCaseInfoBean inside OutLayerInfoBean inside
                        // V2GeneralResult.
                        return object :
                                TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<VideoCaseInfoBean>>>>() {}.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // Erasure leaves only OutLayerInfoBean checked by this cast, so the list
                        // contents rely on the type from getResultType.
                        val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<VideoCaseInfoBean>>
                        mPresenterView.getDataListSuccess(bean)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.getDataListError(simpleResponse)
                    }

                    // Empty, so no loading state is started here.
                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    override fun onRequestFinish() {
                        //下拉和上啦
                        val smartRefreshLayout =
                            mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        // Ends the pull-down refresh only if the layout is still in that state.
                        if (smartRefreshLayout?.isRefreshing == true) {
                            smartRefreshLayout.finishRefresh()
                        }
                        // This is a separate check, not an else, so a load-more state is ended
                        // whether or not a refresh was also active.
                        if (smartRefreshLayout?.isLoading == true) {
                            smartRefreshLayout.finishLoadMore()
                        }
                    }

                })
    }

    /**添加收藏*/
    fun addCollection(params: Map<String, String>) {
        // This uses the same endpoint and label string as
        // CollectListShortVideoPresenter.addCollection but reports to ListShortVideoFragment.
        OkGoUtils.getV2Request("http://api.server.example/api/Index/collect",
                "API_BUSINESS_INTEND_APPLY",
                params,
                object : V2CustomizeStringCallback() {
                    // A star-projected payload leaves the result untyped, and the whole
                    // V2GeneralResult goes to the view unchanged.
                    override fun getResultType(): Type {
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

                    override fun onRequestFinish() {

                    }

                })
    }

    /**取消收藏*/
    fun cancelCollection(params: Map<String, String>) {
        // Shares the label string with addCollection, so only the endpoint and the view callbacks
        // tell the two apart.
        OkGoUtils.getV2Request("http://api.server.example/api/Index/cancelCollect",
                "API_BUSINESS_INTEND_APPLY",
                params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        return object :
                                TypeToken<V2GeneralResult<*>>() {}.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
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
        // Expects a single ShareDomainInfoBean wrapped in OutLayerInfoBean, not a list.
        OkGoUtils.getV2Request("http://api.server.example/api/Clock/url",
                "getClockInShareUrl",
                params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        return object :
                                TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // Only OutLayerInfoBean is verified at runtime, and the inner type follows
                        // getResultType above.
                        val bean = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                        mPresenterView.getClockInShareUrlSuccess(bean)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.getClockInShareUrlError(simpleResponse)
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    // As with the collection calls, nothing happens to the refresh layout when
                    // this request finishes.
                    override fun onRequestFinish() {

                    }

                })
    }

}

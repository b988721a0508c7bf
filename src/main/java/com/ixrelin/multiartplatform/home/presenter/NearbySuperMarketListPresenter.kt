/*
 * Drives the nearby shop list screen with two independent GET requests: the shop list itself and a
 * share URL lookup. Both parse their body through an OutLayerInfoBean wrapper, cast the result
 * back to that type on success and forward it to NearbySuperMarketListActivity. Both drop errors
 * when mPresenterView is null. Only the list request touches the screen's refresh layout when it
 * finishes, ending any refresh or load-more animation that is still running.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.NearbySuperMarketListActivity
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.SuperMarketInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class NearbySuperMarketListPresenter : BasePresenterImpl<NearbySuperMarketListActivity>() {

    /**
     * The body is parsed as a list of SuperMarketInfoBean inside OutLayerInfoBean, and
     * onRequestFinish lets this call follow either a pull-to-refresh or a load-more.
     */
    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/User/getShopList",
            "PROJECT_ORDER",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<SuperMarketInfoBean>>>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast must match the type given in getResultType, so change the two
                    // together.
                    @Suppress("UNCHECKED_CAST")
                    val bean =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<SuperMarketInfoBean>>
                    (mPresenterView as NearbySuperMarketListActivity).getDataListSuccess(bean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDataListError(
                        simpleResponse
                    )
                }

                override fun onRequestFinish() {
                    mPresenterView?.let {
                        // The layout is found on the activity itself under refreshLayout. If the
                        // current layout has no such id, the lookup yields null and nothing is
                        // stopped.
                        val refreshLayout: SmartRefreshLayout? =
                            it.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        refreshLayout?.let { layout ->
                            if (layout.isRefreshing) {
                                layout.finishRefresh()
                            }
                            if (layout.isLoading) {
                                layout.finishLoadMore()
                            }
                        }
                    }
                }
            })
    }

    /**
     * The type argument is never sent. It is handed back unchanged to getClockInShareUrlSuccess
     * with the parsed bean, so one success handler can serve callers passing different type
     * values.
     */
    fun getShareDomainUrl(params: MutableMap<String, String>, type: String) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Clock/url",
            "getClockInShareUrl",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

                override fun getResultType(): Type {
                    // The TypeToken subclass keeps the ShareDomainInfoBean type argument, which
                    // the cast in onRequestSuccess relies on.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    @Suppress("UNCHECKED_CAST")
                    val bean = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                    (mPresenterView as NearbySuperMarketListActivity).getClockInShareUrlSuccess(
                        bean,
                        type
                    )
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // The error is dropped when mPresenterView is null, and the response is
                    // forwarded even when it is null.
                    mPresenterView?.getClockInShareUrlError(
                        simpleResponse
                    )
                }

                // No refresh layout is touched here, so a share lookup never ends the list's
                // refresh or load-more animation.
                override fun onRequestFinish() {
                }
            })
    }
}

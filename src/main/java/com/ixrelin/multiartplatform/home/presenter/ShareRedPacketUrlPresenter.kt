/*
 * Loads two things for the invite cashback red-packet link screen: the list of platform red-packet
 * activities and the share domain. Each public method creates its own V2CustomizeStringCallback
 * and sends a GET request through OkGoUtils.getV2Request. In each callback, getResultType fixes
 * the parsed shape, the success handler casts to that shape and calls the matching
 * ShareRedPacketUrlActivity method, and the error handler forwards the response as received. The
 * two requests are independent and may run in any order. Only the list request touches the refresh
 * layout when it ends.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.ShareRedPacketUrlActivity
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 邀请返现红包链接
 */
class ShareRedPacketUrlPresenter : BasePresenterImpl<ShareRedPacketUrlActivity>() {

    /**
     * 平台红包邀请返现列表
     */
    fun getPlatNewsList(params: MutableMap<String, String>){
        val callback = object : V2CustomizeStringCallback(){
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast must match the type built in getResultType, because generic arguments
                // are erased and nothing checks them here.
                val infoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>
                (mPresenterView as ShareRedPacketUrlActivity).getPlatNewsListSuccess(infoBean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>>>() {}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The response is passed through as received, so getPlatNewsListError must cope
                // with a null argument.
                mPresenterView?.getPlatNewsListError(simpleResponse)
            }

            override fun onRequestFinish() {
                // The layout is looked up by the id smart_refresh_layout; without a
                // SmartRefreshLayout under that id, the lookup yields null and no animation is
                // stopped.
                val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
                if (refreshLayout?.isRefreshing == true) refreshLayout.finishRefresh()
                if (refreshLayout?.isLoading == true) refreshLayout.finishLoadMore()
            }
        }
        OkGoUtils.getV2Request("http://api.example/api/Redpack/redPacketActivityList", "getHotProjectList", params, callback)
    }

    /**
     * 获取分享域名
     */
    fun getShareDomainUrl(params: MutableMap<String, String>){
        val callback = object : V2CustomizeStringCallback(){
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Here the payload is a single ShareDomainInfoBean rather than a list, matching
                // the type in getResultType.
                val infoBean = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                (mPresenterView as ShareRedPacketUrlActivity).getClockInShareUrlSuccess(infoBean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getClockInShareUrlError(simpleResponse)
            }

            // No refresh or load-more state is changed when the domain request ends.
            override fun onRequestFinish() {
            }
        }
        OkGoUtils.getV2Request("http://api.example/api/Clock/url", "getClockInShareUrl", params, callback)
    }

}

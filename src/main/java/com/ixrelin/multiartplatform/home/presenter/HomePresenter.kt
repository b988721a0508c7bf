package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.HeadLineInfoBean
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.home.fragment.HomeV2Fragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.BannerInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 描述: 首页--P
 */
class HomePresenter : BasePresenterImpl<HomeV2Fragment>() {
    fun getBannerList(params: Map<String, String>) {
        // Banner loading leaves the refresh state alone; only the headline and red-packet requests
        // close the refresh layout.
        OkGoUtils.getV2Request("http://a.multiart.example/api/Index/bannerList", "bannerList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }

            override fun getResultType(): Type {
                // The TypeToken keeps the full generic type at runtime, so the nested result is
                // parsed as an outer bean holding a list of banners rather than raw maps.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<BannerInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The unchecked cast relies on getResultType above; if the two generic types
                // differ, the mismatch only shows up later when the list items are read.
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<BannerInfoBean>>
                // Unlike the error path, this call dereferences the view without a null check.
                mPresenterView.getBannerListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getBannerListError(simpleResponse)
            }
        })
    }

    fun getSynthesisBannerList(params: Map<String, String>) {
        // Uses the same "bannerList" tag as getBannerList, so cancelling by tag stops both banner
        // requests together.
        OkGoUtils.getV2Request("http://a.multiart.example/api/Synthesis/synthesisBanner", "bannerList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<BannerInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<BannerInfoBean>>
                mPresenterView.getSynthesisBannerListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getSynthesisBannerListError(simpleResponse)
            }
        })
    }

    /**
     * 获取首页头条消息
     * */
    fun getHeadlineList(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://a.multiart.example/api/Index/headlineList", "getHeadlineList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                // Runs after success and after error alike, so the pull-to-refresh or load-more
                // spinner stops whatever the outcome; a null view just skips it.
                val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                if (refreshLayout?.isRefreshing == true) {
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout?.isLoading == true) {
                    refreshLayout.finishLoadMore()
                }
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<HeadLineInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<HeadLineInfoBean>>
                mPresenterView.getHeadlineListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getHeadlineListError(simpleResponse)
            }
        })
    }

    /**
     * 获取红包活动列表
     * */
    fun getPlatRedPacketNewsList(params: Map<String, String>) {
        // The request tag is shared with other hot-project requests, so cancelling by that tag
        // cancels those requests as well.
        OkGoUtils.getV2Request("http://a.multiart.example/api/Redpack/redPacketActivityList", "getHotProjectList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                // The red-packet list lives in a child fragment, so the refresh layout is looked
                // up on the parent fragment's view, not on this view.
                val refreshLayout = mPresenterView?.parentFragment?.view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                if (refreshLayout?.isRefreshing == true) {
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout?.isLoading == true) {
                    refreshLayout.finishLoadMore()
                }
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>
                mPresenterView.getPlatRedPacketNewsListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getPlatRedPacketNewsListError(simpleResponse)
            }
        })
    }
}
